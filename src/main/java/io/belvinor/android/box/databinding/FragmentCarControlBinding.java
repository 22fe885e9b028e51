package io.belvinor.android.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.fragment_car_control. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentCarControlBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final android.widget.ImageView ivCar;

    @NonNull
    public final android.widget.ImageView ivLocation;

    @NonNull
    public final android.widget.LinearLayout layControlGroup;

    @NonNull
    public final android.widget.LinearLayout layCustom;

    @NonNull
    public final android.widget.LinearLayout layLocation;

    @NonNull
    public final android.widget.LinearLayout layLock;

    @NonNull
    public final android.widget.LinearLayout layLogin;

    @NonNull
    public final android.widget.LinearLayout layLook;

    @NonNull
    public final android.widget.LinearLayout layStart;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layTopCar;

    @NonNull
    public final android.widget.TextView tvCarMileage;

    @NonNull
    public final android.widget.TextView tvClearLocalInfo;

    @NonNull
    public final android.widget.TextView tvLocation;

    @NonNull
    public final android.widget.TextView tvLock;

    @NonNull
    public final android.widget.TextView tvStart;

    @NonNull
    public final android.widget.TextView tvTips;

    @NonNull
    public final android.widget.TextView tvUpdateLocalCarImage;

    @NonNull
    public final android.widget.TextView tvUpdateLocalCarName;

    public FragmentCarControlBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView ivCar, @NonNull android.widget.ImageView ivLocation, @NonNull android.widget.LinearLayout layControlGroup, @NonNull android.widget.LinearLayout layCustom, @NonNull android.widget.LinearLayout layLocation, @NonNull android.widget.LinearLayout layLock, @NonNull android.widget.LinearLayout layLogin, @NonNull android.widget.LinearLayout layLook, @NonNull android.widget.LinearLayout layStart, @NonNull androidx.constraintlayout.widget.ConstraintLayout layTopCar, @NonNull android.widget.TextView tvCarMileage, @NonNull android.widget.TextView tvClearLocalInfo, @NonNull android.widget.TextView tvLocation, @NonNull android.widget.TextView tvLock, @NonNull android.widget.TextView tvStart, @NonNull android.widget.TextView tvTips, @NonNull android.widget.TextView tvUpdateLocalCarImage, @NonNull android.widget.TextView tvUpdateLocalCarName) {
        this.rootView = rootView;
        this.ivCar = ivCar;
        this.ivLocation = ivLocation;
        this.layControlGroup = layControlGroup;
        this.layCustom = layCustom;
        this.layLocation = layLocation;
        this.layLock = layLock;
        this.layLogin = layLogin;
        this.layLook = layLook;
        this.layStart = layStart;
        this.layTopCar = layTopCar;
        this.tvCarMileage = tvCarMileage;
        this.tvClearLocalInfo = tvClearLocalInfo;
        this.tvLocation = tvLocation;
        this.tvLock = tvLock;
        this.tvStart = tvStart;
        this.tvTips = tvTips;
        this.tvUpdateLocalCarImage = tvUpdateLocalCarImage;
        this.tvUpdateLocalCarName = tvUpdateLocalCarName;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_car_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_car_control; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentCarControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCar;
            android.widget.ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
            if (ivCar == null) {
                break missingId;
            }
            id = R.id.ivLocation;
            android.widget.ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }
            id = R.id.layControlGroup;
            android.widget.LinearLayout layControlGroup = ViewBindings.findChildViewById(rootView, id);
            if (layControlGroup == null) {
                break missingId;
            }
            id = R.id.layCustom;
            android.widget.LinearLayout layCustom = ViewBindings.findChildViewById(rootView, id);
            if (layCustom == null) {
                break missingId;
            }
            id = R.id.layLocation;
            android.widget.LinearLayout layLocation = ViewBindings.findChildViewById(rootView, id);
            if (layLocation == null) {
                break missingId;
            }
            id = R.id.layLock;
            android.widget.LinearLayout layLock = ViewBindings.findChildViewById(rootView, id);
            if (layLock == null) {
                break missingId;
            }
            id = R.id.layLogin;
            android.widget.LinearLayout layLogin = ViewBindings.findChildViewById(rootView, id);
            if (layLogin == null) {
                break missingId;
            }
            id = R.id.layLook;
            android.widget.LinearLayout layLook = ViewBindings.findChildViewById(rootView, id);
            if (layLook == null) {
                break missingId;
            }
            id = R.id.layStart;
            android.widget.LinearLayout layStart = ViewBindings.findChildViewById(rootView, id);
            if (layStart == null) {
                break missingId;
            }
            id = R.id.layTopCar;
            androidx.constraintlayout.widget.ConstraintLayout layTopCar = ViewBindings.findChildViewById(rootView, id);
            if (layTopCar == null) {
                break missingId;
            }
            id = R.id.tvCarMileage;
            android.widget.TextView tvCarMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvCarMileage == null) {
                break missingId;
            }
            id = R.id.tvClearLocalInfo;
            android.widget.TextView tvClearLocalInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvClearLocalInfo == null) {
                break missingId;
            }
            id = R.id.tvLocation;
            android.widget.TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tvLock;
            android.widget.TextView tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }
            id = R.id.tvStart;
            android.widget.TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }
            id = R.id.tvTips;
            android.widget.TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tvUpdateLocalCarImage;
            android.widget.TextView tvUpdateLocalCarImage = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateLocalCarImage == null) {
                break missingId;
            }
            id = R.id.tvUpdateLocalCarName;
            android.widget.TextView tvUpdateLocalCarName = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateLocalCarName == null) {
                break missingId;
            }
            return new FragmentCarControlBinding((android.widget.FrameLayout) rootView, ivCar, ivLocation, layControlGroup, layCustom, layLocation, layLock, layLogin, layLook, layStart, layTopCar, tvCarMileage, tvClearLocalInfo, tvLocation, tvLock, tvStart, tvTips, tvUpdateLocalCarImage, tvUpdateLocalCarName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
