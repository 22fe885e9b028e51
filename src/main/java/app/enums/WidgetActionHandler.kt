/*
 * Writes a string value into analytics builders or an EventReporter according to opcode, or saves
 * a bitmap. Opcodes 0, 7, 11, 15, 17 and 18 install a nested block as the reporter's
 * contentInfoInit, so one instance later runs another: 7 leads to 10, 15 to 14, 17 to 20 and 18 to
 * 19. The remaining opcodes except 16 copy value into a builder field, some adding a fixed
 * category. Only opcode 16 returns something other than Unit.
 */
package app.enums

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.provider.Settings
import com.ralrero.widgetbox.proto.ContentAddInfo.Builder as AnalyticsEvent
import com.ralrero.widgetbox.proto.ContentInfo.Builder as AnalyticsParams
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import app.bootstrap.AppContextHolder
import app.music.notification.TrackEventAction
import app.track.EventReporter
import app.widget4.GlideImageEngine
import app.widget4.RegexPatterns

class WidgetActionHandler(
    private val value: String,
    private val opcode: Int
) : (Any?) -> Any? {

    // The opcode selects which tracking block or conversion this instance runs.
    override fun invoke(p1: Any?): Any? {
        // p1 is cast with as to the type each branch expects, so a wrong argument throws
        // ClassCastException.
        when (opcode) {
            0 -> {
                val param = p1 as EventReporter
                // Opcodes 0 and 11 both hand value to a TrackEventAction, with 17 and 8
                // respectively.
                param.contentInfoInit = TrackEventAction(value, 17)
            }
            1 -> {
                val param = p1 as AnalyticsTracker
                param.setValue(value)
            }
            2 -> {
                val param = p1 as AnalyticsEvent
                param.setName(value)
            }
            3 -> {
                val param = p1 as AnalyticsTracker
                param.setValue(value)
            }
            4 -> {
                val param = p1 as AnalyticsTracker
                param.setValue(value)
            }
            5 -> {
                val param = p1 as AnalyticsTracker
                param.setValue(value)
            }
            6 -> {
                val param = p1 as AnalyticsParams
                param.setSection(value)
            }
            7 -> {
                val param = p1 as EventReporter
                param.contentInfoInit =
                    WidgetActionHandler(
                        value,
                        10
                    )
            }
            8 -> {
                val param = p1 as AnalyticsParams
                param.setDetail(value)
                val appContext = AppContextHolder.instance.context
                // Detail gets value while the value field gets the device name: the global
                // device_name setting first, then the Bluetooth adapter name, and an empty string
                // when there is no adapter or it reports no name.
                var deviceName = Settings.Global.getString(appContext.contentResolver, "device_name")
                if (deviceName == null) {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    deviceName = bluetoothAdapter?.name ?: ""
                }
                param.setValue(deviceName)
                param.setCategory("")
            }
            9 -> {
                val param = p1 as AnalyticsTracker
                param.setValue(value)
            }
            10 -> {
                val param = p1 as AnalyticsParams
                param.setValue(value)
            }
            11 -> {
                val param = p1 as EventReporter
                param.contentInfoInit = TrackEventAction(value, 8)
            }
            // Both opcodes write value as the key together with the fixed charge_animation
            // category.
            12, 13 -> {
                val param = p1 as AnalyticsParams
                param.setKey(value)
                param.setCategory("charge_animation")
            }
            14 -> {
                val builder = p1 as AnalyticsParams
                builder.setId(value)
            }
            15 -> {
                val param = p1 as EventReporter
                param.contentInfoInit =
                    WidgetActionHandler(
                        value,
                        14
                    )
            }
            16 -> {
                val bitmap = p1 as Bitmap
                // Image type from the data URI, falling back to jpeg
                val matcher = RegexPatterns.dataImagePattern.matcher(value)
                // find() searches anywhere in value, and group 1 of the first match gives the
                // extension; without a match the bitmap is saved as jpeg.
                val extension = if (matcher.find()) matcher.group(1) else "jpeg"
                // The saved path is returned to the caller, the only result of this class that is
                // not Unit.
                val resultPath = GlideImageEngine.saveBitmapDefault(bitmap, extension)
                return resultPath
            }
            17 -> {
                val param = p1 as EventReporter
                param.contentInfoInit =
                    WidgetActionHandler(
                        value,
                        20
                    )
            }
            18 -> {
                val param = p1 as EventReporter
                param.contentInfoInit =
                    WidgetActionHandler(
                        value,
                        19
                    )
            }
            19, 20 -> {
                val param = p1 as AnalyticsParams
                param.setValue(value)
            }
            21, 22 -> {
                val param = p1 as AnalyticsParams
                param.setKey(value)
                param.setCategory("bluetooth")
            }
            else -> {
                val param = p1 as AnalyticsParams
                param.setKey(value)
                param.setCategory("bluetooth")
            }
        }
        return Unit
    }
}
