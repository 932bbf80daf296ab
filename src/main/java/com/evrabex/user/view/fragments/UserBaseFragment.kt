/*
 * Maps click view ids to the navigation actions shared by the user screens. Generate OTP opens
 * reset password. Back, save, reset and sign-up buttons return to login. The sign-up and
 * forgot-password links open their screens, and other ids do nothing.
 */
package com.evrabex.user.view.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.evrabex.app_config.view.fragments.BaseFragment
import com.evrabex.user.R

open class UserBaseFragment : BaseFragment() {

    open fun onClick(view: View) {
        when(view.id) {
            R.id.btn_generateOtp -> findNavController().navigate(R.id.action_go_to_rest_pwd)
            R.id.iv_back, R.id.btn_save, R.id.btn_reset, R.id.btn_signUp -> findNavController().navigate(R.id.action_go_to_login)
            R.id.tv_signUp -> findNavController().navigate(R.id.action_go_to_signup)
            R.id.tv_forgotPassword -> findNavController().navigate(R.id.action_go_to_forgot_pwd)
        }
    }
}
