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
 * View binding for R.layout.list_item_standby_widget_medium: one field per view with an id in that layout.
 */
public final class ListItemStandbyWidgetMediumBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivPreview;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.LinearLayout layoutAction;

    @NonNull
    public final android.widget.ImageView ivLock;

    @NonNull
    public final android.widget.TextView tvAction;

    private ListItemStandbyWidgetMediumBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivPreview, @NonNull android.widget.TextView tvName, @NonNull android.widget.LinearLayout layoutAction, @NonNull android.widget.ImageView ivLock, @NonNull android.widget.TextView tvAction) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.tvName = tvName;
        this.layoutAction = layoutAction;
        this.ivLock = ivLock;
        this.tvAction = tvAction;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemStandbyWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemStandbyWidgetMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_standby_widget_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_standby_widget_medium; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemStandbyWidgetMediumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPreview;
            android.widget.ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.tvName;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.layoutAction;
            android.widget.LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }
            id = R.id.ivLock;
            android.widget.ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }
            id = R.id.tvAction;
            android.widget.TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            return new ListItemStandbyWidgetMediumBinding((android.widget.LinearLayout) rootView, ivPreview, tvName, layoutAction, ivLock, tvAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
