/*
 * Updates the fragment's audio display as a two-argument suspend function run inside a coroutine
 * scope. When the fragment holds a non-empty selected audio id, it shows that audio and sets the
 * first selected item as the latest. invoke makes a new copy for the given scope and continuation,
 * runs its body straight through and returns Unit.
 */
package app.photo.setting;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PhotoResultSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZaSettingFragment fragment;

    public PhotoResultSaveCoroutine(VelroZaSettingFragment velroZaSettingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = velroZaSettingFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoResultSaveCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhotoResultSaveCoroutine coroutine = (PhotoResultSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        // A stored "" from a pick with no path fails this check, so neither call happens.
        if (velroZaSettingFragment.selectedAudioId.length() > 0) {
            velroZaSettingFragment.showSelectedAudio();
            // An empty selection list yields null from firstOrNull rather than an exception.
            velroZaSettingFragment.setLatestSelectedItem(CollectionsKt.firstOrNull(velroZaSettingFragment.selectedItems));
        }
        return Unit.INSTANCE;
    }
}
