/*
 * Checks, under Robolectric, that preference values written through one ArixaPreference object are
 * read back through another. It also checks that the session keys written at sign-in come back
 * together as the cloud user the app's Application returns.
 */
package com.evrabex.database

import org.robolectric.RuntimeEnvironment
import com.evrabex.database.preferances.ArixaPreference
import com.evrabex.model.user.WiSeCloudUser
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceTest {

    @Test
    fun valuesAreSharedAcrossInstancesOfTheOneStore() {
        val context = RuntimeEnvironment.getApplication()
        ArixaPreference(context).setDouble("lat") { 12.5 }
        // The value is read through a second object on the same context, so it passes only if the
        // value lives in the shared store and not in the object. The zero delta demands the exact
        // double.
        assertEquals(12.5, ArixaPreference(context).getDouble("lat"), 0.0)
    }

    @Test
    @Config(application = com.evrabex.imsafe.Application::class)
    fun sessionValuesWrittenAtSignInAreTheCloudUserTheAppReads() {
        // The cast holds only because this method's Config replaces the plain Application set on
        // the class with the app's own.
        val app = RuntimeEnvironment.getApplication() as com.evrabex.imsafe.Application
        val session = ArixaSharedPreferance(app)
        session.setLongPrefValue(Constants.LOGGED_IN_USER_ID, 7L)
        session.setLongPrefValue(Constants.ROOT_ORG_ID, 3L)
        session.setIntegerPrefValue(Constants.MY_PHONE_LONG_ID, 12)
        session.setStringPrefValue(Constants.MY_WEB_SERVICE_TOKEN, "tok")

        assertEquals(WiSeCloudUser(7L, 3L, 12, "tok"), app.getCloudUser())
    }
}
