/*
 * Shows the user details form for creating a new user or editing an existing one, then moves on to
 * the privilege screen. onCreateView inflates the data binding and attaches this fragment, the
 * UserViewModel and an empty UserErrors. onViewCreated then starts observing the view model's
 * userLiveData and fills the form, so both must run, in that order, before any handler is used.
 * Moving on from the form validates the details and navigates with them unsaved. Status updates
 * from the view model show toasts, and after a create or edit they navigate using the cloud id.
 */
package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSignUpResponse
import com.evrabex.model.user.UserDetails
import com.evrabex.user.R
import com.evrabex.user.databinding.FragmentUserdetailsBinding
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view_model.UserViewModel

class UserCreateFragment : UserBaseFragment() {


    /**
     * Set in onCreateView. The observer, the loading and the validation all reach the view model
     * through this field.
     */
    var userViewModel: UserViewModel? = null

    /**
     * Read from the USR_ID argument in onViewCreated. 0 means a new user and any other value an
     * existing user to edit. It is forwarded when moving to the privilege screen.
     */
    var userid: Long = 0

    var binding: FragmentUserdetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The generic inflate result is cast to the generated binding class, so this layout must
        // be the one that produces FragmentUserdetailsBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_userdetails, container, false) as FragmentUserdetailsBinding
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding?.fragment = this
        binding?.viewModel = userViewModel
        binding?.errorModel = UserErrors(null)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observData()
        // The !! requires the fragment to be opened with an arguments bundle. getLong gives 0 when
        // USR_ID is absent from it, which falls into the new-user branch.
        userid = arguments?.getLong("USR_ID")!!

        // For example, USR_ID 42 binds stored user 42 for editing, while 0 binds a blank
        // UserDetails.
        if (userid != 0L)
            binding?.data = userViewModel?.getUser(userid)
        else
            binding?.data = UserDetails()
    }


    fun observData() {


        userViewModel?.userLiveData?.observe(viewLifecycleOwner
            , object : Observer<UserData> {
                override fun onChanged(data: UserData?) {
                    // A null update, or any status not listed here, is ignored.
                    when (data?.status) {
                        UserData.UserStatus.ERROR -> {
                            showMsg(data.error?.errorMessage)

                        }
                        UserData.UserStatus.USER_CREATED -> {
                            binding?.errorModel?.setUiUpdate(false)
                            Toast.makeText(activity, "User Created", Toast.LENGTH_LONG).show()
                            // Navigation here passes the cloud id from the update, not the local
                            // userid.
                            showPrivilageScreen(data.cloudId)

                        }

                        UserData.UserStatus.USER_EDITED -> {
                            binding?.errorModel?.setUiUpdate(false)
                            Toast.makeText(activity, "User Edited", Toast.LENGTH_LONG).show()
                            showPrivilageScreen(data.cloudId)

                        }

                        UserData.UserStatus.USER_DISABLED -> {
                            binding?.errorModel?.setUiUpdate(false)
                            Toast.makeText(activity, "User Disabled", Toast.LENGTH_LONG).show()
                        }
                    }


                }
            })
    }


    fun showPrivilageScreen(cloudId: Long?) {

        // A null cloudId is still put under USR_ID.
        val bundle =  bundleOf("USR_ID" to cloudId)

        findNavController().navigate(R.id.action_go_to_user_privilage, bundle)
    }

    /**
     * Validation fills the errors object. Only valid details are passed on, unsaved, with this
     * screen's USR_ID and "isedit" as "1" when editing, else "0".
     */
    fun showPrivilageScreen(details: UserDetails, errors: UserErrors) {

        // The !! needs userViewModel, so this may only run after onCreateView. The userid used
        // below is the one read in onViewCreated.
        if (userViewModel?.valiateUser(details, errors)!!) {
            val bundle =  bundleOf("data" to details, "isedit" to if (userid != 0L) "1" else "0", "USR_ID" to userid)

            findNavController().navigate(R.id.action_go_to_user_privilage, bundle)
        } else {
            Toast.makeText(activity, "Validation failed", Toast.LENGTH_LONG).show()
        }


    }


    fun onClickBack(view: View) {

    }

    private fun processData(result: BaseResponse<UserSignUpResponse>) {

    }

    private fun processErrorData(error: Throwable) {

    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread. When the fragment has
     * no activity, nothing is shown.
     */
    fun showMsg(msg: String?) {

        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(
                    activity,
                    msg, Toast.LENGTH_LONG
                ).show()
            }
        })
    }


}
