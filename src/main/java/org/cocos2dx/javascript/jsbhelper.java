/*
 * Links the game's script and QuickService: eval queues a script for the GL thread, and call
 * parses the JSON params and dispatches by method name.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java side of the script bridge: eval runs a command in the script engine, and call is the
 * static entry that the script reaches through jsb.reflection.callStaticMethod(
 * "org/cocos2dx/javascript/jsbhelper", "call", "(Ljava/lang/String;Ljava/lang/String;)V",
 * method, JSON.stringify(params)).
 */
public class jsbhelper {

	public static void eval(AppActivity activity, final String cmd) {
		// Cocos2d-x script evaluation belongs on the GL thread, so the command is queued there
		// instead of running on the caller's thread.
		activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(cmd));
	}

	public static void call(String method, String params) {
		QuickService service = QuickService.getInstance();
		try {
			// Params are parsed before the switch, so malformed JSON stops even doLogin, which
			// ignores them; null or "" stands for an empty object.
			JSONObject prm = new JSONObject(params == null || params.isEmpty() ? "{}" : params);
			switch (method) {
				case "doLogin":
					service.doLogin();
					break;
				case "doLogout":
					service.doLogout();
					break;
				case "doExit":
					service.doExit();
					break;
				case "doPay":
					service.doPay(prm);
					break;
				case "setData":
					service.setData(prm);
					break;
				default:
					// An unknown name is only logged; the script gets no error back.
					Log.e("jsbhelper", "unknown method " + method);
			}
		} catch (JSONException e) {
			Log.e("jsbhelper", "bad params for " + method, e);
		}
	}
}
