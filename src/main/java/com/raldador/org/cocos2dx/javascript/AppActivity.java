/*
 * Lays a full-screen picture over the engine's game view when the activity is created and removes
 * it once hideSplash is called. The splashView field is the only state the two methods share.
 */
package com.raldador.org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldador.cutepet.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine's activity with a splash picture laid over the scene until the game reports it is
 * ready (hideSplash).
 */
public class AppActivity extends Cocos2dxActivity {
    private ImageView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so addContentView puts it above the views the engine has
        // already set up and it covers them.
        splashView = new ImageView(this);
        splashView.setImageResource(R.drawable.bg_splash);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Safe to call from any thread and more than once.
     */
    public void hideSplash() {
        runOnUiThread(() -> {
            // After the first removal the field is null, so a repeated call does nothing.
            if (splashView != null) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
                splashView = null;
            }
        });
    }
}
