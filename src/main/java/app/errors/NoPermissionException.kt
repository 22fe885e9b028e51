package app.errors

/**
 * The server refused the share-music list with code NO_PERMISSION (the target user's list is not
 * visible to the caller); the paging source returns it as its load error.
 */
class NoPermissionException : Exception()
