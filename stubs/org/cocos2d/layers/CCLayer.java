// Stand-in for the cocos2d-android engine (not served by any registry): a layer that can take touches.
// ccTouchBegan claims one finger for this layer alone (menus, buttons); the ccTouches* methods get unclaimed fingers.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	public boolean ccTouchBegan(MotionEvent event) {
		return false;
	}

	public void ccTouchMoved(MotionEvent event) {
	}

	public void ccTouchEnded(MotionEvent event) {
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
