/*
 * Collects a quarantine registration for a scanned tag through a TagViewModel shared with the host
 * activity. onCreate reads the navigation argument, resets the registration state, stores the
 * scanned id and starts observing validation results. onCreateView binds the layout to the view
 * model and prefills the quarantine time. onViewCreated adds a callback on the registration
 * response that clears the in-progress flag and shows a failure or success dialog. onDestroyView
 * removes that callback, so callbacks from earlier views do not pile up.
 */
package com.evrabex.imsafe.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentRegisterTagBinding
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.TagViewModel

class RegisterTagFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so this instance, with its registration data and response, is
     * shared with other fragments of the same activity.
     */
    val mTagViewModel: TagViewModel by activityViewModels()
    var tagUUID: String? = ""
    private var registrationCallback: Observable.OnPropertyChangedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        val args: RegisterTagFragmentArgs by navArgs()
        // The argument type allows null, so the scanned id stored below may be null.
        tagUUID = args.tagUUID

        mTagViewModel.initRegistration()
        mTagViewModel.mScannedTagId.value = tagUUID


        // Assigned before super.onCreate so that BaseFragment's mViewModel already points at the
        // shared TagViewModel when its onCreate runs.
        mViewModel = mTagViewModel
        super.onCreate(savedInstanceState)
        // A null state or a status not listed below falls through the when and leaves every field
        // error unchanged.
        mObserver = Observer<IMSafeState> { state ->

            // Validation status codes mapped to the matching field error
            when (state?.status) {
                IMSafeConstants.Tag.INVALID_NAME -> (mViewModel as TagViewModel).nameError?.value =
                    activity?.getString(R.string.err_invalid_name)
                IMSafeConstants.Tag.INVALID_UNIQUE_ID -> (mViewModel as TagViewModel).uniqueIDError?.value =
                    activity?.getString(R.string.err_invalid_unique_id)
                IMSafeConstants.Tag.INVALID_TIME_TO_QUARANTINE -> (mViewModel as TagViewModel).timeToQuarantineError?.value =
                    activity?.getString(R.string.err_invalid_quarentine_time)
                IMSafeConstants.Tag.INVALID_ZIP_CODE -> (mViewModel as TagViewModel).zipCodeError?.value =
                    activity?.getString(R.string.err_invalid_zip_code)
                IMSafeConstants.Tag.INVALID_QUARANTINE_PERIOD -> (mViewModel as TagViewModel).quarantinePeriodError.value =
                    activity?.getString(R.string.err_invalid_quarantine_period)
            }

        }
        // Bound to the activity's lifecycle rather than this fragment's, so the observer stays
        // active until the activity is destroyed.
        mViewModel!!.action.observe(activity!!, mObserver!!)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: FragmentRegisterTagBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_register_tag,
                container,
                false
            )

        binding.vm = mTagViewModel

        // Writes only when a registration object is present; if mQuarentineRegistration holds
        // null, no quarantine time is set.
        mTagViewModel.mQuarentineRegistration.value?.quarantineTime =
            mTagViewModel.getTimeToQuarantineInHours()

        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = mViewModel as TagViewModel
        val callback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val responseQuarentineRegistrationResponse =
                    (mViewModel as TagViewModel).mQuarentineRegistrationResponse.get()

                // Only status 1 counts as success. A null response gives a null status, which is
                // not 1, so it shows the failure dialog with the invalid_tag_reg text.
                if (responseQuarentineRegistrationResponse?.status != 1)
                  {  (mViewModel as TagViewModel).apiCallOnGoing.set(false)
                    val message = responseQuarentineRegistrationResponse?.message
                        ?: activity?.getString(R.string.invalid_tag_reg)
                    // The dialog appears only while an activity is attached, because the button
                    // label comes from activity?.getString.
                    activity?.getString(android.R.string.ok)?.let {
                        showDialog(message, it)
                    }

                }
                else{
                    (mViewModel as TagViewModel).apiCallOnGoing.set(false)
                    // On dismissal, builds with IS_DELIVER_APP return to the scan screen and other
                    // builds return to the admin home screen.
                    val onClick = DialogInterface.OnClickListener { dialog, which ->
                        dialog?.dismiss()
                        if(!BuildConfig.IS_DELIVER_APP) {
                            activity.let {
                                findNavController().navigate(R.id.popUpToAdminHomeFragment)
                            }
                        }else{
                            activity.let {
                                findNavController().navigate(R.id.popUpToScanTagFragment)

                            }
                        }
                    }
                    activity?.getString(R.string.ok)?.let {
                        showDialog(activity?.getString(R.string.quarantine_registration_success), it, onClick)
                    }


                }
            }

        }
        // This exact instance is kept so onDestroyView can remove it.
        registrationCallback = callback
        viewModel.mQuarentineRegistrationResponse.addOnPropertyChangedCallback(callback)
    }

    override fun onDestroyView() {
        registrationCallback?.let {
            (mViewModel as TagViewModel).mQuarentineRegistrationResponse.removeOnPropertyChangedCallback(it)
        }
        registrationCallback = null
        super.onDestroyView()
    }

}
