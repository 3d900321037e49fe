/*
 * Plays levels and checks the driving scene and its end screens: jumping, accelerating, road
 * height on the top road, stars and section timing, rain, the ways a game ends, and the bonus,
 * best-score and button rules of the game-over and level-clear scenes. Tests set Game's fields or
 * move a node onto the player to stage a case, then let frames run and read the result.
 */
package it.cosmo.game.isgP.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import it.cosmo.game.isgP.GameTester;
import it.cosmo.game.isgP.R;
import it.cosmo.game.isgP.objects.BackgroundSprite;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.particlesystem.ParticleRain;
import org.cocos2d.particlesystem.PlayerStatus;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final GameTester t = new GameTester();

	/**
	 * Best score stored for a level, in the file "score" plus the level number.
	 */
	private String best(int level) throws IOException {
		return new String(Files.readAllBytes(new File(t.app.getFilesDir(), "score" + level).toPath()));
	}

	/** Puts the player past a mark, as driving there would. */
	private void pass(Game g, CGPoint mark) {
		// Moves only x, one unit behind the player; the caller must set the point back on the node
		// for it to count.
		mark.x = g.m_player_sprite.getPosition().x - 1;
	}

	@Test
	public void gasMovesTheRoadAndUpJumpsAndDropsBack() {
		Game g = t.playLevel(1);
		assertSame(g.m_upward[0], g.m_moveBackground[6]);	// the level's table: LOW1_LOW2, UP_MIDDLE_DOWNWARD, ...
		assertSame(g.m_blank, g.m_moveBackground[20]);
		t.run(0.5);
		float roadY = g.m_player_sprite.getPosition().y;
		// A tap on the up button makes the player fly more than 50 above the road within 0.2 s; 2
		// s later it has landed at the same height.
		t.tap(t.onScreen(g.skinUpButton));
		t.run(0.2);
		assertEquals(PlayerStatus.UPFLY, g.m_player_sprite.get_m_playerstatus());
		assertTrue(g.m_player_sprite.getPosition().y > roadY + 50);
		t.run(2);
		assertEquals(PlayerStatus.NORMALGO, g.m_player_sprite.get_m_playerstatus());
		assertEquals(roadY, g.m_player_sprite.getPosition().y, 0.5f);

		float idleStep = g.go_step;
		float x = g.m_upward[0].getPosition().x;
		float[] gas = t.onScreen(g.skinLeftButton);
		// While gas is held, the button shows its held look instead of the default one. Release
		// leaves go_step over 10 above its idle value, so the road scrolls more than 50 left in
		// the next 0.1 s.
		t.touch(MotionEvent.ACTION_DOWN, gas);
		t.run(0.2);
		List<CCNode> skin = g.skinLeftButton.getChildren();	// default, pressed, activated, disabled sprites
		assertTrue(skin.get(2).getVisible());
		assertFalse(skin.get(0).getVisible());
		t.touch(MotionEvent.ACTION_UP, gas);
		assertTrue(g.go_step > idleStep + 10);
		t.run(0.1);
		assertTrue(g.m_upward[0].getPosition().x < x - 50);
		assertTrue(skin.get(0).getVisible());
	}

	@Test
	public void theTopRoadIsLevelToTheEndOfItsFirstPiece() {
		Game g = t.playLevel(2);
		BackgroundSprite first = g.m_horizontalTop[0];
		assertSame(first, g.m_moveBackground[21]);	// the level's table: ..., SPACE, TOP, ...
		float width = first.getContentSize().width * g.scaleX;
		// With the player near the end of the first top piece, the computed height must match
		// where the second top piece starts, within half a unit.
		first.setPosition(CGPoint.ccp(g.m_player_sprite.getPosition().x - width / 2 + 1, first.getPosition().y));
		assertEquals(g.m_horizontalTop[1].get_m_startpos().y, g.calc_playerypos(first), 0.5f);
	}

	@Test
	public void starsScoreOnceEachAndSectionsAreTimed() {
		// A best of 700 saved beforehand must show in the high-score label.
		t.app.m_real_score = 700;
		t.app.saveScore("score1");
		Game g = t.playLevel(1);
		assertEquals("700", g.m_hscore_label.getString());

		// Two stars on the player make 200, so each counts 100, and a scored star is hidden.
		g.m_star[0].setPosition(g.m_player_sprite.getPosition());
		g.m_star[1].setPosition(g.m_player_sprite.getPosition());
		t.run(0.5);
		assertEquals(200, g.current_score);
		assertEquals("200", g.m_score_label.getString());
		assertFalse(g.m_star[0].getVisible());

		t.run(2.7);
		assertEquals(2, g.first_section_time);
		CGPoint checkpoint = g.m_checkpoint.getPosition();
		CGPoint mark = g.m_mark_section1.getPosition();
		// Passing the first mark starts section two and moves the checkpoint over 500 left; the
		// first time then stays 2 while the second counts.
		pass(g, mark);
		g.m_mark_section1.setPosition(mark);
		t.run(0.5);
		assertEquals(2, g.section);
		assertTrue(g.m_checkpoint.getPosition().x < checkpoint.x - 500);
		t.run(1.5);
		assertEquals(2, g.first_section_time);
		assertEquals(1, g.second_section_time);
	}

	@Test
	public void levelThreeHasRainAndBackReturnsToTheLevelChoice() {
		// Only level three adds rain, under tag 1.
		assertNull(t.playLevel(1).getChildByTag(1));
		Game g = t.playLevel(3);
		assertTrue(g.getChildByTag(1) instanceof ParticleRain);
		t.run(0.5);
		t.tapItem(g.m_backbutton);
		t.runUntil(ChooseLocationScene.class);
	}

	@Test
	public void fallingBelowTheRoadEndsTheGameAndKeepsTheBestScore() throws IOException {
		t.app.m_first_time = 6;	// left by an earlier game that cleared its level
		t.app.m_second_time = 5;
		t.app.m_third_time = 6;
		Game g = t.playLevel(1);
		g.m_star[0].setPosition(g.m_player_sprite.getPosition());
		t.touch(MotionEvent.ACTION_DOWN, t.onScreen(g.skinLeftButton));
		GameOverScene over = t.runUntil(GameOverScene.class);
		assertTrue(g.m_player_sprite.getPosition().y < g.m_player_sprite.get_player_min_pos().y);
		// By the bonus rule the leftover times would give 18, 19 and 18, yet a game ending in
		// section one shows 0 each; only the star's 100 counts and becomes the best.
		assertEquals(1, g.section);
		assertEquals("0", over.m_firstbonus.getString());
		assertEquals("0", over.m_secondbonus.getString());
		assertEquals("0", over.m_thirdbonus.getString());
		assertEquals("100", over.m_score.getString());
		assertEquals("100", best(1));
	}

	@Test
	public void hittingTheCarOrTheChangEndsTheGame() {
		Game g = t.playLevel(1);
		// The car on the player ends the game within 0.1 s; on level three the third chang does
		// the same.
		g.m_car.setPosition(g.m_player_sprite.getPosition());
		t.run(0.1);
		assertTrue(g.gameover);
		t.runUntil(GameOverScene.class);

		g = t.playLevel(3);
		g.m_chang[2].setPosition(g.m_player_sprite.getPosition());
		t.run(0.1);
		assertTrue(g.gameover);
		t.runUntil(GameOverScene.class);
	}

	/**
	 * Sets the app fields as a finished game leaves them, then runs one frame so the game-over
	 * scene becomes the running layer.
	 */
	private GameOverScene gameOver(int score, int first, int second, int third) {
		t.app.location = 1;
		t.app.location_level = 1;
		t.app.score = score;
		t.app.m_first_time = first;
		t.app.m_second_time = second;
		t.app.m_third_time = third;
		CCDirector.sharedDirector().replaceScene(GameOverScene.scene());
		t.run(1 / 30.0);
		return (GameOverScene) t.layer();
	}

	@Test
	public void sectionBonusIsAFifthOfTheTimeLeftUnderAHundred() {
		// Times 150 and 0 give 0; 40 gives (100 - 40) / 5 = 12, so the score is 50 + 12 = 62.
		GameOverScene over = gameOver(50, 150, 0, 40);
		assertEquals("0", over.m_firstbonus.getString());
		assertEquals("0", over.m_secondbonus.getString());
		assertEquals("12", over.m_thirdbonus.getString());
		assertEquals("40", over.m_thirdtime.getString());
		assertEquals("62", over.m_score.getString());
	}

	@Test
	public void bestScoreIsKeptOnlyWhenBeaten() throws IOException {
		gameOver(500, 0, 0, 0);
		assertEquals("500", best(1));
		// A lower 300 leaves both the file and the app's best at 500.
		gameOver(300, 0, 0, 0);
		assertEquals("500", best(1));
		assertEquals(500, t.app.m_real_score);
	}

	@Test
	public void gameOverButtonsSwitchSoundRetryAndChooseTheLevel() {
		GameOverScene over = gameOver(0, 0, 0, 0);
		// button2 turns sound off and hides Sound; a second tap restores the menu music. button3
		// retries and button1 opens the level choice.
		t.tapItem(over.button2);
		assertFalse(t.app.soundplay);
		assertFalse(over.Sound.getVisible());
		t.tapItem(over.button2);
		assertTrue(t.app.soundplay);
		assertEquals(R.raw.mainmenu_sound, SoundEngine.sharedEngine().playingMusic());

		t.tapItem(over.button3);
		t.runUntil(Game.class);
		over = gameOver(0, 0, 0, 0);
		t.tapItem(over.button1);
		t.runUntil(ChooseLocationScene.class);
	}

	@Test
	public void passingTheFinishClearsTheLevelAndNextPlaysTheNextOne() throws IOException {
		Game g = t.playLevel(1);
		// Times 20, 40 and 120 give 16, 12 and 0, so 300 becomes 328, stored as the best.
		g.section = 4;
		g.first_section_time = 20;
		g.second_section_time = 40;
		g.third_section_time = 120;
		g.current_score = 300;
		CGPoint mark = g.m_mark_finish.getPosition();
		pass(g, mark);
		g.m_mark_finish.setPosition(mark);
		GameClearScene clear = t.runUntil(GameClearScene.class);
		assertEquals("16", clear.m_firstbonus.getString());
		assertEquals("12", clear.m_secondbonus.getString());
		assertEquals("0", clear.m_thirdbonus.getString());
		assertEquals("328", clear.m_score.getString());
		assertEquals("328", best(1));

		// Next after level 1 plays level 2; after level 3 it stays on 3.
		t.tapItem(clear.button3);
		t.runUntil(Game.class);
		assertEquals(2, t.app.location_level);
	}

	@Test
	public void nextStaysOnTheLastLevel() {
		t.app.location_level = 3;
		CCDirector.sharedDirector().replaceScene(GameClearScene.scene());
		GameClearScene clear = t.runUntil(GameClearScene.class);
		t.tapItem(clear.button3);
		t.runUntil(Game.class);
		assertEquals(3, t.app.location_level);
	}

	@Test
	public void motoSoundPlaysWhileAcceleratingOnlyWithPlayerSound() {
		Game g = t.playLevel(1);
		float[] gas = t.onScreen(g.skinLeftButton);
		// Before playersound is set a gas tap plays no moto sound; after it, one does.
		t.tap(gas);
		t.run(0.1);
		assertFalse(SoundEngine.sharedEngine().effectsPlayed().contains(R.raw.moto_sound));
		t.app.playersound = true;
		t.tap(gas);
		t.run(0.1);
		assertTrue(SoundEngine.sharedEngine().effectsPlayed().contains(R.raw.moto_sound));
	}
}
