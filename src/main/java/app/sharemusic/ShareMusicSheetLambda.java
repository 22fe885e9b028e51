/*
 * Composable callback that calls one of three setting pages again with the arguments it captured.
 * Kind 0 calls ShareMusicSettingPage, kind 1 calls ShareMusicWidgetSetting, and any other kind
 * calls countDownSettingPage. The generic fields hold different types for each kind, and invoke
 * casts them back.
 */
package app.sharemusic;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import app.birth.util.AppUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import app.selector.AppSelectorState;
import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import widget.viewmodel.WidgetViewModel;

public final class ShareMusicSheetLambda implements Function2 {
	public final ViewModel owner;
	public final Object item;
	public final Object handler;
	public final Object sheetState;
	public final Object primaryAction;
	public final List exploreItems;
	public final Function secondaryAction;
	public final int flags;
	public final int kind;

	/**
	 * Always sets kind 2 and stores the two widget view models and the three strings in the owner,
	 * item, handler, sheetState and primaryAction slots, in that order.
	 */
	public ShareMusicSheetLambda(WidgetViewModel widgetViewModel, app.widget.store.WidgetViewModel storeViewModel, String derivedState1, String derivedState2, String derivedState3, List exploreItems, 
		Function1 secondaryAction, int flags) {
		this.kind = 2;
		this.owner = widgetViewModel;
		this.item = storeViewModel;
		this.handler = derivedState1;
		this.sheetState = derivedState2;
		this.primaryAction = derivedState3;
		this.exploreItems = exploreItems;
		this.secondaryAction = secondaryAction;
		this.flags = flags;
	}

	/**
	 * Expects kind 0 or 1; with any other kind, invoke takes the default branch and its casts to
	 * widget types throw ClassCastException.
	 */
	public ShareMusicSheetLambda(ShareMusicViewModel owner, ExploreItemData item, AppSelectorState handler, ModalBottomSheetState sheetState, List exploreItems, 
		Function0 primaryAction, Function0 secondaryAction, int flags, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.item = item;
		this.handler = handler;
		this.sheetState = sheetState;
		this.exploreItems = exploreItems;
		this.primaryAction = primaryAction;
		this.secondaryAction = secondaryAction;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		switch (kind) {
			case 0:
				Composer composer = (Composer) arg0;
				((Integer) arg1).intValue();
				// In every branch the stored flags are passed with the lowest bit forced on,
				// through updateChangedFlags.
				ShareMusicKt.ShareMusicSettingPage((ShareMusicViewModel) owner, (ExploreItemData) item, (AppSelectorState) handler, (ModalBottomSheetState) sheetState, exploreItems, 
					(Function0) primaryAction, (Function0) secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
				break;
			case 1:
				composer = (Composer) arg0;
				((Integer) arg1).intValue();
				ShareMusicKt.ShareMusicWidgetSetting((ShareMusicViewModel) owner, (ExploreItemData) item, (AppSelectorState) handler, (ModalBottomSheetState) sheetState, exploreItems, (Function0) primaryAction, 
					(Function0) secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
				break;
			// Covers kind 2 from the first constructor and any other value besides 0 and 1.
			default:
				composer = (Composer) arg0;
				((Integer) arg1).intValue();
				AppUtilsKt.countDownSettingPage((WidgetViewModel) owner, (app.widget.store.WidgetViewModel) item, (String) handler, (String) sheetState, (String) primaryAction, exploreItems, 
					(Function1) secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
		}

		return Unit.INSTANCE;
	}
}
