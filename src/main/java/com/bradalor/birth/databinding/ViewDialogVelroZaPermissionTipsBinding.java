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
 * View binding for R.layout.view_dialog_velro_za_permission_tips: one field per view with an id in that layout.
 */
public final class ViewDialogVelroZaPermissionTipsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layBackgroundDialog;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layAccessibility;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.ImageView ivTopTips;

    @NonNull
    public final android.widget.TextView tvNoLongerPrompt;

    @NonNull
    public final android.widget.ImageView ivClose;

    private ViewDialogVelroZaPermissionTipsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layBackgroundDialog, @NonNull androidx.constraintlayout.widget.ConstraintLayout layAccessibility, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.ImageView ivTopTips, @NonNull android.widget.TextView tvNoLongerPrompt, @NonNull android.widget.ImageView ivClose) {
        this.rootView = rootView;
        this.layBackgroundDialog = layBackgroundDialog;
        this.layAccessibility = layAccessibility;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.ivTopTips = ivTopTips;
        this.tvNoLongerPrompt = tvNoLongerPrompt;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogVelroZaPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogVelroZaPermissionTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_velro_za_permission_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.view_dialog_velro_za_permission_tips; throws when a view with one of its ids is missing. */
    @NonNull
    public static ViewDialogVelroZaPermissionTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layBackgroundDialog;
            androidx.constraintlayout.widget.ConstraintLayout layBackgroundDialog = ViewBindings.findChildViewById(rootView, id);
            if (layBackgroundDialog == null) {
                break missingId;
            }
            id = R.id.layAccessibility;
            androidx.constraintlayout.widget.ConstraintLayout layAccessibility = ViewBindings.findChildViewById(rootView, id);
            if (layAccessibility == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.ivTopTips;
            android.widget.ImageView ivTopTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTopTips == null) {
                break missingId;
            }
            id = R.id.tvNoLongerPrompt;
            android.widget.TextView tvNoLongerPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvNoLongerPrompt == null) {
                break missingId;
            }
            id = R.id.ivClose;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            return new ViewDialogVelroZaPermissionTipsBinding((android.widget.LinearLayout) rootView, layBackgroundDialog, layAccessibility, tvTitle, tvContent, ivTopTips, tvNoLongerPrompt, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
