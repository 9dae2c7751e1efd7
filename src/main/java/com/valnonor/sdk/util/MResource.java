/*
 * Maps resource names to ids at run time with getIdentifier, searching the app's own package, so
 * the SDK's layouts and views must be packaged under it; getIdentifier returns 0 when no resource
 * has that name.
 */
package com.valnonor.sdk.util;

import android.content.Context;

/** Looks the SDK's resources up by name in the app's own package. */
public class MResource {
    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
