/*
 * A shared function object that turns an Int into its decimal string.
 */
package app.widget8

internal object IntToStringFunction : (Int) -> String {

    override fun invoke(p1: Int): String {
        return p1.toString()
    }

}
