package com.evrabex.database

import org.robolectric.RuntimeEnvironment
import com.evrabex.database.preferances.ArixaPreference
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
        assertEquals(12.5, ArixaPreference(context).getDouble("lat"), 0.0)
    }
}
