package app.fliptime

import app.client.ManagerCache
import app.client.ReconnectTask
import app.dispatch3.DispatchRunnable
import app.errors.failure
import app.events.Scheduler
import app.logging.Logger2
import app.metrics2.MetricsSession
import app.metrics2.OaidHandler
import app.photo.setting.PhotoWatermarkCallback
import app.push.CountDownWidgets
import app.push.PlaybackException
import app.push.ViewModelFactoryProvider
import app.shortcut.ShortcutActionHandler
import app.transport.EventQueue
import app.album.publish.AlbumViewModel
import app.vip.ui2.VipFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.logging.Level

class TaskRunnable(private val payload: Any?, private val kind: Int) : Runnable {
    /**
     * The middle argument is dropped and the other two are swapped into the primary constructor's
     * order.
     */
    constructor(kind: Int, ignored: Any?, payload: Any?) : this(payload, kind)

    override fun run() {
        when (kind) {
            0 -> (payload as MagicIndicator).animate().alpha(0f).start()
            1 -> {
                val clockFragment = payload as StandbyClockFragment
                try {
                    clockFragment.updateTime()
                } catch (error: Throwable) {
                    // Failures from updateTime are reported and swallowed so the scheduled tick
                    // never propagates an exception.
                    failure(error)
                }
            }
            2 -> {
                val viewModel = (payload as VipFragment).viewModel.value
                (viewModel as AlbumViewModel).javaClass
                AlbumViewModel.updateResponse().doOnNext(PhotoWatermarkCallback(ShortcutActionHandler(13), 28)).subscribe()
            }
            3 -> {
                val message = payload as CountDownWidgets
                try {
                    ViewModelFactoryProvider.deliver(message)
                } catch (error: PlaybackException) {
                    Logger2.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
                    // Logs, then rethrows wrapped so the failure still surfaces on the calling
                    // thread.
                    throw RuntimeException(error)
                }
            }
            4 -> (payload as kotlin.jvm.functions.Function0<*>).invoke()
            5 -> {
                val session = payload as MetricsSession
                session.post(session.source(), 1028, OaidHandler(17))
                session.queue.release()
            }
            6 -> {
                // Runs the task, then shuts the shared executor down once no task is pending
                val task = payload as Runnable
                try {
                    task.run()
                } catch (error: Throwable) {
                    Scheduler.logger.log(Level.SEVERE, "Task threw exception", error)
                    // Rethrown after logging; the finally block below still runs, so the counter
                    // is decremented even on failure.
                    throw error
                } finally {
                    synchronized(Scheduler::class.java) {
                        // Shared counter of pending tasks, only changed under the class lock; the
                        // executor is shut down only when it reaches zero.
                        if (--Scheduler.counter == 0) {
                            Scheduler.service.shutdown()
                            Scheduler.service = null
                            Scheduler.thread = null
                        }
                    }
                }
            }
            7 -> {
                val manager = payload as ManagerCache
                if (!manager.closed) {
                    ManagerCache.logger.fine("attempting reconnect")
                    val attemptCount = manager.config.attempts
                    manager.emit("reconnect_attempt", attemptCount)
                    manager.emit("reconnecting", attemptCount)
                    // Checked again because listeners run by emit may have closed the manager; no
                    // reconnect is scheduled in that case.
                    if (!manager.closed) {
                        Scheduler.exec(DispatchRunnable(18, manager, ReconnectTask(manager)))
                    }
                }
            }
            8 -> {
                val queue = payload as EventQueue
                // The flag is set before processing "drain" so that processing already sees the
                // queue as draining.
                queue.draining = true
                queue.process("drain")
            }
            else -> (payload as TaskRunnable).run()
        }
    }
}
