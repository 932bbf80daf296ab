/*
 * Shows a paged list of users in a RecyclerView and turns taps into navigation or view model
 * calls. The add button opens the create/edit destination with USR_ID 0. Tapping a row opens the
 * details screen, and the disable icon passes the row's user to disableUser. onCreateView must run
 * first: it inflates the binding, gets the fragment-scoped UserViewModel and creates the
 * UserErrors instance. initView, called from onViewCreated, reads those to wire the adapter and
 * both observers. Each emitted PagedList goes straight into the adapter, and an ERROR from
 * userLiveData appears as a long toast.
 */
package com.evrabex.user.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.model.user.UserListDetails
import com.evrabex.user.R
import com.evrabex.user.databinding.UserlistFragmentBinding
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view.adapters.UserListAdapter
import com.evrabex.user.view_model.UserViewModel

class UserListFragment : Fragment(), View.OnClickListener, OnItemClickListener {

    /**
     * Both are assigned in onCreateView and are null before it, so every ?. call made earlier is
     * silently skipped.
     */
    var binding: UserlistFragmentBinding? = null
    var viewModel: UserViewModel? = null
    /**
     * One instance is shared by the layout binding and every disableUser call; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var errorModel: UserErrors

    companion object {
        fun newInstance() =
            UserListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself; the cast is to the layout's generated binding class.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.userlist_fragment, container, false) as UserlistFragmentBinding
        // Scoped to this fragment, so the same UserViewModel and its LiveData survive a
        // configuration change while the adapter is rebuilt.
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding?.setFragment(this)
        this.errorModel = UserErrors(null)
        this.binding?.errorModel = errorModel
        return binding?.root
    }

    fun initView(view: View) {
        val rv = view.findViewById<RecyclerView>(R.id.recyclerview)
        // A new adapter is made for each created view, with this fragment receiving its item
        // clicks through onItemClick.
        val adapter = UserListAdapter(requireContext())
        adapter.onClick = this
        rv?.adapter = adapter
        rv?.layoutManager = LinearLayoutManager(context)
        // Both observers use the view lifecycle owner, so LiveData removes them when the view is
        // destroyed.
        observeData(adapter)
        observData()
        // The !! makes a layout without fabAdd fail at once with a NullPointerException.
        view.findViewById<ImageView>(R.id.fabAdd)!!.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun observeData(adapter: UserListAdapter) {
        viewModel?.let {
            // If getUsers() returns null, nothing is observed and the list stays empty.
            it.getUsers()?.observe(viewLifecycleOwner, object : Observer<PagedList<UserListDetails>> {
                override fun onChanged(users: PagedList<UserListDetails>) {
                    adapter.setUsers(users)
                }
            })
        }
    }

    override fun onClick(view: View?) {
        // The add button always sends USR_ID 0, while a row tap sends the user's real userId.
        val bundle = bundleOf("USR_ID" to 0L)
        findNavController().navigate(R.id.action_go_usercreate_edit, bundle)
    }

    fun observData() {
        viewModel?.let {
            it.userLiveData?.observe(viewLifecycleOwner, object : Observer<UserData> {
                override fun onChanged(userData: UserData?) {
                    // Only ERROR is acted on; null data and every other status are ignored.
                    if (userData?.status == UserData.UserStatus.ERROR) {
                        showMsg(userData?.error?.errorMessage)
                    }
                }
            })
        }
    }

    fun showMsg(msg: String?) {
        // Posting to the UI thread lets callers use this from any thread; with no attached
        // activity, no toast is shown.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Dispatches on the clicked child view's id, and both branches do nothing unless obj is a
     * UserListDetails.
     */
    override fun onItemClick(v: View, obj: Any?) {
        when (v.id) {
            R.id.rl_group -> {
                if (obj is UserListDetails) {
                    // only active users open the details screen
                    if (obj.userStatus == 1) {
                        // IS_EDIT is sent as the string "1", not a Boolean, so the details screen
                        // must read it as a string.
                        val bundle = bundleOf("USR_ID" to obj.userId, "IS_EDIT" to "1")
                        findNavController().navigate(R.id.action_fragmentUserList_to_fragmentUserDetails, bundle)
                    }
                }
            }
            R.id.iv_diasble_user -> {
                if (obj is UserListDetails) {
                    // The error model passed here is the same instance bound to the layout in
                    // onCreateView.
                    viewModel?.let { it.disableUser(obj, this@UserListFragment!!.errorModel) }
                }
            }
        }
    }
}
