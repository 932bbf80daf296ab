/*
 * Sign-in screen bound to a blank UserDetails, a new SignInErrors and the fragment-scoped
 * SiginViewModel. After the view exists, it observes userLiveData. ERROR shows a long toast, and
 * LOGIN_SUCCESS finishes the host activity with RESULT_OK. Each click first runs the base class
 * navigation. It then hands doNextAction a WiSeModuleInstance with id 1, name "User Module" and a
 * WiSeModuleAction(100) whose message is "Login Success". onClickSkip runs only the base
 * navigation.
 */
package com.evrabex.user.view.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.evrabex.app_config.model.WiSeModuleAction
import com.evrabex.app_config.model.WiSeModuleInstance
import com.evrabex.model.user.UserDetails
import com.evrabex.user.R
import com.evrabex.user.UserManagementListener
import com.evrabex.user.databinding.FragmentLoginBinding
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view_model.SiginViewModel

class LoginFragment : UserBaseFragment() {

    var listener : UserManagementListener?=null
    var signInViewModel: SiginViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_login, container, false) as FragmentLoginBinding
        signInViewModel = ViewModelProviders.of(this).get(SiginViewModel::class.java)

        binding.setFragment(this)
        binding.errorModel = SignInErrors(null)
        binding.viewModel = signInViewModel
        binding.data = UserDetails()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing here, not in onCreateView, is needed because viewLifecycleOwner is only
        // available once the view has been created.
        observeData()
    }

    fun goToChangeUrl() {
        // Called from the layout binding; no click id in UserBaseFragment maps to this action.
        findNavController().navigate(R.id.action_go_to_change_url)
    }

    override fun onClick(view: View) {
        // Base navigation runs first, and the module report below is built and sent for every
        // click, whatever the view id.
        super.onClick(view)

        val module = WiSeModuleInstance()
        module.moduleId = 1
        module.moduleName = "User Module"

        val wiSeModuleAction  = WiSeModuleAction(100)
        wiSeModuleAction.actionPerformedMessage = "Login Success"
        module.actionPerformed = wiSeModuleAction

        // The payload is a single inner array holding the clicked view, 1, 2 and "message".
        doNextAction(module, arrayOf(arrayOf<Any>(view, 1, 2, "message")))
    }

    fun onClickSkip(view: View) {
        // Unlike onClick, this path sends no module report to doNextAction.
        super.onClick(view)

    }

    fun observeData() {

        signInViewModel?.let {
            it.userLiveData?.observe(viewLifecycleOwner, object : Observer<UserData> {
                override fun onChanged(userData: UserData?) {
                    if (userData?.status == UserData.UserStatus.ERROR) {
                        showMsg(userData?.error?.errorMessage)
                    } else if (userData?.status == UserData.UserStatus.LOGIN_SUCCESS) {
                        // The result is set before finish so the launching activity receives
                        // RESULT_OK.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                }
            })
        }

    }

    fun showMsg(msg: String?) {
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        })

    }

}
