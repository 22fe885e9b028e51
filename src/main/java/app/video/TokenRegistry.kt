package app.video

/** Holds the lock under which [CallbackToken] reference counts change. */
object TokenRegistry {
    @JvmField
    val `object`: Any = Any()
}
