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
 * View binding for R.layout.layout_battery_widget_style72x2: one field per view with an id in that layout.
 */
public final class LayoutBatteryWidgetStyle72x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View WidgetBinding;

    @NonNull
    public final android.widget.TextView tvBatteryPercent;

    private LayoutBatteryWidgetStyle72x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View WidgetBinding, @NonNull android.widget.TextView tvBatteryPercent) {
        this.rootView = rootView;
        this.WidgetBinding = WidgetBinding;
        this.tvBatteryPercent = tvBatteryPercent;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBatteryWidgetStyle72x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBatteryWidgetStyle72x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_battery_widget_style72x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_battery_widget_style72x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutBatteryWidgetStyle72x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.WidgetBinding;
            android.view.View WidgetBinding = ViewBindings.findChildViewById(rootView, id);
            if (WidgetBinding == null) {
                break missingId;
            }
            id = R.id.tvBatteryPercent;
            android.widget.TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryPercent == null) {
                break missingId;
            }
            return new LayoutBatteryWidgetStyle72x2Binding((android.widget.LinearLayout) rootView, WidgetBinding, tvBatteryPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
