package com.bradalor.birth.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.view_dialog_edit_event: one field per view with an id in that layout.
 */
public final class ViewDialogEditEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout flRepeatInfo;

    @NonNull
    public final FrameLayout flTargetDate;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvRepeatInfo;

    @NonNull
    public final TextView tvTargetDate;

    public ViewDialogEditEventBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull FrameLayout flRepeatInfo, @NonNull FrameLayout flTargetDate, @NonNull FrameLayout inputContainer, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMode, @NonNull TextView tvRepeatInfo, @NonNull TextView tvTargetDate) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.flRepeatInfo = flRepeatInfo;
        this.flTargetDate = flTargetDate;
        this.inputContainer = inputContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMode = tvMode;
        this.tvRepeatInfo = tvRepeatInfo;
        this.tvTargetDate = tvTargetDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
