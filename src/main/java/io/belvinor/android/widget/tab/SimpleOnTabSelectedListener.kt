/*
 * Gives each TabLayout.OnTabSelectedListener callback an empty default, so implementers override
 * only the events they need.
 */
package io.belvinor.android.widget.tab

import com.google.android.material.tabs.TabLayout

interface SimpleOnTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
