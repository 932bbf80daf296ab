package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputLayout
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.user.R
import com.evrabex.user.databinding.FragmentChangeUrlBinding

/**
 * This screen has no view model; its clicks go through UserBaseFragment's id table.
 */
class ChangeUrlFragment : UserBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater,
                R.layout.fragment_change_url, container, false) as FragmentChangeUrlBinding

        binding.setFragment(this)
        return binding.root
    }

    /**
     * Save first stores the typed address as the app's server URL (APP_URL); an address the app
     * refuses is shown as the field's error and the screen stays.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btn_save) {
            val tilUrl = requireView().findViewById<TextInputLayout>(R.id.til_url)!!
            val config = AppConfigurationData(requireContext())
            config.url = tilUrl.editText?.text.toString()
            if (!config.save()) { tilUrl.error = config.errUrl; return }
        }
        super.onClick(view)
    }
}
