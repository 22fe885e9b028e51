/*
 * Composable body for SystemInfoWidgetSettingActivity: it looks up the current
 * ViewModelStoreOwner, gets a SelectionViewModel scoped to that owner, and renders
 * SystemInfoWidgetScreen with the activity and that view model inside BoxCompose. The view model
 * lookup sits in its own replaceable group, and the whole body is skipped when the composer
 * reports nothing changed.
 */
package app.sysinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity;

import app.ui.base.ComposeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sysinfo.monitor.SelectionViewModel;

public final class SystemInfoViewModelContent implements Function2 {
	public final SystemInfoWidgetSettingActivity activity;

	public SystemInfoViewModelContent(SystemInfoWidgetSettingActivity systemInfoWidgetSettingActivity) {
		this.activity = systemInfoWidgetSettingActivity;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		int intValue = ((Number) obj2).intValue();
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-185616096, intValue, -1, "io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity.onCreate.<anonymous> (SystemInfoWidgetSettingActivity.kt:123)");
			}
			composer.startReplaceableGroup(1729797275);
			ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
			// Without an owner there is no store to hold the view model, so composing this outside
			// a host that provides one fails here.
			if (current == null) {
				throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
			}
			// Uses the owner's default creation extras when it offers a default factory, otherwise
			// empty extras.
			CreationExtras creationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
			// Returns the view model already stored in the owner for this class if there is one,
			// so recompositions keep the same SelectionViewModel rather than creating another.
			ViewModel viewModel = ViewModelKt.viewModel(SelectionViewModel.class, current, null, null, creationExtras, composer, 36936, 0);
			composer.endReplaceableGroup();
			SelectionViewModel selectionViewModel = (SelectionViewModel)viewModel;
			SystemInfoWidgetSettingActivity activity = this.activity;
			ComposeUtilsKt.BoxCompose(activity, ComposableLambdaKt.composableLambda(composer, 1151496948, true, (Function2<Composer, Integer, Unit>) (screenComposer, changed) -> {
				// Uses the activity and view model captured from the enclosing call; this lambda
				// is remembered under its own key.
				SystemInfoWidgetScreenKt.SystemInfoWidgetScreen(activity, selectionViewModel, screenComposer, 0);
				return Unit.INSTANCE;
			}), composer, 48);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
