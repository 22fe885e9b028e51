/*
 * Composes the countdown event list. It gets a CountDownListViewModel from the current
 * ViewModelStoreOwner and remembers a CountDownItemFactory built from the local Context. It then
 * launches a one-time load that refills the view model. Click and toggle callbacks are remembered
 * against the view model and, for one of them, the context, so their identity survives
 * recomposition. They go with the view model's two snapshot lists to CountDownEventScreen.
 */
package app.countdown.widget;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.bluetooth.SwitchLambda;
import app.birth.action.ExploreClickHandler;
import app.bundle.BaseHelper;
import app.debug2.DispatchingLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import countdown2.CountDownItemFactory;
import widget.viewmodel.CountDownListViewModel;

public final class CountDownEventContent implements Function2 {
	/**
	 * Carries no state, so one shared instance serves every composition.
	 */
	public static final CountDownEventContent instance = new CountDownEventContent();

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		int changed2 = ((Number) changed).intValue();

		Unit unitValue = Unit.INSTANCE;
		// Low bits equal to 2 mean no input changed; only then, and only when skipping is allowed,
		// is the group skipped.
		if ((changed2 & 3) == 2) {
			if (composer2.getSkipping()) {
				composer2.skipToGroupEnd();
				return unitValue;
			}
		}
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1098619433, changed2, -1, "io.belvinor.android.box.ui.countdown.ComposableSingletons$CountDownEventFragmentKt.lambda-1.<anonymous> (CountDownEventFragment.kt:49)");
		}
		Context context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
		composer2.startReplaceableGroup(1729797275);
		// Composing outside any ViewModelStoreOwner fails here with an IllegalStateException
		// instead of creating an unscoped view model.
		ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
		if (owner == null) {
			throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
		}
		// Owners that offer default creation extras pass them on; any other owner gets the empty
		// extras.
		CreationExtras creationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;

		// Returns the view model already stored for this owner or creates one, so the same
		// instance survives recomposition.
		ViewModel viewModel = ViewModelKt.viewModel(CountDownListViewModel.class, owner, null, null, creationExtras, composer2, 36936, 0);
		composer2.endReplaceableGroup();

		CountDownListViewModel viewModel2 = (CountDownListViewModel) viewModel;
		composer2.startReplaceableGroup(442958131);

		// Nothing keys this slot, so the factory is built once and kept even if the Context later
		// differs.
		Object loader = composer2.rememberedValue();
		Object empty = Composer.Companion.getEmpty();
		if (loader == empty) {
			CountDownItemFactory loaderNew = new CountDownItemFactory(context);
			composer2.updateRememberedValue(loaderNew);
			loader = loaderNew;
		}
		CountDownItemFactory loader2 = (CountDownItemFactory) loader;
		composer2.endReplaceableGroup();

		composer2.startReplaceableGroup(442962152);
		boolean changedLoader = composer2.changedInstance(loader2);
		boolean changedVm = composer2.changed(viewModel2);
		Object action = composer2.rememberedValue();
		// The load action is rebuilt if the factory or the view model instance changes.
		if (changedLoader || changedVm || action == empty) {
			Function2 composeFunction2 = new CountDownLoadAction(viewModel2, loader2, null);
			composer2.updateRememberedValue(composeFunction2);
			action = composeFunction2;
		}
		Function2 refreshAction = (Function2) action;
		composer2.endReplaceableGroup();
		// With Unit as the only key, the load runs once when this content enters composition;
		// recomposition does not restart it.
		EffectsKt.LaunchedEffect(unitValue, refreshAction, composer2, 6);

		// countDownEvents is the list the load action replaces; edits to these snapshot lists
		// recompose the screen.
		SnapshotStateList daysCopy = viewModel2.countDownEventsCopy;
		SnapshotStateList events = viewModel2.countDownEvents;

		composer2.startReplaceableGroup(442986146);
		boolean changedVm2 = composer2.changed(viewModel2);
		Object click = composer2.rememberedValue();
		if (changedVm2 || click == empty) {
			Function2 composeFunction2 = new ExploreClickHandler(viewModel2, 4);
			composer2.updateRememberedValue(composeFunction2);
			click = composeFunction2;
		}
		Function2 onDayClick = (Function2) click;
		composer2.endReplaceableGroup();

		composer2.startReplaceableGroup(442990116);
		boolean changedContext = composer2.changedInstance(context);
		boolean changedVm3 = composer2.changed(viewModel2);
		Object switchAction = composer2.rememberedValue();
		// This callback captures both context and view model, so a change in either rebuilds it.
		if (changedContext || changedVm3 || switchAction == empty) {
			Function1 function1 = new SwitchLambda(16, context, viewModel2);
			composer2.updateRememberedValue(function1);
			switchAction = function1;
		}
		Function1 onDayClicked = (Function1) switchAction;
		composer2.endReplaceableGroup();

		composer2.startReplaceableGroup(442999793);
		boolean changedVm4 = composer2.changed(viewModel2);
		Object dayClick = composer2.rememberedValue();
		if (changedVm4 || dayClick == empty) {
			Function1 function1 = new DispatchingLambda(viewModel2, 11);
			composer2.updateRememberedValue(function1);
			dayClick = function1;
		}
		Function1 onDayClicked2 = (Function1) dayClick;
		composer2.endReplaceableGroup();

		// A changed value of 0 marks no argument as known, so the screen compares each argument
		// itself.
		BaseHelper.CountDownEventScreen(daysCopy, events, onDayClick, onDayClicked, onDayClicked2, composer2, 0);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return unitValue;
	}
}
