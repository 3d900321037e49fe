// Stand-in for the cocos2d-android engine (not served by any registry): a size, with the members the game calls.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public CGSize() {
	}

	public static CGSize make(float width, float height) {
		CGSize s = new CGSize();
		s.width = width;
		s.height = height;
		return s;
	}
}
