/*
 * Gives typed access to the widget_pet_big tree: a FrameLayout root plus ten required children,
 * among them the clean, food and water text views and their matching background images. Both
 * inflate overloads build the tree and hand it to bind. bind casts the root first, then looks up
 * the ten IDs in a fixed order and calls the private constructor only once all are found. The root
 * appears twice in the result: as the private rootView returned by getRoot and as the public
 * container field.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetPetBigBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not looked up by ID: bind sets it to the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView holderImg;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivPet;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvFood;

    @NonNull
    public final TextView tvWater;

    @NonNull
    public final ImageView viewCleanBg;

    @NonNull
    public final ImageView viewFoodBg;

    @NonNull
    public final ImageView viewWaterBg;

    /**
     * Private, so an instance comes only from bind, directly or through inflate, after every child
     * argument has been found.
     */
    private WidgetPetBigBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView holderImg, @NonNull ImageView ivBg, @NonNull ImageView ivPet,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvClean, @NonNull TextView tvFood,
            @NonNull TextView tvWater, @NonNull ImageView viewCleanBg,
            @NonNull ImageView viewFoodBg, @NonNull ImageView viewWaterBg) {
        this.rootView = rootView;
        this.container = container;
        this.holderImg = holderImg;
        this.ivBg = ivBg;
        this.ivPet = ivPet;
        this.rlContainer = rlContainer;
        this.tvClean = tvClean;
        this.tvFood = tvFood;
        this.tvWater = tvWater;
        this.viewCleanBg = viewCleanBg;
        this.viewFoodBg = viewFoodBg;
        this.viewWaterBg = viewWaterBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPetBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPetBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters. Attachment happens in the
        // addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_pet_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPetBigBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            // Unlike the child lookups, this cast runs first, so a root that is not a FrameLayout
            // throws ClassCastException before any missing-view check.
            FrameLayout container = (FrameLayout) rootView;

            // From here each ID is written to id before its lookup, so a break leaves id naming
            // the view that failed. If view_food_bg and tv_water are both missing, tv_water is
            // checked first and is the one reported.
            id = R.id.holderImg;
            ImageView holderImg = ViewBindings.findChildViewById(rootView, id);
            if (holderImg == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            ImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = ViewBindings.findChildViewById(rootView, id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_food;
            TextView tvFood = ViewBindings.findChildViewById(rootView, id);
            if (tvFood == null) {
                break missingId;
            }

            id = R.id.tv_water;
            TextView tvWater = ViewBindings.findChildViewById(rootView, id);
            if (tvWater == null) {
                break missingId;
            }

            id = R.id.view_clean_bg;
            ImageView viewCleanBg = ViewBindings.findChildViewById(rootView, id);
            if (viewCleanBg == null) {
                break missingId;
            }

            id = R.id.view_food_bg;
            ImageView viewFoodBg = ViewBindings.findChildViewById(rootView, id);
            if (viewFoodBg == null) {
                break missingId;
            }

            id = R.id.view_water_bg;
            ImageView viewWaterBg = ViewBindings.findChildViewById(rootView, id);
            if (viewWaterBg == null) {
                break missingId;
            }

            // rootView is cast again here and also passed as container, so both constructor
            // arguments refer to the same FrameLayout.
            return new WidgetPetBigBinding((FrameLayout) rootView, container, holderImg, ivBg, ivPet,
                    rlContainer, tvClean, tvFood, tvWater, viewCleanBg, viewFoodBg, viewWaterBg);
        }
        // The message carries the full resource name, such as "com.raldador.cutepet:id/tv_food".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
