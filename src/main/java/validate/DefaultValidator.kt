package validate

/** Decides whether a transcode must run: by default, always. */
class DefaultValidator {
    fun validate(): Boolean = true
}
