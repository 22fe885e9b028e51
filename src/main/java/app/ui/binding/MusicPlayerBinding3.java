/*
 * Binds a FrameLayout-rooted media control view: bind resolves eighteen required descendants by
 * id, one after another, and on success passes the root and seventeen of the found views to the
 * constructor, which copies them into public final fields. The layout carries two parallel sets of
 * views, one whose ids use a control prefix (title, subtitle, image, animation, group) and one
 * without. Alongside them sit play, previous, next and close buttons, a progress bar and elapsed
 * and remaining time labels. A failed lookup aborts with the resource name of the first missing
 * id, and getRoot returns the FrameLayout given as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradalor.birth.R;

import io.belvinor.android.box.view.MarqueeTextView;

public final class MusicPlayerBinding3 implements ViewBinding {
    public final ImageView closeButton;
    public final ImageView controlImage;
    /**
     * controlTitle and controlSubtitle are filled from tvControlTitle and tvControlSubtitle, while
     * titleText comes from tvTitle; all three are MarqueeTextView.
     */
    public final MarqueeTextView controlTitle;
    public final ConstraintLayout containerLayout;
    public final MarqueeTextView controlSubtitle;
    public final ImageView playButton;
    public final ImageView previousButton;
    public final ImageView nextButton;
    /**
     * Filled from R.id.ivImage, the same id name that the battery binding reads for its image.
     */
    public final ImageView imageView;
    /**
     * ProgressBar found under R.id.musicProgress; elapsedText and remainingText below come from
     * tvElapsed and tvRemaining as plain TextViews.
     */
    public final ProgressBar musicProgress;
    public final TextView elapsedText;
    public final MarqueeTextView titleText;
    public final TextView remainingText;
    /**
     * controlGroup holds R.id.controlGroupView and groupView holds R.id.groupView; both are
     * ConstraintLayout Group helpers, which reference other views by id rather than containing
     * them.
     */
    public final Group controlGroup;
    public final Group groupView;
    /**
     * controlGif comes from ivControlGif and gifView comes from ivGif; both are
     * LottieAnimationView instances.
     */
    public final LottieAnimationView controlGif;
    public final LottieAnimationView gifView;
    public final FrameLayout rootFrame;

    /**
     * Parameters follow the id order used in bind, not the field order: controlGrp maps to
     * controlGroup, mainGrp to groupView, controlAnimation to controlGif, mainAnimation to gifView
     * and albumArt to imageView. Because several parameters share a type, swapping two ImageView
     * or MarqueeTextView arguments still compiles and silently crosses the fields.
     */
    public MusicPlayerBinding3(FrameLayout root, Group controlGrp, Group mainGrp, ImageView close, LottieAnimationView controlAnimation, ImageView controlImg, LottieAnimationView mainAnimation,
                                ImageView albumArt, ImageView next, ImageView play, ImageView prev, ConstraintLayout container,
                                ProgressBar progress, MarqueeTextView controlSubtitle, MarqueeTextView controlTitle,
                                TextView elapsed, TextView remaining,
                                MarqueeTextView title) {
        this.rootFrame = root;
        this.controlGroup = controlGrp;
        this.groupView = mainGrp;
        this.closeButton = close;
        this.controlGif = controlAnimation;
        this.controlImage = controlImg;
        this.gifView = mainAnimation;
        this.imageView = albumArt;
        this.nextButton = next;
        this.playButton = play;
        this.previousButton = prev;
        this.containerLayout = container;
        this.musicProgress = progress;
        this.controlSubtitle = controlSubtitle;
        this.controlTitle = controlTitle;
        this.elapsedText = elapsed;
        this.remainingText = remaining;
        this.titleText = title;
    }

    /**
     * Lookups run in a fixed order, and each one is reached only when every earlier one returned
     * non-null, so the id reported on failure depends on that order.
     */
    public static MusicPlayerBinding3 bind(View root) {
        // id is reassigned just before every lookup, so when control reaches the throw it names
        // the lookup that failed; for example, if the first eleven lookups succeed and
        // R.id.layControlAction returns null, id stays at R.id.layControlAction and the message
        // names it.
        int id = R.id.controlGroupView;
        Group controlGroup = (Group) ViewBindings.findChildViewById(root, R.id.controlGroupView);
        if (controlGroup != null) {
            id = R.id.groupView;
            Group group = (Group) ViewBindings.findChildViewById(root, R.id.groupView);
            if (group != null) {
                id = R.id.ivClose;
                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.ivControlGif;
                    // The cast applies to whatever view carries this id, so a plain ImageView
                    // under ivControlGif raises ClassCastException instead of the missing-view
                    // error.
                    LottieAnimationView ivControlGif = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.ivControlGif);
                    if (ivControlGif != null) {
                        id = R.id.ivControlImage;
                        ImageView ivControlImage = (ImageView) ViewBindings.findChildViewById(root, R.id.ivControlImage);
                        if (ivControlImage != null) {
                            id = R.id.ivGif;
                            LottieAnimationView ivGif = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.ivGif);
                            if (ivGif != null) {
                                id = R.id.ivImage;
                                ImageView ivImage = (ImageView) ViewBindings.findChildViewById(root, R.id.ivImage);
                                if (ivImage != null) {
                                    id = R.id.ivNext;
                                    ImageView ivNext = (ImageView) ViewBindings.findChildViewById(root, R.id.ivNext);
                                    if (ivNext != null) {
                                        id = R.id.ivPlay;
                                        ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(root, R.id.ivPlay);
                                        if (ivPlay != null) {
                                            id = R.id.ivPrevious;
                                            ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(root, R.id.ivPrevious);
                                            if (ivPrevious != null) {
                                                id = R.id.layContainer;
                                                ConstraintLayout layContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layContainer);
                                                if (layContainer != null) {
                                                    id = R.id.layControlAction;
                                                    RelativeLayout layControlAction = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layControlAction);
                                                    if (layControlAction != null) {
                                                        id = R.id.musicProgress;
                                                        ProgressBar musicProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.musicProgress);
                                                        if (musicProgress != null) {
                                                            id = R.id.tvControlSubtitle;
                                                            MarqueeTextView tvControlSubtitle = (MarqueeTextView) ViewBindings.findChildViewById(root, R.id.tvControlSubtitle);
                                                            if (tvControlSubtitle != null) {
                                                                id = R.id.tvControlTitle;
                                                                MarqueeTextView tvControlTitle = (MarqueeTextView) ViewBindings.findChildViewById(root, R.id.tvControlTitle);
                                                                if (tvControlTitle != null) {
                                                                    id = R.id.tvElapsed;
                                                                    TextView tvElapsed = (TextView) ViewBindings.findChildViewById(root, R.id.tvElapsed);
                                                                    if (tvElapsed != null) {
                                                                        id = R.id.tvRemaining;
                                                                        TextView tvRemaining = (TextView) ViewBindings.findChildViewById(root, R.id.tvRemaining);
                                                                        if (tvRemaining != null) {
                                                                            id = R.id.tvTitle;
                                                                            MarqueeTextView tvTitle = (MarqueeTextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                                                                            if (tvTitle != null) {
                                                                                // Reached only after all eighteen lookups succeed;
                                                                                // root is cast to FrameLayout here, so a root of
                                                                                // another class fails at this point even though
                                                                                // every child was found.
                                                                                return new MusicPlayerBinding3((FrameLayout) root, controlGroup, group, ivClose, ivControlGif, ivControlImage, ivGif,
                                                                                        ivImage, ivNext, ivPlay, ivPrevious, layContainer,
                                                                                        musicProgress,
                                                                                        tvControlSubtitle, tvControlTitle, tvElapsed,
                                                                                        tvRemaining, tvTitle);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package, type and entry of the id, so the message is the
        // fixed prefix followed by a name in package:id/entry form; an id unknown to root's
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the same FrameLayout instance that was passed to the constructor.
        return this.rootFrame;
    }
}
