/*
 * Builds a 2x2 Bluetooth battery widget as a Bitmap by inflating its layout off-screen, filling in
 * phone battery, phone temperature and headset battery, applying a light or dark colour set, and
 * then measuring, laying out and drawing the root at a fixed 155dp size. The view is not attached
 * to a window here; CommonUtils helpers do the measuring, layout and drawing, so content and style
 * must be set before that last step. Each call inflates a fresh layout, so calls share no state.
 */
package app.bluetooth

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.bundle.BaseHelper
import app.navigation.CommonUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutBluetooth2x2Binding

object BluetoothWidgetRenderer {
    /**
     * Draws the 2x2 Bluetooth battery widget into a bitmap; [bgColor] 0 selects the light style.
     */
    fun renderWidget(
        context: Context,
        bgColor: Int,
        isConnected: Boolean,
        phoneBattery: Int,
        phoneTemperature: Int,
        headsetBattery: Int,
        gradientDrawable: GradientDrawable? = null
    ): Bitmap {
        // Widget size: 155dp square, converted to pixels
        val imageSize = Size(
            BaseHelper.dipIntToPx(context, 155), // Base width in dp
            BaseHelper.dipIntToPx(context, 155)
        )

        // Inflated with no parent, so the root gets no size from a container and has to be
        // measured explicitly below.
        val inflate = LayoutBluetooth2x2Binding.inflate(LayoutInflater.from(context))

        inflate.apply {
            // Negative phone battery reads 0%, but the ring below still gets the raw value: 85
            // gives 0.85 and -1 gives -0.01.
            tvPhoneBatteryLevel.text = "${if (phoneBattery >= 0) phoneBattery else 0}%"
            phoneProgress.setProgress(phoneBattery / 100f)
            // The label is followed by a fullwidth colon, the value and the degrees Celsius sign,
            // so 36 shows as label：36℃.
            tvTemperature.text =
                "${context.getString(R.string.bluetooth_widget_temperature)}\uff1a$phoneTemperature\u2103"
            // A headset battery of -1 or less shows the battery_status_unknown string instead of a
            // percentage.
            tvHeadsetBatteryLevel.text = if (headsetBattery > -1)
                "${if (headsetBattery < 0) 0 else headsetBattery}%"
            else
                context.getString(R.string.battery_status_unknown)
            headsetProgress.setProgress(headsetBattery / 100f)
        }

        // Light style for 0, dark style otherwise
        if (bgColor == 0) {
            // A caller's gradientDrawable replaces the default background in both styles; only
            // when it is null does createRoundedDrawable get the style's colour.
            inflate.root.background = gradientDrawable
                ?: GlideImageEngine.createRoundedDrawable(R.color.white, 0, 12.0f, 0.0f)
            inflate.apply {
                // Light style: light gray rings, dark gray text and medium gray icon tints.
                headsetProgress.setRingColor(ContextCompat.getColor(context, R.color.color_e6e6e6))
                phoneProgress.setRingColor(ContextCompat.getColor(context, R.color.color_e6e6e6))
                tvBatteryTitle.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                tvPhoneBatteryLevel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                tvTemperature.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                headsetTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                tvHeadsetBatteryLevel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                ivPhone.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.medium_gray
                    )
                )
                ivHeadset.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.medium_gray
                    )
                )
            }
        } else {
            inflate.root.background = gradientDrawable
                ?: GlideImageEngine.createRoundedDrawable(R.color.color_202021, 0, 12.0f, 0.0f)
            inflate.apply {
                // Dark style: dark gray rings, white text and light gray icon tints over the
                // color_202021 background.
                headsetProgress.setRingColor(ContextCompat.getColor(context, R.color.color_333333))
                phoneProgress.setRingColor(ContextCompat.getColor(context, R.color.color_333333))
                tvBatteryTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvPhoneBatteryLevel.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvTemperature.setTextColor(ContextCompat.getColor(context, R.color.white))
                headsetTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvHeadsetBatteryLevel.setTextColor(ContextCompat.getColor(context, R.color.white))
                ivPhone.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_cccccc
                    )
                )
                ivHeadset.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_cccccc
                    )
                )
            }
        }

        inflate.apply {
            // Connection only switches the headset icon and whether its title and level are shown;
            // GONE also removes them from layout.
            if (isConnected) {
                ivHeadset.setImageResource(R.drawable.ill_bluetooth_headset)
                headsetTitle.visibility = View.VISIBLE
                tvHeadsetBatteryLevel.visibility = View.VISIBLE
            } else {
                ivHeadset.setImageResource(R.drawable.ill_bluetooth)
                headsetTitle.visibility = View.GONE
                tvHeadsetBatteryLevel.visibility = View.GONE
            }
        }
        val root = inflate.root
        // Kotlin evaluates arguments left to right, so CommonUtils.layoutWidth, given the root and
        // the exact 155dp width and height specs through measureWidth, runs before root.height is
        // read for the bitmap height.
        val bitmap = Bitmap.createBitmap(
            CommonUtils.layoutWidth(
                root,
                0,
                0,
                CommonUtils.measureWidth(
                    imageSize.height,
                    View.MeasureSpec.EXACTLY,
                    root,
                    View.MeasureSpec.makeMeasureSpec(
                        imageSize.width,
                        View.MeasureSpec.EXACTLY
                    )
                )
            ),
            root.height,
            Bitmap.Config.ARGB_8888
        )
        // Nothing keeps a reference to the inflated views once the drawn bitmap is returned.
        CommonUtils.drawLayoutToBitmap(bitmap, "createBitmap(...)", bitmap, root)
        return bitmap
    }
}
