// Stand-in for the cocos2d-android engine (not served by any registry): moves its node to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * Derives straight from CCAction, whereas cocos2d-android derives CCMoveTo from CCIntervalAction.
 */
public class CCMoveTo extends CCAction {
	private final CGPoint endPosition;
	protected CGPoint startPosition;
	protected CGPoint delta;

	protected CCMoveTo(float duration, CGPoint position) {
		super(duration);
		endPosition = position;
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		startPosition = target.getPosition();
		delta = CGPoint.ccpSub(endPosition, startPosition);
	}

	@Override
	public void update(float t) {
		target.setPosition(CGPoint.ccp(startPosition.x + delta.x * t, startPosition.y + delta.y * t));
	}
}
