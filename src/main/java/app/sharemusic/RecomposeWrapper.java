/*
 * Re-invokes one of three personal-page composables when Compose asks to recompose that scope,
 * using the same user, view model and changed flags it was built with. The composer arrives as the
 * first argument, and classId picks the target.
 */
package app.sharemusic;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.belvinor.android.box.data.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {
    public final int $$changed;
    public final int classId;
    public final User $user;
    public final ShareMusicPersonalViewModel $viewModel;

    public RecomposeWrapper(User user, ShareMusicPersonalViewModel shareMusicPersonalViewModel, int i, int i2) {
        this.classId = i2;
        this.$user = user;
        this.$viewModel = shareMusicPersonalViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // One class serves three composables, chosen by classId
        switch (this.classId) {
            case 0:
                i = this.$$changed;
                // OR-ing in bit 0, the force flag, makes the called composable run rather than
                // skip, even when its inputs look unchanged. Each branch repeats this step.
                ShareMusicPersonalKt.shareMusicPersonalPage(this.$user, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                i = this.$$changed;
                ShareMusicPersonalKt.shareMusicPersonalFlow(this.$user, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            // Any classId other than 0 and 1 lands here, so 2 or any larger value draws the
            // toolbar.
            default:
                i = this.$$changed;
                ShareMusicPersonalKt.shareMusicPersonalToolbar(this.$user, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
