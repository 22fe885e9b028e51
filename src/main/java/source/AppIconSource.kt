/*
 * Wraps a Drawable as an icon source that is never raw and exposes the drawable itself as the
 * source, with equality and hashing taken from the drawable.
 */
package source

import android.graphics.drawable.Drawable

class AppIconSource(val icon: Drawable) : IconSource {

    override val isRaw: Boolean get() = false

    override val source: Any get() = icon

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is AppIconSource) return false

        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int
    {
        return icon.hashCode()
    }

    override fun toString(): String {
        return "App(icon=$icon)"
    }
}
