/*
 * Runs the screen where the user reports presence: it binds a UserViewModel and a BeaconDataReport
 * to the layout, restarts the background service through MainActivity, and reacts to view-model
 * signals. A change of tagDataReceiverHandler registers a TagDataReceiver for SCAN_TAG_DATA
 * broadcasts and arms a 10-second timeout on a Timer shared with that receiver; if it fires, the
 * receiver is removed and a retry dialog appears. Results arrive through the beaconCapture
 * LiveData, whose observer checks the quarantine, records the server sync time and shows a dialog
 * or snackbar by status. A change of navigateToNotification clears the last result and opens the
 * notification screen, as does an alertType extra of 3 or 4 on the launching intent.
 */
package com.evrabex.imsafe.view.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.R
import com.evrabex.imsafe.TagDataReceiver
import com.evrabex.imsafe.databinding.FragmentIAmHereBinding
import com.evrabex.imsafe.log
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.model.BeaconDataReport
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view_model.UserViewModel

import java.util.Timer
import java.util.TimerTask

class IAmHereFragment : BaseFragment() {

    /**
     * The receiver currently registered for SCAN_TAG_DATA, or null; registerReceiver drops any
     * previous one first, so at most one is held here.
     */
    var receiver: TagDataReceiver? = null
    /**
     * Timer handed to the TagDataReceiver and used for the 10-second timeout; a cancelled Timer
     * takes no new tasks, so registerReceiver replaces it each time.
     */
    var mTimer: Timer? = null
    /**
     * View-model field whose every change sends this screen to the notification fragment.
     */
    lateinit var navigateToNotification: ObservableField<Int>
    var isServiceStarted: Boolean = false
    /**
     * Kept so onViewCreated can detach the previous callback before a new one is added; otherwise
     * each recreated view would add another callback and navigate once more per change.
     */
    var navigateToNotificationCallback: OnPropertyChangedCallback? = null
    /**
     * Intent captured in onCreate; set to null once its alertType has been acted on, so a later
     * onViewCreated does not navigate again.
     */
    var mCurrentIntent: Intent? = null
    var tagDataReceiverCallback: OnPropertyChangedCallback? = null
    /**
     * Every change of this field starts a new tag scan through tagDataReceiverCallback.
     */
    lateinit var tagDataReceiverHandler : ObservableField<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        mCurrentIntent = activity?.intent

        // viewModels() scopes the UserViewModel to this fragment; it is stored in mViewModel
        // before super.onCreate runs.
        val vm: UserViewModel by viewModels()
        mViewModel = vm

        super.onCreate(savedInstanceState)

        tagDataReceiverHandler = (mViewModel as UserViewModel).tagDataReceiverHandler
        navigateToNotification = (mViewModel as UserViewModel).navigateToNotification

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val instance : BeaconDataReport = BeaconDataReport.getInstance(activity!!)
        Log.v(BeaconDataReport.TAG,"Instance fr @ " + instance.hashCode())
        val binding =
            DataBindingUtil.inflate<FragmentIAmHereBinding>(
                inflater,
                R.layout.fragment_i_am_here,
                container,
                false
            )

        binding.vm = mViewModel as UserViewModel
        binding.dataReport = instance
        // Using the view's lifecycle lets bound LiveData update the layout only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).actionOnService(Actions.STOP)

        // The service is stopped now and started again 3000 ms later on a Timer thread; the as?
        // cast makes the start do nothing if the fragment is no longer in a MainActivity by then.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    (activity as? MainActivity)?.actionOnService(Actions.START)
                }
            },
            3000
        )

        isServiceStarted = true
        // -1 means the intent carries no alertType; null means the intent was already consumed.
        val type = mCurrentIntent?.getIntExtra("alertType", -1)

        if (navigateToNotificationCallback != null) {
            navigateToNotification.removeOnPropertyChangedCallback(navigateToNotificationCallback!!)
        }


        if (tagDataReceiverCallback != null) {
            tagDataReceiverHandler.removeOnPropertyChangedCallback(tagDataReceiverCallback!!)
        }

        observeBeaconCapture()

        // Only alert types 3 and 4 lead on: an extra of 3 navigates with argument 3, while -1 or 2
        // stays here. The extra is also removed from the activity's intent so it is not seen
        // again.
        if (type != null && type == 3 || type != null && type == 4) {
            val directions: NavDirections =
                IAmHereFragmentDirections.goToNotificationFragment(type)
            findNavController().navigate(directions)
            activity?.intent?.removeExtra("alertType")
            mCurrentIntent = null
        }
        checkBarometerSupport()

    }

    /**
     * Returns true only when the configuration allows barometer scanning and a TYPE_PRESSURE
     * sensor exists; when scanning is allowed but the sensor is missing, it also shows a long
     * toast.
     */
    private fun checkBarometerSupport(): Boolean {
        val appConfigurationData: AppConfigurationData =
            AppConfigurationData(activity!!)
        if (!appConfigurationData.allowBarometerScanning) {
            return false
        }
        val sensorManager: SensorManager =
            activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if ((sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) ?: null) == null) {
            Toast.makeText(
                activity!!,
                getString(R.string.device_not_support_barometer),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    private fun observeBeaconCapture() {
        (mViewModel as UserViewModel).beaconCapture.observe(viewLifecycleOwner, Observer {

            // Dummy responses come from navigateToNotificationCallback to clear the last result,
            // so they trigger no dialog or sync update.
            if(it.isDummyObject)
                return@Observer

            (mViewModel as UserViewModel).apiCallOnGoing.set(false)
            // An invalid quarantine returns before the sync time is saved, while the
            // cleared-location check below runs after it, so that alert still records a sync.
            val invalidMsg = mViewModel!!.isQuarantineInvalid(it)
            // A non-empty message ends processing here, so no status dialog, snackbar or receiver
            // removal follows.
            if (!invalidMsg.isNullOrEmpty()) {
                showInvalidQuarantineAlert(invalidMsg)
                return@Observer
            }

            val locationClearedMsg: String? =
                mViewModel!!.isQuarantineLocationCleared(it)

            val beaconDataReport: BeaconDataReport =
                BeaconDataReport.getInstance(context!!)
            val time: Long = System.currentTimeMillis()
            // The sync time is set on the observable field and then persisted; every response past
            // the invalid-quarantine check is recorded, whatever its status.
            beaconDataReport.serverSyncedTime.set(time)
            beaconDataReport.saveServerSyncTime()

            if (!locationClearedMsg.isNullOrEmpty()) {
                showInvalidQuarantineAlert(locationClearedMsg, 1)
                return@Observer
            }

            // a status of -1 is left without any reaction
            if (it.status != -1 && it.status != 1) {
                (this.mViewModel as UserViewModel).apiCallOnGoing.set(false)
                // Any status other than -1 and 1 counts as a failure: the scan receiver is removed
                // and the server's message is shown in a dialog with an OK button.
                unRegisterReceiver()
                showDialog(
                    it.message,
                    activity?.getString(android.R.string.ok)
                )
                log("fail")
            } else if (it.status == 1) {
                (this.mViewModel as UserViewModel).saveQuarantineLocation(
                    it.quarantineLat,
                    it.quarantineLong
                )

                Log.i(BeaconDataReport.TAG,"Instance cloudSync @ " + beaconDataReport.hashCode()
                        + ":" + time)
                (this.mViewModel as UserViewModel).apiCallOnGoing.set(false)
                // Status 1 has already saved the returned quarantine coordinates; the receiver is
                // removed as in the failure branch, then a snackbar confirms.
                unRegisterReceiver()
                showSnackBar(
                    getString(
                        R.string
                            .imHereSuccessMsg
                    )
                )
            }
        })

        navigateToNotificationCallback =
            object : OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val beaconDataResponse = BeaconDataResponse()
                    // the old response in the view model is replaced by a dummy one,
                    // which the observer ignores, so a new capture starts clean
                    beaconDataResponse.isDummyObject = true
                    (mViewModel as UserViewModel).beaconCapture.postValue(beaconDataResponse)
                    // Navigation needs an attached activity and a connection as reported by
                    // isConnected; otherwise the result is still cleared but the screen stays.
                    if (activity != null && (mViewModel as UserViewModel).isConnected(activity!!)) {
                        findNavController().navigate(R.id.notificationFragment)
                    }
                }
            }

        if (navigateToNotificationCallback != null) {
            navigateToNotification.addOnPropertyChangedCallback(navigateToNotificationCallback!!)
        }


        tagDataReceiverCallback =
            object : OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Each change registers a fresh receiver, then arms the 10-second timeout on
                    // the Timer that registerReceiver has just created.
                    registerReceiver()
                    startTimerToUnregisterReceiver()
                }
            }

        if (tagDataReceiverCallback != null) {
            tagDataReceiverHandler.addOnPropertyChangedCallback(tagDataReceiverCallback!!)
        }

    }

    private fun startTimerToUnregisterReceiver() {
        // registerReceiver normally sets mTimer just before this call, so the null branch only
        // covers a missing timer.
        if (mTimer == null) {
            mTimer = Timer()
        }
        // After 10000 ms the scan is given up: the receiver is removed, apiCallOnGoing is cleared
        // and the not-found dialog is shown. This runs on the Timer thread.
        mTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    unRegisterReceiver()
                    (mViewModel as UserViewModel).apiCallOnGoing.set(false)
                    showSialog()
                }
            }, 10000
        )
    }

    private fun showSialog() {

        // Called from the Timer thread, so the dialog is posted to the main thread; with no
        // activity nothing is shown.
        activity?.runOnUiThread {

            // Pressing OK starts another capture through captureIamHere.
            val listener = DialogInterface.OnClickListener { dialog, which ->
                (mViewModel as UserViewModel).captureIamHere()
            }
            showDialog(
                activity?.getString(R.string.user_not_found),
                getString(android.R.string.ok),
                listener
            )
        }
    }

    private fun registerReceiver(
    ) {
        (mViewModel as UserViewModel).apiCallOnGoing.set(true)
        // Dropping any receiver still registered keeps a single active receiver when scans
        // overlap.
        unRegisterReceiver()
        val filter = IntentFilter()
        filter.addAction("SCAN_TAG_DATA")

        // The previous timer and its pending timeout are cancelled; a new Timer is needed because
        // a cancelled one cannot schedule tasks, and the receiver gets this same instance.
        mTimer?.cancel()
        mTimer = Timer()
        val tagReceiver = TagDataReceiver(
            mViewModel as UserViewModel,
            mTimer
        )
        receiver = tagReceiver
        context?.let {
            // The app targets API 29, where a receiver registered at run time needs no export flag
            // (ContextCompat's flag form is newer than the androidx core here).
            it.registerReceiver(
                tagReceiver,
                filter
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Leaving the host also removes any receiver still waiting for tag data.
        unRegisterReceiver()
    }

    private fun unRegisterReceiver() {
        // Exceptions from unregisterReceiver, such as IllegalArgumentException for a receiver that
        // is not registered, are swallowed, and receiver then keeps its value. With no context the
        // call is skipped but receiver is still cleared.
        try {
            if (receiver != null) {
                context?.unregisterReceiver(receiver)
                receiver = null
            }
        } catch (e: Exception) {
        }
    }
}
