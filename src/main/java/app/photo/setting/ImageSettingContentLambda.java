/*
 * Top-level Compose content for the image setting activity. When run, it gets an
 * ImageSettingViewModel from the current view model store owner. It then hands the activity and a
 * nested composable built around WealthGodSettingContent to BoxCompose. The activity and the view
 * model are shared with that nested content, which means its state lasts as long as the owner
 * does, not just one recomposition.
 */
package app.photo.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.jvm.functions.Function2;
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;

public final class ImageSettingContentLambda implements Function2 {
    public final WealthGodImageSettingActivity activity;

    public ImageSettingContentLambda(WealthGodImageSettingActivity wealthGodImageSettingActivity) {
        this.activity = wealthGodImageSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The two low bits of the changed flags being 2 means no inputs changed; if the composer
        // can also skip, the whole body is bypassed.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace markers are written only while a trace is recording, and the end marker below
            // is guarded the same way so starts and ends stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-136157011, intValue, -1, "io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity.onCreate.<anonymous> (WealthGodImageSettingActivity.kt:95)");
            }
            composer.startReplaceableGroup(1729797275);
            // Without an owner there is no store to keep the view model in, so composition fails
            // with an exception instead of creating an unscoped instance.
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that supply a default factory also provide creation extras; otherwise the
            // empty extras are used, and the same owner yields the same view model instance across
            // recompositions.
            ViewModel viewModel = ViewModelKt.viewModel(ImageSettingViewModel.class, current, null, null, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer, 36936, 0);
            // Closes the replaceable group opened before the lookup; the start and end must match,
            // or the composer's group structure breaks.
            composer.endReplaceableGroup();
            WealthGodImageSettingActivity wealthGodImageSettingActivity = this.activity;
            ComposeUtilsKt.BoxCompose(wealthGodImageSettingActivity, ComposableLambdaKt.composableLambda(composer, -884338303, true, new WealthGodSettingContent(wealthGodImageSettingActivity, (ImageSettingViewModel) viewModel)), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
