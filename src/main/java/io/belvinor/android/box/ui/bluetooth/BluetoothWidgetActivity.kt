/*
 * Edit screen for the Bluetooth widget. It reads the widget's data from the launching intent, or
 * uses a fixed default entry when the extra is missing. It draws a light status bar and renders
 * Compose content whose top bar is configured from this activity. Configuration events are handed
 * to an ActionHandler.
 */
package io.belvinor.android.box.ui.bluetooth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bluetooth.TopBarConfigs
import app.track.EventReporter
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import app.util5.StatusBarUtils
import app.birth.ui.ActionHandler

class BluetoothWidgetActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): (EventReporter) -> Unit {
        // Builds a new ActionHandler on each call and passes it the reporter.
        return { ActionHandler(18).invoke(it) }
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun setupStatusBar() {
        // The status bar is set to the F2F2F2 color resource, and true is passed to
        // setLightStatusBarIcons.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F2F2F2))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "widget_data" extra falls back to a default entry with fixed values, so
        // widgetData is never left null here.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreItemData<ExploreItemDefaultEntry>("", "widget", "bluetooth", "bluetooth", "small", null, null,false)
        setContent(null, composableLambdaInstance(2003629773, true, TopBarConfigs(this)) as @Composable () -> Unit)
    }
}
