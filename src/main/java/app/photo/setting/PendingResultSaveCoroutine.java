package app.photo.setting;

import app.collections.CollectionUtils;
import app.continuation.TaskContinuation;
import app.coroutine.LaunchScope;
import app.errors.AppUtils;
import app.functions.ComposeFunction2;
import app.lazy.UnitValue;
import app.suspend.SuspendTask;

/**
 * Same steps as the photo result coroutine. invoke makes a new copy through create and runs its
 * body once, returning UnitValue.
 */
public final class PendingResultSaveCoroutine extends SuspendTask implements ComposeFunction2 {
    public final VelroZaSettingFragment fragment;

    public PendingResultSaveCoroutine(VelroZaSettingFragment velroZaSettingFragment, TaskContinuation continuation) {
        super(2, continuation);
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new PendingResultSaveCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PendingResultSaveCoroutine coroutine = (PendingResultSaveCoroutine) create((LaunchScope) obj, (TaskContinuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumes with is a failure.
        AppUtils.throwOnFailure(obj);
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        // Only a non-empty selectedAudioId triggers the refresh, and then the first selected item
        // is marked latest.
        if (velroZaSettingFragment.selectedAudioId.length() > 0) {
            velroZaSettingFragment.showSelectedAudio();
            velroZaSettingFragment.setLatestSelectedItem(CollectionUtils.first(velroZaSettingFragment.selectedItems));
        }
        return UnitValue.instance;
    }
}
