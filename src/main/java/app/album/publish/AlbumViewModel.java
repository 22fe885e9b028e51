/*
 * ViewModel holding one MutableLiveData that LazyConstantProvider mode 1 creates on first access,
 * so every getLiveData call returns the same instance.
 */
package app.album.publish;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AlbumViewModel extends ViewModel {

    public final Lazy lazyLiveData = LazyKt.lazy(new LazyConstantProvider(1));

    public final MutableLiveData getLiveData() {
        return (MutableLiveData) lazyLiveData.getValue();
    }
}
