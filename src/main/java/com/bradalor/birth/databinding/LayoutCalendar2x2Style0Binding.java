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
 * View binding for R.layout.layout_calendar2x2_style0: one field per view with an id in that layout.
 */
public final class LayoutCalendar2x2Style0Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvYearMonthDay;

    @NonNull
    public final android.view.View calendarView;

    @NonNull
    public final android.widget.TextView tvDate1;

    @NonNull
    public final android.widget.TextView tvDate2;

    @NonNull
    public final android.widget.TextView tvMoon;

    @NonNull
    public final android.widget.TextView solarTermsView;

    @NonNull
    public final android.widget.FrameLayout layDate;

    @NonNull
    public final android.widget.ImageView ivMoon;

    private LayoutCalendar2x2Style0Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvYearMonthDay, @NonNull android.view.View calendarView, @NonNull android.widget.TextView tvDate1, @NonNull android.widget.TextView tvDate2, @NonNull android.widget.TextView tvMoon, @NonNull android.widget.TextView solarTermsView, @NonNull android.widget.FrameLayout layDate, @NonNull android.widget.ImageView ivMoon) {
        this.rootView = rootView;
        this.tvYearMonthDay = tvYearMonthDay;
        this.calendarView = calendarView;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvMoon = tvMoon;
        this.solarTermsView = solarTermsView;
        this.layDate = layDate;
        this.ivMoon = ivMoon;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCalendar2x2Style0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendar2x2Style0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_calendar2x2_style0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_calendar2x2_style0; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutCalendar2x2Style0Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvYearMonthDay;
            android.widget.TextView tvYearMonthDay = ViewBindings.findChildViewById(rootView, id);
            if (tvYearMonthDay == null) {
                break missingId;
            }
            id = R.id.calendarView;
            android.view.View calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }
            id = R.id.tvDate1;
            android.widget.TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate1 == null) {
                break missingId;
            }
            id = R.id.tvDate2;
            android.widget.TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDate2 == null) {
                break missingId;
            }
            id = R.id.tvMoon;
            android.widget.TextView tvMoon = ViewBindings.findChildViewById(rootView, id);
            if (tvMoon == null) {
                break missingId;
            }
            id = R.id.solarTermsView;
            android.widget.TextView solarTermsView = ViewBindings.findChildViewById(rootView, id);
            if (solarTermsView == null) {
                break missingId;
            }
            id = R.id.layDate;
            android.widget.FrameLayout layDate = ViewBindings.findChildViewById(rootView, id);
            if (layDate == null) {
                break missingId;
            }
            id = R.id.ivMoon;
            android.widget.ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
            if (ivMoon == null) {
                break missingId;
            }
            return new LayoutCalendar2x2Style0Binding((android.widget.LinearLayout) rootView, tvYearMonthDay, calendarView, tvDate1, tvDate2, tvMoon, solarTermsView, layDate, ivMoon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
