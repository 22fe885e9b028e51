/*
 * Coroutine body run with a scope: it stores expanded into the ShareFriendsViewModel's isLoading
 * flow and, only when expanded is true, passes the activity's selectedUserIds to updateUserIds.
 * With no suspension point it completes in one invokeSuspend call.
 */
package app.ui.distance;

import io.belvinor.android.box.ui.distance.FriendsListActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FriendsListLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FriendsListActivity activity;
    public final boolean expanded;

    public FriendsListLoadContinuation(FriendsListActivity friendsListActivity, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = friendsListActivity;
        this.expanded = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FriendsListLoadContinuation(this.activity, this.expanded, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy with the same activity and flag bound to the new continuation, then runs
        // it straight away.
        return ((FriendsListLoadContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        FriendsListActivity friendsListActivity = this.activity;
        MutableStateFlow mutableStateFlow = ((ShareFriendsViewModel) friendsListActivity.friendsViewModel.getValue()).isLoading;
        // Retries compareAndSet until isLoading is swapped to expanded with no other write
        // slipping in between the read and the set.
        while (true) {
            Object value = mutableStateFlow.getValue();
            boolean booleanValue = ((Boolean) value).booleanValue();
            boolean target = this.expanded;
            if (mutableStateFlow.compareAndSet(value, Boolean.valueOf(target))) {
                break;
            }
        }
        // For example, expanded false sets isLoading to false and returns without touching the
        // user ids.
        if (this.expanded) {
            ((ShareFriendsViewModel) friendsListActivity.friendsViewModel.getValue()).updateUserIds(friendsListActivity.selectedUserIds);
        }
        return kotlin.Unit.INSTANCE;
    }
}
