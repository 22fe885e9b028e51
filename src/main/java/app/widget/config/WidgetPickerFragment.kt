/*
 * Hosts the widget picker screen and holds the state its callbacks share: the selected widget, the
 * two adapters and the size family. WidgetSetupAction mode 0 handles the arguments and mode 1
 * handles view setup; mode 1 creates the adapters before it calls refreshList. refreshList moves
 * one shared footer view into the adapter for the current size and installs that adapter. It then
 * replaces any earlier LiveData observation with a new query for that size, and the results are
 * passed to WidgetStateConsumer mode 0.
 */
package app.widget.config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import ui.base.BindingFragment
import app.bootstrap.DelegatingObserver
import app.listener.CardView2
import page.PageType
import app.ui.binding.CommonWidgetBinding
import app.widget.data.WidgetDraft
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget2.WidgetViewModel
import io.belvinor.android.box.ui.common.CommonFooterView

class WidgetPickerFragment : BindingFragment<CommonWidgetBinding>() {

    /**
     * Read by the confirm action in WidgetSetupAction; null means nothing has been chosen yet.
     */
    var selectedWidget: WidgetDraft? = null
    var mediumAdapter: CheckableItemDelegate? = null
    var smallAdapter: CheckBoxItemBinder? = null
    /**
     * Overwritten from the widget_family argument. Values other than "small" or "medium" take
     * refreshList's else branch, which attaches the footer to smallAdapter.
     */
    var widgetSize: String = "small" //small, medium
    private val viewModel : WidgetViewModel by viewModels()
    private var familyQuery: LiveData<*>? = null

    override fun getUnspecifiedPageName(): PageType = PageType.CHOOSE_WIDGET

    override fun refreshData(forCache: Boolean) {
        // Always passes true, whatever forCache is, and then rebuilds the list for the current
        // size.
        super.refreshData(true)
        refreshList()
    }

    override fun createFallbackBuilder(): (Any?) -> Unit = WidgetSetupAction(this, 0)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CommonWidgetBinding = CommonWidgetBinding::inflate

    override fun createViewReadyAction(): (Any?) -> Unit {
        return WidgetSetupAction(this, 1)
    }

    fun getFooterView():CommonFooterView{
        return footerLazy.value as CommonFooterView
    }

    /**
     * FooterSupplier mode 0 builds the footer on the first getFooterView call, and the same view
     * is reused after that. This is why refreshList detaches it from any parent before adding it
     * again.
     */
    private val footerLazy = lazy(FooterSupplier(this, 0))

    fun refreshList(){
        // Nothing runs until the view binding exists, because the RecyclerView, the adapters and
        // the observer all depend on it.
        if(!this.hasBinding())
        {
            return
        }
        val binding = this.binding
        val rvList = binding.recyclerView
        when(widgetSize){
            "small"->{
                mediumAdapter?.let{
                    // Removing the footer from the other adapter first keeps it in only one
                    // adapter when the size switches.
                    it.removeAllFooterView()
                }
                //先将footerView从原来的父布局中移除
                (getFooterView().parent as? ViewGroup)?.removeView((getFooterView()))
                //然后设置footerView为RecyclerView的footer
                smallAdapter?.let{
                    CardView2.addFooter(it,getFooterView())
                }

                rvList.adapter = smallAdapter
            }
            "medium"-> {
                smallAdapter?.let{
                    it.removeAllFooterView()
                }
                //先将footerView从原来的父布局中移除
                (getFooterView().parent as? ViewGroup)?.removeView(getFooterView())
                //然后设置footerView为RecyclerView的footer
                mediumAdapter?.let{
                    CardView2.addFooter(it,getFooterView())
                }
                rvList.adapter = mediumAdapter
            }
            else -> {
                smallAdapter?.let{
                    CardView2.addFooter(it,getFooterView())
                }
                rvList.adapter = smallAdapter
            }
        }
        // Dropping the old query's observers stops results for a previous size from reaching the
        // list; without this, both queries would keep delivering.
        familyQuery?.removeObservers(this)
        familyQuery = viewModel.queryByFamily(widgetSize).also {
            it.observe(this, DelegatingObserver(WidgetStateConsumer(this, binding, 0), 7))
        }
    }
}
