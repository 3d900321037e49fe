package it.cosmo.game.isgP.sneakyinput;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Shows a SneakyButton with the sprite for its state: default, pressed, activated (held) or disabled.
 * The button's touch area is the default sprite's area.
 */
public class SneakyButtonSkinnedBase extends CCSprite {
	CCSprite defaultSprite;
	CCSprite pressSprite;
	CCSprite activatedSprite;
	CCSprite disabledSprite;
	SneakyButton button;

	public static SneakyButtonSkinnedBase skinnedButton() {
		SneakyButtonSkinnedBase base = new SneakyButtonSkinnedBase();
		base.schedule("watchSelf");
		return base;
	}

	private CCSprite replace(CCSprite old, CCSprite sprite, int z) {
		if (old != null)
			removeChild(old, true);
		if (sprite != null)
			addChild(sprite, z);
		return sprite;
	}

	private void fitButton() {
		if (button != null && defaultSprite != null)
			button.bounds = defaultSprite.getTextureRect();
	}

	public void setDefaultSprite(CCSprite sprite) {
		defaultSprite = replace(defaultSprite, sprite, 0);
		fitButton();
	}

	public void setPressSprite(CCSprite sprite) {
		pressSprite = replace(pressSprite, sprite, 1);
	}

	public void setActivatedSprite(CCSprite sprite) {
		activatedSprite = replace(activatedSprite, sprite, 2);
	}

	public void setDisabledSprite(CCSprite sprite) {
		disabledSprite = replace(disabledSprite, sprite, 3);
	}

	public void setButton(SneakyButton aButton) {
		if (button != null)
			removeChild(button, true);
		button = aButton;
		// the button was placed in the same space as this base: place it on the base
		aButton.setPosition(CGPoint.ccpSub(aButton.getPosition(), getPosition()));
		addChild(aButton, 4);
		fitButton();
	}

	private static void show(CCSprite sprite, boolean visible) {
		if (sprite != null)
			sprite.setVisible(visible);
	}

	public void watchSelf(float dt) {
		if (button == null)
			return;
		show(disabledSprite, !button.status);
		show(defaultSprite, button.status && !button.active);
		show(pressSprite, button.status && button.active && !button.repeating);
		show(activatedSprite, button.status && button.active && button.repeating);
	}
}
