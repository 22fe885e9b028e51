package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * Binding for R.layout.layout_alert_window_dynamic_dot: the collapsed island, one dot in a FrameLayout.
 */
public final class DotBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final View dotView;

    private DotBinding(@NonNull FrameLayout rootFrame, @NonNull View dotView) {
        this.rootFrame = rootFrame;
        this.dotView = dotView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /** Looks up each view by id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static DotBinding bind(@NonNull View rootView) {
        View dotView = ViewBindings.findChildViewById(rootView, R.id.dotView);
        if (dotView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dotView));
        }
        return new DotBinding((FrameLayout) rootView, dotView);
    }
}
