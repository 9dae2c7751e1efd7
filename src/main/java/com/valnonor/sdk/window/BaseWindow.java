/*
 * Base for the SDK's overlay windows. show inflates the subclass's layout, lays it over the
 * activity's content at full size, records the window in UConstants.windows and then calls
 * initViews. close removes the view and the record again.
 */
package com.valnonor.sdk.window;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.UConstants;

/**
 * A window of the SDK: the layout that getLayoutName() names, shown over the activity and kept in
 * UConstants.windows until it is closed.
 */
public abstract class BaseWindow {
    protected Context context;
    private View root;

    public BaseWindow(Context context) {
        this.context = context;
    }

    public abstract String getLayoutName();

    public abstract void initViews();

    public void show() {
        // Inflated with no parent; addContentView supplies the layout params instead, and the
        // context must be an Activity for that call.
        root = LayoutInflater.from(context).inflate(MResource.getLayoutId(context, getLayoutName()), null);
        ((Activity) context).addContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        UConstants.windows.add(this);
        // Runs last, so findView already works inside initViews.
        initViews();
    }

    public void close() {
        ((ViewGroup) root.getParent()).removeView(root);
        UConstants.windows.remove(this);
    }

    public View findView(String name) {
        return root.findViewById(MResource.getViewId(context, name));
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
