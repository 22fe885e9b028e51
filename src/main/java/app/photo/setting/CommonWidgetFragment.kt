/*
 * Lists stored widgets of one type and size, using one of two adapters depending on size.
 * refreshWidgets sets the adapter for the current size. It then builds a Room query on
 * MyLocalWidget filtered by type and family, and observes it as LiveData through
 * VelroZaListHandler. The previous LiveData's observers are removed first, so only the newest
 * query feeds the list. View setup and the fallback builder go to VelroZaSettingClickHandler, with
 * modes 2 and 3.
 */
package app.photo.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.data.repository.WidgetRepository
import app.ui.binding.CommonWidgetBinding
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.dao.WidgetLiveQuery as MyLocalWidgetQueryCallable
import app.widget.data.WidgetDraft
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.ObserverFunctionAdapter
import app.widget2.WidgetViewModel
import ui.base.BindingFragment

class CommonWidgetFragment : BindingFragment<CommonWidgetBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }


    /**
     * Bound as the first query parameter in refreshWidgets.
     */
    var type: String = ""

    /**
     * Selects the adapter and is bound as the family parameter; any value other than "small" or
     * "medium" uses the small adapter.
     */
    var size = "small"

    var widgetAdapter: WidgetDraft? = null

    var smallAdapter: CheckBoxItemBinder? = null
    var mediumAdapter: CheckableItemDelegate? = null

    private val viewModel: WidgetViewModel by viewModels()

    private var widgetData: LiveData<*>? = null

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, CommonWidgetBinding> =
        CommonWidgetBindingInflater

    override fun createViewReadyAction(): Function1<CommonWidgetBinding, Unit> =
        VelroZaSettingClickHandler(this, 2)

    /**
     * The force argument is ignored: the base refresh always gets true, then the widget query is
     * rebuilt.
     */
    override fun refreshData(force: Boolean) {
        super.refreshData(true)
        refreshWidgets()
    }

    fun refreshWidgets() {
        // Nothing to update until the view binding exists, since the recycler view is needed.
        if (!hasBinding()) {
            return
        }
        val vb = binding
        // Choosing one size clears footer views from the other size's adapter.
        val adapter = when(size) {
            "small" ->smallAdapter.also { mediumAdapter?.removeAllFooterView() }
            "medium" -> mediumAdapter.also { smallAdapter?.removeAllFooterView() }
            else -> smallAdapter
        }
        vb.recyclerView.adapter = adapter
        // Creates the view model; the widgets themselves are read from the database below
        viewModel
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        // The second argument is the parameter count, matching the two placeholders.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MyLocalWidget where type = ? and family = ?", 2)
        query.bindString(1, type)
        query.bindString(2, size)
        // Stops the LiveData from an earlier type or size query from still updating the list.
        widgetData?.removeObservers(this)
        // With inTransaction false, the LiveData re-runs the query whenever the MyLocalWidget
        // table is invalidated.
        val data = dao.database.invalidationTracker
            .createLiveData(arrayOf("MyLocalWidget"), false, MyLocalWidgetQueryCallable(dao, query))
        widgetData = data
        data.observe(this, ObserverFunctionAdapter(VelroZaListHandler(this, vb, 0),5))
    }

    override fun createFallbackBuilder(): Function1<Bundle, Unit> =
        VelroZaSettingClickHandler(this, 3)

}
