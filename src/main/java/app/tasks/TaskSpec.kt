package app.tasks

import okio.Path as FileNode

/**
 * Holds a source path and scheduling fields; numeric fields default to -1, timeoutMillis to null.
 */
class TaskSpec(
	val source: FileNode,
	val enabled: Boolean = true,
	comment: String = "",
	val startMillis: Long = -1,
	val endMillis: Long = -1,
	val priority: Int = -1,
	val timeoutMillis: Long? = null,
	val createdMillis: Long = -1
) {
	/**
	 * Starts empty; nothing in this class adds to it.
	 */
	val entries = ArrayList<FileNode>()
}
