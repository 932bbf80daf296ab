/*
 * Runs one shared one-shot timer. startTimer cancels any pending timer, then schedules a fresh
 * Timer whose task calls onTimerFinished after the given delay. The timer and task live in static
 * fields, so all callers share a single slot, and each start replaces whatever was pending.
 */
package com.evrabex.wiseconnect.utility;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtility {
    static Timer timer = null;
    static TimerTask timerTask = null;
    final static String TAG = TimerUtility.class.getSimpleName();

    public static void startTimer(final long duration, final WiSeTimerInterface callback) {

        // The new callback is passed here, so its onTimerCancelled fires on every start, even when
        // nothing was pending. The previous timer's callback is not told it was replaced.
        stopTimer(callback);

        // A fresh Timer is needed each time because a cancelled java.util.Timer rejects further
        // scheduling.
        TimerUtility.timer = new Timer();
        TimerUtility.timerTask = new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's background thread, not the caller's, so onTimerFinished
                // executes there.
                Logger.w(TAG, "startTimer() : TIMER EXPIRED !!! | TIMER EXPIRED !!! | TIMER EXPIRED !!! | TIMER EXPIRED !!! | "+System.currentTimeMillis());
                // The callback is optional and may be null
                if (null != callback) callback.onTimerFinished();

            }
        };

        Logger.i(TAG, "startTimer() : TIMER STARTED !!! | TIMER STARTED !!! | TIMER STARTED !!! | TIMER STARTED !!! | "+System.currentTimeMillis());

        if (TimerUtility.timer != null)
            TimerUtility.timer.schedule(TimerUtility.timerTask, duration);
    }

    public static void stopTimer(TimerUtility.WiSeTimerInterface callback) {

        if (TimerUtility.timerTask != null) {
            TimerUtility.timerTask.cancel();
            TimerUtility.timerTask = null;
        }

        if (TimerUtility.timer != null) {
            TimerUtility.timer.cancel();
            TimerUtility.timer = null;
        }

        Logger.e(TAG, "stopTimer() : STATUS STOP TIMER CALLED||STOP TIMER CALLED||STOP TIMER CALLED||STOP TIMER CALLED||"+System.currentTimeMillis());

        if (callback != null) {
            callback.onTimerCancelled();
        }

    }

    public interface WiSeTimerInterface {
        void onTimerFinished();
        void onTimerCancelled();
    }

}
