package app.widget.fishwork

import android.content.Context
import android.widget.RemoteViews

// The countdown tick and finish of CountdownDispatcher kind 7 reach the widget by these names.

/** The service the widget draws from. */
val FishWorkCountdownWidget.context: Context
    get() = service

/** The RemoteViews holding the last tick's digits. */
var FishWorkCountdownWidget.remoteViews: RemoteViews?
    get() = views
    set(value) {
        views = value
    }

/** The status line shown above the digits. */
val FishWorkCountdownWidget.title: String
    get() = statusText

/** Re-reads the phase; with [force] the views and countdown are rebuilt even when it is unchanged. */
fun FishWorkCountdownWidget.update(force: Boolean) = updateStatus(force)

/** Reloads the settings and re-reads the phase; [offWork] runs on days off and outside the hours. */
fun FishWorkCountdownWidget.runTask(offWork: () -> Any?) = refreshState { offWork() }
