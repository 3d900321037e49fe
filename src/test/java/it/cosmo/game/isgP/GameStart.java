package it.cosmo.game.isgP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: DrivingStoryGameActivity in Robolectric on the landscape display of robolectric.properties,
 * its director running for -Dstart.seconds seconds, printing the scene that runs each half second.
 * mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds=5
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		GameTester t = new GameTester();
		// Without -Dstart.seconds it runs 5 s; a value that isn't a number throws
		// NumberFormatException.
		float seconds = Float.parseFloat(System.getProperty("start.seconds", "5"));
		// Inclusive bound: 5 s prints 11 lines, from 0.0 to 5.0.
		for (int i = 0; i <= seconds * 2; i++) {
			System.out.printf("%4.1f s  %s%n", i / 2f, t.layer().getClass().getSimpleName());
			t.run(0.5);
		}
	}
}
