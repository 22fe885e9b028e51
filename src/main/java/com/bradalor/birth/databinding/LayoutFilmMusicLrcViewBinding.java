package com.bradalor.birth.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.layout_film_music_lrc_view: one field per view with an id in that layout.
 */
public final class LayoutFilmMusicLrcViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout layContainer;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLrc1;

    @NonNull
    public final TextView tvLrc2;

    @NonNull
    public final TextView tvLrc3;

    @NonNull
    public final TextView tvLrc4;

    public LayoutFilmMusicLrcViewBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout layContainer, @NonNull TextView tvEmpty, @NonNull TextView tvLrc1, @NonNull TextView tvLrc2, @NonNull TextView tvLrc3, @NonNull TextView tvLrc4) {
        this.rootView = rootView;
        this.layContainer = layContainer;
        this.tvEmpty = tvEmpty;
        this.tvLrc1 = tvLrc1;
        this.tvLrc2 = tvLrc2;
        this.tvLrc3 = tvLrc3;
        this.tvLrc4 = tvLrc4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
