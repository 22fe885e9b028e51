package app.memory

/**
 * Debug log texts about the device's memory, one per kind (Logger.d takes them as lazy messages).
 * Kind 1 is logged by AppInitializer.initDeferredSdks with the total memory it read, in bytes.
 */
class MemoryLogMessage(
    private val size: Long,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> "totalMemory $size"
        else -> null
    }
}
