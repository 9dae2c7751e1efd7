package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which is not served: there is no GL view, so the
 * "GL thread" is the main thread.
 */
public class Cocos2dxActivity extends Activity {
	/**
	 * On the main thread this runs the runnable at once, while cocos2d-x always queues it for its
	 * GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
