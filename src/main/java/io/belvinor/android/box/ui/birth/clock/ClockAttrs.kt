package io.belvinor.android.box.ui.birth.clock

import android.content.res.TypedArray
import io.belvinor.android.box.R

// The CustomClock attributes CustomClock and DeathClock read; each is null when the layout leaves
// it out, so the ClockPaints default stays. Lengths are whole pixels (the hand values are Int),
// widths and the axis radius are float pixels (Paint stroke width, drawCircle radius).

private fun TypedArray.colorOrNull(index: Int): Int? =
    if (hasValue(index)) getColor(index, 0) else null

private fun TypedArray.pixelSizeOrNull(index: Int): Int? =
    if (hasValue(index)) getDimensionPixelSize(index, 0) else null

private fun TypedArray.dimensionOrNull(index: Int): Float? =
    if (hasValue(index)) getDimension(index, 0f) else null

val TypedArray.noResources_hourHandColor: Int?
    get() = colorOrNull(R.styleable.CustomClock_hourHandColor)
val TypedArray.noResources_hourHandMaxLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_hourHandMaxLength)
val TypedArray.noResources_hourHandMinLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_hourHandMinLength)
val TypedArray.noResources_hourHandWidth: Float?
    get() = dimensionOrNull(R.styleable.CustomClock_hourHandWidth)

val TypedArray.noResources_minuteHandColor: Int?
    get() = colorOrNull(R.styleable.CustomClock_minuteHandColor)
val TypedArray.noResources_minuteHandMaxLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_minuteHandMaxLength)
val TypedArray.noResources_minuteHandMinLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_minuteHandMinLength)
val TypedArray.noResources_minuteHandWidth: Float?
    get() = dimensionOrNull(R.styleable.CustomClock_minuteHandWidth)

val TypedArray.noResources_secondHandColor: Int?
    get() = colorOrNull(R.styleable.CustomClock_secondHandColor)
val TypedArray.noResources_secondHandMaxLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_secondHandMaxLength)
val TypedArray.noResources_secondHandMinLength: Int?
    get() = pixelSizeOrNull(R.styleable.CustomClock_secondHandMinLength)
val TypedArray.noResources_secondHandWidth: Float?
    get() = dimensionOrNull(R.styleable.CustomClock_secondHandWidth)

val TypedArray.noResources_centerAxisRadius: Float?
    get() = dimensionOrNull(R.styleable.CustomClock_centerAxisRadius)
val TypedArray.noResources_centerAxisColor: Int?
    get() = colorOrNull(R.styleable.CustomClock_centerAxisColor)
