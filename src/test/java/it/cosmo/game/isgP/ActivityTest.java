/*
 * Checks the game activity as a whole: its landscape full-screen start and the timing from logo to
 * menu. It also checks how lifecycle calls reach the sound engine and the director, the score file
 * kept per level, and the bug report. Each test gets a fresh GameTester, whose run advances the
 * main looper's clock so that director frames run.
 */
package it.cosmo.game.isgP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Process;
import android.view.WindowManager;
import android.widget.TextView;

import it.cosmo.game.isgP.exception.BugReportActivity;
import it.cosmo.game.isgP.exception.MyIOException;
import it.cosmo.game.isgP.scenes.LoadmenuScene;
import it.cosmo.game.isgP.scenes.LogoScene;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	private final GameTester t = new GameTester();
	private final SoundEngine sound = SoundEngine.sharedEngine();

	@Test
	public void startShowsTheLogoThenTheMainMenuWithItsMusic() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, t.app.getRequestedOrientation());
		assertTrue((t.app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(t.layer() instanceof LogoScene);
		// The logo still runs at 1.9 s and is gone by 2.4 s, so the switch to the menu falls in
		// between.
		t.run(1.9);
		assertTrue(t.layer() instanceof LogoScene);
		t.run(0.5);
		assertTrue(t.layer() instanceof LoadmenuScene);
		assertEquals(R.raw.mainmenu_sound, sound.playingMusic());
	}

	@Test
	public void pauseResumeAndDestroyReachTheSoundAndTheDirector() {
		t.run(2.5);
		t.controller.pause();
		// playingMusic gives 0 when nothing plays, so pausing stops the menu music and resuming
		// restarts it.
		assertEquals(0, sound.playingMusic());
		t.controller.resume();
		assertEquals(R.raw.mainmenu_sound, sound.playingMusic());

		t.controller.pause();
		// A scene requested while paused must not take over: a second of looper time later, the
		// menu layer still runs.
		CCDirector.sharedDirector().replaceScene(LogoScene.scene());
		t.run(1);
		assertTrue(t.layer() instanceof LoadmenuScene);	// no frame ran while paused

		// After the controller's pause, stop and destroy calls, the music is off and the director
		// holds no scene.
		t.controller.pause().stop().destroy();
		assertEquals(0, sound.playingMusic());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void scoresAreKeptOneFilePerLevel() throws IOException {
		File f = new File(t.app.getFilesDir(), "score2");
		t.app.getApplicationInfo().targetSdkVersion = Build.VERSION.SDK_INT;	// a current platform refuses world-readable files
		t.app.m_real_score = 55;
		// Loading a missing file gives 0 in place of the 55 set before, and writes "0" into
		// score2.
		t.app.loadScore("score2");
		assertEquals(0, t.app.m_real_score);
		assertEquals("0", new String(Files.readAllBytes(f.toPath())));

		t.app.m_real_score = 1234;
		t.app.saveScore("score2");
		t.app.m_real_score = 0;
		t.app.loadScore("score2");
		assertEquals(1234, t.app.m_real_score);

		// A file truncated to empty must also load as 0.
		new FileWriter(f).close();
		t.app.loadScore("score2");
		assertEquals(0, t.app.m_real_score);
	}

	private void assertReportOpensAndCloses(String... shown) {
		// getNextStartedActivity removes the intent it returns, so two calls check two different
		// reports.
		Intent intent = shadowOf(t.app).getNextStartedActivity();
		assertEquals(BugReportActivity.class.getName(), intent.getComponent().getClassName());
		BugReportActivity report = Robolectric.buildActivity(BugReportActivity.class, intent).setup().get();
		String text = ((TextView) report.findViewById(R.id.report_text)).getText().toString();
		for (String s : shown)
			assertTrue(text, text.contains(s));
		report.findViewById(R.id.btnOk).performClick();
		assertTrue(report.isFinishing());
	}

	@Test
	public void errorsAreReportedWithTheirTrace() {
		// A handled error reports its message, class and trace but leaves the game running and the
		// process alive.
		new MyIOException("disk full").showException();
		assertReportOpensAndCloses("disk full", "MyIOException", "at it.cosmo.game.isgP");
		assertFalse(t.app.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// The handler installed as the default must also report, but then finish the activity and
		// kill the process.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		assertReportOpensAndCloses("IllegalStateException: boom", "at it.cosmo.game.isgP");
		assertTrue(t.app.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));	// the dead main thread can't run the game on
	}
}
