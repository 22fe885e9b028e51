/*
 * Shows the widget purchase page as a Compose activity whose ViewModel comes from a custom
 * factory. onCreate sets up the status bar and then installs the composable content.
 */
package io.belvinor.android.box.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import common.initStatusBar
import io.belvinor.android.box.base.BaseActivity
import page.PageType
import app.data.result.ExploreItemViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.vip.ui2.PurchaseWidgetLambda
import app.vip.ui2.WidgetViewModelFactoryInit
import androidx.lifecycle.ViewModelProvider

class PurchaseWidgetActivity : BaseActivity() {
    @JvmField
    val widgetViewModel = viewModels<ExploreItemViewModel> { WidgetViewModelFactoryInit(this, 0)() as ViewModelProvider.Factory }

     override fun getLargeStyle(): PageType = PageType.WIDGET_PURCHASE

     override fun isTransparentStatusBar(): Boolean = true

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         initStatusBar(this)
         // The content lambda is wrapped as a tracked composable lambda instance before it is
         // passed to setContent.
         setContent(content = composableLambdaInstance(277898986, true, PurchaseWidgetLambda(this, 1)) as @Composable () -> Unit)
     }
}
