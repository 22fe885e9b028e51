package app.accessibility

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.widget4.DeviceUtils
import io.reactivex.Observable

/**
 * The form ActionRunner 18 binds its mapped request in: the reply chain is typed `Any?` and the page
 * is held as an Activity. The pages that build ActionRunner 18 (PyramidJumpActivityKt) are
 * AppCompat activities, so this is DeviceUtils.bindToLifecycle on the activity's lifecycle.
 */
@Suppress("UNCHECKED_CAST")
internal fun DeviceUtils.bindToLifecycle(source: Observable<Any?>, activity: Activity): Observable<Any> =
    bindToLifecycle(source as Observable<Any>, activity as LifecycleOwner)
