package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * Binding for R.layout.layout_alert_window_dynamic_island_battery_charging: the charging island with its battery level and percent texts, rooted in a FrameLayout.
 */
public final class ChargingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView batteryText;
    @NonNull
    public final TextView percentText;

    private ChargingBinding(@NonNull FrameLayout rootFrame, @NonNull ConstraintLayout containerLayout, @NonNull TextView batteryText, @NonNull TextView percentText) {
        this.rootFrame = rootFrame;
        this.containerLayout = containerLayout;
        this.batteryText = batteryText;
        this.percentText = percentText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /** Looks up each view by id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ChargingBinding bind(@NonNull View rootView) {
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
        if (containerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.containerLayout));
        }
        TextView batteryText = ViewBindings.findChildViewById(rootView, R.id.batteryText);
        if (batteryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.batteryText));
        }
        TextView percentText = ViewBindings.findChildViewById(rootView, R.id.percentText);
        if (percentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.percentText));
        }
        return new ChargingBinding((FrameLayout) rootView, containerLayout, batteryText, percentText);
    }
}
