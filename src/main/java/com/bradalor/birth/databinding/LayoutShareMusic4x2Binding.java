package com.bradalor.birth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.layout_share_music_4x2: one field per view with an id in that layout.
 */
public final class LayoutShareMusic4x2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivShareRef;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTitle;

    public LayoutShareMusic4x2Binding(@NonNull View rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivShareRef, @NonNull TextView tvAuthor, @NonNull TextView tvNickname, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivShareRef = ivShareRef;
        this.tvAuthor = tvAuthor;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
