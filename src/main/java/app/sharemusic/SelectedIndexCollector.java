/*
 * A coroutine body that reads the view model's current position and looks up the widget record
 * with that id through the view model's repository. create builds a fresh copy bound to the same
 * view model, and invoke runs that copy's body straight away and returns Unit.
 */
package app.sharemusic;

import kotlinx.coroutines.flow.StateFlow;
import app.widget.dao.SubsidyWidgetBackupDao;
import app.widget.dao.ShareMusicWidgetDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectedIndexCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareMusicViewModel this$0;

    public SelectedIndexCollector(ShareMusicViewModel shareMusicViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = shareMusicViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectedIndexCollector(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectedIndexCollector selectedIndexCollector = (SelectedIndexCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        selectedIndexCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        ShareMusicViewModel shareMusicViewModel = this.this$0;
        SubsidyWidgetBackupDao repository = shareMusicViewModel.repository;
        int intValue = ((Number) ((StateFlow) shareMusicViewModel.getPosition()).getValue()).intValue();
        ((ShareMusicWidgetDaoImpl) repository).getById(intValue);
        return Unit.INSTANCE;
    }
}
