package video.export.error

/** A video export that cannot go on (for example an unsupported output codec). */
class ExportException(message: String) : RuntimeException(message)
