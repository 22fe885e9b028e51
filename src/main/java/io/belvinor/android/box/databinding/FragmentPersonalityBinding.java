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
 * View binding for R.layout.fragment_personality. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentPersonalityBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layPersonality;

    @NonNull
    public final android.widget.FrameLayout layToolbar;

    @NonNull
    public final com.github.iielse.switchbutton.SwitchView personalitySwitch;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvPersonalityTitle;

    public FragmentPersonalityBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout layPersonality, @NonNull android.widget.FrameLayout layToolbar, @NonNull com.github.iielse.switchbutton.SwitchView personalitySwitch, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView tvPersonalityTitle) {
        this.rootView = rootView;
        this.layPersonality = layPersonality;
        this.layToolbar = layToolbar;
        this.personalitySwitch = personalitySwitch;
        this.toolbar = toolbar;
        this.tvPersonalityTitle = tvPersonalityTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_personality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_personality; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentPersonalityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layPersonality;
            androidx.constraintlayout.widget.ConstraintLayout layPersonality = ViewBindings.findChildViewById(rootView, id);
            if (layPersonality == null) {
                break missingId;
            }
            id = R.id.layToolbar;
            android.widget.FrameLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layToolbar == null) {
                break missingId;
            }
            id = R.id.personalitySwitch;
            com.github.iielse.switchbutton.SwitchView personalitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (personalitySwitch == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvPersonalityTitle;
            android.widget.TextView tvPersonalityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalityTitle == null) {
                break missingId;
            }
            return new FragmentPersonalityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layPersonality, layToolbar, personalitySwitch, toolbar, tvPersonalityTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
