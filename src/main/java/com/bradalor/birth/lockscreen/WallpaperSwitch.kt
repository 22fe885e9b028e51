/*
 * Binds and unbinds LockScreenService through the application context with one shared, empty
 * ServiceConnection, so the binding outlives whichever activity asks for it.
 */
package com.bradalor.birth.lockscreen

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

object WallpaperSwitch {
    @JvmStatic
    fun openWallpaperService(context: Context) {
        val serviceIntent = Intent(context.applicationContext, LockScreenService::class.java)
        context.applicationContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {

        }

        override fun onServiceDisconnected(componentName: ComponentName) {

        }
    }

    @JvmStatic
    fun closeWallpaperService(context: Context) {
        // unbindService throws IllegalArgumentException when this connection is not bound, so a
        // close must follow an open.
        context.applicationContext.unbindService(connection)
    }
}
