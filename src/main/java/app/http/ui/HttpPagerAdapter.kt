/*
 * Serves pager pages from two lists that the caller fills in step. fragments gives the page count
 * and each page, and titles must have an entry at every fragment index.
 */
package app.http.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HttpPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    val titles: MutableList<CharSequence> = ArrayList<CharSequence>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
