package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of activity_splash: the root frame, the ad container, the model layer and the video
 * player view. SplashActivity finds the views itself and passes them in.
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout adContainer;
    public final ConstraintLayout layModel;
    public final PlayerView playerView;

    public ActivitySplashBinding(FrameLayout root, FrameLayout adContainer, ConstraintLayout layModel, PlayerView playerView) {
        this.root = root;
        this.adContainer = adContainer;
        this.layModel = layModel;
        this.playerView = playerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
