/*
 * Lifecycle callbacks that watch each created activity once registered with an Application. For
 * the two picture-selector activities, and only while enabled is true, they attach a
 * NavigationBarPaddingListener to the content view so window insets drive its bottom padding. Only
 * onActivityCreated does any work; the other callbacks are empty.
 */
package app.widget4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.yalantis.ucrop.NavigationBarPaddingListener

class PictureInsetsLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val isSupporter =
            activity is PictureSelectorSupporterActivity ||
                activity is PictureSelectorTransparentActivity
        // match is 1 only when the activity is one of the two selector types and enabled is true;
        // any other activity is left untouched.
        val match = if (isSupporter && enabled) 1 else 0
        if (match == 0) return
        val window = activity.getWindow()
        val decorView = window.getDecorView()
        val content = decorView.findViewById<View>(android.R.id.content)
        if (content == null) return
        // The bottom padding is read once, before the insets listener is attached, and passed to
        // the listener.
        val originalPaddingBottom = content.getPaddingBottom()
        val listener = NavigationBarPaddingListener(originalPaddingBottom, 1)
        ViewCompat.setOnApplyWindowInsetsListener(content, listener)
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    companion object {
        /** Turns the selector padding on; off until something sets it (nothing in the app does yet). */
        @JvmField
        var enabled: Boolean = false
    }
}
