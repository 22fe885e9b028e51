/*
 * Supplies the screen content for InvocationTempleSettingActivity as a Compose function of a
 * Composer and change flags. Unless the run is skipped, it obtains the TempleSettingViewModel kept
 * by the current ViewModelStoreOwner. It then wraps a TempleSettingContent built from that model
 * and the stored activity inside BoxCompose.
 */
package app.invocation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity;

import app.ui.base.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TempleSettingContent2 implements Function2 {
    /**
     * Given to the constructor and reused on every composition, by BoxCompose and by the
     * TempleSettingContent the inner lambda creates.
     */
    public final InvocationTempleSettingActivity activity;

    public TempleSettingContent2(InvocationTempleSettingActivity invocationTempleSettingActivity) {
        this.activity = invocationTempleSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Recomposes unless the flags report unchanged input while the composer is able to skip.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-21846751, intValue, -1, "io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity.onCreate.<anonymous> (InvocationTempleSettingActivity.kt:82)");
            }
            // Opens the group for the view model lookup, which the end call below closes after the
            // fetch.
            composer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // Fails fast with IllegalStateException when nothing provides an owner, since the view
            // model needs a store to live in.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Uses the owner's default creation extras when it has them, otherwise the empty
            // extras. The owner's store returns the same model on later recompositions.
            ViewModel viewModel = ViewModelKt.viewModel(TempleSettingViewModel.class, current, null, null, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer, 36936, 0);
            composer.endReplaceableGroup();
            TempleSettingViewModel templeSettingViewModel = (TempleSettingViewModel) viewModel;
            InvocationTempleSettingActivity invocationTempleSettingActivity = this.activity;
            // A new TempleSettingContent is created and composed with flags 0 whenever this lambda
            // runs.
            ComposeUtilsKt.BoxCompose(invocationTempleSettingActivity, ComposableLambdaKt.composableLambda(composer, -1908823347, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                new TempleSettingContent(invocationTempleSettingActivity, templeSettingViewModel).Content(c, 0);
                return Unit.INSTANCE;
            }), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skipped run the earlier output is kept unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
