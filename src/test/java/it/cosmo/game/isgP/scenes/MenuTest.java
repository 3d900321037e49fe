/*
 * Walks the menus by tapping their items: the main menu, settings with its sound switches and
 * credits, and the level choice, whose pages slide with a swipe. Helpers wait for each scene, then
 * a few seconds more, before tapping.
 */
package it.cosmo.game.isgP.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.cosmo.game.isgP.GameTester;
import it.cosmo.game.isgP.R;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final GameTester t = new GameTester();
	private final SoundEngine sound = SoundEngine.sharedEngine();

	private LoadmenuScene menu() {
		LoadmenuScene menu = t.runUntil(LoadmenuScene.class);
		t.run(3);
		return menu;
	}

	private SettingScene settings() {
		t.tapItem(menu().setting);
		SettingScene settings = t.runUntil(SettingScene.class);
		t.run(4);
		return settings;
	}

	private ChooseLocationScene levelChoice() {
		t.tapItem(menu().start);
		return t.runUntil(ChooseLocationScene.class);
	}

	@Test
	public void mainMenuPicksTheLeaderboardAndOpensSettingsAndTheLevelChoice() {
		LoadmenuScene menu = menu();
		t.tapItem(menu.leaderboard);
		// The leaderboard item picks the easy board's id.
		assertEquals("com.example.StickMan.easy", t.app.currentLeaderBoard);
		t.tapItem(menu.setting);
		SettingScene settings = t.runUntil(SettingScene.class);
		t.run(4);
		t.tapItem(settings.backbutton);

		menu = menu();
		t.tapItem(menu.start);
		t.runUntil(ChooseLocationScene.class);
	}

	@Test
	public void settingsSwitchSoundAndPlayerSoundAndOpenCredits() {
		SettingScene settings = settings();

		// button2 turns sound off, so the music stops and the off sprite replaces the on one; a
		// second tap restarts the menu music.
		t.tapItem(settings.button2);
		assertFalse(t.app.soundplay);
		assertEquals(0, sound.playingMusic());
		assertFalse(settings.sound_on.getVisible());
		assertTrue(settings.sound_off.getVisible());
		t.tapItem(settings.button2);
		assertTrue(t.app.soundplay);
		assertEquals(R.raw.mainmenu_sound, sound.playingMusic());
		assertTrue(settings.sound_on.getVisible());

		// button3 turns player sound on; button1 opens credits, whose own button1 returns to
		// settings.
		t.tapItem(settings.button3);
		assertTrue(t.app.playersound);
		assertTrue(settings.player_on.getVisible());

		t.tapItem(settings.button1);
		CreditsScene credits = t.runUntil(CreditsScene.class);
		t.run(3);
		t.tapItem(credits.button1);
		t.runUntil(SettingScene.class);
	}

	@Test
	public void playerSoundSwitchesAlsoWhileSoundIsOff() {
		SettingScene settings = settings();
		t.tapItem(settings.button2);
		// With sound off, switching player sound on and off must play no effect.
		int effects = sound.effectsPlayed().size();
		t.tapItem(settings.button3);
		assertTrue(t.app.playersound);
		t.tapItem(settings.button3);
		assertFalse(t.app.playersound);
		assertTrue(settings.player_off.getVisible());
		assertEquals(effects, sound.effectsPlayed().size());
	}

	@Test
	public void swipeSlidesToTheNextLevelWhichStartsTheGame() {
		ChooseLocationScene choose = levelChoice();
		t.run(3);
		// A right-to-left swipe slides the background one page, 1024 × 0.7 = 716.8 left, within
		// 1.1 s; page two's marker then shows and its item starts level 2.
		t.swipe(new float[] { 900, 300 }, new float[] { 100, 300 });
		t.run(1.1);
		assertEquals(-1024 * 0.7f, choose.m_background.getPosition().x, 0.01f);
		assertTrue(choose.white_button2.getVisible());
		assertFalse(choose.white_button1.getVisible());

		t.tapItem(choose.location2);
		t.runUntil(Game.class);
		assertEquals(2, t.app.location_level);
	}

	@Test
	public void onlyTheLevelOnTheCurrentPageStarts() {
		ChooseLocationScene choose = levelChoice();
		t.run(3);
		// A tap on the page being left starts nothing; after swiping back, location1 starts level
		// 1.
		t.swipe(new float[] { 900, 300 }, new float[] { 100, 300 });
		t.tapItem(choose.location1);	// still under the finger while the page slides away
		t.run(1.1);
		assertTrue(t.layer() instanceof ChooseLocationScene);

		t.swipe(new float[] { 100, 300 }, new float[] { 900, 300 });
		t.run(1.1);
		assertTrue(choose.white_button1.getVisible());
		t.tapItem(choose.location1);
		t.runUntil(Game.class);
		assertEquals(1, t.app.location_level);
	}

	@Test
	public void levelChoiceBackReturnsToTheMainMenu() {
		ChooseLocationScene choose = levelChoice();
		t.run(3);
		t.tapItem(choose.backbutton);
		t.runUntil(LoadmenuScene.class);
	}
}
