package app.ui.plan

import android.app.Activity

/**
 * The paywall's purchase request: run with the activity the continue button was pressed in (the
 * purchase request action hands it over, after the renewal protocol dialog where one is shown).
 */
typealias OnConfirm = (Activity) -> Unit
