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
 * View binding for R.layout.fragment_system_info. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentSystemInfoBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView displaySurfaceView;

    public FragmentSystemInfoBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.compose.ui.platform.ComposeView composeView, @NonNull io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView displaySurfaceView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.displaySurfaceView = displaySurfaceView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSystemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSystemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_system_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_system_info; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentSystemInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.composeView;
            androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.displaySurfaceView;
            io.belvinor.android.box.ui.sysinfo.display.DisplaySurfaceView displaySurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (displaySurfaceView == null) {
                break missingId;
            }
            return new FragmentSystemInfoBinding((android.widget.FrameLayout) rootView, composeView, displaySurfaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
