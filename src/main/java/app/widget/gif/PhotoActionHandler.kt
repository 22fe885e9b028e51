/*
 * Bundles many small callbacks behind one Function1. The constructor index picks which branch
 * invoke runs, and each branch casts its argument to the type it expects. The branches do
 * analytics setup on builders, build and fill a seven-day traffic line chart, configure crop
 * options, save decoded or given bitmaps as files, and report save results by toast. The reporter
 * branches wire new instances of this class as page and widget initialisers, so one handler
 * creates two more. No branch keeps state: each call works only on its argument and on global
 * helpers.
 */
package app.widget.gif

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import com.ralrero.widgetbox.proto.PageInfo.Builder as AnalyticsTracker
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import app.bootstrap.ContextHolder
import app.chart.format.AxisLabelFormatter
import app.chart.format.StorageSizeFormatter
import app.push.core.ToastUtils
import app.track.EventReporter
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.ImageUtils
import app.widget4.MediaStorage
import com.bradalor.birth.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.yalantis.ucrop.UCrop
import io.belvinor.android.box.ui.base.VipPurchaseMaskView
import io.belvinor.android.box.ui.photo.domain.VelroZaImportFinalData
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * index is fixed at construction and is the only selector of behaviour; any value not matched
 * below falls to the else branch.
 */
class PhotoActionHandler(
    val index: Int
) : Function1<Any?, Any?> {
    /**
     * Returns Unit for branches run only for their side effect, and returns a real value where one
     * is produced: a new chart, a save result or a Boolean. If p0 is not the type the chosen
     * branch casts to, invoke throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        when (this.index) {
            0 -> {
                val reporter = p0 as EventReporter
                // The page id comes from branch 2, which sets "gif", and the widget size from
                // branch 1, which sets SMALL; the reporter keeps both handlers as its
                // initialisers.
                reporter.pageInfoInit = PhotoActionHandler(2)
                reporter.widgetInfoInit = PhotoActionHandler(1)
                return Unit
            }

            1 -> {
                (p0 as DistanceLayoutScope).setSize(WidgetSizeType.SMALL)
                return Unit
            }

            2 -> {
                (p0 as AnalyticsTracker).setId("gif")
                return Unit
            }


            3 -> {
                // Creates an unstyled chart; branch 4 applies axes, styling and data when it is
                // given a LineChart.
                val ret = LineChart((p0 as Context))
                return ret
            }

            4 -> {
                val lineChart = (p0 as LineChart)
                lineChart.setTouchEnabled(false)
                lineChart.setDrawGridBackground(false)
                lineChart.description.isEnabled = false

                val xAxis = lineChart.xAxis

                xAxis.isEnabled = true // 启用
                // Forcing exactly seven labels matches the seven date labels and the seven data
                // points built below.
                xAxis.setLabelCount(7, true)
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawGridLines(false)
                val calendar = Calendar.getInstance()
                var dateLabelList = java.util.ArrayList<String>()
                val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                // Starts at today and steps back one day per pass, giving seven MM-dd labels from
                // today down to six days ago; the reverse below puts the oldest first.
                for (i in 0..6) {
                    dateLabelList.add(sdf.format(calendar.time))
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                }

                Collections.reverse(dateLabelList)
                xAxis.valueFormatter = AxisLabelFormatter(dateLabelList)
                xAxis.textColor = ContextCompat.getColor(lineChart.context, R.color.dark_brown)

                lineChart.legend.isEnabled = false

                val leftAxis = lineChart.axisLeft
                leftAxis.isEnabled = true
                leftAxis.valueFormatter = StorageSizeFormatter(0)
                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                // Pins the axis floor at zero instead of letting it follow the smallest data
                // value.
                leftAxis.axisMinimum = 0f
                leftAxis.textColor = ContextCompat.getColor(lineChart.context, R.color.dark_brown)

                val rightAxis = lineChart.axisRight
                rightAxis.isEnabled = false

                lineChart.invalidate()

                val entries: MutableList<Entry> = ArrayList()

                // Day ranges of the last seven days, oldest first; today's range ends now
                val start = java.util.ArrayList<Long>()
                val end = java.util.ArrayList<Long>()
                end.add(System.currentTimeMillis())
                var cal = Calendar.getInstance()
                // Clearing the time fields makes cal today's local midnight, which is the boundary
                // between the day ranges.
                cal.set(Calendar.HOUR_OF_DAY, 0)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                start.add(cal.timeInMillis)
                // Trace: end starts with now and start with today's midnight. Each of the six
                // passes appends the current midnight to end, moves back a day, then appends the
                // new midnight to start. After the reverse, pair 0 runs from midnight six days ago
                // to midnight five days ago, and pair 6 runs from today's midnight to now.
                for (i in 0..5) {
                    end.add(cal.timeInMillis)
                    cal.add(Calendar.DAY_OF_YEAR, -1)
                    start.add(cal.timeInMillis)
                }
                // Both lists are built newest first and reversed together, so start[i] and end[i]
                // stay paired.
                Collections.reverse(start)
                Collections.reverse(end)
                val ranges = ArrayList<Pair<Long, Long>>()
                for (i in 0 until start.size) {
                    ranges.add(Pair(start[i], end[i]))
                }
                // Usage per day, converted from bytes to gigabytes
                var sumList = ranges.map {
                    // Each day's value is mobile plus wifi traffic for that range, with both
                    // divided by the same factor.
                    val primary = DeviceUtils.getMobileTraffic(it.first, it.second) / 1.0737418E9f
                    DeviceUtils.getWifiTraffic(it.first, it.second) / 1.0737418E9f + primary
                }
                for ((index, sum) in sumList.withIndex()) {
                    // x is the day index 0 to 6, oldest first, which lines up with the reversed
                    // date labels.
                    entries.add(Entry(index.toFloat(), sum))
                }
                val set1 = LineDataSet(entries, "gigabytes")
                set1.valueFormatter = StorageSizeFormatter(1)
                set1.color = AppUtils.resolveColor(lineChart, R.color.color_FF8A62)
                set1.fillColor = AppUtils.resolveColor(lineChart, R.color.color_FF8A62)
                set1.setCircleColor(AppUtils.resolveColor(lineChart, R.color.color_FF8A62))
                set1.axisDependency = YAxis.AxisDependency.LEFT
                // Cubic smoothing at intensity 0.2 only curves the line between points; the
                // plotted values stay the same.
                set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                set1.cubicIntensity = 0.2f
                set1.setDrawFilled(true)
                set1.setDrawCircles(true)
                set1.lineWidth = 1.8f
                set1.circleRadius = 4f
                set1.setDrawHorizontalHighlightIndicator(false)

                val data = LineData(set1)

                data.setValueTextSize(11f)
                data.setDrawValues(true)

                lineChart.data = data
                return Unit
            }

            5 -> {
                (p0 as AnalyticsTracker).setId("audio-photo")
                return Unit
            }


            6 -> {
                (p0 as DistanceLayoutScope).setSize(WidgetSizeType.SMALL)
                return Unit
            }

            7 -> {
                val data = p0 as VelroZaImportFinalData
                return Unit
            }

            8 -> {
                val reporter = p0 as EventReporter
                // Same wiring as branch 0, but the page id comes from branch 5 and the widget size
                // from branch 6.
                reporter.pageInfoInit = PhotoActionHandler(5)
                reporter.widgetInfoInit = PhotoActionHandler(6)
                return Unit
            }

            9 -> {
                val options = p0 as UCrop.Options
                // A 1:1 ratio gives a square crop, and the cropped output is PNG.
                options.withAspectRatio(
                    1f, 1f,
                )
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }

            10 -> {
                val res = p0 as Uri
                val path: String? = res.path
                // Decodes the image at the URI's path and writes it to a PIC_<millis>.jpeg file in
                // the persistent picture folder, returning whatever saveBitmapToFile returns.
                // Branches 11, 19 and 21 run the same steps, and two calls in the same millisecond
                // would resolve to the same file name.
                val temp = ImageUtils.decodeSampledBitmap(
                    path = path.toString()
                )
                val cameraFile =
                    MediaStorage.persistentPicDirectory.resolve(
                        "PIC_" + System.currentTimeMillis() + ".jpeg"
                    )
                return GlideImageEngine.saveBitmapToFile(temp, cameraFile, 100)
            }

            11 -> {
                val res = p0 as Uri
                val path: String? = res.path
                val temp = ImageUtils.decodeSampledBitmap(
                    path = path.toString()
                )
                val cameraFile =
                    MediaStorage.persistentPicDirectory.resolve(
                        "PIC_" + System.currentTimeMillis() + ".jpeg"
                    )
                return GlideImageEngine.saveBitmapToFile(temp, cameraFile, 100)
            }



            12 -> {
                val bitmap = p0 as Bitmap
                // The target is a new file from createPicFile with a jpeg extension; what the null
                // and false arguments mean depends on GlideImageEngine.
                return GlideImageEngine.saveBitmapDefault(bitmap, null,
                    GlideImageEngine.createPicFile("jpeg", false))
            }

            13 -> {
                val file = p0 as File
                val parent = file.parent
                // With a parent folder, the toast names the folder the image was saved in; without
                // one, it shows a fixed message.
                if (parent != null) {
                    // Below API 29 a scan broadcast is sent. Higher levels use
                    // MediaScannerConnection with no completion callback.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            .setData(Uri.fromFile(file))
                        ContextHolder.context.sendBroadcast(intent)
                    } else {
                        MediaScannerConnection.scanFile(ContextHolder.context,
                            arrayOf(file.absolutePath), null, null)
                    }
                    ToastUtils.show(
                        ContextHolder.context.getString(R.string.save_image_location,
                            parent))
                } else {
                    ToastUtils.show("\u4fdd\u5b58\u56fe\u7247\u6210\u529f")
                }

                return Unit
            }

            14 -> {
                ToastUtils.show(
                    ContextHolder.context.getString(R.string.save_image_error))
                return Unit
            }

            15 -> {
                val reporter = p0 as EventReporter
                // Pairs with branches 16 and 17, so this page gets the id "watermark-photo" and a
                // MIDDLE widget size instead of SMALL.
                reporter.pageInfoInit = PhotoActionHandler(16)
                reporter.widgetInfoInit = PhotoActionHandler(17)
                return Unit
            }

            16 -> {
                (p0 as AnalyticsTracker).setId("watermark-photo")
                return Unit
            }

            17 -> {
                (p0 as DistanceLayoutScope).setSize(WidgetSizeType.MIDDLE)
                return Unit
            }

            18 -> {
                val options = p0 as UCrop.Options
                // Sets a 329 by 155 crop ratio, the same as branch 20, with PNG output.
                options.withAspectRatio(
                    329f, 155f,
                )
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }

            19 -> {
                val res = p0 as Uri
                val path: String? = res.path
                val temp = ImageUtils.decodeSampledBitmap(
                    path = path.toString()
                )
                val cameraFile =
                    MediaStorage.persistentPicDirectory.resolve(
                        "PIC_" + System.currentTimeMillis() + ".jpeg"
                    )
                return GlideImageEngine.saveBitmapToFile(temp, cameraFile, 100)
            }

            20 -> {
                val options = p0 as UCrop.Options
                options.withAspectRatio(
                    329f, 155f,
                )
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                return Unit
            }
            21 -> {
                val res = p0 as Uri
                val path: String? = res.path
                val temp = ImageUtils.decodeSampledBitmap(
                    path = path.toString()
                )
                val cameraFile =
                    MediaStorage.persistentPicDirectory.resolve(
                        "PIC_" + System.currentTimeMillis() + ".jpeg"
                    )
                return GlideImageEngine.saveBitmapToFile(temp, cameraFile, 100)
            }

            22 -> {
                (p0 as AnalyticsTracker).setId("wealth-god-image")
                return Unit
            }

            23 -> {
                // The cast only checks that the argument is a function; it is never called, and
                // the branch always returns true.
                p0 as Function0<*>
                return true
            }

            24 -> {
                val data = p0 as VelroZaImportFinalData
                return Unit
            }
            25 -> {
                val res = p0 as String
                return Unit
            }

            26 -> {
                (p0 as VipPurchaseMaskView).requestLayout()
                return Unit
            }

            27 -> {
                // True for zero and any positive Int and false for negatives, so 0 gives true and
                // -1 gives false.
                return ((p0 as Int) >= 0)
            }

            28 -> {
                // Same as branch 23: the argument's type is checked, it is not invoked, and true
                // is returned.
                p0 as Function0<*>
                return true
            }

            else -> {
                (p0 as AnalyticsTracker).setId("shortcut-tool")
                // Reached for any index not listed above, such as a negative or one above 28, and
                // sets the id "shortcut-tool".
                return Unit
            }
        }
    }

}
