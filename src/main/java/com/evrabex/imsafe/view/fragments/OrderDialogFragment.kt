/*
 * Shows an order form in a dialog for either a pickup or a delivery, chosen by the integer given
 * to newInstance and read back in onCreate. onCreate gets a fragment-scoped OrderViewModel and
 * subscribes to its action state. That subscription turns network-failure and location-disabled
 * codes into alerts, and validation codes into error texts stored in the view model. onCreateView
 * binds the layout to that view model and to an OrderDetails built from the order type. initView
 * then adjusts the views for delivery and watches beaconCapture for the reply: status 1 shows a
 * success snackbar and closes the dialog, while any status but 1 or -1 shows the reply message in
 * an alert.
 */
package com.evrabex.imsafe.view.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentOrderDialogBinding
import com.evrabex.imsafe.log
import com.evrabex.imsafe.model.OrderDetails
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.OrderViewModel

/**
 * Bundle key that newInstance writes and onCreate reads.
 */
private const val ARG_ORDER_TYPE = "orderType"

class OrderDialogFragment : DialogFragment() {
    /**
     * Stays null when there is no arguments bundle, and becomes -1 when a bundle exists without
     * the key; it is handed to OrderDetails and compared in initView and onSuccess.
     */
    private var orderType: Int? = null
    lateinit var viewModel: OrderViewModel
    /**
     * The alert most recently built by showDialog or showAlertLocation; both dismiss it if it is
     * still showing before replacing it, so only one is on screen.
     */
    var alert: AlertDialog? = null
    /**
     * Kept in a field so it can be removed from viewModel.action before a replacement is
     * registered.
     */
    var mObserver: Observer<IMSafeState>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModels() is lazy, so reading vm here creates or fetches the view model scoped to
        // this fragment; onCreateView relies on viewModel already being set.
        val vm: OrderViewModel by viewModels()
        viewModel = vm
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderType = it.getInt(ARG_ORDER_TYPE, -1)
        }

        if (mObserver != null) {
            viewModel.action.removeObserver(mObserver!!)
        }
        // Maps each action status to a UI reaction; any status not listed in the when does
        // nothing.
        mObserver = object : Observer<IMSafeState> {
            override fun onChanged(state: IMSafeState?) {
                val status = state?.status
                log("Current Status : Observer trigger ${status}=>${viewModel.action.value.toString()} of observer ${mObserver?.hashCode() ?: 0} : ${this@OrderDialogFragment.javaClass.simpleName}")
                when (status) {
                    IMSafeConstants.NETWORK_FAILURE -> {
                        networkFailure()
                    }
                    IMSafeConstants.OrderType.OrderError.INVALID_PHONE_NO -> {
                        // Writes the error text into the view model's phoneNoError LiveData; the
                        // order-id and restaurant-id branches below follow the same pattern with
                        // their own fields.
                        viewModel?.phoneNoError?.let {
                            it.value = activity?.getString(R.string.err_invalid_phoneNo)
                        }
                    }
                    IMSafeConstants.OrderType.OrderError.INVALID_ORDER_ID -> {
                        viewModel?.orderIdError?.let {
                            it.value = activity?.getString(R.string.err_invalid_orderId)
                        }
                    }
                    IMSafeConstants.OrderType.OrderError.INVALID_RESTAURANT_ID -> {
                        viewModel?.restaurantIDError?.let {
                            it.value = activity?.getString(R.string.err_invalid_restaurantID)
                        }
                    }
                    IMSafeConstants.LOCATION_DISABLED -> {
                        showAlertLocation()
                    }
                }
            }
        }
        // Bound to the fragment's lifecycle, so it is removed when the fragment is destroyed.
        viewModel.action.observe(this, mObserver!!)
    }

    /**
     * Shows the network failure text with one OK button and no extra click action.
     */
    fun networkFailure() {
        showDialog(
            activity?.getString(R.string.network_failure),
            activity?.getString(android.R.string.ok)
        )
    }

    private fun showAlertLocation() {
        if (alert != null && alert!!.isShowing) {
            alert!!.dismiss()
        }
        // context!! throws if the fragment is not attached when the location state arrives.
        val builder = AlertDialog.Builder(context!!)
        // setCancelable(false) stops back presses and outside taps from closing the alert, so only
        // the Settings or Cancel button closes it.
        builder.setMessage(activity?.getString(R.string.msg_location_turn_off))
            .setCancelable(false)
            .setPositiveButton(
                activity?.getString(R.string.settings)
            ) { dialog, id ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Opens the system location settings screen.
                startActivity(intent)
            }.setNegativeButton(
                R.string.cancel
            ) { dialog, id ->
                dialog.cancel()
            }
        alert = builder.create()
        alert?.setTitle(R.string.app_name)

        alert?.show()
    }

    /**
     * Builds a non-cancelable alert with a single button; the optional clickListener runs first,
     * then the dialog is dismissed, and with the default null the button only closes it.
     */
    fun showDialog(
        message: String?,
        okMsg: String?,
        clickListener: DialogInterface.OnClickListener? = null
    ) {
        if (alert != null && alert!!.isShowing) {
            alert!!.dismiss()
        }
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                okMsg
            ) { dialog, id ->
                clickListener?.onClick(dialog, id)
                dialog.dismiss()
            }
        alert = builder.create()
        alert?.setTitle(activity?.getString(R.string.app_name))
        alert?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog framework attaches the returned root view
        // itself.
        val binding: FragmentOrderDialogBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_dialog,
            container,
            false
        )
        // The order type is passed as is, including null or -1.
        binding.data = OrderDetails(orderType)
        binding.vm = viewModel
        // Using the view lifecycle means bound LiveData stops updating these views once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // For a delivery, swaps the icon and text, shows the deliver button and phone field, and
        // hides the pick button and restaurant-id field; any other order type keeps the inflated
        // layout.
        if (orderType == IMSafeConstants.OrderType.ORDER_DELIVERED) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_orderIcon)
                .setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_order_deli
                        )
                    }
                )
            requireView().findViewById<TextView>(R.id.tv_text).text =
                getString(R.string.text_order_deli)
            requireView().findViewById<Button>(R.id.btn_orderPick).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_orderDeliver).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.til_orderResId).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.til_orderPhoneNo).visibility = View.VISIBLE
        }
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, even
        // if the fragment itself stays alive.
        viewModel.beaconCapture.observe(
            viewLifecycleOwner,
            object : Observer<BeaconDataResponse> {
                override fun onChanged(response: BeaconDataResponse) {
                    // Clears the in-progress flag for every reply, whatever its status.
                    viewModel.apiCallOnGoing.set(false)
                    when (response.status) {
                        // Status 1 leads to onSuccess, -1 is ignored, and any other value shows
                        // response.message.
                        1 -> {
                            viewModel.apiCallOnGoing.set(false)
                            onSuccess()
                        }
                        -1 -> {
                        }
                        else -> {
                            viewModel.apiCallOnGoing.set(false)
                            showDialog(response.message, activity?.getString(android.R.string.ok))
                            log("fail")
                        }
                    }
                }

            })
    }

    fun onSuccess() {
        // Runs through the activity's UI thread; if the fragment is detached, activity is null and
        // nothing happens.
        activity?.runOnUiThread(java.lang.Runnable {
            // With ORDER_PICK_UP the pickup message stays; with ORDER_DELIVERED it is replaced by
            // the delivery message.
            var msg = getString(R.string.msg_pickupSuccess)
            if (orderType == IMSafeConstants.OrderType.ORDER_DELIVERED) {
                msg = getString(R.string.msg_deliverSuccess)
            }
            // The snackbar attaches to the activity's content view rather than the dialog, so it
            // stays visible after dismiss() closes the dialog.
            showSnackBar(msg)
            dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume, so its attributes are set here to full screen
        // width and content height; the cast holds because window attributes are
        // WindowManager.LayoutParams.
        val params: ViewGroup.LayoutParams = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params as WindowManager.LayoutParams
    }

    fun showSnackBar(msg: String) {
        // Returns early when the fragment has no activity.
        if (this.activity == null) return
        activity?.runOnUiThread(Runnable {
            Snackbar.make(
                activity!!.window.decorView.findViewById<View>(android.R.id.content),
                msg,
                Snackbar.LENGTH_SHORT
            ).show()
        })

    }

    companion object {
        @JvmStatic
        fun newInstance(orderType: Int) =
            OrderDialogFragment()
                .apply {
                    // Storing the type in arguments lets it survive fragment recreation, because
                    // the system restores the bundle and onCreate reads it again.
                    arguments = Bundle().apply {
                        putInt(ARG_ORDER_TYPE, orderType)
                    }
                }
    }
}
