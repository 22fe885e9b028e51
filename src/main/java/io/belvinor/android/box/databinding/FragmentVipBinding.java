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
 * View binding for R.layout.fragment_vip. The views are listed in the order the binding inflaters pass them.
 */
/**
 * The same layout as app.ui.binding.ToolbarGridBinding, whose generic fields are these views in
 * alphabetical order (image1 ivAvatar, image2 ivImage, layout1 layBottom, label1..label8 tvBuy, tvContent,
 * tvNickname, tvOpenVipTips, tvProtocol, tvTime, tvTitle, tvTrial); the VIP page's binders read it under
 * that name, so this binding is one.
 */
public final class FragmentVipBinding extends app.ui.binding.ToolbarGridBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layBottom;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvBuy;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.TextView tvOpenVipTips;

    @NonNull
    public final android.widget.TextView tvProtocol;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvTrial;

    public FragmentVipBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.ImageView ivImage, @NonNull androidx.constraintlayout.widget.ConstraintLayout layBottom, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView tvBuy, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvNickname, @NonNull android.widget.TextView tvOpenVipTips, @NonNull android.widget.TextView tvProtocol, @NonNull android.widget.TextView tvTime, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvTrial) {
        super(rootView, ivAvatar, ivImage, layBottom, toolbar, tvBuy, tvContent, tvNickname, tvOpenVipTips, tvProtocol, tvTime, tvTitle, tvTrial);
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.layBottom = layBottom;
        this.toolbar = toolbar;
        this.tvBuy = tvBuy;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
        this.tvOpenVipTips = tvOpenVipTips;
        this.tvProtocol = tvProtocol;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTrial = tvTrial;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_vip; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAvatar;
            android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.layBottom;
            androidx.constraintlayout.widget.ConstraintLayout layBottom = ViewBindings.findChildViewById(rootView, id);
            if (layBottom == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvBuy;
            android.widget.TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvNickname;
            android.widget.TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tvOpenVipTips;
            android.widget.TextView tvOpenVipTips = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVipTips == null) {
                break missingId;
            }
            id = R.id.tvProtocol;
            android.widget.TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }
            id = R.id.tvTime;
            android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTrial;
            android.widget.TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvTrial == null) {
                break missingId;
            }
            return new FragmentVipBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivAvatar, ivImage, layBottom, toolbar, tvBuy, tvContent, tvNickname, tvOpenVipTips, tvProtocol, tvTime, tvTitle, tvTrial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
