/*
 * Wraps one mutable ArrayList and serves several roles over it: a keyframe list that picks an
 * animation type, a function that flat-maps the items into a stream for a String token, a store of
 * validated header name and value pairs, a sink for spread arguments, and a list of trim paths
 * applied to a Path. Each role reads or writes the same items.
 */
package app.paths

import android.graphics.Path
import app.data.Continuation
import app.image.ImageKeyframes
import app.image.KeyframeAnimation
import app.image.KeyframeListAnimation
import app.keyframes.Keyframe
import app.pathutils.PathUtils
import app.stream.checks.Preconditions
import app.stream.defaults.StreamDefaults
import app.stream.mapping.TokenMapper
import app.stream.operators.FlatMapStream
import app.stream.source.IterableSource
import function.Function2
import java.util.Collections

class ValueList(@JvmField val items: java.util.ArrayList<Any?>) : Continuation, Function2 {
    constructor(kind: Int, flag: Boolean) : this(
        when (kind) {
            3 -> ArrayList<Any?>(20)
            else -> ArrayList<Any?>()
        }
    )

    constructor(size: Int) : this(ArrayList(size))

    /**
     * The argument must be a non-null String or the cast throws; maxConcurrency is unbounded and
     * prefetch uses the default buffer size.
     */
    override fun apply(p0: Any?): Any? {
        val token = p0 as String
        val source = IterableSource(items, 6)
        val mapper = TokenMapper(this, token)
        val prefetch = StreamDefaults.BUFFER_SIZE
        Preconditions.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        Preconditions.verifyPositive(prefetch, "prefetch")
        return FlatMapStream(source, mapper, prefetch, 0)
    }

    override fun createIterator(): KeyframeAnimation = with(items) {
        // An empty list throws here, since the first item is read unconditionally.
        if ((this[0] as Keyframe).isSingleFrame) ImageKeyframes(this, 1) else KeyframeListAnimation(this)
    }

    override fun getItems() = this.items

    override fun isSingleFrame() = items.size == 1 && (items[0] as Keyframe).isSingleFrame

    fun addHeader(name: String?, value: String?) {
        if (name == null) {
            throw IllegalArgumentException("name == null")
        }
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until name.length) {
            val c = name[i]
            // Only 0x20 to 0x7e pass, so a tab (0x09), DEL and any non-ASCII char are rejected.
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                )
            }
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        for (i in 0 until value.length) {
            val c = value[i]
            if (c <= '\u001f' || c >= '\u007f') {
                throw IllegalArgumentException(
                    String.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, name, value)
                )
            }
        }
        // Name and trimmed value go in as two consecutive entries, so ("Accept", " text ") adds
        // "Accept" then "text".
        items.add(name)
        items.add(value.trim())
    }

    fun addSpread(spread: Any?) {
        if (spread != null) {
            if (spread is Array<*>) {
                if (spread.isNotEmpty()) {
                    items.ensureCapacity(items.size + spread.size)
                    Collections.addAll(items, *spread)
                }
            } else if (spread is Collection<*>) {
                items.addAll(spread)
            } else if (spread is Iterable<*>) {
                for (element in spread) {
                    items.add(element)
                }
            } else if (spread is Iterator<*>) {
                while (spread.hasNext()) {
                    items.add(spread.next())
                }
            } else {
                throw UnsupportedOperationException("Don't know how to spread " + spread.javaClass)
            }
        }
    }

    fun add(item: Any?) {
        items.add(item)
    }

    fun applyTrimPaths(path: Path) {
        // Walks from last to first; every non-null item must be a TrimPath or the cast throws.
        for (i in items.size - 1 downTo 0) {
            val trimPath = items[i] as TrimPath?
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are divided by 100 and offset by 360: start 25, end 75, offset 90
                // give 0.25, 0.75 and 0.25.
                PathUtils.applyTrimPath(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }
}
