/*
 * Inflates the reset password layout and binds it to this fragment. Its clicks go unchanged to
 * UserBaseFragment.onClick, where btn_reset and iv_back both navigate to the login screen.
 */
package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evrabex.user.R
import com.evrabex.user.databinding.FragmentResetPasswordBinding

class ResetPasswordFragment : UserBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_reset_password, container, false) as FragmentResetPasswordBinding

        binding.setFragment(this)
        return binding.root
    }

    override fun onClick(view: View) {
        super.onClick(view)
    }
}
