/*
 * A screen for entering a tag ID, either by scanning a QR code with the ZXingScannerView camera
 * preview or by typing it into the bound field. Each decoded scan is written into TagViewModel's
 * two scanned-ID LiveData fields. Navigation is driven by status codes that the view model
 * publishes on its action LiveData, which the observer set up in onCreate turns into screen
 * changes or tag error messages. The camera starts in onResume once the CAMERA permission is
 * granted, restarts after every scan, and stops when the view or the fragment is destroyed.
 * End-user registration observes a separate response LiveData and chooses the next screen from the
 * returned status.
 */
package com.evrabex.imsafe.view.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.zxing.Result
import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentScanTagBinding
import com.evrabex.imsafe.log
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view_model.TagViewModel
import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Implements ResultHandler so the scanner view can deliver decoded barcodes to handleResult.
 */
class ScanTagFragment : BaseFragment(), ZXingScannerView.ResultHandler {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var mBinding: FragmentScanTagBinding
    /**
     * Null until onViewCreated finds it in the layout, so the safe calls in stopCamera and
     * restartCamera do nothing before that.
     */
    private var mScannerView: ZXingScannerView? = null
    /**
     * Request code passed to both permission requests and matched again in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CAMERA = 1
    /**
     * Set to true by requestPermission and never set back to false here, so onResume asks again
     * only if no request has been made on this instance.
     */
    private var mPermissionRequested = false
    /**
     * Scoped to this fragment, so its state survives configuration changes but not removal of the
     * fragment.
     */
    val mTagViewModel by viewModels<TagViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both scanned values are cleared when the fragment is created, so a scan from before
        // recreation is not carried into the new screen.
        mTagViewModel.mScannedTagId.value = ""
        mTagViewModel.mScannedTagIdToDisplay.value = ""
        // mViewModel is assigned before super.onCreate is called.
        mViewModel = mTagViewModel
        super.onCreate(savedInstanceState)
        // React to the state codes published by the view model
        mObserver = Observer {
            // Any status not listed here, IDLE included, falls through without doing anything.
            when (it?.status) {
                IMSafeConstants.SUBMIT_TAG_CLICK -> {
                    goToNextPage()
                }
                IMSafeConstants.DO_END_USER_REGISTRATION -> {
                    // Tag-configuration builds send the scanned tag to diagnostics instead of
                    // registering the end user.
                    if (BuildConfig.IS_USER_TAG_CONFIG_APP) {
                        goToTagDiagnostics()
                    } else {
                        doEndUserRegistration()
                    }
                }
                IMSafeConstants.NO_QR_CODE -> {
                    goToNoQrCode()
                }
                // The error text comes from the hosting activity, so it is null while the fragment
                // is detached.
                IMSafeConstants.Tag.INVALID_TAG_LENGTH -> {
                    (mViewModel as TagViewModel).tagError?.value =
                        activity?.getString(R.string.err_invalid_tag_length)
                }
                IMSafeConstants.Tag.INVALID_TAG_DATA -> {
                    (mViewModel as TagViewModel).tagError?.value =
                        activity?.getString(R.string.err_invalid_tag_data)
                }
                IMSafeConstants.Tag.INVALID_IM_SAFE_TAG_DATA -> {
                    (mViewModel as TagViewModel).tagError?.value =
                        activity?.getString(R.string.err_invalid_tag_uuid)
                }
            }
        }
        // The fragment is the lifecycle owner, so this observer is inactive while the fragment is
        // on the back stack and is removed when the fragment is destroyed.
        mViewModel!!.action.observe(this, mObserver!!)
    }

    /**
     * Saves the tag, passes both IDs as navigation arguments, and only then clears them, so the
     * arguments keep the values and the screen is empty on return.
     */
    private fun goToTagDiagnostics() {
        mTagViewModel.saveTagInLocal(mTagViewModel.mScannedTagId.value)
        val localAction = ScanTagFragmentDirections.goToTagDiagnosticFragment(
            mTagViewModel.mScannedTagId.value,
            mTagViewModel.mScannedTagIdToDisplay.value,
        )
        findNavController().navigate(localAction)
        mTagViewModel.mScannedTagId.value = ""
        mTagViewModel.mScannedTagIdToDisplay.value = ""
    }

    /**
     * Unlike goToTagDiagnostics, this leaves the scanned IDs in place after navigating.
     */
    private fun goToNoQrCode() {
        val localAction = ScanTagFragmentDirections.gotoNoQrCodeFragment(
            mTagViewModel.mScannedTagId.value,
            mTagViewModel.mScannedTagIdToDisplay.value,
        )
        findNavController().navigate(localAction)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_scan_tag, container, false)
        // The logout control is only toggled in deliver builds, shown in ADMIN mode and hidden in
        // any other mode.
        if (BuildConfig.IS_DELIVER_APP) {
            if (mViewModel!!.getAppMode() == IMSafeConstants.AppMode.ADMIN) {
                (mViewModel as TagViewModel).logoutVisibility = true
            } else {
                (mViewModel as TagViewModel).logoutVisibility = false
            }
        }
        // Cleared again because onCreateView also runs when the fragment returns from the back
        // stack, where onCreate does not run.
        mTagViewModel.mScannedTagId.value = ""
        mTagViewModel.mScannedTagIdToDisplay.value = ""
        mBinding.vm = mViewModel as TagViewModel?
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mScannerView = view.findViewById(R.id.fl_qrScan)
        mScannerView?.invalidate()
        // Whichever branch runs, the next statement sets the flag to false.
        if (mTagViewModel.apiCallOnGoing.get()!!)
            mTagViewModel.apiCallOnGoing.set(false)
        else
            mTagViewModel.apiCallOnGoing.set(true)
        mTagViewModel.apiCallOnGoing.set(false)
        // Below API 23 the camera permission is granted at install time, so a runtime request is
        // only made on newer versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission()
            }
        }

        mBinding.etTagId.requestFocus()
        requireView().findViewById<TextView>(R.id.tv_or).setOnClickListener {
            tapToShowUrlAlert()
        }

        // The version name is visible only in the user and user-tag-config build types and hidden
        // in all others.
        if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER ||
            BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER_TAG_CONFIG
        ) {
            requireView().findViewById<TextView>(R.id.tv_versionName)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_versionName)?.visibility =
                View.GONE
        }
    }

    /**
     * A non-empty message from isQuarantineInvalid shows an alert and stops handling that
     * response. Status 1 or 2 counts as success. Any other status of zero or above shows the
     * server message in a dialog, and a negative status is ignored.
     */
    private fun doEndUserRegistration() {
        (mTagViewModel.registerEndUser())?.observe(this, Observer {
            mTagViewModel.apiCallOnGoing.set(false)
            mViewModel!!.isQuarantineInvalid(it)?.let {
                if (it.isNotEmpty()) {
                    showInvalidQuarantineAlert(it)
                    return@Observer
                }
            }
            when (it?.status) {
                //If response of SUCCESS
                1, 2 -> {

                    (mViewModel as TagViewModel).saveEndUserDetails(it)
                    //Start ImSafe bg service
                    (activity as MainActivity).actionOnService(Actions.START)

                    // Status 1 leads to IAmInQuarantine. Status 2 first marks the quarantine
                    // registration and then opens IAmHere.
                    if (it.status != 2)
                        findNavController().navigate(R.id.goToIAmInQuarantineFragment)
                    else {
                        (mViewModel as TagViewModel).setImInQuarantineRegistration()
                        findNavController().navigate(R.id.goToIAmHereFragment)
                    }
                }
                else -> {
                    if (it?.status!! >= 0) {
                        mTagViewModel.apiCallOnGoing.set(false)
                        showDialog(it?.message, activity?.getString(android.R.string.ok))
                        log("fail")
                    }

                }
            }
            // After every delivery the response property is replaced with a fresh MutableLiveData,
            // so it no longer holds the value just handled.
            mTagViewModel.mUserLoginResponse = MutableLiveData<QurantineUserLoginResponse>()
        })
    }

    /**
     * In ADMIN mode a tag that needs activation goes to the no-QR screen and any other tag goes to
     * tag registration. In USER mode the tag is saved locally before navigating. Any other mode
     * navigates nowhere.
     */
    private fun goToNextPage() {
        mTagViewModel.apiCallOnGoing.set(false)
        // IDLE matches no branch in the observer, so a later delivery of it does nothing.
        mTagViewModel.setAction(IMSafeConstants.IDLE)
        if (mViewModel!!.getAppMode() == IMSafeConstants.AppMode.ADMIN) {
            if (mTagViewModel.activationRequired()) {
                goToNoQrCode()
            } else {
                val localAction = ScanTagFragmentDirections.goToRegisterTagFragment(
                    mTagViewModel.mScannedTagId.value
                )
                findNavController().navigate(localAction)
            }
        } else if (mViewModel!!.getAppMode() == IMSafeConstants.AppMode.USER) {
            (mViewModel as TagViewModel).saveTagInLocal()
            findNavController().navigate(R.id.goToIAmInQuarantineFragment)
        }
    }

    /**
     * activity!! throws if the fragment is not attached.
     */
    override fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermission() {
        mPermissionRequested = true
        ActivityCompat.requestPermissions(
            activity!!,
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CAMERA
        )
    }

    /**
     * Only the first grant result is read, because both requests ask for the single CAMERA
     * permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        activity!!,
                        R.string.camera_permission_granted, Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        activity!!, R.string.camera_permission_denied,
                        Toast.LENGTH_LONG
                    ).show()
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The rationale is offered only when Android reports that one should be
                        // shown. Pressing OK requests the permission again with the same code.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            showMessageOKCancel(
                                activity?.getString(R.string.allow_camera_permission),
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(
                                            arrayOf(Manifest.permission.CAMERA),
                                            REQUEST_CAMERA
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * The Cancel button has no listener, so it only dismisses the dialog.
     */
    private fun showMessageOKCancel(message: String?, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity!!)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, okListener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 23) {
            // While the permission is missing, it is requested only if no request was made yet.
            if (checkPermission()) {
                restartCamera()
            } else if (!mPermissionRequested) {
                requestPermission()
            }
        } else {
            restartCamera()
        }
    }

    /**
     * The camera is stopped both here and in onDestroy, so it is released whichever of the two
     * runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCamera()
    }

    private fun stopCamera() {
        mScannerView?.stopCamera()
    }

    /**
     * The camera is restarted so that further scans can be read. The decoded text then fills both
     * ID fields, and any earlier tag error is cleared. For example, a scan of "ABC123" sets both
     * fields to "ABC123" and tagError to null.
     */
    override fun handleResult(rawResult: Result) {
        vibrate()
        restartCamera()
        val text = rawResult.text
        mTagViewModel.mScannedTagId?.value = text
        mTagViewModel.mScannedTagIdToDisplay?.value = text
        mTagViewModel.tagError?.value = null
    }

    /**
     * Stopping first means startCamera always starts from a stopped preview, with this fragment
     * registered again as the handler.
     */
    private fun restartCamera() {
        stopCamera()
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    /**
     * Gives one 300 ms pulse, using a VibrationEffect at default amplitude on API 26 and above and
     * the plain duration call on older versions.
     */
    private fun vibrate() {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        300,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            else
                vibrator.vibrate(300)
        }
    }

}
