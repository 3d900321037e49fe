package it.cosmo.game.isgP.sneakyinput;

import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * On-screen button: a touch inside it presses it and calls target's selector(Object sender);
 * a holdable button keeps calling it every frame while it is held.
 */
public class SneakyButton extends CCLayer {
	public boolean isHoldable;
	public boolean status = true;	// enabled
	public boolean active;			// pressed now
	public boolean repeating;		// held past the first call

	CGRect bounds;					// touch area, its size centred on the button
	private final Object target;
	private final Method selector;

	public SneakyButton(Object target, String selector, CGRect rect, CGPoint position) {
		this.target = target;
		try {
			this.selector = target.getClass().getMethod(selector, Object.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
		bounds = rect;
		setPosition(position);
		setIsTouchEnabled(true);
		schedule("holdTick");
	}

	private boolean isInside(MotionEvent event) {
		CGPoint p = convertTouchToNodeSpace(event);
		return Math.abs(p.x) <= bounds.size.width / 2 && Math.abs(p.y) <= bounds.size.height / 2;
	}

	private void fire() {
		try {
			selector.invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean ccTouchBegan(MotionEvent event) {
		if (!status || active || !isInside(event))
			return false;
		active = true;
		repeating = false;
		fire();
		return true;
	}

	@Override
	public void ccTouchMoved(MotionEvent event) {
		if (active && !isInside(event))
			active = false;
	}

	@Override
	public void ccTouchEnded(MotionEvent event) {
		active = false;
	}

	public void holdTick(float dt) {
		if (active && isHoldable) {
			repeating = true;
			fire();
		}
	}
}
