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
 * View binding for R.layout.fragment_film_music_play_detail. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentFilmMusicPlayDetailBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final eightbitlab.com.blurview.BlurView controlBlurView;

    @NonNull
    public final android.view.View gradientView;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupPay;

    @NonNull
    public final android.widget.ImageView ivEmptyBg;

    @NonNull
    public final android.widget.ImageView ivLrc;

    @NonNull
    public final android.widget.ImageView ivMusicImage;

    @NonNull
    public final android.widget.ImageView ivNext;

    @NonNull
    public final android.widget.ImageView ivPayBg;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final android.widget.ImageView ivPrevious;

    @NonNull
    public final android.widget.ImageView ivSetting;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layBottom;

    @NonNull
    public final android.widget.FrameLayout layBuyVip;

    @NonNull
    public final android.widget.FrameLayout layLocalTrial;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layTop;

    @NonNull
    public final io.belvinor.android.box.view.MusicLyricView lrcView;

    @NonNull
    public final pl.droidsonroids.gif.GifImageView subtitleLottie1;

    @NonNull
    public final pl.droidsonroids.gif.GifImageView subtitleLottie2;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.widget.TextView tvEmptyTips;

    @NonNull
    public final io.belvinor.android.box.view.MarqueeTextView tvMusicSubtitle;

    @NonNull
    public final io.belvinor.android.box.view.MarqueeTextView tvMusicTitle;

    @NonNull
    public final android.widget.TextClock tvTopTime;

    public FragmentFilmMusicPlayDetailBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull eightbitlab.com.blurview.BlurView controlBlurView, @NonNull android.view.View gradientView, @NonNull androidx.constraintlayout.widget.Group groupPay, @NonNull android.widget.ImageView ivEmptyBg, @NonNull android.widget.ImageView ivLrc, @NonNull android.widget.ImageView ivMusicImage, @NonNull android.widget.ImageView ivNext, @NonNull android.widget.ImageView ivPayBg, @NonNull android.widget.ImageView ivPlay, @NonNull android.widget.ImageView ivPrevious, @NonNull android.widget.ImageView ivSetting, @NonNull androidx.constraintlayout.widget.ConstraintLayout layBottom, @NonNull android.widget.FrameLayout layBuyVip, @NonNull android.widget.FrameLayout layLocalTrial, @NonNull androidx.constraintlayout.widget.ConstraintLayout layTop, @NonNull io.belvinor.android.box.view.MusicLyricView lrcView, @NonNull pl.droidsonroids.gif.GifImageView subtitleLottie1, @NonNull pl.droidsonroids.gif.GifImageView subtitleLottie2, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.TextView tvEmptyTips, @NonNull io.belvinor.android.box.view.MarqueeTextView tvMusicSubtitle, @NonNull io.belvinor.android.box.view.MarqueeTextView tvMusicTitle, @NonNull android.widget.TextClock tvTopTime) {
        this.rootView = rootView;
        this.controlBlurView = controlBlurView;
        this.gradientView = gradientView;
        this.groupPay = groupPay;
        this.ivEmptyBg = ivEmptyBg;
        this.ivLrc = ivLrc;
        this.ivMusicImage = ivMusicImage;
        this.ivNext = ivNext;
        this.ivPayBg = ivPayBg;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.ivSetting = ivSetting;
        this.layBottom = layBottom;
        this.layBuyVip = layBuyVip;
        this.layLocalTrial = layLocalTrial;
        this.layTop = layTop;
        this.lrcView = lrcView;
        this.subtitleLottie1 = subtitleLottie1;
        this.subtitleLottie2 = subtitleLottie2;
        this.tvConfirm = tvConfirm;
        this.tvEmptyTips = tvEmptyTips;
        this.tvMusicSubtitle = tvMusicSubtitle;
        this.tvMusicTitle = tvMusicTitle;
        this.tvTopTime = tvTopTime;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilmMusicPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilmMusicPlayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_film_music_play_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_film_music_play_detail; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentFilmMusicPlayDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.controlBlurView;
            eightbitlab.com.blurview.BlurView controlBlurView = ViewBindings.findChildViewById(rootView, id);
            if (controlBlurView == null) {
                break missingId;
            }
            id = R.id.gradientView;
            android.view.View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }
            id = R.id.groupPay;
            androidx.constraintlayout.widget.Group groupPay = ViewBindings.findChildViewById(rootView, id);
            if (groupPay == null) {
                break missingId;
            }
            id = R.id.ivEmptyBg;
            android.widget.ImageView ivEmptyBg = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyBg == null) {
                break missingId;
            }
            id = R.id.ivLrc;
            android.widget.ImageView ivLrc = ViewBindings.findChildViewById(rootView, id);
            if (ivLrc == null) {
                break missingId;
            }
            id = R.id.ivMusicImage;
            android.widget.ImageView ivMusicImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicImage == null) {
                break missingId;
            }
            id = R.id.ivNext;
            android.widget.ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }
            id = R.id.ivPayBg;
            android.widget.ImageView ivPayBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPayBg == null) {
                break missingId;
            }
            id = R.id.ivPlay;
            android.widget.ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.ivPrevious;
            android.widget.ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }
            id = R.id.ivSetting;
            android.widget.ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }
            id = R.id.layBottom;
            androidx.constraintlayout.widget.ConstraintLayout layBottom = ViewBindings.findChildViewById(rootView, id);
            if (layBottom == null) {
                break missingId;
            }
            id = R.id.layBuyVip;
            android.widget.FrameLayout layBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (layBuyVip == null) {
                break missingId;
            }
            id = R.id.layLocalTrial;
            android.widget.FrameLayout layLocalTrial = ViewBindings.findChildViewById(rootView, id);
            if (layLocalTrial == null) {
                break missingId;
            }
            id = R.id.layTop;
            androidx.constraintlayout.widget.ConstraintLayout layTop = ViewBindings.findChildViewById(rootView, id);
            if (layTop == null) {
                break missingId;
            }
            id = R.id.lrcView;
            io.belvinor.android.box.view.MusicLyricView lrcView = ViewBindings.findChildViewById(rootView, id);
            if (lrcView == null) {
                break missingId;
            }
            id = R.id.subtitleLottie1;
            pl.droidsonroids.gif.GifImageView subtitleLottie1 = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLottie1 == null) {
                break missingId;
            }
            id = R.id.subtitleLottie2;
            pl.droidsonroids.gif.GifImageView subtitleLottie2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLottie2 == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvEmptyTips;
            android.widget.TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTips == null) {
                break missingId;
            }
            id = R.id.tvMusicSubtitle;
            io.belvinor.android.box.view.MarqueeTextView tvMusicSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicSubtitle == null) {
                break missingId;
            }
            id = R.id.tvMusicTitle;
            io.belvinor.android.box.view.MarqueeTextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTitle == null) {
                break missingId;
            }
            id = R.id.tvTopTime;
            android.widget.TextClock tvTopTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopTime == null) {
                break missingId;
            }
            return new FragmentFilmMusicPlayDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, controlBlurView, gradientView, groupPay, ivEmptyBg, ivLrc, ivMusicImage, ivNext, ivPayBg, ivPlay, ivPrevious, ivSetting, layBottom, layBuyVip, layLocalTrial, layTop, lrcView, subtitleLottie1, subtitleLottie2, tvConfirm, tvEmptyTips, tvMusicSubtitle, tvMusicTitle, tvTopTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
