// Stand-in for the cocos2d-android engine (not served by any registry): runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int index;
	private float offset;
	private boolean started;

	protected CCSequence(float duration, CCAction... actions) {
		super(duration);
		this.actions = actions;
	}

	/**
	 * Accepts an empty list here and gives a zero-length sequence, but cocos2d-android's signature
	 * needs at least one first action.
	 */
	public static CCSequence actions(CCAction... actions) {
		float duration = 0;
		for (CCAction a : actions)
			duration += a.getDuration();
		return new CCSequence(duration, actions);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		index = 0;
		offset = 0;
		started = false;
	}

	@Override
	public void update(float t) {
		float time = t * duration;
		while (index < actions.length) {
			CCAction a = actions[index];
			if (!started) {
				a.startWithTarget(target);
				started = true;
			}
			if (t < 1 && a.getDuration() > 0 && time - offset < a.getDuration()) {
				a.update((time - offset) / a.getDuration());
				return;
			}
			a.update(1);
			offset += a.getDuration();
			index++;
			started = false;
		}
	}
}
