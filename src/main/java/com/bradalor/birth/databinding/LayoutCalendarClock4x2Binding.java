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
 * View binding for R.layout.layout_calendar_clock4x2: one field per view with an id in that layout.
 */
public final class LayoutCalendarClock4x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View height;

    @NonNull
    public final android.widget.TextView tvYi;

    @NonNull
    public final android.widget.TextView tvDayOfWeek;

    @NonNull
    public final android.widget.TextView tvLunarDay;

    @NonNull
    public final android.widget.TextView tvSolarDay;

    @NonNull
    public final android.widget.TextView tvContent;

    private LayoutCalendarClock4x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View height, @NonNull android.widget.TextView tvYi, @NonNull android.widget.TextView tvDayOfWeek, @NonNull android.widget.TextView tvLunarDay, @NonNull android.widget.TextView tvSolarDay, @NonNull android.widget.TextView tvContent) {
        this.rootView = rootView;
        this.height = height;
        this.tvYi = tvYi;
        this.tvDayOfWeek = tvDayOfWeek;
        this.tvLunarDay = tvLunarDay;
        this.tvSolarDay = tvSolarDay;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCalendarClock4x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarClock4x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_calendar_clock4x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_calendar_clock4x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutCalendarClock4x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.height;
            android.view.View height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }
            id = R.id.tvYi;
            android.widget.TextView tvYi = ViewBindings.findChildViewById(rootView, id);
            if (tvYi == null) {
                break missingId;
            }
            id = R.id.tvDayOfWeek;
            android.widget.TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfWeek == null) {
                break missingId;
            }
            id = R.id.tvLunarDay;
            android.widget.TextView tvLunarDay = ViewBindings.findChildViewById(rootView, id);
            if (tvLunarDay == null) {
                break missingId;
            }
            id = R.id.tvSolarDay;
            android.widget.TextView tvSolarDay = ViewBindings.findChildViewById(rootView, id);
            if (tvSolarDay == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new LayoutCalendarClock4x2Binding((android.widget.LinearLayout) rootView, height, tvYi, tvDayOfWeek, tvLunarDay, tvSolarDay, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
