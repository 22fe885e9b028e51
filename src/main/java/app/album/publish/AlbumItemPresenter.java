/*
 * Binding fragment over TwoImageTextBinding that holds one SharedAlbumItemData. The base class
 * takes its view inflater and two callbacks from the factory methods below. Both callbacks are
 * AlbumPhotoItemHandler instances bound to this fragment and differ only by mode number.
 */
package app.album.publish;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.ui.binding.TwoImageTextBinding;
import io.belvinor.android.box.data.SharedAlbumItemData;
import ui.base.BindingFragment;

@StabilityInferred(parameters = 0)
public final class AlbumItemPresenter extends BindingFragment<TwoImageTextBinding> {

    public SharedAlbumItemData albumItem;

    @Override
    public final Function1 createFallbackBuilder() {
        // Mode 1 of AlbumPhotoItemHandler is the fallback builder, and mode 0 below is the
        // view-ready action.
        return new AlbumPhotoItemHandler(this, 1);
    }

    @Override
    public final Function3 createBindingInflater() {
        return AlbumPhotoItemBindingInflater.INFLATER;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new AlbumPhotoItemHandler(this, 0);
    }
}
