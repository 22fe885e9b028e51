/*
 * Finds the name of the process the code runs in, for the main-process check and Looker's process
 * extra. From API 28 it asks Application.getProcessName; earlier it searches ActivityManager's
 * running processes for the current pid, returning an empty string when none matches or the lookup
 * throws.
 */
package io.belvinor.android.looker

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process.myPid
import androidx.core.content.ContextCompat

/**
 * An empty fallback name never equals the manifest name, so it counts as non-main.
 */
internal fun Context.isMainProcess() = applicationInfo.processName == currentProcessName

internal val Context.currentProcessName: String
  get() {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      Application.getProcessName()
    else try {
      ContextCompat.getSystemService(
        this,
        ActivityManager::class.java
      )?.runningAppProcesses.orEmpty().firstOrNull {
        it.pid == myPid()
      }?.processName.orEmpty()
    } catch (ignored: Exception) {
      ""
    }
  }
