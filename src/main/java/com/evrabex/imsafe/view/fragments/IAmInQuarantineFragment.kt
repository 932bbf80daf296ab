/*
 * Drives the quarantine registration screen. While the screen is resumed it records the latest
 * barometric pressure reading. When the view model's showDialog notifies a change, it asks the
 * user to confirm, then saves that pressure and starts a quarantine capture. The view model's
 * beaconCapture result either completes registration (saving the location, starting the service
 * and navigating on) or shows the returned message. alertHandler codes raise location dialogs and
 * are then reset to zero. mViewModel is set in onCreate, and the alertHandler callback is replaced
 * on each view creation so that the previous view's callback is removed first.
 */
package com.evrabex.imsafe.view.fragments

import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentIAmInQuarantineBinding
import com.evrabex.imsafe.logE
import com.evrabex.imsafe.model.BeaconDataReport
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.ToastUtilty
import com.evrabex.imsafe.view_model.UserViewModel

class IAmInQuarantineFragment : BaseFragment(), SensorEventListener {

    lateinit var sensorManager: SensorManager
    var mQuarantinePressure = 0f
    lateinit var alertHandler: ObservableField<Int>
    var alertHandlerCallback: Observable.OnPropertyChangedCallback? = null
    private val showDialogCallback = QuarantineDialogCallback()

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (event.sensor?.type == Sensor.TYPE_PRESSURE) {
                // Keeps only the newest reading. values[0] of a pressure event is air pressure in
                // hPa, and the field stays 0f until the first event arrives.
                mQuarantinePressure = event.values[0]
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private inner class QuarantineDialogCallback : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Fires on any change that showDialog notifies, whatever its new value. The dialog
            // appears only if the quarantine message string is non-null, as show passes nothing on
            // for a null message.
            show(activity?.getString(R.string.app_name),
                getString(R.string.iam_in_quarantine),
                getString(android.R.string.yes),
                getString(android.R.string.no),
                QuarantineDialogListener()
            )
        }

        private inner class QuarantineDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {

                // Only the Yes button acts, while No just dismisses the dialog. The pressure saved
                // is whichever reading arrived last before the tap.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mViewModel.saveQuarantinePressure(mQuarantinePressure)
                    ToastUtilty.show(activity!!, "Quarantine Pressure : ${mQuarantinePressure}")
                    (mViewModel as UserViewModel).captureQuarantine()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModels() scopes the UserViewModel to this fragment, and reading vm here creates it.
        // So mViewModel and alertHandler are assigned before super.onCreate and before every later
        // lifecycle method.
        val vm: UserViewModel by viewModels()
        mViewModel = vm
        alertHandler = vm.alertHandler
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val report = BeaconDataReport.getInstance(activity!!)
        val binding: FragmentIAmInQuarantineBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_i_am_in_quarantine,
                container,
                false
            )
        binding.vm = mViewModel as UserViewModel
        binding.dataReport = report
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).actionOnService(Actions.START)

        // This is null on the first view. On a recreated view it removes the callback added for
        // the previous view before observeBeaconCapture adds a fresh one.
        alertHandlerCallback?.let { callback -> alertHandler.removeOnPropertyChangedCallback(callback) }
        observeBeaconCapture()
    }

    override fun onResume() {
        super.onResume()
        // The pressure sensor feeds onSensorChanged while the screen is shown.
        sensorManager = activity!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }
    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, which always runs first and assigns
        // sensorManager, so readings stop while the screen is not in the foreground.
        sensorManager.unregisterListener(this)
    }

    private fun observeBeaconCapture() {
        (mViewModel as UserViewModel).beaconCapture.observe(viewLifecycleOwner, Observer {

            val validateMsg = mViewModel.isQuarantineInvalid(it)
            if (!validateMsg.isNullOrEmpty()) {
                showInvalidQuarantineAlert(validateMsg)
                return@Observer
            }

            // Status 1 is the success path. A null status or any other value, such as 0, falls to
            // the else branch, which shows the returned message.
            if (it.status!= null && it.status == 1) {
                (mViewModel as UserViewModel).apiCallOnGoing.set(false)
                (mViewModel as UserViewModel).setImInQuarantineRegistration()
                (activity as MainActivity).actionOnService(Actions.START)
                (mViewModel as UserViewModel).saveQuarantineLocation(
                    it.quarantineLat,
                    it.quarantineLong
                )
                // The build flag picks the next screen: iAmHereFragment in the regular app,
                // orderFragment in the delivery build.
                if (!BuildConfig.IS_DELIVER_APP) {
                    findNavController().navigate(R.id.iAmHereFragment)
                } else {
                    findNavController().navigate(R.id.orderFragment)
                }
            } else {
                (mViewModel as UserViewModel).apiCallOnGoing.set(false)
                // The lambda is invoked on the spot, giving the OK label, or null when the
                // fragment has no activity.
                showDialog(it.message, ({activity?.getString(android.R.string.ok)}).invoke())
                it.message?.let { msg -> logE(msg) }
            }
        })
        // One callback per fragment: adding it again when the view is recreated leaves it registered
        // once.
        (mViewModel as UserViewModel).showDialog.addOnPropertyChangedCallback(showDialogCallback)
        // Any non-zero alert code shows the matching location alert
        alertHandlerCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Zero means no alert. showAlert resets the field to 0, which notifies this
                // callback again and ends here.
                if (alertHandler.get() == 0) {
                    return
                } else {
                    showAlert()
                    (mViewModel as UserViewModel).apiCallOnGoing.set(false)
                }

            }

        }
        alertHandlerCallback?.let { callback ->
            alertHandler.addOnPropertyChangedCallback(callback)
        }
    }

    private fun showAlert() {
        activity?.runOnUiThread {
            // Codes other than these two show no dialog, but every code is cleared to 0
            // afterwards. Because ObservableField only notifies when its value changes, the clear
            // lets the same code trigger a dialog again later.
            if (alertHandler.get() == (mViewModel as UserViewModel).LAT_LONG_NULL)
                showDialog(getString(R.string.locationNull), getString(R.string.ok))
            else if (alertHandler.get() == (mViewModel as UserViewModel).DIFFRENT_LAT_LONG)
                showDialog(getString(R.string.locationDifferent), getString(R.string.ok))

            alertHandler.set(0)
        }
    }

    internal fun show(
        title: String?,
        message: String?,
        okMSg: String?,
        cancelMsg: String?,
        listener: DialogInterface.OnClickListener? = null
    ) {

        // A null message shows nothing, and the listener is never attached.
        message?.let { msg ->
            showDialog(msg, okMSg, cancelMsg, listener)
        }
    }
}
