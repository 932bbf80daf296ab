/*
 * Shows a bottom sheet form for editing app configuration held in AppConfigurationData, using data
 * binding. The layout gets both the data object and this fragment, so its save action can call
 * save. When a save succeeds, the sheet closes. If the host is MainActivity, its app data is
 * cleared, and the activity is finished and then launched again.
 */
package com.evrabex.imsafe.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentUrlConfigBinding
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view_model.LauncherViewModel

class UrlConfigurationDialogFragment : BottomSheetDialogFragment() {

    val mViewModel by viewModels<LauncherViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentUrlConfigBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_url_config, container, false
        )
        // activity!! throws if the fragment is not attached when its view is created.
        binding.urlConfigData = AppConfigurationData(activity!!)
        binding.fr = this
        // A lifecycle owner lets any LiveData used in the binding update the views while this
        // fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bundle id and name fields start hidden each time the view is created. Only the long
        // press below shows them, and nothing hides them again.
        requireView().findViewById<TextInputLayout>(R.id.til_bundleId).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.til_bundleName).visibility = View.GONE

        // A long press on the form reveals the hidden bundle fields
        requireView().findViewById<LinearLayout>(R.id.ll_main).setOnLongClickListener {
            requireView().findViewById<TextInputLayout>(R.id.til_bundleId).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.til_bundleName).visibility =
                View.VISIBLE
            return@setOnLongClickListener true
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun save(data: AppConfigurationData) {
        // When save returns false, nothing else happens and the sheet stays open.
        if (data.save()) {
            dismiss()
            // Any host other than MainActivity only gets the dismiss.
            when (val activity = activity) {
                is MainActivity -> {
                    activity.clearAppData(true)
                    activity.finish()
                    activity.startActivity(
                        Intent(
                            activity,
                            MainActivity::class.java
                        )
                    )
                }
            }
        }

    }

}
