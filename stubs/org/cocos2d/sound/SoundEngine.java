// Stand-in for the cocos2d-android engine (not served by any registry): the sound engine. It resolves each raw
// resource it is given and keeps what plays (the music, paused or not, and the effects played); it makes no sound.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static SoundEngine sharedEngine;
	private int music;
	private boolean paused;
	private final List<Integer> effects = new ArrayList<Integer>();

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null)
			sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	private static void resolve(Context ctx, int resId) {
		try {
			ctx.getResources().openRawResourceFd(resId).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void playSound(Context ctx, int resId, boolean loop) {
		resolve(ctx, resId);
		music = resId;
		paused = false;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void playEffect(Context ctx, int resId) {
		resolve(ctx, resId);
		effects.add(resId);
	}

	public void realesAllSounds() {
		music = 0;
		effects.clear();
	}

	/** The music playing now, 0 when none is or it is paused. */
	public int playingMusic() {
		return paused ? 0 : music;
	}

	public List<Integer> effectsPlayed() {
		return effects;
	}
}
