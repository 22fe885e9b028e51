/*
 * Exposes the generated summary-app-icon binding's inflate function as a reusable function value.
 */
package app.obrenia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import io.belvinor.android.box.databinding.ListItemSummaryAppIconBinding

object AppIconInflater {
  val inflater: (LayoutInflater, ViewGroup?, Boolean) -> ListItemSummaryAppIconBinding =
    ListItemSummaryAppIconBinding::inflate
}
