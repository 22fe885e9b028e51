package app.ui.distance;

import io.belvinor.android.box.ui.distance.FriendsListActivity;

import o0o0O0OO.o00oO0O_2;

/**
 * Suspend lambda of arity two, taking a scope and a continuation. It sets isLoading to expanded
 * and, when expanded is true, passes the selected user ids on.
 */
public final class FriendsListLoadContinuation extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final FriendsListActivity activity;
    public final boolean expanded;

    public FriendsListLoadContinuation(FriendsListActivity friendsListActivity, boolean z, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.activity = friendsListActivity;
        this.expanded = z;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object value, o0o00OoO.OooO0o0_2 continuation) {
        return new FriendsListLoadContinuation(this.activity, this.expanded, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FriendsListLoadContinuation) create((o0o0O0O0.Oooo000_2) scope, (o0o00OoO.OooO0o0_2) continuation)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.errors.OooO0O0_2.Oooo0oo(result);
        FriendsListActivity friendsListActivity = this.activity;
        o00oO0O_2 mutableStateFlow = ((ShareFriendsViewModel) friendsListActivity.friendsViewModel.getValue()).isLoading;
        // Rereads and retries until OooOO0 returns true for the value just read, so isLoading ends
        // up equal to expanded.
        while (true) {
            Object value = mutableStateFlow.getValue();
            boolean booleanValue = ((Boolean) value).booleanValue();
            boolean target = this.expanded;
            if (mutableStateFlow.OooOO0(value, Boolean.valueOf(target))) {
                break;
            }
        }
        // The ids are handed over only after the flag is set, and only when expanded is true.
        if (this.expanded) {
            ((ShareFriendsViewModel) friendsListActivity.friendsViewModel.getValue()).updateUserIds(friendsListActivity.selectedUserIds);
        }
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
