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
 * View binding for R.layout.fragment_edit_profile. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.view.View guide1;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivMore;

    @NonNull
    public final io.belvinor.android.box.ui.user.EditProfileTopMenuView layMenu;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layNickname;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvLogout;

    @NonNull
    public final android.widget.TextView tvNickname;

    public FragmentEditProfileBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.view.View guide1, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.ImageView ivMore, @NonNull io.belvinor.android.box.ui.user.EditProfileTopMenuView layMenu, @NonNull androidx.constraintlayout.widget.ConstraintLayout layNickname, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView tvLogout, @NonNull android.widget.TextView tvNickname) {
        this.rootView = rootView;
        this.guide1 = guide1;
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.layMenu = layMenu;
        this.layNickname = layNickname;
        this.toolbar = toolbar;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_edit_profile; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guide1;
            android.view.View guide1 = ViewBindings.findChildViewById(rootView, id);
            if (guide1 == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivMore;
            android.widget.ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.layMenu;
            io.belvinor.android.box.ui.user.EditProfileTopMenuView layMenu = ViewBindings.findChildViewById(rootView, id);
            if (layMenu == null) {
                break missingId;
            }
            id = R.id.layNickname;
            androidx.constraintlayout.widget.ConstraintLayout layNickname = ViewBindings.findChildViewById(rootView, id);
            if (layNickname == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvLogout;
            android.widget.TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }
            id = R.id.tvNickname;
            android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            return new FragmentEditProfileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, guide1, ivAvatar, ivMore, layMenu, layNickname, toolbar, tvLogout, tvNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
