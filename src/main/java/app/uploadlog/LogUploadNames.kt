package app.uploadlog

/** The entries logged but not yet in the database (LogUploader2's name for the buffer's queue). */
internal val LogStore.queue get() = pendingQueue

/** The buffer's flush signal (LogUploader2's name for it). */
internal val LogStore.channel get() = dispatcher

/** The upload database's 6 -> 7 step (adds UploadLog.extras), as LogUploader2 names it. */
internal val migration_6_7 = Versions.VERSION
