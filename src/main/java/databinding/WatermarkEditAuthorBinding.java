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
 * View binding for R.layout.watermark_edit_author: one field per view with an id in that layout.
 */
public final class WatermarkEditAuthorBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View firstInput;

    @NonNull
    public final android.view.View secondInput;

    private WatermarkEditAuthorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View firstInput, @NonNull android.view.View secondInput) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatermarkEditAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WatermarkEditAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.watermark_edit_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.watermark_edit_author; throws when a view with one of its ids is missing. */
    @NonNull
    public static WatermarkEditAuthorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstInput;
            android.view.View firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.secondInput;
            android.view.View secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            return new WatermarkEditAuthorBinding((android.widget.LinearLayout) rootView, firstInput, secondInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
