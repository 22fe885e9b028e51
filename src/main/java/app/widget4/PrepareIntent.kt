package app.widget4

import android.content.Context
import android.content.Intent

/** Readies [intent] for startActivity from this context: a context without an activity gets NEW_TASK. */
fun Context.prepareIntent(intent: Intent) = AppUtils.addNewTaskFlagIfNeeded(this, intent)
