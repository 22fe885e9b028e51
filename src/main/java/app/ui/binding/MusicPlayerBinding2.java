/*
 * Holds the views of a music player layout built on a ConstraintLayout root. Among them are seven
 * control ImageViews, a Group, inner layouts and frames, eight plain divider Views, a
 * MusicLyricView, a ProgressBar, two MarqueeTextViews and two TextViews. The constructor stores
 * all twenty-seven arguments unchanged. getRoot returns the root, so a caller attaches that view
 * and then drives the rest through the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.MarqueeTextView;
import io.belvinor.android.box.view.MusicLyricView;

public final class MusicPlayerBinding2 implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    /**
     * A ConstraintLayout Group applies its visibility to each view it references. Hiding this one
     * field can therefore hide several of the views below at once.
     */
    public final Group controlsGroup;
    
    public final ImageView controlIcon1;
    
    public final ImageView controlIcon2;
    
    public final ImageView controlIcon3;
    
    public final ImageView controlIcon4;
    
    public final ImageView controlIcon5;
    
    public final ImageView controlIcon6;
    
    public final ImageView controlIcon7;
    
    public final FrameLayout lyricFrame;
    
    public final ConstraintLayout infoLayout;
    
    public final FrameLayout progressFrame;
    
    public final ConstraintLayout controlsLayout;
    
    /**
     * divider1 to divider8 are typed as plain View, so only generic View operations are available
     * on them without a cast.
     */
    public final View divider1;
    
    public final View divider2;
    
    public final View divider3;
    
    public final View divider4;
    
    public final View divider5;
    
    public final View divider6;
    
    public final View divider7;
    
    public final View divider8;
    
    /**
     * The lyric widget comes right after the dividers in the argument list, ahead of the
     * ProgressBar and the text fields.
     */
    public final MusicLyricView lyricView;

    public final ProgressBar progressBar;

    public final TextView timeText;

    public final MarqueeTextView titleText;

    public final MarqueeTextView artistText;

    public final TextView durationText;

    /**
     * The text arguments interleave by type. textView becomes timeText, the two MarqueeTextViews
     * become titleText and artistText, and the final textView2 becomes durationText, so a call
     * site must keep that order.
     */
    public MusicPlayerBinding2(ConstraintLayout constraintLayout, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, FrameLayout frameLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout2, ConstraintLayout constraintLayout3, View view, View view2, View view3, View view4, View view5, View view6, View view7, View view8, MusicLyricView musicLyricView, ProgressBar progressBar, TextView textView, MarqueeTextView marqueeTextView, MarqueeTextView marqueeTextView2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.controlsGroup = group;
        this.controlIcon1 = imageView;
        this.controlIcon2 = imageView2;
        this.controlIcon3 = imageView3;
        this.controlIcon4 = imageView4;
        this.controlIcon5 = imageView5;
        this.controlIcon6 = imageView6;
        this.controlIcon7 = imageView7;
        this.lyricFrame = frameLayout;
        this.infoLayout = constraintLayout2;
        this.progressFrame = frameLayout2;
        this.controlsLayout = constraintLayout3;
        this.divider1 = view;
        this.divider2 = view2;
        this.divider3 = view3;
        this.divider4 = view4;
        this.divider5 = view5;
        this.divider6 = view6;
        this.divider7 = view7;
        this.divider8 = view8;
        this.lyricView = musicLyricView;
        this.progressBar = progressBar;
        this.timeText = textView;
        this.titleText = marqueeTextView;
        this.artistText = marqueeTextView2;
        this.durationText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
