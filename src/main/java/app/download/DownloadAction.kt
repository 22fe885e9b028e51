package app.download

/**
 * The source of one MediaDownloader download ([FileSubscription]: file, url, mode), under the name
 * MediaDownloader's download* functions use.
 */
typealias DownloadAction = FileSubscription
