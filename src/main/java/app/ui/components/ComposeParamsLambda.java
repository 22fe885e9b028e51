/*
 * Serves as the recompose callback for two composables, chosen by which constructor built it. Kind
 * 0 replays BluetoothSettingItems.settingItem, and kind 1 replays
 * WidgetSettingKt.remoteViewContainer. The two kinds share fields, so what a field means depends
 * on kind. The runtime's changed value is unboxed and ignored in both cases, and stored bits with
 * bit 0 set go through updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.widget.data.WidgetAppearance;

public final class ComposeParamsLambda implements Function2 {
	public final Object value;
	public final int position;
	public final String title;
	public final String subtitle;
	public final Object label;
	public final boolean enabled;
	public final int changedBits;
	/**
	 * Set to 0 or 1 by the constructor and never changed.
	 */
	public final int kind;

	public ComposeParamsLambda(Modifier modifier, int index, String title, String subtitle, String label, boolean enabled, int changedBits) {
		this.kind = 0;
		this.value = modifier;
		this.position = index;
		this.title = title;
		this.subtitle = subtitle;
		this.label = label;
		this.enabled = enabled;
		this.changedBits = changedBits;
	}

	/**
	 * The appearance is stored in the Object-typed label field, so kind 1 casts it back to
	 * WidgetAppearance in invoke.
	 */
	public ComposeParamsLambda(String widgetKey, String widgetNumber, Object viewstate, WidgetAppearance appearance, boolean showCounts, int index, int changedBits) {
		this.kind = 1;
		this.title = widgetKey;
		this.subtitle = widgetNumber;
		this.value = viewstate;
		this.label = appearance;
		this.enabled = showCounts;
		this.position = index;
		this.changedBits = changedBits;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		switch (this.kind) {
			case 0 -> {
				Modifier modifier = (Modifier) this.value;
				String label = (String) this.label;
				Composer composer2 = (Composer) composer;
				((Integer) changed).intValue();

				// Setting bit 0 makes the callee recompose rather than skip; the stored flags of
				// the original call are reused on every replay.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
				Modifier itemModifier = modifier;
				int itemPosition = this.position;
				BluetoothSettingItems.settingItem(itemModifier, itemPosition, this.title, this.subtitle, label, this.enabled, composer2, flags);
				return Unit.INSTANCE;
			}
			default -> {
				WidgetAppearance appearance = (WidgetAppearance) this.label;
				Composer composer2 = (Composer) composer;
				((Integer) changed).intValue();

				// In this variant the position field carries the changed flags and changedBits the defaults.
				int flags = RecomposeScopeImplKt.updateChangedFlags(this.position | 1);
				String widgetTitle = this.title;
				String widgetSubtitle = this.subtitle;
				Object widgetValue = this.value;
				WidgetAppearance widgetAppearance = appearance;
				boolean widgetEnabled = this.enabled;
				WidgetSettingKt.remoteViewContainer(widgetTitle, widgetSubtitle, widgetValue, widgetAppearance, widgetEnabled, composer2, flags, this.changedBits);
				return Unit.INSTANCE;
			}
		}
	}
}
