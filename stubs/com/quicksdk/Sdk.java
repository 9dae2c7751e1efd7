package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for QuickSDK, a sign-in and billing service that is not served: onCreate reports init
 * success, exit confirms the exit, the other lifecycle calls log their names (tag "Sdk").
 */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() { return instance; }

	/**
	 * This stub reports init success in onCreate, where QuickSDK reports it after Sdk.init.
	 */
	public void onCreate(Activity activity) {
		Log.i("Sdk", "onCreate");
		QuickSDK.getInstance().initNotifier.onSuccess();
	}
	public void exit(Activity activity) { QuickSDK.getInstance().exitNotifier.onSuccess(); }
	public void onStart(Activity activity) { Log.i("Sdk", "onStart"); }
	public void onRestart(Activity activity) { Log.i("Sdk", "onRestart"); }
	public void onPause(Activity activity) { Log.i("Sdk", "onPause"); }
	public void onResume(Activity activity) { Log.i("Sdk", "onResume"); }
	public void onStop(Activity activity) { Log.i("Sdk", "onStop"); }
	public void onDestroy(Activity activity) { Log.i("Sdk", "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.i("Sdk", "onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { Log.i("Sdk", "onActivityResult"); }
}
