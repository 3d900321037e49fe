// Stand-in for the cocos2d-android engine (not served by any registry): a menu item of two images, normal and
// selected; activating it calls its target's method selector(Object sender).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class CCMenuItemImage extends CCNode {
	private final CCSprite normalImage;
	private final CCSprite selectedImage;
	private final Object target;
	private final String selector;

	protected CCMenuItemImage(String normal, String selected, Object target, String selector) {
		this.target = target;
		this.selector = selector;
		normalImage = CCSprite.sprite(normal);
		selectedImage = CCSprite.sprite(selected);
		normalImage.setAnchorPoint(CGPoint.zero());
		selectedImage.setAnchorPoint(CGPoint.zero());
		selectedImage.setVisible(false);
		addChild(normalImage);
		addChild(selectedImage);
		setContentSize(normalImage.getContentSize());
		setAnchorPoint(CGPoint.make(0.5f, 0.5f));
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}

	public void selected() {
		normalImage.setVisible(false);
		selectedImage.setVisible(true);
	}

	public void unselected() {
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
	}

	/**
	 * Here the selector method is looked up at each activation, and a missing one throws
	 * IllegalArgumentException. cocos2d-android resolves the method when it builds the item.
	 */
	public void activate() {
		try {
			perform(target.getClass().getMethod(selector, Object.class), target, this);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}
}
