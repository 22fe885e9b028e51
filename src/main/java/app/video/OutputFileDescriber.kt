/*
 * Builds, when invoked, a log string of the output file, the four crop fractions and the two size
 * refs as they stand at that moment.
 */
package app.video

import java.io.File
import kotlin.jvm.internal.Ref

class OutputFileDescriber(val cropLeft : Float, val cropTop : Float, val cropRight : Float, val cropBottom : Float, val outputFile : File, val leftRef : Ref.IntRef, val topRef : Ref.IntRef): () -> Any {
    override fun invoke(): Any = "outputFile ${outputFile} ${cropLeft} ${cropTop} ${cropRight} ${cropBottom} ${leftRef.element} ${topRef.element}"
}
