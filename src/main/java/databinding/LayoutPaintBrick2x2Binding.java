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
 * View binding for R.layout.layout_paint_brick2x2: one field per view with an id in that layout.
 */
public final class LayoutPaintBrick2x2Binding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivPainting;

    private LayoutPaintBrick2x2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivPainting) {
        this.rootView = rootView;
        this.ivPainting = ivPainting;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaintBrick2x2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaintBrick2x2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paint_brick2x2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_paint_brick2x2; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutPaintBrick2x2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPainting;
            android.widget.ImageView ivPainting = ViewBindings.findChildViewById(rootView, id);
            if (ivPainting == null) {
                break missingId;
            }
            return new LayoutPaintBrick2x2Binding((android.widget.LinearLayout) rootView, ivPainting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
