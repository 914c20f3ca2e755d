/*
 * Holds the views of the activity_lntroduction_of_the_master layout: a LinearLayout root plus a
 * LinearLayout goodAtField, an ImageView, four TextViews, a TabLayout and a ViewPager2. inflate
 * builds the tree and passes its root to bind. bind finds the eight children by ID and builds the
 * instance, or throws if any one is missing.
 */
package com.talviria.qadx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talviria.qadx.R;

public final class ActivityLntroductionOfTheMasterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout goodAtField;

    @NonNull
    public final ImageView headPhoto;

    @NonNull
    public final TextView industrName;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Only bind calls this, so each field is a view already found in the tree under rootView.
     */
    private ActivityLntroductionOfTheMasterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout goodAtField, @NonNull ImageView headPhoto,
            @NonNull TextView industrName, @NonNull TextView name, @NonNull TextView position,
            @NonNull TabLayout tabLayout, @NonNull TextView title,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.goodAtField = goodAtField;
        this.headPhoto = headPhoto;
        this.industrName = industrName;
        this.name = name;
        this.position = position;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLntroductionOfTheMasterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is built without parent layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLntroductionOfTheMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root, which bind needs,
        // while parent is still passed so the root gets layout params of parent's type.
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_lntroduction_of_the_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLntroductionOfTheMasterBinding bind(@NonNull View rootView) {
        int id;
        // Each view's ID is stored in id before it is searched, so a break exits with id naming
        // the first missing view in this order: good_at_field, head_photo, industr_name, name,
        // position, tab_layout, title, view_pager2.
        missingId: {
            id = R.id.good_at_field;
            LinearLayout goodAtField = rootView.findViewById(id);
            if (goodAtField == null) {
                break missingId;
            }

            id = R.id.head_photo;
            ImageView headPhoto = rootView.findViewById(id);
            if (headPhoto == null) {
                break missingId;
            }

            id = R.id.industr_name;
            TextView industrName = rootView.findViewById(id);
            if (industrName == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = rootView.findViewById(id);
            if (position == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if bind was passed a view
            // of another type.
            return new ActivityLntroductionOfTheMasterBinding((LinearLayout) rootView, goodAtField,
                    headPhoto, industrName, name, position, tabLayout, title, viewPager2);
        }
        // Only reached by a break; the message carries the resource name of the missing ID rather
        // than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
