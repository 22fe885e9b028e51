package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.list_item_photo_select: one picked photo with its delete button, rooted in
 * a FrameLayout. PhotoSelectItemInflater inflates the layout and builds it.
 */
public final class ListItemPhotoSelectBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivImage;

    public ListItemPhotoSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
                                      @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
