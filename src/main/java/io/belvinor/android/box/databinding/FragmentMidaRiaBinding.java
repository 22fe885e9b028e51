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
 * View binding for R.layout.fragment_temple_block. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentMidaRiaBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvAutoKnock;

    @NonNull
    public final android.widget.TextView tvText1;

    @NonNull
    public final android.widget.TextView tvText2;

    @NonNull
    public final android.widget.TextView tvText3;

    @NonNull
    public final android.widget.TextView tvUpdateText;

    public FragmentMidaRiaBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivImage, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView tvAutoKnock, @NonNull android.widget.TextView tvText1, @NonNull android.widget.TextView tvText2, @NonNull android.widget.TextView tvText3, @NonNull android.widget.TextView tvUpdateText) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.toolbar = toolbar;
        this.tvAutoKnock = tvAutoKnock;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvUpdateText = tvUpdateText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMidaRiaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMidaRiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_temple_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_temple_block; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentMidaRiaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvAutoKnock;
            android.widget.TextView tvAutoKnock = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoKnock == null) {
                break missingId;
            }
            id = R.id.tvText1;
            android.widget.TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tvText2;
            android.widget.TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }
            id = R.id.tvText3;
            android.widget.TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }
            id = R.id.tvUpdateText;
            android.widget.TextView tvUpdateText = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateText == null) {
                break missingId;
            }
            return new FragmentMidaRiaBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivImage, toolbar, tvAutoKnock, tvText1, tvText2, tvText3, tvUpdateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
