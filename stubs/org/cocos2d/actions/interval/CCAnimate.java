// Stand-in for the cocos2d-android engine (not served by any registry): shows an animation's frames on its sprite.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCAction {
	private final List<CCSpriteFrame> frames;

	protected CCAnimate(CCAnimation animation) {
		super(animation.delay() * animation.frames().size());
		frames = animation.frames();
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	@Override
	public void update(float t) {
		int i = Math.min((int) (t * frames.size()), frames.size() - 1);
		((CCSprite) target).setDisplayFrame(frames.get(i));
	}
}
