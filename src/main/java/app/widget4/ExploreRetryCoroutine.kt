/*
 * Runs as a coroutine body with the same steps as the load variant. It prepares the item and reads
 * a possibly null size when the coroutine runs.
 */
package app.widget4

import android.content.Context

import app.widget5.BaseWidget

import io.belvinor.android.box.data.ExploreItemData

import kotlinx.coroutines.CoroutineScope

class ExploreRetryCoroutine(
    private val item: ExploreItemData<*>,
    private val context: Context,
    private val widget: BaseWidget<*>,
    private val sizeProvider: () -> Int?,
    private val useCache: Boolean,
    private val forceRefresh: Boolean,
    private val callback: ExploreItemLauncher
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WidgetHelper.prepareExploreItem(item)
        val size = sizeProvider.invoke()
        // It then adds the explore widget with the given cache and refresh flags and hands the
        // result to the callback.
        val result = WidgetHelper.addExploreItemWidget(context, widget, size, item, useCache, forceRefresh)
        callback.invoke(result)
    }
}
