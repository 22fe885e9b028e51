/*
 * Restart callback for BluetoothSettingItems.settingItemDetails. It holds every argument of one
 * call, including the nested content lambda, and replays that call when the runtime recomposes the
 * item. The runtime's changed value is ignored. Stored changedBits get bit 0 set and pass through
 * updateChangedFlags, while defaultBits reaches the callee untouched, so parameters that used
 * defaults keep using them.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierSelectionLambda implements Function2 {
	public final Modifier modifier;
	public final boolean selected;
	public final int level;
	public final String text;
	public final boolean checked;
	public final String hint;
	public final String tag;
	/**
	 * Nested composable handed unchanged to the callee; every replay reuses this same instance.
	 */
	public final Function2 content;
	public final int changedBits;
	public final int defaultBits;

	public ModifierSelectionLambda(Modifier modifier, boolean selected, int level, String text, boolean checked, String hint, String tag, Function2 content, int changedBits, int defaultBits) {
		this.modifier = modifier;
		this.selected = selected;
		this.level = level;
		this.text = text;
		this.checked = checked;
		this.hint = hint;
		this.tag = tag;
		this.content = content;
		this.changedBits = changedBits;
		this.defaultBits = defaultBits;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		((Integer) changed).intValue();

		// Bit 0 forces the callee to recompose rather than skip this replay.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);

		Modifier itemModifier = this.modifier;
		boolean itemSelected = this.selected;
		int itemLevel = this.level;
		String itemText = this.text;
		boolean itemChecked = this.checked;
		String itemHint = this.hint;
		String itemTag = this.tag;
		Function2 itemContent = this.content;
		int itemDefaults = this.defaultBits;
		BluetoothSettingItems.settingItemDetails(itemModifier, itemSelected, itemLevel, itemText, itemChecked, itemHint, itemTag, itemContent, composer2, flags, itemDefaults);
		return Unit.INSTANCE;
	}
}
