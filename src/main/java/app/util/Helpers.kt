/*
 * Collects stateless static helpers for Compose runtime calls, measuring views, building vector
 * paths, building strings and turning small integer codes into names. The path helpers append to
 * the PathBuilder they receive, and some return its whole node list. Most string helpers append to
 * the caller's builder before returning its text. The Suppress annotation lets this file use
 * internal Compose runtime members such as CompositionScopedCoroutineScopeCanceller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Intrinsics

object Helpers {

    /**
     * Read once when the object initializes. The device's SDK level does not change while the app
     * runs.
     */
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun rememberedValueInGroup(composer: Composer, key: Int): Any? {
        // Ends the current replaceable group and starts a new one with key before reading. The
        // caller must therefore already be inside a replaceable group, and the value returned is
        // the next remembered slot of the new group.
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun isActiveMode(mode: Int): Boolean = when (mode) {
        1 -> true
        2 -> true
        3 -> false
        4 -> false
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun isOddCode(code: Int): Boolean = when (code) {
        1 -> true
        2 -> false
        3 -> true
        4 -> false
        else -> throw NullPointerException()
    }

    /**
     * Example: value 5, base 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
     */
    @JvmStatic
    fun scaleAndOffset(value: Float, base: Float, scale: Float, offset: Float): Float =
        (value - base) * scale + offset

    @JvmStatic
    fun measureWidth(heightSize: Int, heightMode: Int, widthSpec: Int, view: View): Int {
        // The height spec is built from size and mode, while the width spec is used as given.
        // measuredWidth is read after measure, so it reflects this pass.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(heightSize, heightMode))
        return view.measuredWidth
    }

    @JvmStatic
    fun rememberCanceller(
        scope: CoroutineScope,
        composer: Composer
    ): RememberObserver {
        // Stores the canceller as the composer's current remembered value, which registers it with
        // the composition as a RememberObserver.
        val instance = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(instance)
        return instance
    }

    @JvmStatic
    fun createCanvas(checked: Bitmap?, expression: String, bitmap: Bitmap): Canvas {
        // Throws NullPointerException with the expression text when checked is null. checked is
        // not used after the check, and the canvas draws into bitmap.
        Intrinsics.checkNotNullExpressionValue(checked, expression)
        return Canvas(bitmap)
    }

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder =
        PathBuilder().apply { moveTo(x, y) }

    @JvmStatic
    fun startPathWithLine(x: Float, y: Float, dx: Float, dy: Float): PathBuilder =
        PathBuilder().apply { moveTo(x, y); lineToRelative(dx, dy) }

    @JvmStatic
    fun appendIntToString(ix: Int, prefix: String): String =
        StringBuilder(prefix).append(ix).toString()

    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun concatThreeStrings(a: String, b: String, c: String): String =
        StringBuilder(a).append(b).append(c).toString()

    @JvmStatic
    fun appendIntThenString(builder: StringBuilder, suffix: String, ix: Int): String =
        builder.append(ix).append(suffix).toString()

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, ix: Int, suffix: Char): String =
        builder.append(ix).append(suffix).toString()

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String =
        builder.append(a).append(b).toString()

    @JvmStatic
    fun appendNextId(counter: AtomicInteger, builder: StringBuilder): String =
        builder.append(counter.getAndIncrement()).toString()

    @JvmStatic
    fun buildStringBuilder(a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(b).append(c)

    @JvmStatic
    fun newStringBuilderOf(a: String, b: String): StringBuilder =
        StringBuilder().append(a).append(b)

    @JvmStatic
    fun appendAndCopy(builder: StringBuilder, a: String, b: String, sink: StringBuffer, suffix: String): StringBuilder {
        // Copies the builder plus a and b into sink, then returns a new builder holding only
        // suffix, not the extended one.
        val head = builder.append(a).append(b)
        sink.append(head.toString())
        return StringBuilder(suffix)
    }

    @JvmStatic
    fun createLinePath(fromX: Float, fromY: Float, toX: Float, toY: Float): PathBuilder =
        PathBuilder().apply { moveTo(fromX, fromY); lineTo(toX, toY) }

    @JvmStatic
    fun closePathWithLines(builder: PathBuilder, ax: Float, ay: Float, bx: Float, by: Float): List<PathNode> {
        builder.run {
            lineTo(ax, ay)
            lineTo(bx, by)
            close()
        }
        return builder.nodes
    }

    @JvmStatic
    fun singletonMap(key: String, value: String): HashMap<String, String> {
        // Returns a mutable HashMap, so callers may add more entries to it.
        val map = HashMap<String, String>()
        map[key] = value
        return map
    }

    @JvmStatic
    fun closeVerticalPath(builder: PathBuilder, x: Float, y: Float, dy: Float) {
        // Draws to x,y, then vertically by dy from that point, then closes back to the start of
        // the subpath.
        builder.apply { lineTo(x, y); verticalLineToRelative(dy); close() }
    }

    @JvmStatic
    fun moveHorizontalVertical(builder: PathBuilder, moveX: Float, moveY: Float, lineDx: Float, lineDy: Float) {
        // Starts a new subpath and adds a horizontal and then a vertical relative segment. The
        // path is left open.
        builder.apply { moveTo(moveX, moveY); horizontalLineToRelative(lineDx); verticalLineToRelative(lineDy) }
    }

    @JvmStatic
    fun reflectiveCurveClose(builder: PathBuilder, d1: Float, d2: Float, d3: Float, d4: Float): List<PathNode> {
        builder.run {
            // d1,d2 is the second control point and d3,d4 the end point, both relative. The first
            // control point mirrors the previous curve's control point when the node before is a
            // curve.
            reflectiveCurveToRelative(d1, d2, d3, d4)
            close()
        }
        return builder.nodes
    }

    @JvmStatic
    fun relativeLinesClosed(builder: PathBuilder, l1x: Float, l1y: Float, l2x: Float, l2y: Float): List<PathNode> {
        builder.run {
            lineToRelative(l1x, l1y)
            lineToRelative(l2x, l2y)
            close()
        }
        return builder.nodes
    }

    @JvmStatic
    fun scaleTypeName(mode: Int): String = when (mode) {
        1 -> "FILL"
        2 -> "FIT"
        else -> "null"
    }

    @JvmStatic
    fun jsonTokenTypeName(type: Int): String = when (type) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
