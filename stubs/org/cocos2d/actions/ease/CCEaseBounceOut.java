// Stand-in for the cocos2d-android engine (not served by any registry): runs its action with a bounce at the end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseBounceOut extends CCAction {
	private final CCAction other;

	protected CCEaseBounceOut(CCAction action) {
		super(action.getDuration());
		other = action;
	}

	public static CCEaseBounceOut action(CCAction action) {
		return new CCEaseBounceOut(action);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		other.startWithTarget(target);
	}

	@Override
	public void update(float t) {
		if (t < 1 / 2.75f) {
			other.update(7.5625f * t * t);
		} else if (t < 2 / 2.75f) {
			t -= 1.5f / 2.75f;
			other.update(7.5625f * t * t + 0.75f);
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			other.update(7.5625f * t * t + 0.9375f);
		} else {
			t -= 2.625f / 2.75f;
			other.update(7.5625f * t * t + 0.984375f);
		}
	}
}
