package app.album.publish;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import app.lazy.LazyFactory;

public final class AlbumViewModel extends ViewModel {

    /**
     * The synchronized lazy creates the LiveData once, on first access from any thread.
     */
    public final Lazy lazyLiveData = LazyFactory.createSynchronizedLazy(new LazyConstantProvider(1));

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) lazyLiveData.getValue();
    }
}
