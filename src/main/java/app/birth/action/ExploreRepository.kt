/*
 * Keeps the explore categories in memory and answers item lookups, config edits and unlocks
 * against them. The list starts from an in-memory source, falling back to JSON kept in app
 * settings. refresh replaces it wholesale with the /v1/explore result, delivered on the main
 * thread. updateConfig and unlockItem change the matched item in place, so anyone holding the list
 * sees the change. One shared instance is created lazily through getInstance.
 */
package app.birth.action

import app.bootstrap.AppInitializer
import app.client.ApiClient
import app.history.NetworkConverterUtils
import app.navigation.CommonUtils
import app.push.core.JsonParser
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.data.ExploreItemConfig
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

class ExploreRepository {

    var classifies: List<ExploreClassify>? = NetworkConverterUtils.items as List<ExploreClassify>?

    init {
        if (classifies == null) {
            // Any failure while reading or parsing the stored setting is caught and leaves
            // classifies null, which later calls treat as empty through orEmpty.
            val json = runCatching {
                val str = AppSettings.getSetting("", "key_explore_widget_data") as String
                JsonParser.getGson().fromJson(str, Array<ExploreClassify>::class.java).toList()
            }.getOrNull()
            classifies = json
        }
    }

    fun findItem(widgetType: String, widgetFamily: String, pattern: String): ExploreItemData<*>? {
        // Takes the first match in each category and keeps the one from the last category. If
        // nothing matches type, family and pattern, it falls back to the last category's first
        // item of the same widget type alone. For example, a type and family found in categories A
        // and C returns C's item.
        return classifies.orEmpty().mapNotNull { classify ->
            classify.items?.find {
                // An empty pattern accepts any entry; otherwise the entry's pattern must equal it.
                it.widgetType == widgetType && it.widgetFamily == widgetFamily && (pattern.isEmpty() || pattern == (it.entry as ExploreItemDefaultEntry?)?.pattern)
            }
        }.lastOrNull() ?: classifies.orEmpty().mapNotNull { classify ->
            classify.items?.find { it.widgetType == widgetType }
        }.lastOrNull()
    }

    fun refresh() {
        // Before the core SDK is ready nothing is fetched, and classifies keeps its seeded value.
        if (!AppInitializer.isCoreSdkInitialized) {
            return
        }
        CommonUtils.createFromClass(Array<ExploreClassify>::class.java, "/v1/explore")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null response becomes an empty list, clearing all categories.
                classifies = ((it as Array<ExploreClassify>?) ?: emptyArray()).toList()
            }, {})
    }

    fun updateConfig(widgetType: String, widgetFamily: String, config: ExploreItemConfig?) {
        // Only the first category containing this widget type is searched for the family; the same
        // type and family in a later category is left unchanged.
        classifies.orEmpty().find { classify ->
            classify.items?.find {
                it.widgetType == widgetType
            } != null
        }?.items?.find {
            it.widgetType == widgetType && it.widgetFamily == widgetFamily
        }?.config = config
    }

    fun unlockItem(data: ExploreItemData<*>?) {
        classifies.orEmpty().find { classify ->
            classify.items?.find {
                it.widgetType == data?.widgetType
            } != null
        }?.items?.find {
            it.widgetType == data?.widgetType && it.widgetFamily == data!!.widgetFamily
        }.also {
            // Marks the matched item paid and ends its trial in place; with no match nothing
            // changes.
            it?.config?.paymentInfo?.isPaid = true
            it?.config?.paymentInfo?.isTrialing = false
            it?.config?.paymentInfo?.trialExpiredAt = null
        }
        // Widget updates are requested whenever data is non-null, even if no item matched.
        if (data != null) {
            WidgetRegistry.requestUpdateAll()
            WidgetRegistry.requestUpdateOfType(data.widgetType, null)
        }
    }

    companion object {

        /**
         * Volatile makes a repository published under the lock visible to readers taking the
         * lock-free path.
         */
        @Volatile
        @JvmField
        var instance: ExploreRepository? = null

        /**
         * Double-checked creation, so two racing callers share one repository.
         */
        @JvmStatic
        fun getInstance(): ExploreRepository {
            instance?.let { return it }
            synchronized(this) {
                return instance ?: ExploreRepository().also { instance = it }
            }
        }
    }
}
