package com.evrabex.imsafe

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableLong
import com.evrabex.imsafe.databinding.FragmentIAmHereBinding
import com.evrabex.imsafe.databinding.FragmentLauncherBinding
import com.evrabex.imsafe.databinding.FragmentUrlConfigBinding
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.model.BeaconDataReport
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.LauncherViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Bound layouts inflated through DataBindingUtil as the screens do, on the data binding runtime stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))

    /** Lets the rebind that a change asked for run at the next frame. */
    private fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun launcherShowsItsStateAndFollowsTheViewModel() {
        // as LauncherFragment.onCreateView
        val binding = DataBindingUtil.inflate<FragmentLauncherBinding>(inflater, R.layout.fragment_launcher, null, false)
        val vm = LauncherViewModel(app)
        binding.vm = vm
        vm.action.value = IMSafeState(null)
        binding.state = vm.action.value
        nextFrame()

        assertEquals("Version : 1.4.3", binding.tvVersionName.text.toString())
        assertEquals(View.VISIBLE, binding.btnUser.visibility)
        assertEquals(View.GONE, binding.tvStatus.visibility)

        // The click binding must reach the view model, which is expected to move its state to
        // status 2.
        binding.btnUser.performClick()
        assertEquals(2, vm.action.value!!.status)

        vm.setAction(101) // app registration started
        nextFrame()
        // Both buttons hide and the status text shows only after nextFrame lets the binding
        // re-evaluate the new state.
        assertEquals(View.GONE, binding.btnAdmin.visibility)
        assertEquals(View.GONE, binding.btnUser.visibility)
        assertEquals(View.VISIBLE, binding.tvStatus.visibility)
    }

    @Test
    fun iAmHereShowsANewSyncTimeOfItsReport() {
        // as IAmHereFragment binds the process-wide report
        val binding = DataBindingUtil.inflate<FragmentIAmHereBinding>(inflater, R.layout.fragment_i_am_here, null, false)
        val report = BeaconDataReport()
        binding.dataReport = report
        nextFrame()
        assertEquals("---", binding.tvUserTime.text.toString())

        // A fresh ObservableLong is assigned instead of calling set on the bound one. The screen
        // can then only update if the report itself notifies that the property changed.
        report.serverSyncedTime = ObservableLong().apply { set(1_700_000_000_000) }
        nextFrame()
        assertEquals(report.getFormattedTime(1_700_000_000_000), binding.tvUserTime.text.toString())
    }

    @Test
    fun urlFieldIsTwoWayAndShowsTheSaveError() {
        // as UrlConfigurationDialogFragment.onCreateView
        val binding = DataBindingUtil.inflate<FragmentUrlConfigBinding>(inflater, R.layout.fragment_url_config, null, false)
        val data = AppConfigurationData(app)
        binding.urlConfigData = data
        // executePendingBindings applies the first binding at once, so no frame is needed before
        // reading the field.
        binding.executePendingBindings()
        assertEquals(data.url, binding.etUrl.text.toString())

        // Typed text goes straight back to the model through the two-way binding, with no frame in
        // between.
        binding.etUrl.setText("http://127.0.0.1:8080/api/public/")
        assertEquals("http://127.0.0.1:8080/api/public/", data.url)

        // An empty URL makes save() publish an error, which the text input layout shows after the
        // next frame.
        binding.etUrl.setText("")
        data.save()
        nextFrame()
        assertEquals(app.getString(R.string.invalid_url), binding.tilUrl.error.toString())
    }
}
