package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.ComposeFunction2;
import app.lang.UnitValue;

/**
 * Recompose callback that replays settingItemDetails with the arguments captured at its first
 * call.
 */
public final class ModifierSelectionLambda implements ComposeFunction2 {
	public final Modifier modifier;
	public final boolean selected;
	public final int level;
	public final String text;
	public final boolean checked;
	public final String hint;
	public final String tag;
	public final ComposeFunction2 content;
	public final int changedBits;
	public final int defaultBits;

	public ModifierSelectionLambda(Modifier modifier, boolean selected, int level, String text, boolean checked, String hint, String tag, ComposeFunction2 content, int changedBits, int defaultBits) {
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

		// Bit 0 forces the replayed call to run rather than skip. The caller's changed value is
		// read but ignored.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);

		Modifier itemModifier = this.modifier;
		boolean itemSelected = this.selected;
		int itemLevel = this.level;
		String itemText = this.text;
		boolean itemChecked = this.checked;
		String itemHint = this.hint;
		String itemTag = this.tag;
		ComposeFunction2 itemContent = this.content;
		// The defaults mask is passed on unchanged, so parameters that were defaulted stay
		// defaulted on replay.
		int itemDefaults = this.defaultBits;
		BluetoothSettingItems.settingItemDetails(itemModifier, itemSelected, itemLevel, itemText, itemChecked, itemHint, itemTag, itemContent, composer2, flags, itemDefaults);
		return UnitValue.INSTANCE;
	}
}
