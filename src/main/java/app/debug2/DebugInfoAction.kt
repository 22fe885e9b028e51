/*
 * Builds a log message from text and the referenced element's value at invoke time; kind 0 uses
 * one prefix, any other kind another.
 */
package app.debug2

import kotlin.jvm.internal.Ref

class DebugInfoAction(
    private val text: String,
    private val state: Ref.ObjectRef<*>,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> "PictureSelector  $text ${state.element}"
            else -> "getCpuInfo $text  ${state.element}"
        }
    }
}
