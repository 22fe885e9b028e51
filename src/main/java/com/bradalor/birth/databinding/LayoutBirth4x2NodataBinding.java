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
 * View binding for R.layout.layout_birth4x2_nodata: one field per view with an id in that layout.
 */
public final class LayoutBirth4x2NodataBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivClock1;

    @NonNull
    public final android.widget.ImageView ivClock2;

    @NonNull
    public final android.widget.TextView tvAge;

    @NonNull
    public final android.widget.TextView tvAgeUnit;

    @NonNull
    public final android.widget.TextView tvHour;

    @NonNull
    public final android.widget.TextView tvHourUnit;

    @NonNull
    public final android.widget.TextView tvMinute;

    @NonNull
    public final android.widget.TextView tvMinuteUnit;

    @NonNull
    public final android.widget.TextView tvYou;

    @NonNull
    public final android.widget.TextView tvYourLife;

    @NonNull
    public final android.widget.FrameLayout layEvent;

    @NonNull
    public final android.widget.TextView tvEvent;

    @NonNull
    public final android.widget.TextView tvHoliday;

    @NonNull
    public final android.widget.TextView tvLove;

    @NonNull
    public final android.widget.TextView tvMeal;

    @NonNull
    public final android.widget.TextView tvWeekend;

    @NonNull
    public final android.widget.ImageView ivBg;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView tvPast;

    @NonNull
    public final android.widget.TextView tvPercent;

    @NonNull
    public final android.widget.TextView tvTip;

    private LayoutBirth4x2NodataBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivClock1, @NonNull android.widget.ImageView ivClock2, @NonNull android.widget.TextView tvAge, @NonNull android.widget.TextView tvAgeUnit, @NonNull android.widget.TextView tvHour, @NonNull android.widget.TextView tvHourUnit, @NonNull android.widget.TextView tvMinute, @NonNull android.widget.TextView tvMinuteUnit, @NonNull android.widget.TextView tvYou, @NonNull android.widget.TextView tvYourLife, @NonNull android.widget.FrameLayout layEvent, @NonNull android.widget.TextView tvEvent, @NonNull android.widget.TextView tvHoliday, @NonNull android.widget.TextView tvLove, @NonNull android.widget.TextView tvMeal, @NonNull android.widget.TextView tvWeekend, @NonNull android.widget.ImageView ivBg, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView tvPast, @NonNull android.widget.TextView tvPercent, @NonNull android.widget.TextView tvTip) {
        this.rootView = rootView;
        this.ivClock1 = ivClock1;
        this.ivClock2 = ivClock2;
        this.tvAge = tvAge;
        this.tvAgeUnit = tvAgeUnit;
        this.tvHour = tvHour;
        this.tvHourUnit = tvHourUnit;
        this.tvMinute = tvMinute;
        this.tvMinuteUnit = tvMinuteUnit;
        this.tvYou = tvYou;
        this.tvYourLife = tvYourLife;
        this.layEvent = layEvent;
        this.tvEvent = tvEvent;
        this.tvHoliday = tvHoliday;
        this.tvLove = tvLove;
        this.tvMeal = tvMeal;
        this.tvWeekend = tvWeekend;
        this.ivBg = ivBg;
        this.progressBar = progressBar;
        this.tvPast = tvPast;
        this.tvPercent = tvPercent;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBirth4x2NodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBirth4x2NodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_birth4x2_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_birth4x2_nodata; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutBirth4x2NodataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClock1;
            android.widget.ImageView ivClock1 = ViewBindings.findChildViewById(rootView, id);
            if (ivClock1 == null) {
                break missingId;
            }
            id = R.id.ivClock2;
            android.widget.ImageView ivClock2 = ViewBindings.findChildViewById(rootView, id);
            if (ivClock2 == null) {
                break missingId;
            }
            id = R.id.tvAge;
            android.widget.TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }
            id = R.id.tvAgeUnit;
            android.widget.TextView tvAgeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeUnit == null) {
                break missingId;
            }
            id = R.id.tvHour;
            android.widget.TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }
            id = R.id.tvHourUnit;
            android.widget.TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHourUnit == null) {
                break missingId;
            }
            id = R.id.tvMinute;
            android.widget.TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }
            id = R.id.tvMinuteUnit;
            android.widget.TextView tvMinuteUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvMinuteUnit == null) {
                break missingId;
            }
            id = R.id.tvYou;
            android.widget.TextView tvYou = ViewBindings.findChildViewById(rootView, id);
            if (tvYou == null) {
                break missingId;
            }
            id = R.id.tvYourLife;
            android.widget.TextView tvYourLife = ViewBindings.findChildViewById(rootView, id);
            if (tvYourLife == null) {
                break missingId;
            }
            id = R.id.layEvent;
            android.widget.FrameLayout layEvent = ViewBindings.findChildViewById(rootView, id);
            if (layEvent == null) {
                break missingId;
            }
            id = R.id.tvEvent;
            android.widget.TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }
            id = R.id.tvHoliday;
            android.widget.TextView tvHoliday = ViewBindings.findChildViewById(rootView, id);
            if (tvHoliday == null) {
                break missingId;
            }
            id = R.id.tvLove;
            android.widget.TextView tvLove = ViewBindings.findChildViewById(rootView, id);
            if (tvLove == null) {
                break missingId;
            }
            id = R.id.tvMeal;
            android.widget.TextView tvMeal = ViewBindings.findChildViewById(rootView, id);
            if (tvMeal == null) {
                break missingId;
            }
            id = R.id.tvWeekend;
            android.widget.TextView tvWeekend = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekend == null) {
                break missingId;
            }
            id = R.id.ivBg;
            android.widget.ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.progressBar;
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tvPast;
            android.widget.TextView tvPast = ViewBindings.findChildViewById(rootView, id);
            if (tvPast == null) {
                break missingId;
            }
            id = R.id.tvPercent;
            android.widget.TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }
            id = R.id.tvTip;
            android.widget.TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }
            return new LayoutBirth4x2NodataBinding((android.widget.LinearLayout) rootView, ivClock1, ivClock2, tvAge, tvAgeUnit, tvHour, tvHourUnit, tvMinute, tvMinuteUnit, tvYou, tvYourLife, layEvent, tvEvent, tvHoliday, tvLove, tvMeal, tvWeekend, ivBg, progressBar, tvPast, tvPercent, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
