// Stand-in for the cocos2d-android engine (not served by any registry): a sprite of an asset image; its content size
// is the image's real size. Nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect textureRect = CGRect.make(0, 0, 0, 0);
	private ccColor3B color = new ccColor3B(255, 255, 255);
	private int opacity = 255;

	public CCSprite() {
		setAnchorPoint(CGPoint.make(0.5f, 0.5f));
	}

	public CCSprite(String filename) {
		this();
		CCTexture2D t = CCTextureCache.sharedTextureCache().addImage(filename);
		CGSize size = t.getContentSize();
		setDisplayFrame(CCSpriteFrame.frame(t, CGRect.make(0, 0, size.width, size.height), CGPoint.zero()));
	}

	public static CCSprite sprite(String filename) {
		return new CCSprite(filename);
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		texture = frame.texture;
		textureRect = frame.rect;
		setContentSize(frame.rect.size);
	}

	public CGRect getTextureRect() {
		return CGRect.make(textureRect.origin.x, textureRect.origin.y, textureRect.size.width, textureRect.size.height);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
