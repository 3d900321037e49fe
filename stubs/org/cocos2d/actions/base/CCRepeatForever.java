// Stand-in for the cocos2d-android engine (not served by any registry): repeats its action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction other;

	protected CCRepeatForever(CCAction action) {
		super(0);
		other = action;
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		other.startWithTarget(target);
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		// Leftover time is dropped on restart here, unlike cocos2d, which steps the restarted
		// action by it.
		if (other.isDone())
			other.startWithTarget(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void update(float t) {
	}
}
