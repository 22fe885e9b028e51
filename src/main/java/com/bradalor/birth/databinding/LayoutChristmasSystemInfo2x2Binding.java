package com.bradalor.birth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.layout_christmas_system_info2x2: one field per view with an id in that layout.
 */
public final class LayoutChristmasSystemInfo2x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvDayOfWeek;

    @NonNull
    public final android.widget.TextView tvCellular;

    @NonNull
    public final android.widget.ImageView ivCellular;

    @NonNull
    public final android.widget.TextView tvWifi;

    @NonNull
    public final android.widget.ImageView ivWifi;

    @NonNull
    public final android.view.View batteryProgress;

    private LayoutChristmasSystemInfo2x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDayOfWeek, @NonNull android.widget.TextView tvCellular, @NonNull android.widget.ImageView ivCellular, @NonNull android.widget.TextView tvWifi, @NonNull android.widget.ImageView ivWifi, @NonNull android.view.View batteryProgress) {
        this.rootView = rootView;
        this.tvDayOfWeek = tvDayOfWeek;
        this.tvCellular = tvCellular;
        this.ivCellular = ivCellular;
        this.tvWifi = tvWifi;
        this.ivWifi = ivWifi;
        this.batteryProgress = batteryProgress;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChristmasSystemInfo2x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChristmasSystemInfo2x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_christmas_system_info2x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_christmas_system_info2x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutChristmasSystemInfo2x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvDayOfWeek;
            android.widget.TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfWeek == null) {
                break missingId;
            }
            id = R.id.tvCellular;
            android.widget.TextView tvCellular = ViewBindings.findChildViewById(rootView, id);
            if (tvCellular == null) {
                break missingId;
            }
            id = R.id.ivCellular;
            android.widget.ImageView ivCellular = ViewBindings.findChildViewById(rootView, id);
            if (ivCellular == null) {
                break missingId;
            }
            id = R.id.tvWifi;
            android.widget.TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvWifi == null) {
                break missingId;
            }
            id = R.id.ivWifi;
            android.widget.ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }
            id = R.id.batteryProgress;
            android.view.View batteryProgress = ViewBindings.findChildViewById(rootView, id);
            if (batteryProgress == null) {
                break missingId;
            }
            return new LayoutChristmasSystemInfo2x2Binding((android.widget.LinearLayout) rootView, tvDayOfWeek, tvCellular, ivCellular, tvWifi, ivWifi, batteryProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
