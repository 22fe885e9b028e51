package app.util

import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import app.widget4.DeviceUtils
import io.reactivex.Observable

/** Lets this flow run until [owner] is destroyed (DeviceUtils.bindToLifecycle). */
fun <T : Any> Observable<T>.bindLifecycle(owner: LifecycleOwner): Observable<T> =
    DeviceUtils.bindToLifecycle(this, owner)

/** The bytes as one line of Base64 text, as a login form sends an encoded password. */
fun ByteArray.toEncodedString(): String = Base64.encodeToString(this, Base64.NO_WRAP)
