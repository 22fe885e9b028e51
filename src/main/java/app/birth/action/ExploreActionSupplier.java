package app.birth.action;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.bootstrap.AppContextHolder;
import app.bootstrap.AppInitializer;
import app.lanvino.PreferenceKeys;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.data.ObservableStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.widget4.AppUtils;

/**
 * Index 0 runs the unlock setup for the host activity. Every other index only touches the holder.
 */
public final class ExploreActionSupplier implements Function0 {
    public final int index;
    public final ObservableStateHolder host;

    public ExploreActionSupplier(ObservableStateHolder observableStateHolder, int i) {
        this.index = i;
        this.host = observableStateHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ObservableStateHolder observableStateHolder = this.host;
        switch (i) {
            case 0:
                AppInitializer.initialize(AppContextHolder.instance.getContext());
                // openStream must hold a FragmentActivity here, or this cast throws
                // ClassCastException.
                FragmentActivity fragmentActivity = (FragmentActivity) observableStateHolder.getActivity();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ExploreUnlockCoroutineKt.exploreUnlockCoroutine(observableStateHolder));
                // The preference value is unboxed, so a null from get throws NullPointerException.
                if ((Boolean) PreferenceKeys.appHideBackground.read()) {
                    AppUtils.setExcludeFromRecents(fragmentActivity, true);
                }
                return Unit.INSTANCE;
            default:
                // only fails when no holder is set
                observableStateHolder.getClass();
                return Unit.INSTANCE;
        }
    }
}
