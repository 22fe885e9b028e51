/*
 * Settings screen for a time widget. It inflates a ColorBarBinding and delegates the fallback
 * builder, view-ready and configure hooks to WidgetSetupHandler with kinds 2, 3 and 4. refreshData
 * re-subscribes to the Room row whose id is itemId and replaces any earlier observer. Each emitted
 * result goes to WidgetSetupHandler kind 0. The chosen style and position are kept in fields that
 * widgetDataLoader reads when saving.
 */
package app.fliptime

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.RoomSQLiteQuery
import app.bootstrap.DelegatingObserver
import app.data.repository.WidgetRepository
import page.PageType
import app.widget.dao.TimeWidgetDaoImpl
import app.widget.dao.TimeWidgetQuery
import app.widget4.createRoundedDrawable
import app.ui.binding.ColorBarBinding
import com.bradalor.birth.R
import ui.base.BindingFragment

class TimeWidgetSettingFragment : BindingFragment<ColorBarBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }


    override fun getUnspecifiedPageName() = PageType.COMMON_WIDGET_EDIT

    override fun createBindingInflater() = Time2x2SettingBindingInflater.FACTORY

    override fun createFallbackBuilder(): Function1<android.os.Bundle, Unit> = WidgetSetupHandler(this, 2)

    override fun createViewReadyAction(): (ColorBarBinding) -> Unit = WidgetSetupHandler(this, 3)

    override fun getConfigureAction(): Function1<app.track.EventReporter, Unit> = WidgetSetupHandler(this, 4)

    /**
     * The force flag is ignored: the parent always refreshes with true, and then the row
     * observation is rebuilt.
     */
    override fun refreshData(force: Boolean) {
        super.refreshData(true)
        observeWidgetData()
    }

    /**
     * Starts at 1. applyStyleSelection overwrites it, and widgetDataLoader passes the current
     * value to addTimeWidget.
     */
    @JvmField
    var selectedStyle: Int = 1

    // 视图模型的 owner 延迟解析为当前 Fragment
    val viewModel: TimeWidgetViewModel by run {
        // NONE skips locking. The value is just this fragment, shared by the store, extras and
        // factory lambdas.
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            TimeWidgetViewModel::class,
            { owner.value.viewModelStore },
            DefaultCreationExtrasLambda(owner),
            DefaultViewModelFactoryLambda(this, owner)
        )
    }

    @JvmField
    var selectedPosition: Int = -1
    var title: String = ""
    var subtitle: String = ""

    // Read from the arguments by WidgetSetupHandler kind 2; -1 marks a missing id.
    var widgetData: io.belvinor.android.box.data.ExploreItemData<*>? = null
    @JvmField
    var widgetId: Int = -1
    var itemId: Int = -1

    /**
     * Kept so that the next observeWidgetData call can detach this fragment from the previous
     * query's LiveData.
     */
    private var widgetLiveData: LiveData<*>? = null

    /** 监听控件数据变化 - 使用 LiveData 监听指定 id 的 TimeWidgetData */
    fun observeWidgetData() {
        // Reading the property forces the lazy view model to be created before observing starts.
        viewModel
        val id = itemId
        val dao = WidgetRepository.getInstance().db.timeWidgetDao() as TimeWidgetDaoImpl
        // One argument slot, filled with the row id below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TimeWidgetData where id = ?", 1)
        query.bindLong(1, id.toLong())
        // Without this, each refresh would stack another observer, and the callback would fire
        // once per subscription.
        widgetLiveData?.removeObservers(this)
        // Room re-runs TimeWidgetQuery whenever the TimeWidgetData table is invalidated. Passing
        // false means the query runs outside a transaction.
        val data = dao.__db.invalidationTracker
            .createLiveData(arrayOf("TimeWidgetData"), false, TimeWidgetQuery(dao, query))
        widgetLiveData = data
        val callback = WidgetSetupHandler(this, 0)
        data.observe(this, DelegatingObserver(callback, 13))
    }

    /** 应用样式选择 */
    fun applyStyleSelection(binding: ColorBarBinding, style: Int) {
        selectedStyle = style

        // Style 1 highlights label8 in orange and shows layout3. Any other value, such as 2,
        // highlights label9 and shows layout4 instead.
        if (style == 1) {
            with(binding.label8) {
                background = createRoundedDrawable(R.color.box_orange, 0)
            }
            with(binding.label9) {
                background = createRoundedDrawable(R.color.color_E8E8E8, 0)
            }
            binding.label8.setTextColor(rootContext.getColor(R.color.white))
            binding.label9.setTextColor(rootContext.getColor(R.color.color_87807D))

            binding.layout3.visibility = View.VISIBLE
            binding.layout4.visibility = View.GONE
        } else {
            with(binding.label8) {
                background = createRoundedDrawable(R.color.color_E8E8E8, 0)
            }
            with(binding.label9) {
                background = createRoundedDrawable(R.color.box_orange, 0)
            }
            binding.label8.setTextColor(rootContext.getColor(R.color.color_87807D))
            binding.label9.setTextColor(rootContext.getColor(R.color.white))

            binding.layout3.visibility = View.GONE
            binding.layout4.visibility = View.VISIBLE
        }
    }
}
