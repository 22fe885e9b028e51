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
 * View binding for R.layout.layout_moon_calendar_switcher: one field per view with an id in that layout.
 */
public final class LayoutMoonCalendarSwitcherBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switcher;

    private LayoutMoonCalendarSwitcherBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.SwitchCompat switcher) {
        this.rootView = rootView;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMoonCalendarSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMoonCalendarSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_moon_calendar_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_moon_calendar_switcher; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutMoonCalendarSwitcherBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.switcher;
            androidx.appcompat.widget.SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }
            return new LayoutMoonCalendarSwitcherBinding((android.widget.LinearLayout) rootView, switcher);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
