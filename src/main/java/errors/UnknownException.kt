package errors

/** Wraps an error that is not an AppException, so a request's error callback always gets one of the two (SwitchCallback kind 18). */
class UnknownException(cause: Throwable) : RuntimeException(cause)
