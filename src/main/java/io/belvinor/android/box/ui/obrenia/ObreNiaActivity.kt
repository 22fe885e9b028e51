/*
 * Marks the widget update tip as shown, asks every registered widget to refresh and sends two
 * widget-update broadcasts. Only then does it set the ObreNia Compose content. Edge-to-edge is
 * enabled before any content is set.
 */
package io.belvinor.android.box.ui.obrenia

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.widget4.AppSettings
import app.util7.AppHelper
import io.belvinor.android.box.base.BaseActivity
import app.widget5.WidgetRegistry
import app.obrenia.ui.ObreNiaLambda as ObreNia

class ObreNiaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        AppSettings.putSetting("key_system_widget_widget_new_update_tips_is_shown_2023", true)
        WidgetRegistry.requestUpdateAll()
        AppHelper.sendBroadcastAction(this, "miui.appwidget.action.APPWIDGET_UPDATE")
        AppHelper.sendBroadcastAction(
            this,
            "io.belvinor.android.box.widget.UPDATE"
        )
        setContent {
            ObreNia()
        }
    }
}
