package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * Answer of /v1/widgets/mao/get; with no arguments entry is null, which the widgets render as
 * empty text.
 */
@Keep
class TalmevelResponse(
    entry: TalmevelEntryData? = null,
    updateConfig: WidgetUpdateConfigData = WidgetUpdateConfigData()
) : BaseWidgetResponse<TalmevelEntryData>(entry, updateConfig)
