package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's script bridge, which is not served: it logs the script it
 * is given (tag "evalString"), so a run reads what the game's script would receive.
 */
public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String value) {
		Log.i("evalString", value);
	}
}
