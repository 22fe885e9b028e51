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
 * View binding for R.layout.layout_alert_window_battery_lorla_za: one field per view with an id in that layout.
 */
public final class LayoutAlertWindowBatteryLorlaZaBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvBattery;

    private LayoutAlertWindowBatteryLorlaZaBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvBattery) {
        this.rootView = rootView;
        this.tvBattery = tvBattery;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertWindowBatteryLorlaZaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertWindowBatteryLorlaZaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_alert_window_battery_lorla_za, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_alert_window_battery_lorla_za; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutAlertWindowBatteryLorlaZaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvBattery;
            android.widget.TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }
            return new LayoutAlertWindowBatteryLorlaZaBinding((android.widget.LinearLayout) rootView, tvBattery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
