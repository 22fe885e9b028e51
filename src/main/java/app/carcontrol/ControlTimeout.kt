package app.carcontrol

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** A vehicle command fails with a TimeoutException when no reply came within [seconds] seconds. */
fun <T : Any> Observable<T>.timeout(seconds: Long): Observable<T> = timeout(seconds, TimeUnit.SECONDS)
