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
 * View binding for R.layout.layout_bluetooth2x2: one field per view with an id in that layout.
 */
public final class LayoutBluetooth2x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvBatteryTitle;

    @NonNull
    public final io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView phoneProgress;

    @NonNull
    public final android.widget.ImageView ivPhone;

    @NonNull
    public final io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView headsetProgress;

    @NonNull
    public final android.widget.ImageView ivHeadset;

    @NonNull
    public final android.widget.TextView tvPhoneBatteryLevel;

    @NonNull
    public final android.widget.TextView headsetTitle;

    @NonNull
    public final android.widget.TextView tvHeadsetBatteryLevel;

    @NonNull
    public final android.widget.TextView tvTemperature;

    private LayoutBluetooth2x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvBatteryTitle, @NonNull io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView phoneProgress, @NonNull android.widget.ImageView ivPhone, @NonNull io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView headsetProgress, @NonNull android.widget.ImageView ivHeadset, @NonNull android.widget.TextView tvPhoneBatteryLevel, @NonNull android.widget.TextView headsetTitle, @NonNull android.widget.TextView tvHeadsetBatteryLevel, @NonNull android.widget.TextView tvTemperature) {
        this.rootView = rootView;
        this.tvBatteryTitle = tvBatteryTitle;
        this.phoneProgress = phoneProgress;
        this.ivPhone = ivPhone;
        this.headsetProgress = headsetProgress;
        this.ivHeadset = ivHeadset;
        this.tvPhoneBatteryLevel = tvPhoneBatteryLevel;
        this.headsetTitle = headsetTitle;
        this.tvHeadsetBatteryLevel = tvHeadsetBatteryLevel;
        this.tvTemperature = tvTemperature;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBluetooth2x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBluetooth2x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bluetooth2x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_bluetooth2x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutBluetooth2x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvBatteryTitle;
            android.widget.TextView tvBatteryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTitle == null) {
                break missingId;
            }
            id = R.id.phoneProgress;
            io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView phoneProgress = ViewBindings.findChildViewById(rootView, id);
            if (phoneProgress == null) {
                break missingId;
            }
            id = R.id.ivPhone;
            android.widget.ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }
            id = R.id.headsetProgress;
            io.belvinor.android.box.ui.bluetooth.view.BluetoothProgressView headsetProgress = ViewBindings.findChildViewById(rootView, id);
            if (headsetProgress == null) {
                break missingId;
            }
            id = R.id.ivHeadset;
            android.widget.ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadset == null) {
                break missingId;
            }
            id = R.id.tvPhoneBatteryLevel;
            android.widget.TextView tvPhoneBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneBatteryLevel == null) {
                break missingId;
            }
            id = R.id.headsetTitle;
            android.widget.TextView headsetTitle = ViewBindings.findChildViewById(rootView, id);
            if (headsetTitle == null) {
                break missingId;
            }
            id = R.id.tvHeadsetBatteryLevel;
            android.widget.TextView tvHeadsetBatteryLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadsetBatteryLevel == null) {
                break missingId;
            }
            id = R.id.tvTemperature;
            android.widget.TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }
            return new LayoutBluetooth2x2Binding((android.widget.LinearLayout) rootView, tvBatteryTitle, phoneProgress, ivPhone, headsetProgress, ivHeadset, tvPhoneBatteryLevel, headsetTitle, tvHeadsetBatteryLevel, tvTemperature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
