/*
 * Admin sign-in screen. onCreateView binds the layout to a fragment-scoped AdminSiginViewModel.
 * onViewCreated either jumps straight to admin home when the view model reports an existing login,
 * or styles the MainActivity toolbar and starts observing userLiveData. The observer shows an
 * error dialog or, on success, sets RESULT_OK and navigates by build flavour. Logo taps are
 * counted against a two-second Timer to reveal the URL configuration sheet, and onDestroy cancels
 * that timer.
 */
package com.evrabex.imsafe.view.fragments

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.evrabex.app_config.model.WiSeModuleAction
import com.evrabex.app_config.model.WiSeModuleInstance
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentAdminLoginBinding
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view_model.AdminSiginViewModel
import com.evrabex.model.user.UserDetails
import com.evrabex.user.UserManagementListener
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view.fragments.UserBaseFragment

import java.util.Timer
import java.util.TimerTask

class AdminLoginFragmentCompat : UserBaseFragment() {

    /**
     * One sheet instance lives as long as the fragment, so isAdded can tell whether it is already
     * showing.
     */
    val bottomSheetFragment = UrlConfigurationDialogFragment()
    var listener: UserManagementListener? = null

    /**
     * Assigned in onCreateView, which runs before onViewCreated; onViewCreated throws if it is
     * still null.
     */
    var signInViewModel: AdminSiginViewModel? = null

    /**
     * Shared by tapToShowUrlAlert and onDestroy; it holds only the most recent reset task.
     */
    var mTimer: Timer? = null
    var urlTapCounter: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: FragmentAdminLoginBinding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_admin_login, container, false)
        val vm: AdminSiginViewModel by viewModels()

        vm.setSyncRequired(false)
        signInViewModel = vm


        binding.fragment = this
        // The layout starts with an empty error model and a blank UserDetails for the form fields.
        binding.errorModel = SignInErrors(null)
        binding.viewModel = signInViewModel
        binding.data = UserDetails()

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isLoggedIn =
            signInViewModel?.isUserLoggedIn() ?: throw NullPointerException()

        // A session that already exists skips the form and the observer entirely.
        if (isLoggedIn) {
            findNavController().navigate(R.id.goToAdminHomeFragment)
        } else {
            processSetToolbarBackground()
            observeData()
        }

        // Repeated taps on the logo open the URL configuration sheet
        view.findViewById<AppCompatImageView>(R.id.iv_loginLogo).setOnClickListener {
            tapToShowUrlAlert()
        }

    }

    fun showDialog(
        title: String?,
        message: String?,
        okMsg: String?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        // context!! throws if the fragment is detached; the dialog cannot be dismissed except
        // through its button.
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(okMsg) { dialog, which ->
                clickListener?.onClick(dialog, which) ?: dialog.cancel()
            }
        val alert = builder.create()
        alert.setTitle(title)
        alert.show()
    }

    /**
     * The cast throws if the host is not a MainActivity, and activity!! throws when detached.
     */
    private fun processSetToolbarBackground() {
        (activity as MainActivity?)?.setToolbar("", R.drawable.ic_back_arrow_new)
        (activity as MainActivity?)?.enableDisbaleDrawer(false)
        (activity as MainActivity?)?.setToolbarColor(
            ContextCompat.getColor(
                activity!!,
                R.color.colorPrimary
            )
        )

    }


    fun goToChangeUrl() {
        findNavController().navigate(R.id.action_go_to_change_url)
    }


    /**
     * The base click handling runs first, then doNextAction gets module 1 with action code 100 and
     * the view plus fixed extras spread as varargs.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val action = WiSeModuleAction(100)
        action.actionPerformedMessage = "Login Success"

        doNextAction(WiSeModuleInstance().apply {
            moduleId = 1
            moduleName = "User Module"
            actionPerformed = action
        }, *arrayOf(
            view,
            1,
            2,
            "message"
        )
        )
    }

    /**
     * Unlike onClick, this runs only the base handling and reports no module action.
     */
    fun onClickSkip(view: View) {
        super.onClick(view)
    }


    fun observeData() {
        signInViewModel?.userLiveData?.observe(this, Observer {

            // A null value or any other status matches neither branch and is ignored.
            if (it?.status == UserData.UserStatus.ERROR) {

                showDialog(
                    activity?.getString(R.string.app_name),
                    it.error?.errorMessage,
                    activity?.getString(R.string.ok),
                    null
                )

            } else if (it?.status == UserData.UserStatus.LOGIN_SUCCESS) {
                activity?.setResult(Activity.RESULT_OK)
                // Normal builds go to admin home, while deliver builds go to the tag scan screen.
                if (!BuildConfig.IS_DELIVER_APP) {
                    findNavController().navigate(R.id.goToAdminHomeFragment)
                } else {
                    findNavController().navigate(R.id.scanTagFragment)
                }
            }

        })
    }


    fun showMsg(msg: String?) {
        // Posting to the UI thread lets callers on background threads use it; nothing shows once
        // detached.
        activity?.runOnUiThread {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }

    }


    override fun onDestroy() {
        // Stops a pending reset from firing after the fragment is gone.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }


    fun tapToShowUrlAlert() {
        // Taps one to five raise the counter from 0 to 5, so the sixth tap inside the window opens
        // the sheet; while it is attached, taps keep counting instead.
        if (urlTapCounter >= 5 && !bottomSheetFragment.isAdded) {
            bottomSheetFragment.isCancelable = false
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
            return
        }
        urlTapCounter += 1
        // Cancelling the previous timer means only the latest tap's two-second reset survives.
        mTimer?.cancel()
        mTimer = Timer()
        // Reset the tap count if no further tap follows within two seconds
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The reset runs on the UI thread, where the counter is read and incremented.
                activity?.runOnUiThread { urlTapCounter = 0 }
            }
        }, 2000L)

    }

}
