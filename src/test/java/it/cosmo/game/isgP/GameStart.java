package it.cosmo.game.isgP;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: DrivingStoryGameActivity in Robolectric on the landscape display of robolectric.properties, its director running for
 * -Dstart.seconds seconds, printing the scene that runs each half second.
 * mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		Robolectric.buildActivity(DrivingStoryGameActivity.class).setup();
		float seconds = Float.parseFloat(System.getProperty("start.seconds", "5"));
		for (int i = 0; i <= seconds * 2; i++) {
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			Object shown = scene.getChildren().isEmpty() ? scene : scene.getChildren().get(0);
			System.out.printf("%4.1f s  %s%n", i / 2f, shown.getClass().getSimpleName());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}
}
