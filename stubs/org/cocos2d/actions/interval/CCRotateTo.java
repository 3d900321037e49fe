// Stand-in for the cocos2d-android engine (not served by any registry): turns its node to an angle, the short way round.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCAction {
	private final float angle;
	private float startAngle;
	private float diff;

	protected CCRotateTo(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		startAngle = target.getRotation() % 360;
		diff = (angle - startAngle) % 360;
		if (diff > 180)
			diff -= 360;
		if (diff < -180)
			diff += 360;
	}

	@Override
	public void update(float t) {
		target.setRotation(startAngle + diff * t);
	}
}
