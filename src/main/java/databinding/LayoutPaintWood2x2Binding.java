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
 * View binding for R.layout.layout_paint_wood2x2: one field per view with an id in that layout.
 */
public final class LayoutPaintWood2x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivPainting;

    @NonNull
    public final android.widget.TextClock clock;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvError;

    private LayoutPaintWood2x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivPainting, @NonNull android.widget.TextClock clock, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvError) {
        this.rootView = rootView;
        this.ivPainting = ivPainting;
        this.clock = clock;
        this.tvTitle = tvTitle;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaintWood2x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaintWood2x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paint_wood2x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_paint_wood2x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutPaintWood2x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPainting;
            android.widget.ImageView ivPainting = ViewBindings.findChildViewById(rootView, id);
            if (ivPainting == null) {
                break missingId;
            }
            id = R.id.clock;
            android.widget.TextClock clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvError;
            android.widget.TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            return new LayoutPaintWood2x2Binding((android.widget.LinearLayout) rootView, ivPainting, clock, tvTitle, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
