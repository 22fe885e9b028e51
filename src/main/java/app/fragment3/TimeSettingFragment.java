/*
 * Hosts a video trimmer view in a binding fragment. Two cases of one lambda class supply the
 * fallback builder and the view-ready action, and a separate inflater supplies the binding.
 * Playback is paused and a restore flag is set on pause, and the trimmer's background tasks are
 * cancelled on destroy.
 */
package app.fragment3;

import android.app.ProgressDialog;

import androidx.compose.runtime.internal.StabilityInferred;

import app.photo.setting.SettingsValueSupplier;
import app.ui.binding.VideoTrimBinding;
import app.video.TrimVideoListener;
import app.widget.util.WidgetUtil;

import io.belvinor.android.box.view.videotrim.VideoTrimmerView;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ui.base.BindingFragment;

@StabilityInferred(parameters = 0)
public class TimeSettingFragment extends BindingFragment<VideoTrimBinding> implements TrimVideoListener {
    /**
     * Starts empty, so it is never null before anything assigns it.
     */
    public String title = "";
    /**
     * Built lazily, once, by a synchronized lazy from the settings supplier.
     */
    public final Lazy stateHolder = WidgetUtil.createSynchronizedLazy(new SettingsValueSupplier(16));
    public ProgressDialog progressDialog;

    @Override
    public final Function1 createFallbackBuilder() {
        // Case 0 of VideoTrimLambda; createViewReadyAction below uses case 1 of the same class.
        return new VideoTrimLambda(this, 0);
    }

    @Override
    public final Function3 createBindingInflater() {
        return VideoTrimBindingInflater.INSTANCE;
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new VideoTrimLambda(this, 1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getBinding();
        // Called on the VideoTrimmerView class rather than on this fragment's trimmerView, so it
        // acts on that class's background tasks.
        VideoTrimmerView.cancelAllBackgroundTasks();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((VideoTrimBinding) getBinding()).trimmerView.pausePlayback();
        ((VideoTrimBinding) getBinding()).trimmerView.setRestoreState(true);
    }
}
