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
 * View binding for R.layout.countdown_view: one field per view with an id in that layout.
 */
public final class CountdownViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View confirmClickListener;

    private CountdownViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View confirmClickListener) {
        this.rootView = rootView;
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.countdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.countdown_view; throws when a view with one of its ids is missing. */
    @NonNull
    public static CountdownViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirmClickListener;
            android.view.View confirmClickListener = ViewBindings.findChildViewById(rootView, id);
            if (confirmClickListener == null) {
                break missingId;
            }
            return new CountdownViewBinding((android.widget.LinearLayout) rootView, confirmClickListener);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
