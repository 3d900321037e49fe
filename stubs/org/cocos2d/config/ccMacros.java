// Stand-in for the cocos2d-android engine (not served by any registry): its log macro.
package org.cocos2d.config;

import android.util.Log;

public class ccMacros {
	public static void CCLOG(String tag, String msg) {
		Log.d(tag, msg);
	}
}
