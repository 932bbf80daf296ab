package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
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
     * This adds nothing to the base navigation.
     */
    override fun onClick(view: View) {
        super.onClick(view)
    }
}
