// Stand-in for the cocos2d-android engine (not served by any registry): a text label; it keeps its string and is
// not rendered (no font is loaded).
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private String string;

	private CCLabel(String string, CGSize dimensions) {
		this.string = string;
		setContentSize(dimensions);
	}

	/**
	 * Alignment and font are ignored, unlike cocos2d.
	 */
	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName,
			float fontSize) {
		return new CCLabel(string, dimensions);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
