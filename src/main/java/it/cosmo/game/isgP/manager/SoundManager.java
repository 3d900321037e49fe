/*
 * Keeps one lazily created shared instance that maps game events to raw sound resources and plays
 * them through the cocos2d SoundEngine, using DrivingStoryGameActivity.app as the context. Methods
 * starting with b play background tracks, passing true as the third argument, which SoundEngine
 * takes as looping; methods starting with e fire one-shot effects. releaseSoundResourceManager
 * frees all loaded sounds and clears the instance, so the next sharedSoundResourceManager call
 * builds a new one.
 */
package it.cosmo.game.isgP.manager;

import it.cosmo.game.isgP.DrivingStoryGameActivity;
import it.cosmo.game.isgP.R;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	
	// 사운드 자원 메니저 인스턴스를 관리하는 것이다.
	static SoundManager _sharedSoundResource = null;
	/**
	 * Taken once when the instance is created; the release method goes to
	 * SoundEngine.sharedEngine() directly instead.
	 */
	public SoundEngine _soundEngine = SoundEngine.sharedEngine();
	
	public static SoundManager sharedSoundResourceManager() {
		// Locking on the class keeps two threads that call at once from each creating an instance.
		synchronized (SoundManager.class) {
			if (_sharedSoundResource == null) {
				_sharedSoundResource = new SoundManager();
			}
			// --> _sharedSoundResource: 인스턴스가 되돌아 온다. Singleton Pattern
			return _sharedSoundResource;
		}
		
	}
	// 자원(메모리) 관리 차원에서 객체 내용들을 삭제해 준다.
	public static void releaseSoundResourceManager() {
		// Without a current instance nothing is released.
		if (_sharedSoundResource != null) {
			SoundEngine.sharedEngine().realesAllSounds();
			_sharedSoundResource = null;
		}
	}
	
	public void bPlayMenuSound() {		
		_soundEngine.playSound(DrivingStoryGameActivity.app, R.raw.mainmenu_sound, true);
	}
	
	public void bStopMenuSound() {
		// pauseSound takes no resource, so it pauses whichever background track is playing; both
		// stop methods do the same thing.
		_soundEngine.pauseSound();
	}
	
	public void bPlayGameSceneSound() {
		_soundEngine.playSound(DrivingStoryGameActivity.app, R.raw.main_background_sound, true);
	}
	
	public void bStopGameSceneSound() {
		_soundEngine.pauseSound();
	}
	
	public void ePlayButtonClickSound() {
		// Effects take no loop flag and are fired once per event.
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.button_click);
	}
	
	public void eplayEnterEffectSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.enter_effect);
	}
	
	public void eplayNoClickSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.no_click);
	}
	
	public void eplayHitSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.hit);
	}
	
	public void eplayMotoSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.moto_sound);
	}
	
	public void eplayLogoSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.logo_effect);
	}
	
	public void eplayGoSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.go);
	}
	
	public void eplayCheckPointSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.checkpoint);
	}
	
	public void eplayFinishSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.finish);
	}
	
	public void eplayDieSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.die);
	}
	
	public void eplayTimeendSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.timeend);
	}
	
	public void eplayHelthMinusSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.helth_minus);
	}
	
	public void eplayFlySound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.fly);
	}
	
	public void eplayHitGroundSound() {
		// Plays the drop resource, while eplayDropNormalSound uses the separate drop_normal
		// resource.
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.drop);
	}
	
	public void eplayBombSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.bomb);
	}
	
	public void eplayStarEatSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.star_eat);
	}
	
	public void eplayDropNormalSound() {
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.drop_normal);
	}
	
	public void eplayRealDieSound() {
		// Uses realdie, a resource separate from the die sound played by eplayDieSound.
		_soundEngine.playEffect(DrivingStoryGameActivity.app, R.raw.realdie);
	}
	
}
