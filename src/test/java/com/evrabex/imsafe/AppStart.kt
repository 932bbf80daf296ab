/*
 * Starts the app under Robolectric with native graphics. A CloudServer is started, the saved
 * server URL is pointed at it, GPS is turned on, and the launcher activity is set up. The test
 * then idles the main looper until the app registers or 20 seconds pass, and draws the window into
 * a PNG file. The server is stopped in a finally block, so a failing run still shuts it down.
 */
package com.evrabex.imsafe

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Looper
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.model.AppConfigurationData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the cloud stand-in, the app's server-URL setting pointed at it, the
 * Application and the manifest's launcher activity on a phone with location on, and a PNG of the
 * screen once the app has registered (target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = CloudServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication()
            AppConfigurationData(app).apply { url = server.baseUrl() }.save()
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The activity class comes from the launch intent, so the test follows whichever
            // activity the manifest declares as launcher.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(
                Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
            ).setup().get()
            val end = System.currentTimeMillis() + 20000
            // Work posted to the main looper only runs when it is idled, so the loop idles it. If
            // 20 seconds pass without registration, the test still goes on and captures whatever
            // is on screen.
            while (!AppRegistrationManagerImpl(app).isAppRegistered() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width
            // or height, so the view must have been measured by setup().
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }
}
