package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.fragment_feed: one field per view with an id in that layout.
 */
public final class FragmentFeedBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final android.view.View blinkView;

    @NonNull
    public final android.view.View tipsView;

    @NonNull
    public final android.view.View tipsButton;

    @NonNull
    public final android.view.View gifImage;

    @NonNull
    public final android.view.View touchArea;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.view.View description;

    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    private FragmentFeedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.FrameLayout content, @NonNull android.view.View blinkView, @NonNull android.view.View tipsView, @NonNull android.view.View tipsButton, @NonNull android.view.View gifImage, @NonNull android.view.View touchArea, @NonNull android.widget.ImageView image, @NonNull android.view.View description, @NonNull net.lucode.hackware.magicindicator.MagicIndicator indicator, @NonNull android.widget.TextView title, @NonNull com.google.android.exoplayer2.ui.PlayerView playerView, @NonNull androidx.compose.ui.platform.ComposeView composeView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
        this.blinkView = blinkView;
        this.tipsView = tipsView;
        this.tipsButton = tipsButton;
        this.gifImage = gifImage;
        this.touchArea = touchArea;
        this.image = image;
        this.description = description;
        this.indicator = indicator;
        this.title = title;
        this.playerView = playerView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_feed; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentFeedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.content;
            android.widget.FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.blinkView;
            android.view.View blinkView = ViewBindings.findChildViewById(rootView, id);
            if (blinkView == null) {
                break missingId;
            }
            id = R.id.tipsView;
            android.view.View tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }
            id = R.id.tipsButton;
            android.view.View tipsButton = ViewBindings.findChildViewById(rootView, id);
            if (tipsButton == null) {
                break missingId;
            }
            id = R.id.gifImage;
            android.view.View gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }
            id = R.id.touchArea;
            android.view.View touchArea = ViewBindings.findChildViewById(rootView, id);
            if (touchArea == null) {
                break missingId;
            }
            id = R.id.image;
            android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.description;
            android.view.View description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.indicator;
            net.lucode.hackware.magicindicator.MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.playerView;
            com.google.android.exoplayer2.ui.PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.composeView;
            androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            return new FragmentFeedBinding((android.widget.LinearLayout) rootView, toolbar, content, blinkView, tipsView, tipsButton, gifImage, touchArea, image, description, indicator, title, playerView, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
