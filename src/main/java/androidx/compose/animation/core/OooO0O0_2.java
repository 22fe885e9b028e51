package androidx.compose.animation.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared helpers the app's code calls under this shrunk name: hash fold steps for data-class
 * hashCode, string concatenation in the forms the callers use, and steps of inlined Compose
 * layouts (column and row measure policies, group start and end with the trace check).
 */
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    /** One step of a data-class hash: adds the value's hash to the running hash, then multiplies. */
    public static int OooO0O0(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** One step of a data-class hash: adds the text's hash to the running hash, then multiplies. */
    public static int foldStringHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** One step of a data-class hash: adds the flag's hash to the running hash, then multiplies. */
    public static int OooO0o0(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Column with top arrangement: its measure policy, then opens the Layout group under the given key. */
    public static MeasurePolicy columnPolicyArrangedTop(Arrangement arrangement, Alignment.Horizontal horizontalAlignment, Composer composer, int changed, int key) {
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, composer, changed);
        composer.startReplaceableGroup(key);
        return measurePolicy;
    }

    /** Column aligned to start: its measure policy, then opens the Layout group under the given key. */
    public static MeasurePolicy columnPolicyAlignedStart(Alignment.Companion alignment, Arrangement.Vertical verticalArrangement, Composer composer, int changed, int key) {
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, changed);
        composer.startReplaceableGroup(key);
        return measurePolicy;
    }

    /** Row aligned to top: its measure policy, then opens the Layout group under the given key. */
    public static MeasurePolicy rowPolicyAlignedTop(Alignment.Companion alignment, Arrangement.Horizontal horizontalArrangement, Composer composer, int changed, int key) {
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), composer, changed);
        composer.startReplaceableGroup(key);
        return measurePolicy;
    }

    /** {@code s1 + a + s2 + b}. */
    public static String concat(Object a, Object b, String s1, String s2) {
        return s1 + a + s2 + b;
    }

    /** Appends the text and the closing character, and returns the whole text. */
    public static String appendTextThenEnd(char end, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the value and the closing text, and returns the whole text. */
    public static String appendFloatThenEnd(StringBuilder builder, String end, float value) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Checks the non-null parameter, opens the group under the given key and tells whether a
     * trace section should be started.
     */
    public static boolean checkParameterAndStartGroup(Object parameter, String parameterName, Composer composer, int key) {
        Intrinsics.checkNotNullParameter(parameter, parameterName);
        composer.startReplaceableGroup(key);
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Closes a layout (the content group, the node, the Layout group and the layout's own group)
     * and tells whether a trace section is open, so the caller can end it.
     */
    public static boolean endLayout(Composer composer) {
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }
}
