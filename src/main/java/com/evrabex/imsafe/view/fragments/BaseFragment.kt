/*
 * Base fragment that the app's screens extend, joining each one to a shared BaseViewModel and to
 * MainActivity's toolbar. In onCreate it subscribes to the view model's action LiveData and turns
 * each posted status into a navigation step or an alert. onViewCreated then sets the toolbar
 * according to the app mode and the concrete subclass, and onResume asks for background location
 * on the two quarantined-user screens. A subclass must assign mViewModel before super.onCreate
 * runs, because onCreate reads it at once. The single alert field means that a new dialog from
 * these helpers dismisses the one already showing.
 */
package com.evrabex.imsafe.view.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.log
import com.evrabex.imsafe.logV
import com.evrabex.imsafe.logW
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.BaseViewModel
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility

import java.util.Timer
import java.util.TimerTask

open class BaseFragment : Fragment() {
    /**
     * Lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException; onCreate, onViewCreated and onDestroy all read it.
     */
    lateinit var mViewModel: BaseViewModel
    lateinit var mPref: SharedPreferencesUtility

    /**
     * The one dialog slot shared by every show method here; each of them dismisses a showing
     * dialog before storing its own.
     */
    var alert: AlertDialog? = null
    /**
     * Kept so onDestroy can remove exactly the observer registered in onCreate.
     */
    var mObserver: Observer<IMSafeState>? = null

    /**
     * Counts quick taps for tapToShowUrlAlert; the timer task sets it back to 0 on the timer's own
     * thread.
     */
    var urlTapCounter = 0
    var mUrlChangeTimer: Timer? = null

    val TAG = "${javaClass.simpleName} : "


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fragment() is built with no layout id, so this returns null and subclasses must supply
        // their own view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logV("Current Status : onCreate ${mViewModel.action.value} of View Model @ ${mViewModel.hashCode()} : ${this.javaClass.simpleName} : ${hashCode()}")


        // Drops an observer left from an earlier onCreate on this instance, so each posted action
        // is handled once.
        if (mObserver != null)
            mViewModel.action.removeObserver(mObserver!!)


        mObserver = Observer<IMSafeState> {
            // A null state gives a null action, which falls through to the empty else branch.
            val action = it?.status
            log("Current Status : Observer trigger $action=>${mViewModel.action.value} of observer ${mObserver?.hashCode()
                ?: 0} : ${this.javaClass.simpleName}")
            // status codes posted by the view model
            when (action) {
                IMSafeConstants.ACTION_ADMIN_CLICK -> {
                    findNavController().navigate(R.id.goToAdminLoginFragment)
                }
                IMSafeConstants.ADMIN_LOGGED_IN -> {
                    findNavController().navigate(R.id.goToAdminHomeFragment)
                }
                // All three click codes lead to the same tag scanning screen.
                IMSafeConstants.ACTION_USER_CLICK, IMSafeConstants.ADD_USER_CLICK, IMSafeConstants.ADD_USER_BTN_CLICK -> {
                    findNavController().navigate(R.id.goToScanTagFragment)
                }
                IMSafeConstants.ADMIN_USER_CREATION_COMPLETED -> {
                    findNavController().navigate(R.id.popUpToAdminHomeFragment)
                }
                IMSafeConstants.FORGOT_PWD_CLICK -> {
                    findNavController().navigate(R.id.popUpToLauncherFragment)
                }
                IMSafeConstants.LOCATION_DISABLED -> {
                    showAlertLocation()
                }
                IMSafeConstants.BLE_DISABLED -> {
                    showAlertBle()
                }
                IMSafeConstants.MOCK_LOCATION_ENABLED -> {
                    showAlertForMockLocation()
                }
                IMSafeConstants.SIGN_OUT -> {
                    doLogoutAlert()
                }
                IMSafeConstants.NETWORK_FAILURE -> {
                    networkFailure()
                }
                else -> {
                }
            }
        }.apply {
            // The observer is tied to this fragment's lifecycle, so it also ends when a subclass
            // replaces mObserver, which onDestroy then removes.
            mViewModel.action.observe(this@BaseFragment, this)
        }
        // Created after the observer is registered; onResume and onRequestPermissionsResult depend
        // on it, and context!! throws if the fragment is not attached.
        mPref = SharedPreferencesUtility(context!!)
    }

    private fun showAlertForMockLocation() {
        // Uses the one-button showDialog with no listener, so OK only dismisses.
        showDialog(activity?.getString(R.string.mockLocationEnabled), activity?.getString(android.R.string.ok))
    }

    private fun showAlertBle() {
        showDialog(activity?.getString(R.string.warning_msg_enableBle), activity?.getString(android.R.string.ok))
    }

    fun networkFailure() {
        showDialog(activity?.getString(R.string.network_failure), activity?.getString(android.R.string.ok))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar look is chosen first by app mode and then by the concrete subclass type.
        val mode = mViewModel.getAppMode()
        if (mode == IMSafeConstants.AppMode.ADMIN) {
            if (this is AdminHomeFragment) {
                (activity as MainActivity?)?.setToolbar(activity?.getString(R.string.home), R.drawable.ic_menu)
                (activity as MainActivity).setToolbarColor(resources.getColor(R.color.colorPrimary))
                (activity as MainActivity).setToolbarNavigationIconColor(resources.getColor(R.color.white))
                (activity as MainActivity).setToolbarTitleColor(resources.getColor(R.color.white))
            } else if (this is ScanTagFragment || this is RegisterTagFragment || this is NoQrCodeHintFragment || this is ScanNearByTagsFragment) {
                (activity as MainActivity?)?.setToolbar(activity?.getString(R.string.register), R.drawable.abc_ic_ab_back_material)
                (activity as MainActivity).setToolbarTitleColor(resources.getColor(R.color.colorPrimary))
                (activity as MainActivity).setToolbarColor(resources.getColor(R.color.white))
                (activity as MainActivity?)?.enableDisbaleDrawer(false)
                // In the deliver build the scan screen gets the register toolbar set and then
                // hides it.
                if (this is ScanTagFragment) {
                    if (BuildConfig.IS_DELIVER_APP) {
                        (activity as MainActivity?)?.hideToolbar()
                    }
                }
            }
        } else {
            // In any mode other than ADMIN, NotificationFragment shows its own title with a back
            // icon.
            if (this is NotificationFragment) {
                (activity as MainActivity?)?.setToolbar(this.title, R.drawable.abc_ic_ab_back_material)
                (activity as MainActivity?)?.enableDisbaleDrawer(false)
            } else if (this is NoQrCodeHintFragment || this is ScanNearByTagsFragment) {
                val mainActivity = activity as MainActivity?
                mainActivity?.setToolbar(mainActivity.getString(R.string.tag_settings), R.drawable.abc_ic_ab_back_material)
                mainActivity?.enableDisbaleDrawer(false)
                mainActivity?.setToolbarColor(ContextCompat.getColor(mainActivity, R.color.white))
                mainActivity?.setToolbarTitleColor(ContextCompat.getColor(mainActivity, R.color.colorPrimary))
            } else if (this is TagScanFragment) {
                (activity as MainActivity?)?.setToolbar(activity?.getString(R.string.tag_test), R.drawable.ic_back_arrow_new)
                (activity as MainActivity?)?.enableDisbaleDrawer(false)
                (activity as MainActivity?)?.setToolbarColor(ContextCompat.getColor(activity!!, R.color.white))
                (activity as MainActivity?)?.setToolbarTitleColor(ContextCompat.getColor(activity!!, R.color.colorPrimary))
            } else if (this is UserAlertFragment) {

            } else {
                // Any other non-admin screen hides the toolbar, while the empty UserAlertFragment
                // branch above leaves it as the previous screen set it.
                val mainActivity = activity as MainActivity?
                mainActivity?.hideToolbar()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logW("Current Status : onDestroyView ${mViewModel.action.value} of ${this.hashCode()} : ${this.javaClass.simpleName}")
        // mObserver is set in every onCreate, so the !! holds once onCreate has run.
        mViewModel.action.removeObserver(mObserver!!)
    }


    /**
     * Shows a non-cancelable alert; on OK, action 1 calls resetUserToQuarantine and any other
     * value, including the default 0, logs out. It then finishes the activity and starts a new
     * MainActivity. It returns early when the fragment is not added, since the builder needs a
     * context.
     */
    fun showInvalidQuarantineAlert(
        quarantineValidationMsg: String,
        action: Int = 0
    ) {
        if (!isAdded) return
        if (alert?.isShowing == true) {
            alert?.dismiss()
        }
        val builder =
            AlertDialog.Builder(context!!)
        builder.setMessage(quarantineValidationMsg)
            .setCancelable(false)
        builder.setPositiveButton(
            activity?.getString(R.string.ok)
        ) { di, i ->
            if (action == 1)
                mViewModel.resetUserToQuarantine()
            else
                mViewModel.doLogout()
            activity?.finish()
            startActivity(Intent(activity, MainActivity::class.java))
        }
        alert = builder.create()
        alert?.setTitle(R.string.app_name)
        alert?.show()
    }

    //region GPS ALERT
    private fun showAlertLocation() {
        if (alert?.isShowing == true) {
            alert?.dismiss()
        }
        // Settings opens the system location settings, while Cancel only closes the dialog and
        // nothing here checks location again afterwards.
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(activity?.getString(R.string.msg_location_turn_off))
                .setCancelable(false)
                .setPositiveButton(activity?.getString(R.string.settings)) { di, i ->
                    val intent = Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                    startActivity(intent)
                }
                .setNegativeButton(R.string.cancel) { di, i -> di.cancel() }
        alert = builder.create()
        alert?.setTitle(R.string.app_name)
        alert?.show()
    }
    //endregion


    open fun showDialog(msg: String?, posBtn: String?, negBtn: String?, click: DialogInterface.OnClickListener?) {
        // In the two-button form, a positive tap with a null listener just cancels the dialog;
        // otherwise the listener handles it. The negative button calls the listener as well, with
        // BUTTON_NEGATIVE as which, and then cancels, so a shared listener must tell the buttons
        // apart by that argument.
        if (alert?.isShowing == true) {
            alert?.dismiss()
        }
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(posBtn) { di, i ->
                    if (click == null)
                        di.cancel()
                    else click.onClick(di, i)
                }
                .setNegativeButton(negBtn) { di, i ->
                    click?.onClick(di, i)
                    di.cancel()
                }
        alert = builder.create()
        alert?.setTitle(R.string.app_name)
        alert?.show()
    }


    /**
     * One-button form; the listener, if any, runs before the dialog is dismissed. The title comes
     * from the activity and is null when the fragment has no activity.
     */
    fun showDialog(msg: String?, ok: String?, click: DialogInterface.OnClickListener? = null) {
        if (alert?.isShowing == true) {
            alert?.dismiss()
        }
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(ok) { di, i ->
                    click?.onClick(di, i)
                    di.dismiss()
                }
        alert = builder.create()
        alert?.setTitle(activity?.getString(R.string.app_name))
        alert?.show()
    }

    fun showSnackBar(msg: String) {
        // Returns early without an activity; the post to the UI thread lets callers on other
        // threads use it.
        if (activity == null) return

        activity?.runOnUiThread {
            // Anchored to the activity's content view, not to this fragment's view.
            Snackbar.make(activity!!.window.decorView.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show()
        }
    }

    //region Bluetooth Alert
    private fun showAlertOnBleDisabled() {
        if (this is IAmInQuarantineFragment || this is IAmHereFragment) {
            WiSeMeshBluetoothAdvertisementUtility(activity).isBluetoothEnabled()
        }
    }
    //endregion

    private val REQUEST_BACKGROUND_LOCATION = 2


    open fun checkPermission(): Boolean {
        // This permission exists only from Android Q, which is why onResume checks the SDK level
        // before calling this.
        return ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    open fun requestPermission() {
        // Explains the need first and asks the system only after OK; the answer comes back to
        // onRequestPermissionsResult under request code 2.
        showDialog(getString(R.string.locationPermission), getString(R.string.ok), { dialog, which ->
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                REQUEST_BACKGROUND_LOCATION
            )
        })

    }

    override fun onResume() {
        super.onResume()

        //background location permission is checked on the quarantined user screens.
        if (this is IAmHereFragment || this is IAmInQuarantineFragment) {
            // Below Q, background location is not requested separately, so nothing is asked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val checkPermission = checkPermission()
                if (!checkPermission) {
                    // Once a denial has been stored, the user is sent to app settings instead of
                    // seeing the system prompt again.
                    val isSettingsNeeded = mPref.getBooleanPrefValue(SharedPreferencesUtility.Constants.BACKGROUND_PERMISSION_DENIED)
                    if (isSettingsNeeded) {
                        goToSettings()
                    } else {
                        requestPermission()
                    }
                } else {
                    // A grant clears the stored denial, so a later revocation starts again with
                    // requestPermission.
                    mPref.setBooleanPrefValue(SharedPreferencesUtility.Constants.BACKGROUND_PERMISSION_DENIED, false)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result, such as a cancelled request, is ignored and leaves the stored flag
        // unchanged.
        if (requestCode == REQUEST_BACKGROUND_LOCATION && grantResults.size > 0) {
            val isLocationServicesAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val isLocationServicesDenied = grantResults[0] == PackageManager.PERMISSION_DENIED

            // Saving the denial makes the next onResume take the goToSettings path.
            mPref.setBooleanPrefValue(SharedPreferencesUtility.Constants.BACKGROUND_PERMISSION_DENIED, isLocationServicesDenied)

            if (!isLocationServicesAccepted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                }
            }
        }
    }

    private fun goToSettings() {
        // Its button opens the system app-details screen, where the user can grant the permission
        // by hand.
        showDialog(getString(R.string.locationPermissionDenied), getString(R.string.appSettings), { dialog, which ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", "com.evrabex.iamsafebn", null)
            intent.data = uri
            startActivity(intent)
        })

    }

    /**
     * Works only on the launcher and scan-tag screens. Each tap adds 1 and restarts a 2-second
     * reset timer. Five taps, each within 2 s of the one before, bring the counter to 5, so the
     * sixth quick tap opens the sheet. The counter is not reset when the sheet opens, only when
     * the timer fires.
     */
    fun tapToShowUrlAlert() {
        if (this is LauncherFragment || this is ScanTagFragment) {
            // The isAdded check keeps the single sheet instance from being shown twice.
            if (urlTapCounter >= 5 && !bottomSheetFragment.isAdded) {
                bottomSheetFragment.isCancelable = false
                bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
            } else {
                urlTapCounter += 1
                mUrlChangeTimer?.cancel()
                mUrlChangeTimer = Timer()
                mUrlChangeTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        urlTapCounter = 0
                    }
                }, 2000L)
            }
        }
    }

    /**
     * One instance per fragment, reused each time the sheet is shown.
     */
    val bottomSheetFragment = UrlConfigurationDialogFragment()

    private fun doLogoutAlert() {
        // Leaves the logout prompt to MainActivity and does nothing once the fragment is detached.
        if (activity == null) return
        (activity as MainActivity?)?.doLogoutAlert()
    }
}
