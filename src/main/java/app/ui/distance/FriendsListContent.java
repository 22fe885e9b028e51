/*
 * Compose content for the friends list screen, chosen by mode. Any mode other than 0 is the outer
 * block: it wraps a new mode-0 instance in a composable lambda and passes it to BoxCompose with
 * the activity. Mode 0 draws friendsListScreen with the activity's ShareFriendsViewModel. Both
 * branches return Unit, including when the group is skipped.
 */
package app.ui.distance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.base.ComposeUtilsKt;

import io.belvinor.android.box.ui.distance.FriendsListActivity;

/* compiled from: FriendsListActivity.kt */
public final class FriendsListContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 draws the list screen; any other value builds the wrapper.
     */
    public final int mode;
    public final FriendsListActivity activity;

    public FriendsListContent(FriendsListActivity friendsListActivity, int i) {
        this.mode = i;
        this.activity = friendsListActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // With the low two bits of changed at 2 and skipping allowed, Compose keeps the
                // prior output and the screen is not redrawn.
                if ((changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1419599694, changed, -1, "io.belvinor.android.box.ui.distance.FriendsListActivity.onCreate.<anonymous>.<anonymous> (FriendsListActivity.kt:50)");
                }
                // The view model is fetched through friendsViewModel.getValue on each composition
                // and cast to ShareFriendsViewModel.
                FriendsPageKt.friendsListScreen((ShareFriendsViewModel) this.activity.friendsViewModel.getValue(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-601498618, changed, -1, "io.belvinor.android.box.ui.distance.FriendsListActivity.onCreate.<anonymous> (FriendsListActivity.kt:49)");
                }
                FriendsListActivity friendsListActivity = this.activity;
                // The key passed to composableLambda matches the trace key of the mode-0 block,
                // which ties the wrapper to that inner content.
                ComposeUtilsKt.BoxCompose(friendsListActivity, ComposableLambdaKt.composableLambda(composer, -1419599694, true, new FriendsListContent(friendsListActivity, 0)), composer, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
