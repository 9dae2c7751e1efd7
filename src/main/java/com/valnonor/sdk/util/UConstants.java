/*
 * Static state the SDK's classes share: the chosen sub-account and the open windows.
 */
package com.valnonor.sdk.util;

import com.valnonor.sdk.window.BaseWindow;

import java.util.ArrayList;
import java.util.List;

public class UConstants {
    /** The username of the sub-account in use; "" until one is chosen. */
    public static String SUB_USERNAME = "";
    /** The SDK's windows that are open now. */
    public static final List<BaseWindow> windows = new ArrayList<>();

    public static void removeAllWindows() {
        // Loops over a copy because each close removes its window from windows, which would break
        // iteration over the list itself.
        for (BaseWindow window : new ArrayList<>(windows)) {
            window.close();
        }
    }
}
