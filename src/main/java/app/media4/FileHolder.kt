package app.media4

import java.io.File

/** The source file a transcode reads from; the extractor opens it by its absolute path. */
class FileHolder(@JvmField val file: File)
