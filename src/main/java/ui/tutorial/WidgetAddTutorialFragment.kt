/*
 * Tutorial page that lists the widget-add steps in one column under a toolbar that draws edge to
 * edge. It plugs TutorialBindingInflater into BindingFragment and supplies its own page
 * controller. In the view-ready action it wires back navigation, attaches the adapter, and
 * installs inset listeners so the toolbar clears the status bar and the list clears the navigation
 * bar.
 */
package ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import app.base.WidgetCallbacks
import app.data.ObservableStateHolder
import app.fragment2.ActivityPageAdapter
import io.belvinor.android.box.databinding.FragmentWidgetAddTutorialBinding
import page.PageType
import ui.base.BindingFragment

/**
 *   小组件添加教程页面
 */

class WidgetAddTutorialFragment : BindingFragment<FragmentWidgetAddTutorialBinding>() {

    /**
     * One adapter per fragment instance; the recycler view is pointed at it each time the view is
     * created.
     */
    val adapter = WidgetAddTutorialAdapter()

    /** The toolbar's back button (ClickDispatcher's default kind): closes the host activity. */
    fun performClick() {
        closeActivity()
    }

    override fun getUnspecifiedPageName(): PageType {
        return PageType.GUIDE_LIST
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentWidgetAddTutorialBinding {
        return TutorialBindingInflater
    }

    override fun createController(): ObservableStateHolder {
        return ActivityPageAdapter(requireActivity(), 9)
    }

    override fun createViewReadyAction(): (FragmentWidgetAddTutorialBinding) -> Unit {
        return {
            // The shared setup (tinted back icon, grid, the six tutorial entries) runs first; the
            // lines below then apply this page's own toolbar, column and inset choices.
            WidgetCallbacks(this, 6).invoke(it)
            it.apply {
                root.apply {
                    binding.toolbar.apply {
                        setNavigationOnClickListener {
                            // Toolbar navigation finishes the host activity rather than popping a
                            // back stack.
                            requireActivity().finish()
                        }
                    }
                    binding.recyclerView.apply {
                        // A span count of 1 makes the grid a single column, with one tutorial card
                        // per row.
                        layoutManager = GridLayoutManager(context, 1)
                        adapter = this@WidgetAddTutorialFragment.adapter
                    }
                }
                
                // 设置窗口适应性，让内容延伸到状态栏后面
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
                
                // 适配toolbar容器
                ViewCompat.setOnApplyWindowInsetsListener(layToolbar, StatusBarInsetsListener())
                
                // 适配recyclerView，添加适当的内边距
                ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Sizes are dp converted to pixels with the display density. At density 3.0
                    // each side gets 48 px, and the bottom gets the navigation-bar inset plus 60
                    // px.
                    view.updatePadding(
                        top = 0, // 不需要在这里添加top padding，因为toolbar已经处理了
                        bottom = systemBars.bottom + (20 * resources.displayMetrics.density).toInt(), // 底部避免被导航栏遮挡
                        left = (16 * resources.displayMetrics.density).toInt(),
                        right = (16 * resources.displayMetrics.density).toInt()
                    )
                    // Returning the insets unconsumed leaves them available to the list's
                    // children.
                    insets
                }
            }
        }
    }

}
