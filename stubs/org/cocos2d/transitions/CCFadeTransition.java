// Stand-in for the cocos2d-android engine (not served by any registry): a scene that hands over to its scene after
// its duration (no fade is drawn).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
	private final CCScene inScene;

	protected CCFadeTransition(float duration, CCScene scene) {
		inScene = scene;
		schedule("setNewScene", duration);
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}

	public void setNewScene(float dt) {
		unschedule("setNewScene");
		CCDirector.sharedDirector().replaceScene(inScene);
	}
}
