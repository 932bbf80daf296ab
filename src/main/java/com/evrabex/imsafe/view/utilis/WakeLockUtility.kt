/*
 * Holds a single shared, nullable PowerManager wake lock for the process.
 */
package com.evrabex.imsafe.view.utilis

import android.os.PowerManager

object WakeLockUtility {
    var wakelock: PowerManager.WakeLock? = null
}
