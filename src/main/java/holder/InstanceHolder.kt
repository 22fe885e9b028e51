package holder

/** One shared instance, made on first use. */
class InstanceHolder private constructor() {

    companion object {
        @JvmStatic
        val lazyInstance: Lazy<InstanceHolder> = lazy { InstanceHolder() }
    }
}
