/*
 * Handles one layout pass and then unregisters itself; kind picks the job. For kind 0, text holds
 * lyric text and lyricView holds a MusicLyricView. Empty text shows only the title row and drops
 * any parsed data. Otherwise the text is parsed into a new MultiCallback, the lyric rows are
 * shown, and the first three rows' Y positions are recorded once. The lines are then filled from
 * the parsed result and the view's timer restarts. For any other kind, text holds a VipFragment
 * and lyricView holds a toolbar binding, and the work is posted to the root layout.
 */
package app.lyric.view;

import android.view.View;
import android.widget.TextView;

import io.belvinor.android.box.view.MusicLyricView;

import app.core2.MultiCallback;
import app.dispatch3.DispatchRunnable;
import app.ui.binding.ToolbarGridBinding;
import app.ui.binding.VariantLayoutBinding;
import app.util4.MultiTypeWrapper;
import app.vip.ui2.VipFragment;

public final class LyricLayoutListener implements View.OnLayoutChangeListener {

    public LyricLayoutListener(int kind, Object text, Object lyricView) {
        super();
	    this.kind = kind;
        this.text = text;
        this.lyricView = lyricView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                // Removing the listener first makes each registration fire once, so later layout
                // passes do nothing here.
                view.removeOnLayoutChangeListener(this);
                String lyrics = (String) text;

                MusicLyricView view2 = (MusicLyricView) lyricView;
                if (lyrics.length() == 0) {
                    VariantLayoutBinding lyricViewBinding = new VariantLayoutBinding(view2.binding);
                    VariantLayoutBinding variant = new VariantLayoutBinding(view2.binding);
                    // 0 is View.VISIBLE and 8 is View.GONE, so an empty text leaves only the title
                    // row in the layout.
                    lyricViewBinding.titleText.setVisibility(0);
                    variant.subtitleText.setVisibility(8);
                    ((TextView) variant.divider).setVisibility(8);
                    ((TextView) variant.contentView).setVisibility(8);
                    ((TextView) variant.actionView).setVisibility(8);
                    view2.lrcData = null;
                } else {
                    view2.currentIndex = 0;
                    VariantLayoutBinding binding2 = new VariantLayoutBinding(view2.binding);
                    // The view moves to state 1 before parsing, and currentIndex was reset to 0 so
                    // playback starts from the first line.
                    view2.state = 1;

                    (view2.lrcData = new MultiCallback(lyrics)).parseLyrics();

                    binding2.titleText.setVisibility(8);
                    binding2.subtitleText.setVisibility(0);
                    ((TextView) binding2.divider).setVisibility(0);
                    ((TextView) binding2.contentView).setVisibility(0);
                    ((TextView) binding2.actionView).setVisibility(0);

                    // Line positions are captured only on the first layout
                    if (view2.lrc1Y == 0.0F) {
                        // If the first row really sits at Y 0.0, the capture repeats on every
                        // call.
                        view2.lrc1Y = binding2.subtitleText.getY();
                        view2.lrc2Y = ((TextView) binding2.divider).getY();
                        view2.lrc3Y = ((TextView) binding2.contentView).getY();
                        ((TextView) binding2.actionView).getY();
                    }

                    MultiCallback lrcData = view2.lrcData;
                    if (lrcData != null) {
                        // secondary is cast to MultiTypeWrapper, and lines are updated only when
                        // parsing left it non-null.
                        MultiTypeWrapper wrapper = (MultiTypeWrapper) lrcData.secondary;
                        if (wrapper != null) {
                            MusicLyricView.updateLines(view2, wrapper);
                        }
                    }

                    // The timer restarts only after the lines are filled, so it never runs over
                    // the previous lyric data.
                    view2.restartTimer();
                }
                break;
            }

            default: {
                view.removeOnLayoutChangeListener(this);
                VipFragment fragment = (VipFragment) text;
                ToolbarGridBinding binding = (ToolbarGridBinding) lyricView;
                // Posting defers the runnable until the current layout pass has finished, when the
                // new sizes are settled.
                binding.rootLayout.post(new DispatchRunnable(11, fragment, binding));
                break;
            }
        }
    }

    public final int kind;
    public final Object text;
    public final Object lyricView;
}
