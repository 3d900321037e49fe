package it.cosmo.game.isgP;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import it.cosmo.game.isgP.scenes.Game;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person would: starts the activity, lets the clock run, touches the screen. */
public class GameTester {
	/**
	 * Field initialisers run before the constructor body, so the activity is set up before the
	 * sounds are released.
	 */
	public final ActivityController<DrivingStoryGameActivity> controller =
			Robolectric.buildActivity(DrivingStoryGameActivity.class).setup();
	public final DrivingStoryGameActivity app = controller.get();

	public GameTester() {
		// SoundEngine is one shared engine that outlives each test; this drops music and effects
		// left by an earlier test.
		SoundEngine.sharedEngine().realesAllSounds();
	}

	public void run(double seconds) {
		// Advances the main looper's clock and runs what falls due; seconds round to whole ms,
		// e.g. 1/30 s gives 33 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** The layer of the running scene. */
	public CCNode layer() {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// A scene with no children is returned itself; otherwise child 0 is taken as the layer.
		return scene.getChildren().isEmpty() ? scene : scene.getChildren().get(0);
	}

	/** Runs until the running scene's layer is of the given class, for at most 5 s. */
	@SuppressWarnings("unchecked")
	public <T> T runUntil(Class<T> layerClass) {
		// 150 steps of 33 ms give 4.95 s, the 5 s limit.
		for (int i = 0; i < 150 && !layerClass.isInstance(layer()); i++)
			run(1 / 30.0);
		if (!layerClass.isInstance(layer()))
			throw new AssertionError(layer().getClass().getSimpleName() + " runs, not " + layerClass.getSimpleName());
		return (T) layer();
	}

	/** Starts a level as the level choice does. */
	public Game playLevel(int level) {
		// The same two fields the level choice sets; Game.scene reads them.
		app.location = 1;
		app.location_level = level;
		CCDirector.sharedDirector().replaceScene(Game.scene());
		// One frame lets the replaced scene become the running one before its layer is read.
		run(1 / 30.0);
		return (Game) layer();
	}

	private View view() {
		return ((android.view.ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Screen (view) coordinates of the centre of node. */
	public float[] onScreen(CCNode node) {
		CGPoint p = node.convertToWorldSpace(CGPoint.make(node.getContentSize().width / 2,
				node.getContentSize().height / 2));
		// Cocos y grows upward, view y downward: with a 600 high window, world y 100 is view y
		// 500.
		return new float[] { p.x, CCDirector.sharedDirector().winSize().height - p.y };
	}

	public void touch(int action, float[] at) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
		view().dispatchTouchEvent(e);
		// The event goes back to the pool and must not be used after this.
		e.recycle();
	}

	public void tap(float[] at) {
		touch(MotionEvent.ACTION_DOWN, at);
		touch(MotionEvent.ACTION_UP, at);
	}

	public void tap(CCNode node) {
		tap(onScreen(node));
	}

	/** Taps the item of a one-item menu. */
	public void tapItem(CCMenu menu) {
		// Only child 0 is tapped, so a menu with more items gets its first.
		tap(menu.getChildren().get(0));
	}

	public void swipe(float[] from, float[] to) {
		touch(MotionEvent.ACTION_DOWN, from);
		// A single MOVE jumps straight to the end point.
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
	}
}
