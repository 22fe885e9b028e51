/*
 * ViewPager2 adapter whose items list holds ready Fragment instances in mode 0 and, in other
 * modes, factories that createFragment invokes; mode 1 starts with six GuideType entries.
 */
package app.fragment2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.components.GuideType

class PageAdapter(
    manager: FragmentManager, lifecycle: Lifecycle, private val mode: Int,
) : FragmentStateAdapter(manager, lifecycle) {

    @JvmField
    val items: MutableList<Any> = if (mode == 1) {
        mutableListOf(
            GuideType(22),
            GuideType(23),
            GuideType(24),
            GuideType(25),
            GuideType(26),
            GuideType(27)
        )
    } else {
        ArrayList()
    }

    fun getPage(i: Int) = items.getOrNull(i) as BaseFragment?

    override fun getItemCount() = items.size

    /**
     * In mode 0, IDs come from each item's hashCode, and containsItem must apply the same rule so
     * ViewPager2 keeps the fragments still in the list. Other modes use the base class's
     * positional IDs.
     */
    override fun getItemId(position: Int) = when (mode) {
        0 -> items[position].hashCode().toLong()
        else -> super.getItemId(position)
    }

    override fun containsItem(id: Long) = when (mode) {
        0 -> items.map { it.hashCode().toLong() }.contains(id)
        else -> super.containsItem(id)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            0 -> items[position] as Fragment
            else -> ((items[position] as () -> Any?).invoke() as Fragment)
        }
    }
}
