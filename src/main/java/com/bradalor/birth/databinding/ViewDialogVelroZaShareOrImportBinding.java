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
 * View binding for R.layout.view_dialog_velro_za_share_or_import: one field per view with an id in that layout.
 */
public final class ViewDialogVelroZaShareOrImportBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView editCode;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.ImageView ivJoinGroup;

    @NonNull
    public final android.widget.TextView tvCancel;

    private ViewDialogVelroZaShareOrImportBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView editCode, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.ImageView ivJoinGroup, @NonNull android.widget.TextView tvCancel) {
        this.rootView = rootView;
        this.editCode = editCode;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
        this.ivJoinGroup = ivJoinGroup;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogVelroZaShareOrImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogVelroZaShareOrImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_velro_za_share_or_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.view_dialog_velro_za_share_or_import; throws when a view with one of its ids is missing. */
    @NonNull
    public static ViewDialogVelroZaShareOrImportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.editCode;
            android.widget.TextView editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.ivJoinGroup;
            android.widget.ImageView ivJoinGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivJoinGroup == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            return new ViewDialogVelroZaShareOrImportBinding((android.widget.LinearLayout) rootView, editCode, tvContent, tvTitle, tvConfirm, ivJoinGroup, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
