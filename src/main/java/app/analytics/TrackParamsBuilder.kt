package app.analytics

import app.track.EventReporter

/**
 * The event filler the annual-report save passes to WidgetUtils.trackEvent (mask form, no page).
 * Kind 27 ("save_annual_report") is the only kind constructed; its event goes out with its name
 * alone: the filler sets no section of the reporter.
 */
class TrackParamsBuilder(private val kind: Int) : (EventReporter) -> Any? {
    override fun invoke(reporter: EventReporter): Any? = Unit
}
