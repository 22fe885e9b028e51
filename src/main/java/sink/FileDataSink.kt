package sink

/** A transcode output: the file at [path] the muxer writes. */
class FileDataSink(@JvmField val path: String)
