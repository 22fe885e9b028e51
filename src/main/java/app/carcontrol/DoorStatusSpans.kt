/*
 * Fills a SpanBuilder with colored status text for one part of the car, chosen by doorIndex. It is
 * used as a function on the builder. Indexes 0 to 3 each add a closed label and a locked label
 * with a separator between them. Index 4 and any other index add one label. Each label's end field
 * is set to a theme color: one color resource when the check passes and another when it fails. The
 * color is resolved from the VehicleStatusFragment passed in as context.
 */
package app.carcontrol

import app.navigation.CommonUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import com.bradalor.birth.R
import io.belvinor.android.box.data.LynkcoVehicleInfoData

/**
 * Span text for the closed and locked state of a door (0 to 3), the hood (4) or the rear (others).
 */
class DoorStatusSpans constructor(val vehicleInfo: LynkcoVehicleInfoData,
								  val context: VehicleStatusFragment,
								  val doorIndex: Int) : (SpanBuilder) -> Unit {

	/**
	 * Example: door 1 closed but unlocked adds "已关闭", " | ", "未锁", in that order.
	 */
	override fun invoke(spans: SpanBuilder) {
		when (doorIndex) {
			0 -> {
				if (vehicleInfo.leftTopDoorIsClose()) {
					val span = SpanConfig("已关闭")
					// The color is looked up from the fragment's theme on every call, not cached.
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
				// The separator is added through addSpan with a null config, so it gets no color
				// of its own, while the status labels are added straight to the spans list.
				spans.addSpan(" | ", null)
				if (vehicleInfo.leftTopDoorIsLock()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
			1 -> {
				if (vehicleInfo.rightTopDoorIsClose()) {
					val span = SpanConfig("已关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
				spans.addSpan(" | ", null)
				if (vehicleInfo.rightTopDoorIsLock()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
			2 -> {
				if (vehicleInfo.leftBottomDoorIsClose()) {
					val span = SpanConfig("已关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
				spans.addSpan(" | ", null)
				if (vehicleInfo.leftBottomDoorIsLock()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
			3 -> {
				if (vehicleInfo.rightBottomDoorIsClose()) {
					val span = SpanConfig("已关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)

				} else {
					val span = SpanConfig("未关闭")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
				spans.addSpan(" | ", null)
				if (vehicleInfo.rightBottomDoorIsLock()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
			// The hood adds only one span. Its text is chosen by hoodIsClose, and its labels are
			// "已锁" or "未锁".
			4 -> {
				if (vehicleInfo.hoodIsClose()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
			else -> {
				// Every index other than 0 to 4, negative ones included, lands here. It adds one
				// span chosen by rearIsClose.
				if (vehicleInfo.rearIsClose()) {
					val span = SpanConfig("已锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
					spans.spans.add(span)
				} else {
					val span = SpanConfig("未锁")
					span.end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
					spans.spans.add(span)
				}
			}
		}
	}
}
