package app.ui.vip;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.ComposeStyles;
import app.navigation.CommonUtils;
import app.ui.base.ComposeUtilsKt;

import com.bradalor.birth.R;

public final class PromotionTimeText implements Function2 {
    public final ColumnScope scope;
    public final boolean showRemaining;
    public final State timeText;
    public PromotionTimeText(boolean z, ColumnScope columnScopeInstance, State state) {
        this.showRemaining = z;
        this.scope = columnScopeInstance;
        this.timeText = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no argument changed, so when the composer allows it the whole
        // body is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This trace start pairs with the end below, and both sit behind the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-916217787, intValue, -1, "io.belvinor.android.box.ui.vip.ui.PurchaseLifeVipScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PurchaseLifeVipScreen.kt:167)");
            }
            CommonUtils.spacerHeight(10, Modifier.Companion, composer, 6);
            // When showRemaining is false, only the spacer is emitted.
            if (this.showRemaining) {
                composer.startReplaceableGroup(-591648334);
                State state = this.timeText;
                AnnotatedString.Builder builder = new AnnotatedString.Builder();
                // The inner group wraps the label's resource reads and closes before the value
                // span. The outer group closes after the string is built, so both stay balanced.
                composer.startReplaceableGroup(-591646584);
                int pushStyle = builder.pushStyle(ComposeStyles.colorSpan(ColorResources_androidKt.colorResource(R.color.color_754C3B, composer, 6)));
                try {
                    builder.append(StringResources_androidKt.stringResource(R.string.promption_remaining_time, composer, 6));
                } finally {
                    // Popping in finally keeps the builder's style stack balanced, so the
                    // following space gets no color.
                    builder.pop(pushStyle);
                }
                composer.endReplaceableGroup();
                builder.append(" ");
                int pushStyle2 = builder.pushStyle(ComposeStyles.colorSpan(ColorResources_androidKt.colorResource(R.color.color_FF7549, composer, 6)));
                try {
                    // Reading the state during composition ties this scope to it, so each new time
                    // string recomposes the text.
                    builder.append((String)state.getValue());
                } finally {
                    builder.pop(pushStyle2);
                }
                AnnotatedString annotatedString = builder.toAnnotatedString();
                composer.endReplaceableGroup();
                FontWeight w500 = FontWeight.Companion.getW500();
                long dpToTextUnit = ComposeUtilsKt.getDpToTextUnit(16, composer, 6);
                TextStyle textStyle = ComposeStyles.centeredTextStyle(dpToTextUnit, w500);
                ColumnScope columnScope = this.scope;
                Modifier modifier = Modifier.Companion;
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                // Centering happens twice: TextAlign centers the lines inside the text, and align
                // centers the text box within the column.
                ComposeStyles.annotatedText(annotatedString, columnScope.align(modifier, centerHorizontally), textStyle, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
