/*
 * Gives typed access to the widget_pet_middle tree: a FrameLayout root and ten required children,
 * namely the pet, background and holder images, a RelativeLayout, three text views and three
 * background images. The inflate overloads build the tree and pass it to bind, which checks the
 * same ten IDs in the same order as WidgetPetBigBinding. bind returns an instance only when all
 * are present. The root is exposed both through getRoot and through the container field.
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

public final class WidgetPetMiddleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the root view itself rather than to a child found by ID, so changes made through
     * it affect the same view getRoot returns.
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
     * Reachable only from bind, which calls it after every lookup has returned a view, so none of
     * the child arguments can be null here.
     */
    private WidgetPetMiddleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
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
    public static WidgetPetMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPetMiddleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater size the root's layout parameters for it, while
        // attach stays false so the explicit addView below decides.
        View root = inflater.inflate(R.layout.widget_pet_middle, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here. A
            // successful add happens before bind, so a later bind failure leaves the root
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPetMiddleBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            // This cast precedes all lookups. A non-FrameLayout root fails with ClassCastException
            // even if every child ID is present.
            FrameLayout container = (FrameLayout) rootView;

            // Each ID is stored in id before its lookup, so after a break id names the first view
            // that was not found. With only rl_container absent, three lookups pass and id is
            // R.id.rl_container.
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

            // The root is passed twice, once as rootView and once as the container cast made
            // earlier, so both point to the same object.
            return new WidgetPetMiddleBinding((FrameLayout) rootView, container, holderImg, ivBg,
                    ivPet, rlContainer, tvClean, tvFood, tvWater, viewCleanBg, viewFoodBg, viewWaterBg);
        }
        // A missing tv_water is reported as "Missing required view with ID:
        // com.raldador.cutepet:id/tv_water".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
