/*
 * Stateless singleton composable body that draws one fixed hint string at 12 sp in the theme's
 * text color. It skips when the composer says nothing changed, and otherwise reads the colors from
 * the LocalColors composition local inside its own replaceable group before calling Text.
 */
package app.sysinfo;

import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnitKt;

import theme.ThemeColors;
import theme.ThemeColorsKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductTendHintContent implements Function2 {
	public static final ProductTendHintContent INSTANCE = new ProductTendHintContent();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composerImpl = (Composer) obj;
		int intValue = ((Number) obj2).intValue();
		if ((intValue & 3) == 2 && composerImpl.getSkipping()) {
			composerImpl.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(530667686, intValue, -1, "io.belvinor.android.box.ui.sysinfo.ComposableSingletons$ProductTendKt.lambda-1.<anonymous> (ProductTend.kt:67)");
			}
			long sp = TextUnitKt.getSp(12);
			// The start and end group calls must stay balanced, so the color lookup between them
			// must not return or throw past endReplaceableGroup.
			composerImpl.startReplaceableGroup(-943207085);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
			}
			ThemeColors colors = composerImpl.consume(ThemeColorsKey.LocalColors);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
			composerImpl.endReplaceableGroup();
			// Only text, color and font size are given; the null and zero arguments are left to
			// Text's defaults by the final mask argument.
			TextKt.Text__4IGK_g("粘贴商品链接查历史价格走势，找隐藏优惠券，如：\nhttps://item.jd.com/100035246702.html", null, colors.getTextColor(), sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131058);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
