package io.belvinor.android.box.util.widget.hybrid

import androidx.annotation.Keep

/**
 * The weather data the cat weather page reads back as stored.
 */
@Keep
class HybridPayloadCatWeather
