/*
 * Logs under one fixed tag to Android's Log, and optionally echoes to standard output. The global
 * IfNet.enableLog switch gates every level first, and enableSysLog decides the extra println copy.
 */
package io.belvinor.android.network.util

import android.util.Log

import io.belvinor.android.network.IfNet

object Logger {

    private const val TAG = "ifnet"
    /**
     * When true, each message that passed the IfNet.enableLog check is also printed to standard
     * output.
     */
    var enableSysLog = false

    fun v(msg: String) {
        if (!IfNet.enableLog) return
        Log.v(TAG, msg)
        syslog(msg)
    }

    fun d(msg: String) {
        if (!IfNet.enableLog) return
        Log.d(TAG, msg)
        syslog(msg)
    }

    fun i(msg: String) {
        if (!IfNet.enableLog) return
        Log.i(TAG, msg)
        syslog(msg)
    }

    fun w(msg: String) {
        if (!IfNet.enableLog) return
        Log.w(TAG, msg)
        syslog(msg)
    }

    /**
     * Only this level forwards a throwable, both to Log.e and to the println copy.
     */
    fun e(msg: String, throwable: Throwable? = null) {
        if (!IfNet.enableLog) return
        Log.e(TAG, msg, throwable)
        syslog(msg, throwable)
    }

    private fun syslog(msg: String, throwable: Throwable? = null) {
        if (enableSysLog) {
            println(msg)
            throwable?.let { println(it) }
        }
    }
}
