/*
 * Renders one vehicle opening's status into a SpanBuilder supplied by the caller, choosing the
 * opening by the index fixed at construction. For the four doors it appends a closed/not-closed
 * label, a " | " separator and a locked/not-locked label; for indexes 3 and 4 it appends a single
 * label only. Each label's colour comes from the fragment's theme through CommonUtils, with
 * color_1D771B for the positive state and color_B83D3D for the negative one. As a function type,
 * an instance can be passed wherever an (Any?) -> Any callback is expected, and it returns Unit
 * for every index.
 */
package app.carcontrol

import app.navigation.CommonUtils
import app.spans.SpanBuilder
import app.spans.SpanConfig
import com.bradalor.birth.R
import io.belvinor.android.box.data.FawvwDetailData

/**
 * doorData must be non-null when invoke runs, because each branch dereferences it with !! and a
 * null value throws NullPointerException instead of rendering nothing. Index 0 is the right top
 * door, 1 left bottom, 2 right bottom, 3 hood and 4 rear; every other value, negatives included,
 * falls to the left top door.
 */
class DoorStatusSpanSetter(val doorData: FawvwDetailData?, val context: VehicleStatusFragment, val index: Int) : (Any?) -> Any {
    /**
     * p1 must be a SpanBuilder: each branch casts it, and any other type throws ClassCastException
     * before anything is appended.
     */
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                p1 as SpanBuilder
                // The !! here also smart-casts doorData to non-null for the rest of the branch,
                // which is why the lock check below needs no second !!.
                if (doorData!!.rightTopDoorIsClose()) {
                    p1.spans.add(
                        SpanConfig("已关闭").apply {
                            // The fragment is the context for the theme colour lookup, and the
                            // resolved colour is stored in the span's end field.
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
                // Separator between the close label and the lock label; its second argument is
                // null, so unlike the labels it gets no colour here.
                p1.addSpan(" | ", null)
                if (doorData.rightTopDoorIsLock()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
            1 -> {
                p1 as SpanBuilder
                if (doorData!!.leftBottomDoorIsClose()) {
                    p1.spans.add(
                        SpanConfig("已关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
                p1.addSpan(" | ", null)
                // Same close, separator, lock sequence as index 0, driven by the left bottom
                // door's checks.
                if (doorData.leftBottomDoorIsLock()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
            2 -> {
                p1 as SpanBuilder
                if (doorData!!.rightBottomDoorIsClose()) {
                    p1.spans.add(
                        SpanConfig("已关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
                p1.addSpan(" | ", null)
                // Same sequence again for the right bottom door.
                if (doorData.rightBottomDoorIsLock()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
            3 -> {
                p1 as SpanBuilder
                // The hood has no separator or second label; the result of hoodIsClose alone
                // chooses between the 已锁 and 未锁 texts.
                if (doorData!!.hoodIsClose()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
            4 -> {
                p1 as SpanBuilder
                // Same single-label form as the hood, driven by rearIsClose.
                if (doorData!!.rearIsClose()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
            else -> {
                p1 as SpanBuilder
                // Default branch for the left top door, using the same two-label layout as the
                // other doors.
                if (doorData!!.leftTopDoorIsClose()) {
                    p1.spans.add(
                        SpanConfig("已关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未关闭").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
                p1.addSpan(" | ", null)
                if (doorData.leftTopDoorIsLock()) {
                    p1.spans.add(
                        SpanConfig("已锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_1D771B)
                        }
                    )
                } else {
                    p1.spans.add(
                        SpanConfig("未锁").apply {
                            end = CommonUtils.getThemeColor(context, R.color.color_B83D3D)
                        }
                    )
                }
            }
        }
        // Unit is returned for every index, so callers get no value back and only the builder's
        // contents change.
        return Unit
    }

}
