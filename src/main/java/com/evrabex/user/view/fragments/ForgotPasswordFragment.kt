/*
 * Lets a user request a password-reset OTP. The layout is bound to a blank UserDetails, a new
 * SignInErrors and the fragment-scoped ForgotPasswordViewModel. On generate OTP, the view model
 * receives the entered data and that error model. Other clicks go straight to UserBaseFragment
 * navigation.
 */
package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.evrabex.model.user.UserDetails
import com.evrabex.user.R
import com.evrabex.user.databinding.FragmentForgotPasswordBinding
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.Utility
import com.evrabex.user.view_model.ForgotPasswordViewModel

class ForgotPasswordFragment : UserBaseFragment() {

    var viewModel: ForgotPasswordViewModel? = null
    var binding: FragmentForgotPasswordBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,R.layout.fragment_forgot_password, container, false) as FragmentForgotPasswordBinding
        this.binding = binding
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)

        binding.setFragment(this)
        // A new error model on each view creation clears messages from earlier visits.
        binding.errorModel = SignInErrors(null)
        binding.viewModel = viewModel
        binding.data = UserDetails()
        return binding.root
    }

    override fun onClick(view: View) {
        // The OTP is asked for first; a user name that fails validation keeps the screen.
        if (view.id == R.id.btn_generateOtp) {
            // The !! assumes the errorModel set in onCreateView is still bound.
            binding?.let { viewModel?.generateOtp(it.data, it.errorModel!!) }
            // The check runs right after generateOtp returns, so only a userNameError set during
            // that call stops navigation to the reset screen.
            if (!Utility.isNullOrEmpty(binding?.errorModel?.userNameError)) return
        }
        super.onClick(view)
    }
}
