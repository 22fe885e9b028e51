/*
 * Refreshes the fragment's audio display as a two-argument suspend function run in a coroutine
 * scope. When a selected audio id is set, it shows that audio and marks the first selected item as
 * the latest. invoke builds a fresh copy for the given scope and continuation and runs the body
 * once. It returns Unit whatever the body returns.
 */
package app.photo.setting;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PendingResultSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZaSettingFragment fragment;

    public PendingResultSaveCoroutine(VelroZaSettingFragment velroZaSettingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PendingResultSaveCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PendingResultSaveCoroutine coroutine = (PendingResultSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        // An empty id, such as the "" stored when a pick gave no path, skips both calls.
        if (velroZaSettingFragment.selectedAudioId.length() > 0) {
            velroZaSettingFragment.showSelectedAudio();
            // firstOrNull gives null for an empty selection list, so nothing throws when no item
            // is selected.
            velroZaSettingFragment.setLatestSelectedItem(CollectionsKt.firstOrNull(velroZaSettingFragment.selectedItems));
        }
        return Unit.INSTANCE;
    }
}
