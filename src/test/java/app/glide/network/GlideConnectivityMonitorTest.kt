package app.glide.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.manager.ConnectivityMonitor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Glide's network monitor follows its requests' lifecycle: it listens while started and stops listening when stopped. */
@RunWith(RobolectricTestRunner::class)
class GlideConnectivityMonitorTest {

    @Test
    fun stoppingAfterARefusedRegistrationDoesNotCrash() {
        // The system refuses the receiver (an app may hold only so many).
        val context = object : ContextWrapper(ApplicationProvider.getApplicationContext<Context>()) {
            override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? =
                throw SecurityException("Too many receivers")
        }
        val monitor = GlideConnectivityMonitor(context, ConnectivityMonitor.ConnectivityListener { })
        monitor.onStart()
        monitor.onStop()
        monitor.onDestroy()
    }
}
