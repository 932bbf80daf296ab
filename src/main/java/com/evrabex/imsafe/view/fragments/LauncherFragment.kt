/*
 * Shows the launcher screen, registers the app through LauncherViewModel when the build type needs
 * it, and sends the user to the right first screen. The observer made in onCreate receives
 * registration results from the view model's action LiveData. On success it calls goToNextPage,
 * and on failure it offers a retry dialog. onViewCreated decides by build type whether to skip
 * registration, go straight to tag scanning, or start registration. goToNextPage picks an app mode
 * from the build type, then navigates using the login state from SiginViewModel or the tag state
 * from UserViewModel.
 */
package com.evrabex.imsafe.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentLauncherBinding
import com.evrabex.imsafe.log
import com.evrabex.imsafe.logE
import com.evrabex.imsafe.logI
import com.evrabex.imsafe.utilis.rc5.RC5Impl
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.LauncherViewModel
import com.evrabex.imsafe.view_model.UserViewModel
import com.evrabex.user.view_model.SiginViewModel
import com.evrabex.wiseconnect.utility.ByteUtility
import java.util.Timer
import java.util.TimerTask

class LauncherFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // mViewModel is assigned before super.onCreate, so the base class's onCreate already sees
        // the launcher view model.
        val launcherViewModel: LauncherViewModel by viewModels()
        mViewModel = launcherViewModel
        super.onCreate(savedInstanceState)

        // A state whose status matches no branch, such as the IMSafeState(null) set in
        // onCreateView, does nothing.
        mObserver = Observer {
            it?.let {
                when (it.status) {
                    IMSafeConstants.AppRegistartion.IN_PROGRESS ->
                        log("app registration in progress")
                    IMSafeConstants.AppRegistartion.SUCCESS -> {
                        logI(TAG + " app registration success")
                        (mViewModel as LauncherViewModel).apiCallOnGoing.set(false)
                        goToNextPage()
                    }
                    IMSafeConstants.AppRegistartion.FAILED -> {
                        logE(" app registration failed")
                        (mViewModel as LauncherViewModel).apiCallOnGoing.set(false)

                        // Retry starts another registration, whose result comes back through this
                        // same observer; the negative button closes the activity.
                        val listener = DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                registerApp()
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                activity?.finish()
                            }
                        }

                        showDialog(
                            activity?.getString(R.string.app_reg_failed),
                            activity?.getString(R.string.retry),
                            activity?.getString(R.string.ok),
                            listener
                        )
                    }

                }
            }

        }

        // The activity is the lifecycle owner, so the observer outlives the fragment's view;
        // activity!! throws if the fragment is not attached.
        mViewModel.action.observe(activity!!, mObserver!!)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentLauncherBinding>(
                inflater,
                R.layout.fragment_launcher,
                container,
                false
            )
        binding.vm = mViewModel as LauncherViewModel
        // The last status is copied into the binding before the action is reset just below.
        binding.status = mViewModel.action.value?.status
        // Resetting the action to a null status means an old SUCCESS or FAILED value is not
        // replayed as a fresh result.
        mViewModel.action.value = IMSafeState(null)
        binding.state = mViewModel.action.value
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.hideToolbar()
        // This build type never registers: it sets user mode and opens tag scanning, and the logo
        // and version listeners below are not installed.
        if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER_TAG_CONFIG) {
            mViewModel.setAppMode(IMSafeConstants.AppMode.USER)
            findNavController().navigate(R.id.goToScanTagFragment)
            return
        }

        if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_CONFIG_OFFLINE) {
            goToNextPage()
            return
        }
        // The result arrives asynchronously in the observer from onCreate, which then calls
        // goToNextPage or shows the retry dialog.
        registerApp()

        view.findViewById<AppCompatImageView>(R.id.iv_logo).setOnClickListener {
            tapToShowUrlAlert()
        }

        view.findViewById<TextView>(R.id.tv_versionName).setOnClickListener {
            tapForEndiannessDebug()
        }
    }

    /**
     * The counter is incremented on the main thread and reset to 0 from the Timer's background
     * thread.
     */
    var endianessDebugCounter = 0

    var mEndianessDebugTimer: Timer? = null

    // Seven quick taps show the decrypted debug bytes; the count resets 2 s after the last tap.
    fun tapForEndiannessDebug() {
        // The counter reaches 7 after seven taps in the else branch, so the dialog opens on the
        // next tap; this branch does not reset the counter, so later taps within the 2 s window
        // also show it.
        if (endianessDebugCounter >= 7) {

            val macByte: ByteArray = ByteUtility.hexStringToByteArray("")
            val decryptedMacByteRC5: ByteArray = RC5Impl.decrypt(macByte, byteArrayOf())
            var decryptedRC5HexString: String = ""
            for (one in decryptedMacByteRC5) decryptedRC5HexString += String.format(
                "",
                (one.toInt() and 0xff).toByte()
            )

            decryptedRC5HexString += ""
            val decryptedMacByteCustom: ByteArray = RC5Impl.decrypt(macByte, byteArrayOf())
            for (one in decryptedMacByteCustom) decryptedRC5HexString += String.format(
                "",
                (one.toInt() and 0xff).toByte()
            )
            showDialog(
                decryptedRC5HexString + ">",
                "")

        } else {
            endianessDebugCounter = endianessDebugCounter + 1
            // Cancelling the previous timer makes the 2 s reset count from the most recent tap.
            mEndianessDebugTimer?.cancel()
            mEndianessDebugTimer = Timer()
            mEndianessDebugTimer?.schedule(object : TimerTask() {
                override fun run() {
                    endianessDebugCounter = 0
                }
            }, 2000)
        }
    }

    private fun registerApp() {
        if (mViewModel is LauncherViewModel) {
            (mViewModel as LauncherViewModel).registerApp()
        }

    }

    private fun goToNextPage() {
        // The viewModels() delegate is lazy, so UserViewModel is only created when the user branch
        // reads it.
        val userViewModel : UserViewModel by viewModels()


        // Build types matched by neither branch keep whatever mode the view model already holds.
        when {
            (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_ADMIN || BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_CONFIG_OFFLINE) -> {
                mViewModel.setAppMode(IMSafeConstants.AppMode.ADMIN)
            }
            BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER -> {
                mViewModel.setAppMode(IMSafeConstants.AppMode.USER)
            }
        }

        if(mViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN || BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_ADMIN){

            val siginViewModel : SiginViewModel by viewModels()

            if(BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_CONFIG_OFFLINE) {
                // Only the offline config build sets this interval before navigating.
                mViewModel.setAdvInterval(20L)
            }

            // This throws if isUserLoggedIn() returns null.
            if(siginViewModel.isUserLoggedIn()!!){
                if(BuildConfig.IS_DELIVER_APP) {
                    findNavController().navigate(R.id.goToScanTagFragment)
                }else{
                    findNavController().navigate(R.id.goToAdminHomeFragment)
                }
            }else{
                // A logged-out user in the offline config build gets no navigation and stays on
                // the launcher.
                if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_ADMIN) {
                    findNavController().navigate(R.id.goToAdminLoginFragment)
                }
            }
        }

        else if(mViewModel.getAppMode() == IMSafeConstants.AppMode.USER || BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER ){

            // This throws if isEndUserTagRegistered is null.
            if(userViewModel.isEndUserTagRegistered!!){
                // When isEndUserInQuarentine() returns true, the user goes to the here or order
                // screen; otherwise to the quarantine screen.
                if (userViewModel.isEndUserInQuarentine()) {

                    val currentDestination = findNavController().currentDestination
                    // Navigating by an action id from a destination that lacks that action throws
                    // in the Navigation component, so this path only navigates while the launcher
                    // is still current.
                    if (currentDestination != null && currentDestination.id == R.id.launcherFragment){
                        if (!BuildConfig.IS_DELIVER_APP) {
                            findNavController().navigate(R.id.goToIAmHereFragment)
                        } else {
                            findNavController().navigate(R.id.goToOrderFragment)
                        }
                    }

                } else {
                    findNavController().navigate(R.id.goToIAmInQuarantineFragment)
                }
            }else{
                if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER) {
                    findNavController().navigate(R.id.goToScanTagFragment)
                }
            }

        }

    }

}
