// Stand-in for DialogX's OnBindView: holds the dialog's custom view and binds it when shown.
package com.kongzue.dialogx.interfaces;

import android.view.View;

public abstract class OnBindView<D> {
    private final View customView;

    public OnBindView(View customView) {
        this.customView = customView;
    }

    public View getCustomView() {
        return customView;
    }

    public abstract void onBind(D dialog, View v);
}
