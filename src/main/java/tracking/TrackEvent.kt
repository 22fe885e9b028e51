package tracking

/** Events the app reports through [Tracker]. */
enum class TrackEvent {
    APP_START
}
