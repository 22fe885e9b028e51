/*
 * Shows the location settings screen in Compose and displays the dynamic island dot while it is
 * open. On creation it makes sure WidgetService is running before showing the dot, and on every
 * pause it broadcasts a dismiss action to its own package.
 */
package io.belvinor.android.box.ui.zenteNix

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.zentenix.ui2.ZenteNixLocationContent
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.widget.domain.WidgetService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.widget4.WidgetHelper

class ZenteNixLocationSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(null, composableLambdaInstance(-271088269, true, ZenteNixLocationContent(this, 1)) as @Composable () -> Unit)
        val onServiceReady = { WidgetHelper.showZenteNixDot(this) }
        // Start the widget service first when it is not running yet
        kotlin.runCatching {
            if (!WidgetHelper.isServiceRunning(this, WidgetService::class.java.name)) {
                WidgetHelper.startWidgetService(this)
                // After a fresh start the dot call goes through MainScope, so it runs on a later
                // main-thread turn rather than inline.
                MainScope().launch {
                    onServiceReady()
                }
            } else {
                onServiceReady()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        sendBroadcast(
            Intent()
                .setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_DOT_DISMISS")
                .setPackage(packageName)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        )
    }
}
