// Stand-in for the cocos2d-android engine (not served by any registry): an action that runs on a node for its
// duration, stepped by the director's frames; update(t) gets the fraction of the duration gone, 0 to 1.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected final float duration;
	private float elapsed;
	private boolean firstTick;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public void startWithTarget(CCNode target) {
		this.target = target;
		elapsed = 0;
		firstTick = true;
	}

	public void stop() {
	}

	public boolean isDone() {
		return !firstTick && elapsed >= duration;
	}

	public void step(float dt) {
		if (firstTick)
			firstTick = false;
		else
			elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	public abstract void update(float t);
}
