/*
 * Supplies the screen content for InvocationTextSettingActivity as a Compose function of a
 * Composer and change flags. On a run that is not skipped, it fetches the
 * InvocationTextSettingViewModel from the current ViewModelStoreOwner. It then passes BoxCompose
 * the activity and a lambda that builds InvocationTextSettingContent from both and calls its
 * invoke.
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

import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity;

import app.ui.base.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSettingContent2 implements Function2 {
    /**
     * Captured at construction, then handed to BoxCompose and to the content object on every
     * composition.
     */
    public final InvocationTextSettingActivity activity;

    public TextSettingContent2(InvocationTextSettingActivity invocationTextSettingActivity) {
        this.activity = invocationTextSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Only unchanged input combined with a composer that can skip bypasses the body; every
        // other case runs it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(855253217, intValue, -1, "io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity.onCreate.<anonymous> (InvocationTextSettingActivity.kt:80)");
            }
            // The lookup below sits inside its own replaceable group, and the start and end calls
            // must stay paired.
            composer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // An absent owner ends composition with IllegalStateException, since the view model
            // has no store to belong to.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Passes the owner's default creation extras if it has a default factory, otherwise
            // the empty extras. The store hands back the same instance on recomposition.
            ViewModel viewModel = ViewModelKt.viewModel(InvocationTextSettingViewModel.class, current, null, null, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer, 36936, 0);
            composer.endReplaceableGroup();
            InvocationTextSettingViewModel invocationTextSettingViewModel = (InvocationTextSettingViewModel) viewModel;
            InvocationTextSettingActivity invocationTextSettingActivity = this.activity;
            ComposeUtilsKt.BoxCompose(invocationTextSettingActivity, ComposableLambdaKt.composableLambda(composer, 2145311885, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                // Unlike the image and temple screens, the content here is run through invoke,
                // again with flags 0, and is rebuilt on each call.
                new InvocationTextSettingContent(invocationTextSettingActivity, invocationTextSettingViewModel).invoke(c, 0);
                return Unit.INSTANCE;
            }), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what was composed before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
