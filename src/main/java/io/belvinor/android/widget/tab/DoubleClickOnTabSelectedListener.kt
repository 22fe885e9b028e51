/*
 * Detects a double tap on the tab that is already selected. Two reselect events within 300 ms call
 * onTabDoubleClicked, and selecting a different tab cancels a pending first tap.
 */
package io.belvinor.android.widget.tab

import com.google.android.material.tabs.TabLayout

abstract class DoubleClickOnTabSelectedListener : SimpleOnTabSelectedListener {

    private var lastSelectTime = 0L
    private var isClickOnce = false

    override fun onTabUnselected(tab: TabLayout.Tab) {
        super.onTabUnselected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        isClickOnce = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        val now = System.currentTimeMillis()
        // Example: a reselect at t=1000 arms the first tap, and one at t=1250 fires the double
        // click. A second reselect at t=1400 would instead become a new first tap.
        if (isClickOnce && now - lastSelectTime <= 300) {
            onTabDoubleClicked(tab)
            isClickOnce = false
        } else {
            lastSelectTime = now
            isClickOnce = true
        }
    }

    abstract fun onTabDoubleClicked(tab: TabLayout.Tab)
}
