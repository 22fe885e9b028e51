/*
 * Holds the finished summary data once generation is done.
 */
package app.obrenia.ui

import app.widget4.ObreNiaData

data class SummaryResult(val data: ObreNiaData) : PermissionState
