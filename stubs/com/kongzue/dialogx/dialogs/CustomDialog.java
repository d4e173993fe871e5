// Stand-in for DialogX's CustomDialog: shows the bound view centred over a mask in an
// android.app.Dialog on the activity the view was inflated for.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kongzue.dialogx.interfaces.OnBindView;

public class CustomDialog {
    private final Activity activity;
    private Dialog dialog;
    private FrameLayout mask;
    private boolean cancelable = true;
    private int maskColor = Color.TRANSPARENT;
    private boolean bkgInterceptTouch = true;

    private CustomDialog(Activity activity) {
        this.activity = activity;
    }

    public static CustomDialog show(OnBindView<CustomDialog> onBindView) {
        View view = onBindView.getCustomView();
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        CustomDialog customDialog = new CustomDialog((Activity) context);
        customDialog.activity.runOnUiThread(() -> {
            FrameLayout mask = new FrameLayout(customDialog.activity);
            customDialog.mask = mask;
            mask.setOnClickListener(v -> {
                if (customDialog.cancelable && customDialog.bkgInterceptTouch) {
                    customDialog.dismiss();
                }
            });
            mask.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            customDialog.dialog = new Dialog(customDialog.activity, android.R.style.Theme_Translucent_NoTitleBar);
            customDialog.dialog.setContentView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            customDialog.apply();
            onBindView.onBind(customDialog, view);
            customDialog.dialog.show();
        });
        return customDialog;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        activity.runOnUiThread(this::apply);
        return this;
    }

    public CustomDialog setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        activity.runOnUiThread(this::apply);
        return this;
    }

    /**
     * Here false only stops a tap on the mask from dismissing, and the Dialog window still takes
     * every touch, unlike DialogX, where false lets touches outside the bound view reach the
     * activity below.
     */
    public CustomDialog setBkgInterceptTouch(boolean bkgInterceptTouch) {
        this.bkgInterceptTouch = bkgInterceptTouch;
        return this;
    }

    public void dismiss() {
        activity.runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    private void apply() {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            mask.setBackgroundColor(maskColor);
        }
    }
}
