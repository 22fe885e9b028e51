/*
 * Shows a list of accounts as tappable rows with a cancel and a confirm button, and reports the
 * chosen row's index through onConfirm. The constructor inflates the selector layout once and
 * keeps its views in binding. renderAccounts then fills the row container, and it may be called
 * again to replace the rows. selectedIndex is the state the rows and the confirm button share: a
 * row tap writes it and redraws every icon, and confirm reads it.
 */
package io.belvinor.android.box.ui.genshin

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.bradalor.birth.R

import app.ui.binding.AccountItemBinding
import app.ui.binding.DialogContentBinding

import app.view.flow.GenshinAccountItem

import app.widget4.GlideImageEngine
import app.widget4.setClickAction

class GenshinAccountSelector(context: Context) : FrameLayout(context, null, 0) {

    val binding: DialogContentBinding

    /**
     * Index into the list last passed to renderAccounts. It starts at the first account flagged
     * selected, or 0 if none is, so confirming without tapping a row reports that account.
     */
    var selectedIndex = 0

    /**
     * Receives selectedIndex when confirm is tapped; while it is null, tapping confirm does
     * nothing.
     */
    var onConfirm: ((Int) -> Unit)? = null

    init {
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // frame's child and is the view cast to LinearLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_genshin_selector, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing ID, so a layout without
        // btnCancel, btnConfirm or layAccounts fails when the selector is built.
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btnCancel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnCancel)
            )
        val btnConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.btnConfirm)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btnConfirm)
            )
        val layAccounts = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layAccounts)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layAccounts)
            )
        binding = DialogContentBinding(view as LinearLayout, btnCancel, btnConfirm, layAccounts, 8)

        btnConfirm.background = GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 2.0f, 0.0f)

        btnCancel.background = GlideImageEngine.createRoundedDrawable(R.color.color_F2F2F2, 0, 2.0f, 0.0f)

        btnConfirm.setClickAction {
            onConfirm?.invoke(selectedIndex)
        }

        btnCancel.setClickAction {
        }
    }

    fun renderAccounts(accounts: List<GenshinAccountItem>) {

        // Old rows are removed first, so a second call replaces the list and row indices start
        // again at 0.
        val layAccounts = binding.childView as LinearLayout
        layAccounts.removeAllViews()
        // indexOfFirst gives -1 when no account is flagged, and that is raised to 0; when several
        // are flagged, the first one wins. An empty list draws no rows but still leaves
        // selectedIndex at 0.
        selectedIndex = accounts.indexOfFirst { it.isSelected }.coerceAtLeast(0)

        accounts.forEachIndexed { index, accountItem ->

            LayoutInflater.from(layAccounts.context)
                .inflate(R.layout.layout_genshin_account, layAccounts, false)
                .also { root -> layAccounts.addView(root) }
                .also { root ->
                    AccountItemBinding.bind(root)
                        .apply {

                            rootLayout.background = GlideImageEngine.createRoundedDrawable(
                                R.color.color_f5f2eb, 0, 10.0f, 0.0f
                            )

                            // Labels are numbered from 1, so the row at index 0 shows 1.
                            nameText.text = "账号 ${index + 1}"

                            // The icon follows selectedIndex, which starts at the flagged item.
                            selectedIcon.setImageResource(
                                if (index == selectedIndex)
                                    R.drawable.ic_genshin_account_selected
                                else R.drawable.ic_genshin_account_unselected
                            )

                            rootLayout.setClickAction {
                                // The index is stored and the icons redrawn; the confirm button delivers it.
                                selectedIndex = index
                                // Every child of layAccounts is rebound, which relies on the
                                // container holding only rows added by this method. The tapped row
                                // gets the selected icon and every other row gets the unselected
                                // one.
                                for (i in 0 until layAccounts.childCount) {
                                    AccountItemBinding.bind(layAccounts.getChildAt(i)).selectedIcon.setImageResource(
                                        if (i == index) R.drawable.ic_genshin_account_selected
                                        else R.drawable.ic_genshin_account_unselected
                                    )
                                }
                            }
                        }
                }
        }


    }

}
