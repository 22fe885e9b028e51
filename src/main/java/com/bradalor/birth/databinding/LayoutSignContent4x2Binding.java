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
 * View binding for R.layout.layout_sign_content4x2: one field per view with an id in that layout.
 */
public final class LayoutSignContent4x2Binding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View bgSign;

    @NonNull
    public final android.widget.ImageView ivSign;

    @NonNull
    public final android.widget.FrameLayout laySignedStatus;

    @NonNull
    public final android.widget.TextView tvCompleted;

    @NonNull
    public final android.widget.TextView tvPrefix;

    @NonNull
    public final android.widget.TextView tvSignedDay;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvSuffix;

    @NonNull
    public final android.widget.TextView tvTitle;

    private LayoutSignContent4x2Binding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View bgSign, @NonNull android.widget.ImageView ivSign, @NonNull android.widget.FrameLayout laySignedStatus, @NonNull android.widget.TextView tvCompleted, @NonNull android.widget.TextView tvPrefix, @NonNull android.widget.TextView tvSignedDay, @NonNull android.widget.TextView tvStatus, @NonNull android.widget.TextView tvSuffix, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.bgSign = bgSign;
        this.ivSign = ivSign;
        this.laySignedStatus = laySignedStatus;
        this.tvCompleted = tvCompleted;
        this.tvPrefix = tvPrefix;
        this.tvSignedDay = tvSignedDay;
        this.tvStatus = tvStatus;
        this.tvSuffix = tvSuffix;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSignContent4x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSignContent4x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sign_content4x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_sign_content4x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutSignContent4x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgSign;
            android.view.View bgSign = ViewBindings.findChildViewById(rootView, id);
            if (bgSign == null) {
                break missingId;
            }
            id = R.id.ivSign;
            android.widget.ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }
            id = R.id.laySignedStatus;
            android.widget.FrameLayout laySignedStatus = ViewBindings.findChildViewById(rootView, id);
            if (laySignedStatus == null) {
                break missingId;
            }
            id = R.id.tvCompleted;
            android.widget.TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
            if (tvCompleted == null) {
                break missingId;
            }
            id = R.id.tvPrefix;
            android.widget.TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) {
                break missingId;
            }
            id = R.id.tvSignedDay;
            android.widget.TextView tvSignedDay = ViewBindings.findChildViewById(rootView, id);
            if (tvSignedDay == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            android.widget.TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvSuffix;
            android.widget.TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvSuffix == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new LayoutSignContent4x2Binding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bgSign, ivSign, laySignedStatus, tvCompleted, tvPrefix, tvSignedDay, tvStatus, tvSuffix, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
