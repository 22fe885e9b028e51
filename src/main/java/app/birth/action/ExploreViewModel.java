package app.birth.action;

import androidx.lifecycle.ViewModel;

import app.home.IndexedSupplier;
import kotlin.Lazy;
import app.widget.util.WidgetUtil;

public final class ExploreViewModel extends ViewModel {
    /**
     * Supplier index 8 yields a MutableLiveData. The lazy holder creates it on the first read.
     */
    public final Lazy data = WidgetUtil.createSynchronizedLazy(new IndexedSupplier(8));
}
