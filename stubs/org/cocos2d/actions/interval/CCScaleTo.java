// Stand-in for the cocos2d-android engine (not served by any registry): scales its node to a scale.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/**
 * Derives straight from CCAction, whereas cocos2d-android derives CCScaleTo from CCIntervalAction.
 */
public class CCScaleTo extends CCAction {
	private final float endScaleX, endScaleY;
	private float startScaleX, startScaleY;

	protected CCScaleTo(float duration, float scaleX, float scaleY) {
		super(duration);
		endScaleX = scaleX;
		endScaleY = scaleY;
	}

	public static CCScaleTo action(float duration, float scaleX, float scaleY) {
		return new CCScaleTo(duration, scaleX, scaleY);
	}

	@Override
	public void startWithTarget(CCNode target) {
		super.startWithTarget(target);
		startScaleX = target.getScaleX();
		startScaleY = target.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(startScaleX + (endScaleX - startScaleX) * t);
		target.setScaleY(startScaleY + (endScaleY - startScaleY) * t);
	}
}
