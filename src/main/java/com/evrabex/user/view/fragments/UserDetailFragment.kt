/*
 * Shows one user's stored details, cloud record and privileges, and leads to the edit screen or
 * the user list. onCreateView binds placeholder objects and sets this fragment as the callback.
 * onViewCreated then reads USR_ID and, for a nonzero id, replaces the placeholders with the loaded
 * user and starts observing that user's privileges. Each privilege list from the view model is
 * kept both here and on the view model, then passed through updatePrivilageWithName to the adapter
 * behind the recycler. Of the userLiveData updates, only ERROR is acted on, as a toast.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.user.R
import com.evrabex.user.UserPrivilageListner
import com.evrabex.user.databinding.FragmentUserDetailBinding
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view.adapters.LocationAdapter
import com.evrabex.user.view.adapters.PrivilageViewAdapter
import com.evrabex.user.view_model.UserViewModel

class UserDetailFragment : Fragment(), OnItemClickListener, UserPrivilageListner {

    /**
     * Created in onViewCreated after the privilege observer is registered. LiveData delivers only
     * once the view lifecycle is started, which comes later, so the adapter exists by the first
     * delivery.
     */
    var privilageAdapter: PrivilageViewAdapter? = null
    var userViewModel: UserViewModel? = null
    /**
     * The last privilege list received. The same list is also set on the view model.
     */
    var mUserPrivileges: List<UserPrivilageDetails>? = null
    var userid: Long = 0
    /**
     * Starts at 0 and becomes the loaded user's organizationId when USR_ID is nonzero and a user
     * is found.
     */
    var selectedLocationId: Long? = 0

    var binding: FragmentUserDetailBinding? = null

    override fun onItemClick(v: View, obj: Any?) {
        // Only a click on the edit_user view whose item is a UserListDetails navigates; other
        // clicks are ignored. The create/edit screen decides between editing and creating from
        // USR_ID.
        if (v.id == R.id.edit_user && obj is UserListDetails) {
            val bundle = bundleOf("USR_ID" to obj.userId, "IS_EDIT" to "0")
            findNavController().navigate(R.id.action_fragmentUserDetails_to_fragmentUserCreateEdit, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_user_detail, container, false) as FragmentUserDetailBinding
        userViewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding?.fragment = this
        // Placeholders so the layout has objects to bind before onViewCreated knows the user id.
        // For id 0 they stay in place.
        binding?.data = UserDetails()
        binding?.dataPrivilege = UserPrivilageDetails()
        binding?.viewModel = userViewModel
        binding?.errorModel = UserErrors(null)
        binding?.callback = this


        return binding?.root
    }

    private fun observeData(userId: Long?) {

        userViewModel?.getUserPrivilageData(userId)?.observe(viewLifecycleOwner, object :
            Observer<List<UserPrivilageDetails>> {

            override fun onChanged(privileges: List<UserPrivilageDetails>?) {
                // A null list is skipped, so nothing changes for that delivery.
                privileges?.let {

                    mUserPrivileges = it
                    userViewModel?.mUserPrivileges = it
                    // If updatePrivilageWithName returns null, the adapter is not updated.
                    userViewModel?.updatePrivilageWithName(it)?.let {
                        privilageAdapter?.setPrivilage(it)
                    }
                }


            }
        })


    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        observData()
        // The arguments bundle is required. A missing USR_ID gives 0, which skips all loading
        // below.
        userid = arguments?.getLong("USR_ID")!!

        if (userid != 0L) {

            val user = userViewModel?.getUser(userid)
            binding?.data = user
            binding?.datacloud = userViewModel?.getUserCloud(userid)
            // The privilege placeholder bound in onCreateView is given this user's id.
            binding?.dataPrivilege?.userId = userid

            observeData(userid)

            if (user != null)
                // When getUser returns null, selectedLocationId keeps its starting 0.
                selectedLocationId = user.organizationId


        }

        val locationAdapter = LocationAdapter(requireContext())

        privilageAdapter = PrivilageViewAdapter(requireContext(), this)

        // The binding made in onCreateView holds the recycler.
        binding!!.userPrivilageRecycler.setAdapter(privilageAdapter)
        // A vertical linear layout manager is needed for the recycler to lay out any rows.
        binding!!.userPrivilageRecycler.layoutManager = LinearLayoutManager(context)


    }

    fun observData() {


        userViewModel?.userLiveData?.observe(viewLifecycleOwner
            , object : Observer<UserData> {
                override fun onChanged(data: UserData?) {
                    // Only ERROR is handled. Other statuses and null updates do nothing on this
                    // screen.
                    when (data?.status) {
                        UserData.UserStatus.ERROR -> {
                            showMsg(data.error?.errorMessage)

                        }


                    }
                }
            })
    }


    /**
     * Toasts on the UI thread as well. When the fragment has no activity, nothing is shown.
     */
    private fun showMsg(msg: String?) {

        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(
                    activity,
                    msg, Toast.LENGTH_LONG
                ).show()
            }
        })
    }


    /**
     * Navigates to the user list without passing any arguments.
     */
    fun showUserList() {
        findNavController().navigate(R.id.action_fragmentUserPrivilage_to_fragmentUserList)
    }

    override fun onPrivilageChangeChange(isChecked: Boolean, obj: Any) {
    }


}
