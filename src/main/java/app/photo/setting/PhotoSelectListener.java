/*
 * Receives a gallery pick and stores the first picked item's real path in the fragment's
 * selectedAudioId, whatever media type was picked. It then launches a follow-up coroutine chosen
 * by type on the IO dispatcher inside the fragment's lifecycle scope, so the coroutine ends with
 * that lifecycle. Cancelling a pick does nothing.
 */
package app.photo.setting;

import androidx.lifecycle.LifecycleOwnerKt;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

public final class PhotoSelectListener implements OnResultCallbackListener {
    /**
     * 0 for audio picks; any other value, such as 1 from the video gallery, takes the other
     * branch.
     */
    public final int type;
    public final VelroZaSettingFragment fragment;

    public PhotoSelectListener(VelroZaSettingFragment velroZaSettingFragment, int i) {
        this.type = i;
        this.fragment = velroZaSettingFragment;
    }

    private final void cancelAudioPick() {
    }

    private final void cancelVideoPick() {
    }

    @Override
    public final void onCancel() {
        int i = this.type;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        String str = null;
        switch (this.type) {
            case 0:
                // A null or empty list, or a null path, stores "" so selectedAudioId never becomes
                // null here.
                LocalMedia localMedia = arrayList != null ? (LocalMedia) CollectionsKt.firstOrNull(arrayList) : null;
                if (localMedia != null) {
                    str = localMedia.getRealPath();
                }
                if (str == null) {
                    str = "";
                }
                VelroZaSettingFragment velroZaSettingFragment = this.fragment;
                // Written before the launch, so the coroutine reads the new value.
                velroZaSettingFragment.selectedAudioId = str;
                // Runs on the IO dispatcher inside the fragment's lifecycle scope. Type 0 launches
                // VelroZaSaveLambda, and other types launch VelroZaInitSuspendAction.
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(velroZaSettingFragment), Dispatchers.getIO(), 0, new VelroZaSaveLambda(velroZaSettingFragment, null), 2);
                return;
            default:
                LocalMedia localMedia2 = arrayList != null ? (LocalMedia) CollectionsKt.firstOrNull(arrayList) : null;
                if (localMedia2 != null) {
                    str = localMedia2.getRealPath();
                }
                if (str == null) {
                    str = "";
                }
                VelroZaSettingFragment velroZaSettingFragment2 = this.fragment;
                // The video branch writes the same selectedAudioId field as the audio branch.
                velroZaSettingFragment2.selectedAudioId = str;
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(velroZaSettingFragment2), Dispatchers.getIO(), 0, new VelroZaInitSuspendAction(velroZaSettingFragment2, null), 2);
                return;
        }
    }
}
