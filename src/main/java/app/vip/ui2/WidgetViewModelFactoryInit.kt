/*
 * Kind 0 builds a ViewModel factory whose only initializer produces ExploreItemViewModel by
 * running MultiActionCallback kind 11 on the creation extras. Any other kind finishes the widget
 * purchase activity and returns Unit.
 */
package app.vip.ui2

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.data.result.ExploreItemViewModel
import app.ui.callback.MultiActionCallback
import io.belvinor.android.box.ui.vip.PurchaseWidgetActivity

public /* synthetic */ class WidgetViewModelFactoryInit(
    private val activity: PurchaseWidgetActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            InitializerViewModelFactoryBuilder().apply {
                addInitializer(
                    ExploreItemViewModel::class,
                    { MultiActionCallback(activity, 11)(this) as ExploreItemViewModel }
                )
            }.build()
        }

        else -> {
            activity.finish()
            Unit
        }
    }
}
