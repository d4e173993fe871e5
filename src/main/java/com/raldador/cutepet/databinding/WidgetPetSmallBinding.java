/*
 * Gives typed access to the views of the widget_pet_small layout, so callers can reach them
 * without looking up ids again. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind casts the root to FrameLayout, looks up ten required child views by
 * id in a fixed order, and creates the immutable holder only if every lookup finds a view. If a
 * view is missing, binding stops with a NullPointerException that names the first absent id, so a
 * caller gets either a complete binding or none.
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

public final class WidgetPetSmallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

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
     * The constructor is private so that instances come only from bind, which has already
     * confirmed that every argument was found.
     */
    private WidgetPetSmallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView holderImg, @NonNull ImageView ivBg, @NonNull ImageView ivPet,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvClean, @NonNull TextView tvFood,
            @NonNull TextView tvWater, @NonNull ImageView viewCleanBg, @NonNull ImageView viewFoodBg,
            @NonNull ImageView viewWaterBg) {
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
    public static WidgetPetSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPetSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attaching is wanted, so it returns
        // the layout root rather than the parent. The parent, if given, still supplies layout
        // params, and the addView call below does the attaching.
        View root = inflater.inflate(R.layout.widget_pet_small, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPetSmallBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block straight to the error path, with id
        // still holding the id that was just searched.
        missingId: {
            // If the root is not a FrameLayout, this cast throws ClassCastException before any
            // child is looked up.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.holderImg;
            // findChildViewById has a generic return type. A view that has this id but is not an
            // ImageView therefore causes a ClassCastException at this assignment, not the
            // missing-view error.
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

            // This line is reached only when all ten lookups returned a view.
            return new WidgetPetSmallBinding((FrameLayout) rootView, container, holderImg, ivBg, ivPet, rlContainer,
                    tvClean, tvFood, tvWater, viewCleanBg, viewFoodBg, viewWaterBg);
        }
        // For example, if iv_pet is absent, the block exits just after id was set to R.id.iv_pet.
        // getResourceName then returns a name of the form package:id/iv_pet, which the message
        // reports; views later in the order are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
