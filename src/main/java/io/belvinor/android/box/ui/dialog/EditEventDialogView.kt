/*
 * Builds the body of a dialog for entering an event name, a target date and, when isShowCancel is
 * true, a repeat choice. The init block inflates the layout and binds its required children, then
 * styles the backgrounds and wires the click handlers. The date frame opens a DatePickerDialog,
 * whose result comes back through onDateSet and is written as text into tvTargetDate. setData
 * fills the fields from a record or from defaults. The confirm button checks the name and the date
 * text, then passes name, date and repeat label to onConfirm. onConfirm and onCancel are set by
 * the caller, and taps do nothing while they are null.
 */
package io.belvinor.android.box.ui.dialog

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.bundle.BaseHelper
import dimens.dipIntToFloat
import dimens.dipIntToPx
import com.bradalor.birth.databinding.ViewDialogEditEventBinding
import app.widget.data.CountDownEventDbData
import app.widget4.ExcludeCharsFilter
import app.widget4.createRoundedDrawable
import app.widget4.AppUtils.dateFormat
import app.widget4.setClickAction
import com.bradalor.birth.R
import java.util.Calendar

class EditEventDialogView(
    context: Context,
    private val isShowCancel: Boolean
) : LinearLayout(context, null, 0), DatePickerDialog.OnDateSetListener {

    /**
     * Assigned once in init, before setMode and every click handler, all of which read it.
     */
    private val binding: ViewDialogEditEventBinding
    /**
     * Receives the trimmed name, the trimmed date text and the repeat label, in that order, only
     * after all confirm checks pass.
     */
    var onConfirm: ((String, String, String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /** The counting-down mode (isShowCancel): the target date may not lie in the past. */
    val negativeMode: Boolean get() = isShowCancel

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dialog_edit_event, this)
        // requireChild throws NullPointerException naming the missing resource id, so a layout
        // without one of these views fails here at construction.
        binding = ViewDialogEditEventBinding(
            this,
            requireChild<EditText>(R.id.etInput),
            requireChild<FrameLayout>(R.id.flRepeatInfo),
            requireChild<FrameLayout>(R.id.flTargetDate),
            requireChild<FrameLayout>(R.id.inputContainer),
            requireChild<TextView>(R.id.tvCancel),
            requireChild<TextView>(R.id.tvConfirm),
            requireChild<TextView>(R.id.tvMode),
            requireChild<TextView>(R.id.tvRepeatInfo),
            requireChild<TextView>(R.id.tvTargetDate)
        )
        orientation = VERTICAL
        val padding = context.dipIntToPx(20)
        setPadding(padding, padding, padding, padding)
        // Must run after binding is assigned. With isShowCancel true it shows tvMode and the
        // repeat frame; with false both are hidden.
        setMode(if (isShowCancel) MODE_NEGATIVE else MODE_POSITIVE)

        binding.tvCancel.background = createRoundedDrawable(
            R.color.white,
            borderColor = R.color.light_brown,
            radius = 12f,
            border = 1f
        )
        binding.tvConfirm.background = createRoundedDrawable(
            R.color.box_brown,
            borderColor = 0
        )
        binding.flTargetDate.background = createRoundedDrawable(
            R.color.background_gray,
            borderColor = 0
        )
        binding.flRepeatInfo.background = createRoundedDrawable(
            R.color.background_gray,
            borderColor = 0
        )
        binding.inputContainer.background = GradientDrawable().apply {//编辑
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes eight values, an x and a y radius for each corner, so this
            // gives all four corners a 12dp curve.
            cornerRadii = floatArrayOf(
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
               context.dipIntToFloat(12),
            )
            val dashWidth = BaseHelper.dipFloatToFloat(context, 6f)
            val dashGap = BaseHelper.dipFloatToFloat(context, 3f)
            // Draws a 2dp dashed outline with 6dp dashes and 3dp gaps.
            setStroke(BaseHelper.dipFloatToPx(context, 2f), ContextCompat.getColor(context,R.color.color_E8E8E8), dashWidth, dashGap)
        }
        // LengthFilter truncates longer input, so pasting 12 characters keeps the first 10;
        // ExcludeCharsFilter is given the newline and carriage-return characters.
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(10), ExcludeCharsFilter(charArrayOf('\n', '\r')))
        background =
            createRoundedDrawable(R.color.white, borderColor = 0)

        // The picker always opens on today's date, not on the date already shown; its choice
        // arrives in onDateSet because this view is the listener.
        binding.flTargetDate.setClickAction {
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                context,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // 设置重复频率选项
        val repeatOptions = listOf(
            context.getString(R.string.repeat_every_year),   // 每年重复
            context.getString(R.string.repeat_every_quarter), // 每季重复
            context.getString(R.string.repeat_every_month),   // 每月重复
            context.getString(R.string.repeat_every_week),    // 每周重复
            context.getString(R.string.do_not_repeat)         // 不重复
        )

        // A pick only replaces tvRepeatInfo's text, so onConfirm later gets the localized label
        // rather than an index.
        binding.flRepeatInfo.setClickAction {
            AlertDialog.Builder(context)
                .setItems(repeatOptions.toTypedArray()) { _, selectedIndex ->
                    // 本地更新
                    binding.tvRepeatInfo.text = repeatOptions[selectedIndex]
                }
                .show()
        }

        binding.tvCancel.setClickAction {
            onCancel?.invoke()
        }

        binding.tvConfirm.setClickAction {
            // Because of trim, a name of only spaces counts as empty and shows the empty-name
            // toast.
            val input = binding.etInput.text.toString().trim()
            val target = binding.tvTargetDate.text.toString().trim()

            // Checks run in order and only the first failing one shows a toast; nothing is passed
            // on unless all pass.
            when {
                input.isEmpty() -> Toast.makeText(
                    context,
                    context.getString(R.string.event_name_cannot_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                target.isEmpty() -> Toast.makeText(
                    context,
                    context.getString(R.string.target_date_cannot_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                // matches needs the whole string to fit, so text such as four digits, dash, two
                // digits, dash, two digits passes and a slash-separated date fails.
                !target.matches(Regex("""\d{4}-\d{2}-\d{2}""")) -> Toast.makeText(
                    context,
                    context.getString(
                        R.string.the_target_date_format_is_incorrect
                    ),
                    Toast.LENGTH_SHORT
                ).show()

                else -> onConfirm?.invoke(
                    input,
                    target,
                    binding.tvRepeatInfo.text.toString()
                )
            }
        }
    }

    // Looks up a required child view and fails the same way a view binding does
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A mode other than the two constants leaves both views' visibility unchanged.
     */
    private fun setMode(mode: String) {
        when (mode) {
            MODE_POSITIVE -> {
                binding.tvMode.isVisible = false
                binding.flRepeatInfo.isVisible = false
            }

            MODE_NEGATIVE -> {
                binding.tvMode.isVisible = true
                binding.flRepeatInfo.isVisible = true
            }
        }
    }


    // 实现DatePickerDialog的回调
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // set replaces only year, month and day, so the time of day stays at now; month is
        // zero-based in both DatePicker and Calendar. dateFormat's output must fit the confirm
        // pattern for confirm to pass.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        // 格式化日期并更新到binding.tvTargetDate上
        val formattedDate = dateFormat.format(calendar.time)
        binding.tvTargetDate.text = formattedDate
    }

    /**
     * A null record means a new event: the cancel button reads as cancel, otherwise as delete, but
     * either way a tap only calls onCancel. Missing fields fall back to an empty name, today's
     * date and the do-not-repeat label.
     */
    fun setData(dbData: CountDownEventDbData?) {
        binding.tvCancel.text = if (dbData == null)
            context.getString(R.string.dialog_cancel_text)
        else
            context.getString(R.string.dialog_delete_text)

        binding.etInput.setText(dbData?.eventName)
        binding.tvTargetDate.text =
            dbData?.eventDate ?: dateFormat.format(Calendar.getInstance().time)
        binding.tvRepeatInfo.text = dbData?.repeatMode ?: context.getString(R.string.do_not_repeat)

    }

    companion object {
        private const val MODE_POSITIVE = "mode_positive"
        private const val MODE_NEGATIVE = "mode_negative"
    }
}
