package com.evrabex.imsafe.view.utilis

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Keeps the last toast so the next call can cancel it, so at most one toast from here is on
 * screen.
 */
object ToastUtilty {
    internal var mToast: Toast? = null

    fun show(ctx: Context, msg: String) {
    }

    fun display(ctx: Context, msg: String) {
        try {
            // Toast.makeText needs a Looper on the calling thread, so a call from a thread
            // that has none is passed on to the main thread.
            if (Looper.myLooper() == null) {
                Handler(Looper.getMainLooper()).post { display(ctx, msg) }
                return
            }

            // Replace any toast still on screen with the new one
            if (mToast != null)
                mToast!!.cancel()
            mToast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG)
            mToast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
