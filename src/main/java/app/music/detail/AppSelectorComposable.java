/*
 * Restart lambda that Compose calls to redraw one application item with the captured modifier and
 * application data; kind 0 draws TextScreen.TextScreenItem and any other kind draws
 * ThemeReplaceIconScreenKt.ApplicationItem.
 */
package app.music.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData;

import app.pridero.ui.ThemeReplaceIconScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppSelectorComposable implements Function2 {
	public final int kind;
	public final Modifier modifier;
	public final ApplicationData app;
	public final int flags;

	/**
	 * kind selects which item composable invoke draws, and flags holds the caller's changed bits
	 * captured for the restart.
	 */
	public AppSelectorComposable(Modifier modifier, ApplicationData application, int flags, int kind) {
		this.kind = kind;
		this.modifier = modifier;
		this.app = application;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		Integer changed = (Integer) changedArg;
		switch (this.kind) {
			case 0:
				changed.intValue();
				// ORing 1 into the captured flags before updateChangedFlags marks the call as
				// forced, so the item recomposes instead of being skipped.
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				TextScreen.TextScreenItem(this.modifier, this.app, composer, updateChangedFlags);
				break;

			default:
				changed.intValue();
				int itemChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
				ThemeReplaceIconScreenKt.ApplicationItem(this.modifier, this.app, composer, itemChangedFlags);
				break;
		}
		return Unit.INSTANCE;
	}
}
