/*
 * Restart callback that replays BluetoothSettingTilesKt.settingItem with the six arguments
 * captured at creation. Each run discards the runtime's changed value and sets bit 0 on the stored
 * changedBits before updateChangedFlags. defaultBits is passed as the default mask.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Recompose callback that replays BluetoothSettingTiles.kt's settingItem with the captured arguments.
 */
public final class ModifierSizeLambda implements Function2 {
	public final Modifier modifier;
	public final int size;
	public final String title;
	public final String subtitle;
	public final boolean enabled;
	public final boolean loading;
	public final int changedBits;
	public final int defaultBits;

	public ModifierSizeLambda(Modifier modifier, int size, String title, String subtitle, boolean enabled, boolean loading, int changedBits, int defaultBits) {
		this.modifier = modifier;
		this.size = size;
		this.title = title;
		this.subtitle = subtitle;
		this.enabled = enabled;
		this.loading = loading;
		this.changedBits = changedBits;
		this.defaultBits = defaultBits;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		((Integer) changed).intValue();

		// Flags come from the fields, so every replay hands the callee the same forced-recompose
		// flags.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
		Modifier m = this.modifier;
		int s = this.size;
		String t = this.title;
		String st = this.subtitle;
		boolean e = this.enabled;
		boolean l = this.loading;
		int d = this.defaultBits;
		BluetoothSettingTilesKt.settingItem(m, s, t, st, e, l, composer2, flags, d);
		return Unit.INSTANCE;
	}
}
