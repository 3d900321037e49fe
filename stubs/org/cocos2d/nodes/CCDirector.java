// Stand-in for the cocos2d-android engine (not served by any registry): the director, with the members the game calls.
// A frame runs every animation interval on the main thread's Handler: timers, actions, a pending scene change, then
// a visit of the scene (which renders nothing). Touches from the view go to the running scene's touch layers.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;

	private View view;
	private Handler handler;
	private CCScene runningScene;
	private CCScene nextScene;
	private float animationInterval = 1.0f / 60;
	private boolean displayFPS;
	private boolean animating;
	private final Map<Integer, CCLayer> touchClaims = new HashMap<Integer, CCLayer>();

	private final Runnable frame = new Runnable() {
		public void run() {
			drawScene();
			handler.postDelayed(this, Math.round(animationInterval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	public void attachInView(View view) {
		stopAnimation();
		this.view = view;
		handler = new Handler(Looper.getMainLooper());
	}

	public Context getActivity() {
		return view.getContext();
	}

	/** The view's size, or the display's while the view has none. */
	public CGSize winSize() {
		if (view != null && view.getWidth() > 0)
			return CGSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.make(p.x, winSize().height - p.y);
	}

	public void setDisplayFPS(boolean show) {
		displayFPS = show;
	}

	public void setAnimationInterval(double interval) {
		animationInterval = (float) interval;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		nextScene = null;
		setScene(scene);
		startAnimation();
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	private void setScene(CCScene scene) {
		touchClaims.clear();
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
		}
		runningScene = scene;
		if (scene != null) {
			scene.onEnter();
			scene.onEnterTransitionDidFinish();
		}
	}

	/** One frame. */
	public void drawScene() {
		CCNode scene = runningScene;
		if (scene != null) {
			scene.tickTimers(animationInterval);
			scene.tickActions(animationInterval);
		}
		if (nextScene != null) {
			CCScene next = nextScene;
			nextScene = null;
			setScene(next);
		}
		if (runningScene != null)
			runningScene.visit(null);
	}

	private void startAnimation() {
		if (handler == null || animating)
			return;
		animating = true;
		handler.postDelayed(frame, Math.round(animationInterval * 1000));
	}

	private void stopAnimation() {
		if (handler != null)
			handler.removeCallbacks(frame);
		animating = false;
	}

	public void onPause() {
		stopAnimation();
	}

	public void onResume() {
		startAnimation();
	}

	public void end() {
		stopAnimation();
		nextScene = null;
		setScene(null);
	}

	/** Hands each finger of a view's touch event to the running scene, as one-finger events. */
	public void onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++)
				touch(event, i, action);
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			touch(event, event.getActionIndex(), MotionEvent.ACTION_DOWN);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			touch(event, event.getActionIndex(), MotionEvent.ACTION_UP);
		}
	}

	/** A layer that claims a finger in ccTouchBegan gets the rest of it alone; otherwise all touch layers get it. */
	private void touch(MotionEvent event, int index, int action) {
		if (runningScene == null)
			return;
		MotionEvent one = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), action,
				event.getX(index), event.getY(index), event.getMetaState());
		int id = event.getPointerId(index);
		List<CCLayer> layers = touchLayers();
		CCLayer claim = touchClaims.get(id);
		if (action == MotionEvent.ACTION_DOWN) {
			for (CCLayer l : layers)
				if (l.ccTouchBegan(one)) {
					touchClaims.put(id, l);
					one.recycle();
					return;
				}
			for (CCLayer l : layers)
				l.ccTouchesBegan(one);
		} else if (claim != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				claim.ccTouchMoved(one);
			} else {
				touchClaims.remove(id);
				claim.ccTouchEnded(one);
			}
		} else {
			for (CCLayer l : layers)
				if (action == MotionEvent.ACTION_MOVE)
					l.ccTouchesMoved(one);
				else
					l.ccTouchesEnded(one);
		}
		one.recycle();
	}

	/** The running scene's visible touch-enabled layers, the topmost first. */
	private List<CCLayer> touchLayers() {
		List<CCNode> nodes = new ArrayList<CCNode>();
		((CCNode) runningScene).collect(nodes);
		List<CCLayer> layers = new ArrayList<CCLayer>();
		for (CCNode n : nodes)
			if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled())
				layers.add(0, (CCLayer) n);
		return layers;
	}
}
