/*
 * Fluent wrapper around an Android Dialog: builder creates the dialog and setLayout gives it
 * content. Only then can setText, setViewClickListener and findView reach views, which they look
 * up by resource name through MResource.
 */
package com.valnonor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/** A dialog over a layout given by name, whose views are reached by name. */
public class UDialog {
    private final Context context;
    private Dialog dialog;

    public UDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be the first call: every other method uses the dialog made here.
     */
    public UDialog builder() {
        dialog = new Dialog(context);
        return this;
    }

    public UDialog setLayout(String layoutName) {
        dialog.setContentView(MResource.getLayoutId(context, layoutName));
        return this;
    }

    public UDialog setViewClickListener(String viewName, final OnViewClickListener listener) {
        // The listener gets this UDialog, so it can read other views or dismiss the dialog.
        findView(viewName).setOnClickListener(view -> listener.onClick(this, view));
        return this;
    }

    public UDialog setText(String viewName, String text) {
        ((TextView) findView(viewName)).setText(text);
        return this;
    }

    public View findView(String viewName) {
        return dialog.findViewById(MResource.getViewId(context, viewName));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnViewClickListener {
        void onClick(UDialog dialog, View view);
    }
}
