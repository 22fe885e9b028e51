package app.photo.setting;

import app.collections.CollectionUtils;
import app.continuation.TaskContinuation;
import app.coroutine.LaunchScope;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.lazy.UnitValue;
import app.suspend.SuspendTask;

/**
 * Coroutine body that refreshes the selected-audio view. invoke builds a fresh copy through create
 * and runs invokeSuspend once, always returning UnitValue.
 */
public final class PhotoResultSaveCoroutine extends SuspendTask implements ComposeFunction2 {
    public final VelroZaSettingFragment fragment;

    public PhotoResultSaveCoroutine(VelroZaSettingFragment velroZaSettingFragment, TaskContinuation continuation) {
        super(2, continuation);
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new PhotoResultSaveCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhotoResultSaveCoroutine coroutine = (PhotoResultSaveCoroutine) create((LaunchScope) obj, (TaskContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with carries a failure.
        AppUtils.throwOnFailure(obj);
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        // An empty selectedAudioId leaves the view untouched. Otherwise the first of selectedItems
        // becomes the latest item.
        if (velroZaSettingFragment.selectedAudioId.length() > 0) {
            velroZaSettingFragment.showSelectedAudio();
            velroZaSettingFragment.setLatestSelectedItem(CollectionUtils.first(velroZaSettingFragment.selectedItems));
        }
        return UnitValue.instance;
    }
}
