// Stand-in for the cocos2d-android engine (not served by any registry): moves its node by a distance.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final CGPoint distance;

	protected CCMoveBy(float duration, CGPoint distance) {
		super(duration, distance);
		this.distance = distance;
	}

	public static CCMoveBy action(float duration, CGPoint distance) {
		return new CCMoveBy(duration, distance);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		delta = distance;
	}
}
