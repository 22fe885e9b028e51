/*
 * Gathers the views of a music player screen, 24 references in all, under a ConstraintLayout root.
 * They are a BlurView, a divider, a constraint Group and eight ImageViews, plus top and bottom
 * ConstraintLayouts and left and right FrameLayouts. Also included are two GifImageViews, plain
 * and marquee title and artist texts, a MusicLyricView and a TextClock. The class stores what the
 * constructor receives and returns the root from getRoot, with no lookups or logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

import io.belvinor.android.box.view.MarqueeTextView;
import io.belvinor.android.box.view.MusicLyricView;

import pl.droidsonroids.gif.GifImageView;

public final class MusicPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final View dividerView;

    /**
     * A ConstraintLayout Group is a helper, not a drawn view: setting its visibility sets the
     * visibility of every view it references. Toggling group can therefore override visibility set
     * directly on those views.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final ImageView fourthImageView;

    @NonNull
    public final ImageView fifthImageView;

    @NonNull
    public final ImageView sixthImageView;

    @NonNull
    public final ImageView seventhImageView;

    @NonNull
    public final ImageView eighthImageView;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final FrameLayout leftFrameLayout;

    @NonNull
    public final FrameLayout rightFrameLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final GifImageView firstGifView;

    @NonNull
    public final GifImageView secondGifView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final MarqueeTextView marqueeTitleText;

    @NonNull
    public final MarqueeTextView marqueeArtistText;

    @NonNull
    public final MusicLyricView lyricView;

    /**
     * A TextClock formats and refreshes the current time by itself, so text set on clockText
     * directly is replaced at the next update.
     */
    @NonNull
    public final TextClock clockText;

    /**
     * The constructor takes lyricView before the two gif views, unlike the field order. It has
     * eight ImageView, three ConstraintLayout, two FrameLayout, two GifImageView, two TextView and
     * two MarqueeTextView parameters, and many of these positions are interchangeable at compile
     * time. Argument order is therefore the only thing that ties each field to its intended view.
     */
    public MusicPlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull BlurView blurView,
            @NonNull View dividerView, @NonNull Group group, @NonNull ImageView imageView,
            @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
            @NonNull ImageView fourthImageView, @NonNull ImageView fifthImageView,
            @NonNull ImageView sixthImageView, @NonNull ImageView seventhImageView,
            @NonNull ImageView eighthImageView, @NonNull ConstraintLayout topLayout,
            @NonNull FrameLayout leftFrameLayout, @NonNull FrameLayout rightFrameLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull MusicLyricView lyricView,
            @NonNull GifImageView firstGifView, @NonNull GifImageView secondGifView,
            @NonNull TextView titleText, @NonNull TextView artistText,
            @NonNull MarqueeTextView marqueeTitleText, @NonNull MarqueeTextView marqueeArtistText,
            @NonNull TextClock clockText) {
        this.rootLayout = rootLayout;
        this.blurView = blurView;
        this.dividerView = dividerView;
        this.group = group;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.eighthImageView = eighthImageView;
        this.topLayout = topLayout;
        this.leftFrameLayout = leftFrameLayout;
        this.rightFrameLayout = rightFrameLayout;
        this.bottomLayout = bottomLayout;
        this.lyricView = lyricView;
        this.firstGifView = firstGifView;
        this.secondGifView = secondGifView;
        this.titleText = titleText;
        this.artistText = artistText;
        this.marqueeTitleText = marqueeTitleText;
        this.marqueeArtistText = marqueeArtistText;
        this.clockText = clockText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout; blurView and the other children are reachable only through their own
        // fields.
        return rootLayout;
    }
}
