/*
 * Maps a CarBrand to its displayName as a plain function value.
 */
package app.lanvino

object ToStringFunction : (CarBrand) -> Any {
    override fun invoke(p0: CarBrand): Any {
        return p0.displayName
    }
}
