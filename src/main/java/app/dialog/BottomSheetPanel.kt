/*
 * Builds a bottom-sheet dialog from a DialogHolder. If the holder supplies a custom view, that
 * view is used. Otherwise the sheet is a vertical list: an optional title, the holder's items as
 * tappable text rows, and an optional bottom subtitle row that closes the sheet. holder.enabled
 * decides whether the sheet can be swiped away, cancelled by an outside tap or cancelled with
 * back. show() displays the dialog and registers it with HostDialogLookup. The companion's create
 * wraps Compose content, and its Created.show() returns the panel so the caller can dismiss it
 * later.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradalor.birth.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dimens.dipIntToPx
import app.push.core.BuildFlags.getScreenHeight
import app.errors.updateSizePartial
import app.widget4.GlideImageEngine
import app.widget4.WidgetSizes
import app.widget4.setClickAction
import app.popup.lookup.HostDialogLookup

class BottomSheetPanel(context: Context, holder: DialogHolder) {

    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
        // A peek height of the full screen height lets content up to screen height show in the
        // collapsed state without dragging.
        behavior.peekHeight = getScreenHeight()
        // With enabled false, swiping down, outside taps and cancel calls all leave the sheet
        // open.
        behavior.isHideable = holder.enabled
        setCanceledOnTouchOutside(holder.enabled)
        setCancelable(holder.enabled)

        // DialogKeyListener is attached only when a cancel callback exists; otherwise the dialog
        // keeps its default key handling.
        if (holder.cancelCallback != null) {
            setOnKeyListener(DialogKeyListener(holder))
        }
    }

    init {
        // 如果提供了自定义 view，直接使用
        val customView = holder.view
        // A custom view takes precedence, and then title, items, subtitle, scaleX and scaleY are
        // all ignored.
        if (customView != null) {
            dialog.setContentView(customView)
        } else {
            // Views are built with the dialog's own context, so they pick up the
            // R.style.BottomSheetDialog theme.
            dialog.context.apply {
                val layout = LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL

                    // An empty title adds no title row at all.
                    if (holder.title.isNotEmpty()) {
                        val titleView = TextView(context).apply {
                            text = holder.title
                            val dp16 = dipIntToPx(16)
                            setPadding(dp16, dp16, dp16, dp16)
                            textSize = 18f
                            setTextColor(ContextCompat.getColor(context, R.color.medium_gray))
                            gravity = Gravity.CENTER
                        }
                        addView(titleView, WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT)
                    }

                    val recyclerView = RecyclerView(context)
                    recyclerView.setLayoutManager(LinearLayoutManager(context))
                    // The adapter receives a copy of holder.items, so later changes to
                    // holder.items do not reach the list.
                    val itemAdapter = TextItemAdapter(holder.items.toMutableList() as MutableList<String>)
                    // The holder's listener gets the tapped position; tapping an item does not
                    // dismiss the sheet by itself.
                    itemAdapter.setOnItemClickListener { _, _, position -> holder.listener(position) }

                    recyclerView.setAdapter(itemAdapter)

                    addView(recyclerView)

                    if (holder.subtitle.isNotEmpty()) {
                        val bottomView = TextView(context).apply {
                            text = holder.subtitle
                            val dp16 = dipIntToPx(16)
                            setPadding(dp16, dp16, dp16, dp16)
                            textSize = 16f
                            setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
                            gravity = Gravity.CENTER
                            background = GlideImageEngine.createRippleRounded(0f)

                            // The subtitle row acts as a close button, and its dismiss also fires
                            // any listener set through setDismissListener.
                            setClickAction { dialog.dismiss() }
                        }
                        addView(bottomView, WidgetSizes.MATCH_WIDTH_WRAP_HEIGHT)
                    }
                }
                dialog.setContentView(layout)

                // 按屏幕高度比例设置高度
                if (holder.scaleY != 0f) {
                    // The height becomes a fraction of the screen, e.g. scaleY 0.6 on a 2400 px
                    // screen gives (2400 × 0.6).toInt() = 1440 px.
                    layout.updateSizePartial(
                        null, (getScreenHeight() * holder.scaleY).toInt(), 1
                    )
                }

                // 设置圆角背景
                if (holder.scaleX > 0f) {
                    // Only a positive scaleX installs the white rounded drawable; scaleX is passed
                    // as its first argument.
                    layout.background = GlideImageEngine.createRoundedColorDrawable(
                        holder.scaleX,
                        0f,
                        R.color.white
                    )
                }
            }
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun setDismissListener(listener: () -> Unit) {
        // Setting a listener replaces any earlier one, and it fires on every dismissal path,
        // including a tap on the subtitle row.
        dialog.setOnDismissListener { listener() }
    }

    fun show() {
        dialog.show()
        // The dialog is handed to HostDialogLookup only after it has been shown.
        HostDialogLookup.track(dialog)
    }

    companion object {
        /**
         * A sheet whose whole content is Compose UI: [content] runs on a fresh ComposeView (it calls
         * setContent there), which becomes the holder's custom view. The sheet can be swiped or
         * tapped away, as the other custom-view sheets with enabled = true.
         */
        @JvmStatic
        fun create(context: Context, content: ComposeView.() -> Unit): Created {
            // The title, items, subtitle and listener below only fill the holder, since the
            // custom-view branch of init never reads them.
            val holder = DialogHolder()
            holder.title = ""
            holder.items = ArrayList<Any?>()
            holder.subtitle = ""
            holder.listener = { _: Any? -> }
            holder.enabled = true
            // apply runs content at once, so setContent happens before the panel is built.
            holder.view = ComposeView(context).apply(content)
            return Created(BottomSheetPanel(context, holder))
        }
    }

    /** A built, not yet shown sheet; show() shows it and hands it back for a later dismiss. */
    class Created(val panel: BottomSheetPanel) {
        /**
         * Showing through Created returns the panel itself, so the caller keeps a handle for
         * dismiss() or setDismissListener.
         */
        fun show(): BottomSheetPanel {
            panel.show()
            return panel
        }
    }
}
