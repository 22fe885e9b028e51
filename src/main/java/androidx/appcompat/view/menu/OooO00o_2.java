package androidx.appcompat.view.menu;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import java.lang.reflect.Method;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared helpers the app's code calls under this shrunk name: string concatenation in the forms
 * the callers use, a hash fold step, the last element of a list, and the steps of an inlined
 * Compose layout (measure policy, node setters, content).
 */
public final class OooO00o_2 {
    /** SkippableUpdater.box-impl, whose name Java source cannot spell; looked up on first use. */
    private static Method boxSkippableUpdater;

    private OooO00o_2() {
    }

    /** {@code s1 + a + s2 + b + s3}. */
    public static String OooO(Object a, Object b, String s1, String s2, String s3) {
        return s1 + a + s2 + b + s3;
    }

    /** One step of a data-class hash: adds the value's hash to the running hash, then multiplies. */
    public static int OooO0O0(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Box: its measure policy (top-start), then opens the Layout group under the given key. */
    public static MeasurePolicy boxPolicyAlignedTopStart(Alignment.Companion alignment, boolean propagateMinConstraints, Composer composer, int changed, int key) {
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), propagateMinConstraints, composer, changed);
        composer.startReplaceableGroup(key);
        return measurePolicy;
    }

    /** The element {@code fromEnd} places from the end of the list (1 is the last one). */
    public static Object elementFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    /** {@code prefix + value + suffix}. */
    public static String OooOO0(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** {@code prefix + value}. */
    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    /** {@code prefix + value}. */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /** {@code prefix + value}. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** {@code prefix + value}. */
    public static String OooOOO0(Object value, String prefix) {
        return prefix + value;
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String appendFloatThenEnd(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A builder holding {@code s1 + a + s2 + b + s3}, for the caller to go on appending. */
    public static StringBuilder OooOOo(Object a, Object b, String s1, String s2, String s3) {
        StringBuilder builder = new StringBuilder(s1);
        builder.append(a);
        builder.append(s2);
        builder.append(b);
        builder.append(s3);
        return builder;
    }

    /** Appends the value and the closing character, and returns the text. */
    public static String appendBooleanThenEnd(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Sets the node's measure policy and composition locals (each only when new or changed) and
     * returns the compound key hash setter for the caller.
     */
    public static Function2<ComposeUiNode, Integer, Unit> OooOo0o(ComposeUiNode.Companion node, Composer policyUpdater, MeasurePolicy measurePolicy, Composer localsUpdater, CompositionLocalMap localMap) {
        set(policyUpdater, measurePolicy, node.getSetMeasurePolicy());
        set(localsUpdater, localMap, node.getSetResolvedCompositionLocals());
        return node.getSetCompositeKeyHash();
    }

    /** The same for a caller that holds the node companion in its Kotlin-visible form. */
    public static Function2 OooOo0o(app.ui.components.ComposeForms.UiNode node, Composer policyUpdater, MeasurePolicy measurePolicy, Composer localsUpdater, CompositionLocalMap localMap) {
        return OooOo0o(ComposeUiNode.Companion, policyUpdater, measurePolicy, localsUpdater, localMap);
    }

    /**
     * Runs the modifier materializer on the node, then opens the content group under the given key.
     * The materializer is the composable lambda of modifierMaterializerOf, a Function3 once compiled.
     */
    public static void materializeAndOpenContent(int changed, Object materializer, SkippableUpdater updater, Composer composer, int key) {
        ((Function3) materializer).invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    /** Remembers the compound key hash and applies it to the node through the setter. */
    public static void OooOoO0(int keyHash, Composer composer, int appliedKeyHash, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(keyHash));
        composer.apply(Integer.valueOf(appliedKeyHash), setter);
    }

    /**
     * Runs the modifier materializer on the current node, then opens the content group under the given key.
     * The materializer is the composable lambda of modifierMaterializerOf, a Function3 once compiled.
     */
    public static void OooOoOO(Composer nodeComposer, Object materializer, Composer composer, int changed, int key) {
        SkippableUpdater updater;
        try {
            if (boxSkippableUpdater == null) {
                boxSkippableUpdater = SkippableUpdater.class.getMethod("box-impl", Composer.class);
            }
            updater = (SkippableUpdater) boxSkippableUpdater.invoke(null, nodeComposer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ((Function3) materializer).invoke(updater, composer, Integer.valueOf(changed));
        composer.startReplaceableGroup(key);
    }

    /** Updater.set: writes the value to the node only on insertion or when it changed. */
    private static void set(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
