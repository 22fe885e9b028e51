package io.belvinor.android.box.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import common.initStatusBar
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.data.result.ExploreItemViewModel
import app.ui.vip.PurchaseWidgetScreen

class PurchaseWidgetActivity : BaseActivity() {
    private val widgetViewModel: ExploreItemViewModel by viewModels()

     /**
      * The page type is fixed here. Unlike the VIP page, no intent extra changes it.
      */
     override fun getLargeStyle(): PageType = PageType.WIDGET_PURCHASE

     override fun isTransparentStatusBar(): Boolean = true

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         // Called after super.onCreate and before setContent, matching the VIP purchase page.
         initStatusBar(this)
         setContent { PurchaseWidgetScreen(widgetViewModel) { finish() } }
     }
}
