package core

/**
 * Boxes a raw kotlin.Result value (a plain value, or a failure made by app.errors.AppUtils.failure)
 * into a kotlin.Result object for Java callers, which cannot call Result.box-impl by name.
 */
object ResultBox {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
