/*
 * Counts down a chosen duration with a one-second ticker on the main dispatcher. Each tick reports
 * progress and remaining and elapsed time to the registered listeners. Once elapsed time reaches
 * the duration, it pauses the configured player and stops. start always calls stop first, so only
 * one ticker runs at a time. stop cancels the channel, which ends the collecting loop, and resets
 * the duration and elapsed time. All state lives in this singleton and is shared by every caller.
 */
package com.renvolia.framework.utils.player.sleeptimer

import android.os.Bundle
import com.renvolia.framework.base.player.sleeptimer.AIMSleepTimer
import com.renvolia.framework.base.player.sleeptimer.AIMSleepTimerEvent
import com.renvolia.framework.base.player.sleeptimer.AIMSleepTimerEvent.Event
import com.renvolia.framework.base.player.sleeptimer.AIMSleepTimerEventListener
import com.renvolia.framework.utils.logging.d
import com.renvolia.framework.utils.logging.i
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object SleepTimer : AIMSleepTimer<SleepTimerConfig>() {

    private var active = false
    private var sleepTimerChannel: ReceiveChannel<Unit>? = null

    private var time = 0L
    /**
     * -1 means no timer is set; with time 0, getProgress then gives -0.0 and getTimeRemaining
     * gives -1.
     */
    private var durationMs = -1L
    private var currentConfig: SleepTimerConfig = SleepTimerConfig.defaultConfig

    /**
     * Copy-on-write lets a listener add or remove listeners during a callback without disturbing
     * the loop in progress.
     */
    private val sleepTimerEventListeners = CopyOnWriteArrayList<AIMSleepTimerEventListener>()

    override val isActive: Boolean
        get() = active

    override fun getDuration(): Long {
        return durationMs
    }


    override fun getProgress(): Float {
        return (time.toFloat() / durationMs.toFloat()) * 100
    }


    override fun getTimeRemaining(): Long {
        return durationMs - time
    }


    override fun getTimeElapsed(): Long {
        return time
    }

    override fun getConfig(): SleepTimerConfig {
        return currentConfig
    }

    override fun setConfig(config: SleepTimerConfig) {
        currentConfig = config
    }


    override fun start(durationMs: Long) {

        i(this, "start $durationMs")

        // Cancels any earlier ticker and sends its STOPPED before the new duration and channel
        // replace the old ones.
        stop()

        this.durationMs = durationMs

        // Zero initial delay makes the first tick come at once, so the first report is for time 0.
        val sleepTimerChannel = ticker(1000L, 0L)
        this.sleepTimerChannel = sleepTimerChannel
        this.time = 0L

        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {


            // One tick per second until the channel is cancelled
            for (unit in sleepTimerChannel) {

                // durationMs here is the start parameter, not the field, so stop resetting the
                // field does not change the loop's values.
                val progress = (time.toFloat() / durationMs.toFloat()) * 100

                val extras = Bundle()
                extras.putFloat("progress", progress)

                this@SleepTimer.notifyListenersForEvent(AIMSleepTimerEvent(Event.PROGRESS, extras))
                this@SleepTimer.notifyListenersForUpdatedTime(durationMs - time, time)

                // With a 3000 ms duration, ticks report time 0, 1000, 2000 and 3000, and the
                // fourth tick pauses and stops; a duration of 0 pauses on the first tick.
                if (time >= durationMs) {

                    currentConfig.player?.pause()
                    stop()

                }

                // The time is advanced after the check, so tick n checks (n-1)*1000.
                time += 1000

            }

        }

        active = true
        this.notifyListenersForEvent(AIMSleepTimerEvent(Event.STARTED))
    }

    override fun stop() {

        i(this, "stop")

        active = false

        // STOPPED is sent only when a channel existed, so repeated stop calls send it once.
        if (sleepTimerChannel != null) {

            sleepTimerChannel!!.cancel()

            this.notifyListenersForEvent(AIMSleepTimerEvent(Event.STOPPED))

            durationMs = -1L
            time = 0L

        }

        sleepTimerChannel = null


    }

    override fun cleanUp() {

        d(this, "cleanUp")

        stop()

    }


    override fun addSleepTimerEventListener(listener: AIMSleepTimerEventListener) {

        // contains compares with equals, so an equal listener registered twice gets one callback
        // per event.
        if (sleepTimerEventListeners.contains(listener)) return

        sleepTimerEventListeners.add(listener)

    }

    override fun removeSleepTimerEventListener(listener: AIMSleepTimerEventListener) {

        sleepTimerEventListeners.remove(listener)

    }


    internal fun notifyListenersForEvent(evt: AIMSleepTimerEvent) {

        for (listener in sleepTimerEventListeners) {

            listener.sleepTimerEventReceived(evt)

        }

    }

    internal fun notifyListenersForUpdatedTime(remainingMs: Long, elapsedTimeMs: Long) {

        for (listener in sleepTimerEventListeners) {

            listener.timeUpdated(remainingMs, elapsedTimeMs)

        }

    }

}
