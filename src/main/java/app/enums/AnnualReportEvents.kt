package app.enums

import app.analytics.WidgetUtils

/**
 * "annual_report_create": sent when the annual report (AnnualReportTask) has been built, with the
 * whole hours of use, the most active hour ("H:00") and the recommended app's name in the
 * event's content section.
 */
fun AnalyticsEvents.ANNUAL_REPORT_CREATE(useTotalTime: String, hour: String, recommendApp: String) {
    WidgetUtils.trackEvent(
        "annual_report_create",
        callback = { it.contentInfoInit = { setValue(useTotalTime); setDetail(hour); setContent(recommendApp) } }
    )
}
