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
 * View binding for R.layout.layout_renle_vel_view: one field per view with an id in that layout.
 */
public final class LayoutRenleVelViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvNextRecoverAt;

    private LayoutRenleVelViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvCount, @NonNull android.widget.TextView tvNextRecoverAt) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvNextRecoverAt = tvNextRecoverAt;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRenleVelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRenleVelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_renle_vel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_renle_vel_view; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutRenleVelViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvCount;
            android.widget.TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tvNextRecoverAt;
            android.widget.TextView tvNextRecoverAt = ViewBindings.findChildViewById(rootView, id);
            if (tvNextRecoverAt == null) {
                break missingId;
            }
            return new LayoutRenleVelViewBinding((android.widget.LinearLayout) rootView, tvCount, tvNextRecoverAt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
