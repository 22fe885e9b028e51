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
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView tvDayOfMonth;

    @NonNull
    public final android.widget.TextView tvYearAndMonth;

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

    @NonNull
    public final android.widget.TextView tvBatteryPercent;

    private LayoutChristmasSystemInfo2x2Binding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView tvDayOfMonth, @NonNull android.widget.TextView tvYearAndMonth, @NonNull android.widget.TextView tvDayOfWeek, @NonNull android.widget.TextView tvCellular, @NonNull android.widget.ImageView ivCellular, @NonNull android.widget.TextView tvWifi, @NonNull android.widget.ImageView ivWifi, @NonNull android.view.View batteryProgress, @NonNull android.widget.TextView tvBatteryPercent) {
        this.rootView = rootView;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvYearAndMonth = tvYearAndMonth;
        this.tvDayOfWeek = tvDayOfWeek;
        this.tvCellular = tvCellular;
        this.ivCellular = ivCellular;
        this.tvWifi = tvWifi;
        this.ivWifi = ivWifi;
        this.batteryProgress = batteryProgress;
        this.tvBatteryPercent = tvBatteryPercent;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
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
            id = R.id.tvDayOfMonth;
            android.widget.TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfMonth == null) {
                break missingId;
            }
            id = R.id.tvYearAndMonth;
            android.widget.TextView tvYearAndMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvYearAndMonth == null) {
                break missingId;
            }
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
            id = R.id.tvBatteryPercent;
            android.widget.TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercent == null) {
                break missingId;
            }
            return new LayoutChristmasSystemInfo2x2Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvDayOfMonth, tvYearAndMonth, tvDayOfWeek, tvCellular, ivCellular, tvWifi, ivWifi, batteryProgress, tvBatteryPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
