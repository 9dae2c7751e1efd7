/*
 * Writes debug lines under the tag valnonor; String.valueOf makes a null message print as null.
 */
package com.valnonor.sdk.util;

import android.util.Log;

public class Logger {
    public static void msg(String msg) {
        Log.d("valnonor", String.valueOf(msg));
    }
}
