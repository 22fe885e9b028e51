/*
 * Restart callback that re-runs UploadItemsKt.settingItem with the arguments captured at creation,
 * so the runtime can recompose that item on its own. The changed value the runtime passes is
 * unboxed and discarded. Instead the stored changedBits get bit 0 set and go through
 * updateChangedFlags. defaultBits goes unchanged as the last argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Recompose callback that replays UploadItems.kt's settingItem with the captured flags and labels.
 */
public final class ModifierFlagsLambda implements Function2 {
	public final Modifier modifier;
	public final boolean showDays;
	public final boolean showHours;
	public final boolean showMinutes;
	public final String dayLabel;
	public final String hourLabel;
	/**
	 * Changed flags of the original call, reused on every replay.
	 */
	public final int changedBits;
	/**
	 * Default-parameter mask of the original call, passed through as is.
	 */
	public final int defaultBits;

	public ModifierFlagsLambda(Modifier modifier, boolean showDays, boolean showHours, boolean showMinutes, String dayLabel, String hourLabel, int changedBits, int defaultBits) {
		this.modifier = modifier;
		this.showDays = showDays;
		this.showHours = showHours;
		this.showMinutes = showMinutes;
		this.dayLabel = dayLabel;
		this.hourLabel = hourLabel;
		this.changedBits = changedBits;
		this.defaultBits = defaultBits;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		((Integer) changed).intValue();

		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
		Modifier m = this.modifier;
		boolean d = this.showDays;
		boolean h = this.showHours;
		boolean mi = this.showMinutes;
		String dl = this.dayLabel;
		String hl = this.hourLabel;
		int dp = this.defaultBits;
		UploadItemsKt.settingItem(m, d, h, mi, dl, hl, composer2, flags, dp);
		return Unit.INSTANCE;
	}
}
