/*
 * Supplies the screen content for InvocationImageSettingActivity as a Compose function that takes
 * a Composer and change flags. On each run that is not skipped, it finds the current
 * ViewModelStoreOwner and gets the ImageSettingViewModel held by that owner. It then hands
 * BoxCompose the activity plus a lambda that renders ImageSettingContent with both. The activity
 * is fixed at construction and shared by the outer and inner lambdas.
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

import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity;

import app.ui.base.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageSettingContent2 implements Function2 {
    /**
     * Set once in the constructor and read on every composition, both for BoxCompose and inside
     * the inner lambda.
     */
    public final InvocationImageSettingActivity activity;

    public ImageSettingContent2(InvocationImageSettingActivity invocationImageSettingActivity) {
        this.activity = invocationImageSettingActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the caller's flags mark the input unchanged and the
        // composer allows skipping. Any other combination runs it again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-530629877, intValue, -1, "io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity.onCreate.<anonymous> (InvocationImageSettingActivity.kt:101)");
            }
            // The owner lookup and view model fetch share one replaceable group, and the end call
            // must stay paired with this start.
            composer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // Without an owner there is no store to hold the view model, so composition stops here
            // with an IllegalStateException.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that offer default creation extras pass them on, and any other owner gets the
            // empty extras. Because the model lives in the owner's store, later recompositions
            // receive the same instance.
            ViewModel viewModel = ViewModelKt.viewModel(ImageSettingViewModel.class, current, null, null, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer, 36936, 0);
            composer.endReplaceableGroup();
            ImageSettingViewModel imageSettingViewModel = (ImageSettingViewModel) viewModel;
            InvocationImageSettingActivity invocationImageSettingActivity = this.activity;
            // The inner lambda builds a new ImageSettingContent on each call and renders it with
            // change flags of 0.
            ComposeUtilsKt.BoxCompose(invocationImageSettingActivity, ComposableLambdaKt.composableLambda(composer, -2029798473, true, (Function2<Composer, Integer, Unit>) (c, changed) -> {
                new ImageSettingContent(invocationImageSettingActivity, imageSettingViewModel).Content(c, 0);
                return Unit.INSTANCE;
            }), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously composed output in place when the body is skipped.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
