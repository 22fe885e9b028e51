package io.belvinor.android.box.ui.bluetooth

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import app.bluetooth.WidgetActivityContent
import com.bradalor.birth.R
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.ExploreItemData
import page.PageType
import app.util5.StatusBarUtils
import app.birth.ui.ActionHandler

class BluetoothWidgetActivity : BaseActivity() {

    override fun getLargeStyle(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun getConfigureAction(): Function1<Any, Unit> {
        return ActionHandler(18)
    }

    override fun isTranslucent(): Boolean {
        return true
    }

    /**
     * Gives a light grey status bar to match the page background.
     */
    override fun applyWindowStyle() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F2F2F2))
        StatusBarUtils.setLightStatusBarIcons(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "widget_data" extra, a default small bluetooth widget entry is used, so the
        // content always has widget data.
        widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
            ?: ExploreItemData(null, "widget", "bluetooth", "bluetooth", "small", null, null,false)
        setContent { WidgetActivityContent(this) }
    }
}
