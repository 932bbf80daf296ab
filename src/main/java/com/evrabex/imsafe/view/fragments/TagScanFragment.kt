/*
 * Checks whether a tag can be read by listening for "SCAN_TAG_DATA" broadcasts while the screen is
 * shown. onViewCreated starts the service through the activity, hooks a property callback onto
 * tagScanObserver and registers a new TagDiagnosticReceiver that shares beaconDataList and that
 * observer. The receiver collects CRC-valid BeaconData and, from the third packet on, bumps the
 * observer. The callback then unregisters the receiver and replaces the scanning text with a
 * success or failure message. The list and the observer outlive the view, so each view creation
 * clears the list and replaces the callback.
 */
package com.evrabex.imsafe.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.jaldevex.cloud.imsafe.model.BeaconData
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentTagScanBinding
import com.evrabex.imsafe.utilis.beacon.BeaconUtils
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view_model.TagViewModel
import com.evrabex.wiseconnect.utility.Base64Utility
import com.evrabex.wiseconnect.utility.Logger

class TagScanFragment : BaseFragment() {

    /**
     * Kept so the receiver can be unregistered later; null means none is registered.
     */
    var receiver: TagDiagnosticReceiver? = null

    var tagDataReceiverCallback: Observable.OnPropertyChangedCallback? = null

    val mTagViewModel: TagViewModel by viewModels()

    /**
     * Shared by reference with the receiver, which appends to it, and read by the callback; the 1
     * is only the starting capacity.
     */
    val beaconDataList: ArrayList<BeaconData> = ArrayList(1)
    /**
     * Only changes to this value matter: each increment fires the callback, and the number itself
     * is never read.
     */
    var tagScanObserver: ObservableField<Int> = ObservableField(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = mTagViewModel
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: FragmentTagScanBinding = DataBindingUtil
            .inflate<ViewDataBinding>(inflater,
                R.layout.fragment_tag_scan, container, false) as FragmentTagScanBinding
        binding.beaconData = BeaconData()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).actionOnService(Actions.START, true)
        // The field survives view recreation, so the callback left from an earlier view is removed
        // before observeData adds a new one, and only one callback stays attached.
        if (tagDataReceiverCallback != null) {
            tagScanObserver.removeOnPropertyChangedCallback(tagDataReceiverCallback!!)
        }
        observeData()
        registerReceiver()
    }

    // The observer is bumped by the receiver once enough packets arrived; at least 3 CRC-valid packets count as success.
    private fun observeData() {
        tagDataReceiverCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                unRegisterReceiver()
                // The decision comes with the third packet received, valid or not: a valid, an
                // invalid and a valid packet give a list size of 2, and so a failure.
                if (beaconDataList.size >= 3) {
                    updateUI(true, beaconDataList[0])
                } else {
                    updateUI(false, null)
                }
            }
        }

        if (tagDataReceiverCallback != null) {
            tagScanObserver.addOnPropertyChangedCallback(tagDataReceiverCallback!!)
        }
    }

    fun updateUI(isSuccess: Boolean, beaconData: BeaconData?) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                view!!.findViewById<TextView>(R.id.tv_scanning).visibility = View.INVISIBLE
                view!!.findViewById<TextView>(R.id.tv_success)
                    .text = if (isSuccess) {
                    getString(R.string.tag_success)
                } else {
                    getString(R.string.tag_failed)
                }
                view!!.findViewById<TextView>(R.id.tv_success).visibility = View.VISIBLE
            }

        })
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("SCAN_TAG_DATA")
        // The list is emptied before the new receiver starts, so packets from an earlier scan do
        // not count toward this one.
        beaconDataList.clear()
        val tagReceiver = TagDiagnosticReceiver(beaconDataList, tagScanObserver)
        receiver = tagReceiver
        context?.let {
            // The app targets API 29, where a receiver registered at run time needs no export flag
            // (ContextCompat's flag form is newer than the androidx core here).
            it.registerReceiver(tagReceiver, filter)
        }
    }

    private fun unRegisterReceiver() {
        try {
            // Setting the field to null makes later calls, from the callback and then from
            // onDestroyView, do nothing; any exception from unregisterReceiver is dropped.
            if (receiver != null) {
                context?.unregisterReceiver(receiver)
                receiver = null
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onDestroyView() {
        // Covers the case where no result arrived: the receiver updates the view, so it must not
        // outlive it; onViewCreated registers again.
        unRegisterReceiver()
        super.onDestroyView()
    }

    class TagDiagnosticReceiver(var beaconDataList: ArrayList<BeaconData>,
                                var tagListener: ObservableField<Int>) : BroadcastReceiver() {

        /**
         * Counts every non-null packet, whether or not its CRC passes, and is never reset; each
         * onViewCreated builds a new receiver that starts at 0.
         */
        var tagDataCounter = 0

        override fun onReceive(context: Context?, intent: Intent?) {
            val beaconData: BeaconData? = intent?.getParcelableExtra("SCAN_TAG_DATA")
            if (beaconData != null) {
                tagDataCounter++
                if (BeaconUtils.checkCrc(Base64Utility.decodeFromBase64(beaconData.data))) {
                    beaconDataList.add(beaconData)
                }else{
                    Logger.d("TagDiagnosticReceiver", "onReceive() :  crc check failed : ${beaconData.data}")
                }
                if (tagDataCounter >= 3) {
                    // The observer starts at 1, so this sets 2, then 3 and so on; each set stores
                    // a new value, so ObservableField notifies the callback every time.
                    tagListener.set(tagListener.get()?.plus(1))
                }
                Logger.d("TagDiagnosticReceiver", "onReceive() :  data received : ${beaconData.data}")
            }
        }
    }
}
