// Stand-in for the cocos2d-android engine (not served by any registry): a menu; a finger that goes down on one of
// its visible items selects it, and lifting it while still on the item activates the item.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCMenu extends CCLayer {
	private CCMenuItemImage selectedItem;
	private ccColor3B color;

	protected CCMenu(CCMenuItemImage... items) {
		setIsTouchEnabled(true);
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
		for (CCMenuItemImage item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItemImage... items) {
		return new CCMenu(items);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	private CCMenuItemImage itemForTouch(MotionEvent event) {
		for (CCNode child : children) {
			CGSize size = child.getContentSize();
			if (child.getVisible() && CGRect.containsPoint(CGRect.make(0, 0, size.width, size.height),
					child.convertTouchToNodeSpace(event)))
				return (CCMenuItemImage) child;
		}
		return null;
	}

	@Override
	public boolean ccTouchBegan(MotionEvent event) {
		selectedItem = itemForTouch(event);
		if (selectedItem == null)
			return false;
		selectedItem.selected();
		return true;
	}

	@Override
	public void ccTouchMoved(MotionEvent event) {
		CCMenuItemImage item = itemForTouch(event);
		if (item == selectedItem)
			return;
		if (selectedItem != null)
			selectedItem.unselected();
		selectedItem = item;
		if (item != null)
			item.selected();
	}

	@Override
	public void ccTouchEnded(MotionEvent event) {
		if (selectedItem != null) {
			selectedItem.unselected();
			selectedItem.activate();
		}
		selectedItem = null;
	}
}
