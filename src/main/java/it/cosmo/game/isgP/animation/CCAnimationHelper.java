/*
 * Builds a CCAnimation from a run of numbered image files, loading each through the shared texture
 * cache and wrapping the whole texture as one sprite frame. The frames, name and delay of the last
 * build are kept in fields, so animation() can return a fresh animation from the same frames
 * without reloading any file; it should be called only after animationWithFile.
 */
package it.cosmo.game.isgP.animation;

import java.util.ArrayList;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCAnimationHelper extends CCNode
{
	private ArrayList<CCSpriteFrame> _frames;
	private String _realName;
	private float  _realDelay;

	public CCAnimation animationWithFile(String name, int num, float delay)
	{
		CCSpriteFrame frame;
		// Each call starts a new list, replacing the frames that animation() reuses.
		_frames = new ArrayList<CCSpriteFrame>(num);
		// 이미지 파일 name1.png ~ nameN.png 를 프레임으로 추가한다.
		for (int i = 1; i <= num; i++)
		{
			String file = String.format("%s%d.png", name, i);
			CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(file);

			CGSize texSize = texture.getContentSize();

			// The rect spans the full texture from the origin, so each file is exactly one frame.
			CGRect texRect = CGRect.make(0.0f, 0.0f, texSize.width, texSize.height);

			frame = CCSpriteFrame.frame(texture, texRect, CGPoint.make(0.0f, 0.0f));
			// A failed frame is only logged and skipped, so the result can hold fewer than num
			// frames.
			if (frame == null)
			{
			    ccMacros.CCLOG(" === ", "CCAnimationHelper / animationWithFile / frame == null");
			}
			else
			{
				_frames.add(frame);
			}
		}

		_realName = name;
		_realDelay = delay;
		return CCAnimation.animation(name, delay, _frames);
	}

	public CCAnimation animation()
	{
		return CCAnimation.animation(_realName, _realDelay, _frames);
	}

	public CCAnimation animationWithFrame(String name, int num, float delay)
	{
		// dummy 구조이다.
		return null;
	}

}
