package file

import java.io.File
import java.io.IOException

/**
 * Indicates a problem transferring a file or directory.
 */
class FileTransferException : IOException {
    /**
     * @param[s] The human-readable error message.
     * @param[source] The source file.
     * @param[target] The target file.
     */
    constructor(s: String, source: File, target: File?) : super(buildString {
        // The message reads "source -> target: s", and the target part is left out when target is
        // null, e.g. "a.txt: not found".
        append(source.toString())
        if (target != null) {
            append(" -> $target")
        }
        append(": $s")
    })

    /**
     * This message is passed with a null cause.
     */
    constructor() : super("已达到每日流量使用上限", null)

    constructor(i: Int) : super()

    constructor(s: String?) : super(s)

    constructor(s: String?, e: Throwable?) : super(s, e)

    constructor(e: Throwable?) : super(e)
}
