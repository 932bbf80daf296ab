/*
 * Shows a location spinner and a privilege checklist, and keeps one flat list of user privilege
 * entries, each holding an index id, a location id and a decimal bit-mask value. It reads a user
 * id, a user and an "isedit" flag from its arguments, then loads the user's existing entries, the
 * locations and the default privilege list from UserViewModel, adding full-privilege entries for
 * locations as observeLocationData decides. Picking a location unticks every privilege, then ticks
 * those whose mask bits are all set in a matching entry. Ticking or unticking sets or clears those
 * bits and hands the list back to the view model, while save outcomes from userLiveData show a
 * toast and may navigate to the user list.
 */
package com.evrabex.user.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrabex.app_config.model.WiSePrivilege
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.user.R
import com.evrabex.user.UserPrivilageListner
import com.evrabex.user.databinding.FragmentUserPrivilageBinding
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.utility.UserPrivileges
import com.evrabex.user.utility.Utility
import com.evrabex.user.view.adapters.LocationAdapter
import com.evrabex.user.view.adapters.PrivilageListAdapter
import com.evrabex.user.view_model.UserViewModel
import com.evrabex.utility.NumberUtility
import java.math.BigInteger

class UserPrivilegeFragment : UserBaseFragment(),UserPrivilageListner{

    /**
     * Zero when no USR_ID argument is passed; only a non-zero id loads the user, its cloud data
     * and its existing privilege entries.
     */
    var userid:Long=0
    // An edited user's own privileges must be in before locations without entries get the defaults.
    private var privilegesLoaded = false
    var isslect:Boolean=false
    /**
     * Entries for all locations live in this one list, so every lookup matches both indexId and
     * organizationId.
     */
    var mUserPrivileges: ArrayList<UserPrivilageDetails>? = null
    /**
     * Stays 0 until a location is picked; setPrivilegeData does nothing while it is 0, and toggles
     * only change entries whose organizationId equals it.
     */
    var selectedLocationId: Long = 0L
    var binding: FragmentUserPrivilageBinding? = null
    var privilageAdapter: PrivilageListAdapter? = null
    var userViewModel: UserViewModel? = null
    var organizations: List<WiSeLocation>? = null
    var mPrivileges: ArrayList<WiSePrivilege>? = null
    /**
     * After observeDefaultPrivilage both fields hold the same list object, so isSelected flags
     * changed through either are shared.
     */
    var mDefaultPrivilages: ArrayList<WiSePrivilege>? = null
    /**
     * Read with toString(), so a missing argument becomes the text "null", which takes the non-"0"
     * path in observeLocationData.
     */
    private var isedit:String = ""

    /**
     * The adapter must pass a WiSePrivilege or the cast throws; after the bits change, the view
     * model is pointed at the fragment's list instead of the paged list set in observeData.
     */
    override fun onPrivilageChangeChange(isChecked: Boolean, obj: Any) {
        addOrRemovePrivilege(obj as WiSePrivilege,isChecked)
        userViewModel?.mUserPrivileges = mUserPrivileges;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_user_privilage, container, false) as FragmentUserPrivilageBinding
        // Scoped to this fragment through ViewModelProviders.of(this).
        userViewModel = ViewModelProviders.of(this)[UserViewModel::class.java]
        binding?.setFragment(this)
        binding?.setData(UserDetails())
        binding?.setDataPrivilege(UserPrivilageDetails())
        binding?.setViewModel(userViewModel)
        binding?.setErrorModel(UserErrors(null))
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    private fun observeData(userId: Long?) {
        val liveData = userViewModel?.getUserPrivilageData(userId)
        // Observed with the fragment itself as lifecycle owner, unlike observData, which uses
        // viewLifecycleOwner.
        liveData?.observe(this,object : Observer<PagedList<UserPrivilageDetails>> {
            override fun onChanged(privilages: PagedList<UserPrivilageDetails>) {
                // Every emission replaces the contents of mUserPrivileges with the new items.
                mUserPrivileges?.clear()
                for (p in privilages) {
                    mUserPrivileges?.add(p)
                }
                // The view model receives the paged list itself; defaults added afterwards by
                // assignPermissiontoNewlyaddedorganizations go only into mUserPrivileges.
                userViewModel?.mUserPrivileges = privilages
                privilegesLoaded = true
                // If locations arrived first, defaults are filled in now that the user's own
                // entries are known; otherwise observeLocationData does it when they arrive.
                organizations?.let { assignPermissiontoNewlyaddedorganizations(it) }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observData()
        // Must exist before observeData is called, because its callback clears and refills this
        // list rather than creating it.
        mUserPrivileges = ArrayList()
        isedit = arguments?.getString("isedit").toString()
        val user = arguments?.get("data") as UserDetails?;
        binding?.setData(user);
        userid = arguments?.getLong("USR_ID") ?: 0L
        if (userid != 0L) {
            // Falls back to the user stored in the view model when no UserDetails argument was
            // passed.
            binding?.setData(user ?: userViewModel?.getUser(userid))
            binding?.setDatacloud(userViewModel?.getUserCloud(userid))
            binding?.getDataPrivilege()?.userId = userid
            observeData(userid)
        }
        val locationAdapter = LocationAdapter(requireContext());
        privilageAdapter = PrivilageListAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.user_privilage_recycler)!!.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.user_privilage_recycler)!!.adapter = privilageAdapter

        requireView().findViewById<Spinner>(R.id.item_quantity_spinner)!!.adapter = locationAdapter
        observeLocationData(locationAdapter)
        observeDefaultPrivilage(privilageAdapter!!)
        // isslect is never changed in this class, so this passes false.
        privilageAdapter!!.selectAll(isslect)
        requireView().findViewById<Spinner>(R.id.item_quantity_spinner)!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Clearing first is needed because setPrivilegeData only ever sets isSelected to
                // true, so ticks from the previous location would otherwise remain.
                unSelectAllPrivilages()

                if (organizations != null) {
                    // Spinner positions index straight into organizations; a null organizationId
                    // throws here.
                    selectedLocationId = organizations?.get(position)?.organizationId!!
                    organizations?.get(position)?.let { setPrivilegeData(it) }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        })

    }


    /**
     * Does nothing until both the privilege list and the adapter exist.
     */
    private fun unSelectAllPrivilages(){
        if (mPrivileges!=null && privilageAdapter!=null){
            for (privilage in mPrivileges!!){
                privilage.isSelected=false
            }
            privilageAdapter?.notifyDataSetChanged();
        }
    }

    /**
     * Binds the chosen location into the form, resets the draft privilegeValue to "0" and ticks
     * each privilege with at least one index fully granted for that location. An index counts as
     * granted only when its whole mask is set: value "6" with mask 2 gives 6 and 2 = 2, equal to
     * the mask, so it ticks; with mask 5 it gives 4, so it does not. Every privilegeValue checked
     * must parse as a Long.
     */
    private fun setPrivilegeData(location: WiSeLocation) {

        if (selectedLocationId > 0 && mPrivileges != null && mUserPrivileges != null) {
            binding?.dataPrivilege?.organizationId =  location?.organizationId
            binding?.dataPrivilege?.privilegeValue = "0"
            binding?.data?.organizationName=location?.organizationName
            binding?.setUserPivlilageList(mUserPrivileges)



            mPrivileges = mDefaultPrivilages;

            if (mPrivileges != null && mUserPrivileges != null) {


                for (p in mPrivileges!!) {
                    for (pi in mUserPrivileges!!) {

                        for (pri in p.indices!!) {
                            val value: Long? = pi.privilegeValue?.toLong()?.and(pri.mask)
                            if (value != null && value == pri.mask) {

                                if (pi.indexId != null && pi.indexId == pri.index) {

                                    if (pi.organizationId != null && pi.organizationId == selectedLocationId) {

                                        p.isSelected = true
                                        // Leaves only the index loop; the entry loop goes on,
                                        // which can only set the same flag again.
                                        break
                                    }


                                }
                            }
                        }


                    }
                }
            } else if (mPrivileges != null) {
                for (p in mPrivileges!!) {

                    p.isSelected = true
                }

            }

            /*Set the selectable indices and mask values */

            privilageAdapter?.setPrivilage(mPrivileges!!);
            privilageAdapter?.notifyDataSetChanged();
        }

    }

    /**
     * Reads the privilege list once and stores that one object in both fields; nothing changes if
     * the view model returns null.
     */
    private fun observeDefaultPrivilage(value: PrivilageListAdapter) {
        val privilageData = userViewModel?.getPrivilageData();
        privilageData?.let {
            mPrivileges = privilageData
            mDefaultPrivilages = privilageData
        }

    }


    private fun observeLocationData(adapter: LocationAdapter) {
        userViewModel?.getAllLocations()?.observe(this, object : Observer<PagedList<WiSeLocation>> {
            override fun onChanged(locations: PagedList<WiSeLocation>) {
                organizations = locations
                binding?.setLocationsList(organizations)
                // With isedit "0" every location gets the five full-privilege entries, even where
                // entries exist. Otherwise defaults are added only for a new user or once the
                // edited user's entries have arrived, so existing locations are not overwritten.
                if (isedit.equals("0")){
                    assignWholePrivilagetoUser(organizations)
                }else if (userid == 0L || privilegesLoaded) {
                    // check is there any organisation ase new one or not if yes assign the permission for that
                    assignPermissiontoNewlyaddedorganizations(organizations)
                }
                adapter.setLocation(locations);

            }
        })
    }

    /**
     * Adds defaults for each location for which Utility finds no entry in mUserPrivileges; does
     * nothing while mUserPrivileges is null.
     */
    private fun assignPermissiontoNewlyaddedorganizations(organizations: List<WiSeLocation>?) {

        if (organizations!=null && mUserPrivileges!=null){

            for (o in organizations){
                for (org in organizations){
                    val result = Utility.getUserPrivilegeWithOrganizationId(mUserPrivileges!!, org.organizationId)
                    if (result==null){
                        updatePrivilegeToOrganization(org);
                    }
                }
            }

        }

    }

    private fun assignWholePrivilagetoUser(organizations: List<WiSeLocation>?) {
        if (organizations!=null){
            for (org in organizations){

                updatePrivilegeToOrganization(org);

            }
        }

    }

    /**
     * Appends five entries for the location: index ids 0 to 3 (0..3 is inclusive) with
     * ALL_PRIVILEGE and index 4 with ALL_PRIVILEGE_FOR_LAST_INDEX, all as decimal strings. Nothing
     * here checks for existing entries, so callers decide when it runs.
     */
    private fun updatePrivilegeToOrganization(org: WiSeLocation) {
    // code to add the remaining indices for the location which currently not have
        for(i in 0..3){
            val details = UserPrivilageDetails()
            details.indexId=i.toLong()
            details.organizationId= org.organizationId
            details.privilegeValue=UserPrivileges.ALL_PRIVILEGE.toString()
            if (mUserPrivileges==null){
                mUserPrivileges = ArrayList();
            }
            mUserPrivileges?.add(details);
        }
        val details = UserPrivilageDetails()
        details.indexId=4.toLong()
        details.organizationId= org.organizationId
        details.privilegeValue=UserPrivileges.ALL_PRIVILEGE_FOR_LAST_INDEX.toString()
        if (mUserPrivileges==null){
            mUserPrivileges = ArrayList();
        }
        mUserPrivileges?.add(details);

    }


    fun observData(){
        // An error status shows its message; privilege added, edited or created each show a toast
        // and go to the user list. A null value or any other status does nothing.
        userViewModel?.userLiveData?.observe(viewLifecycleOwner,object : Observer<UserData> {
            override fun onChanged(data: UserData?) {

                when(data?.status){

                    UserData.UserStatus.ERROR->{
                        Toast.makeText(activity, "" + data?.error?.errorMessage, Toast.LENGTH_LONG).show()
                        showMsg(data?.error?.errorMessage)
                    }

                    UserData.UserStatus.USER_PRIVILEGE_ADDED->{
                        Toast.makeText(activity, "User Privilege added", Toast.LENGTH_LONG).show()
                        showUserList()
                    }

                    UserData.UserStatus.EDITED->{
                        Toast.makeText(activity, "User Edited", Toast.LENGTH_LONG).show()
                        showUserList()
                    }

                    UserData.UserStatus.CREATED->{
                        Toast.makeText(activity, "User Created", Toast.LENGTH_LONG).show()
                        showUserList()
                    }

                }
            }

        })
    }

    private fun showMsg(msg: String?) {

        // Posts the toast to the UI thread; skipped when the fragment has no activity.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
        })

    }

    fun showUserList() {
        findNavController()
                .navigate(R.id.action_fragmentUserPrivilage_to_fragmentUserList)
    }


    /**
     * For each index of the toggled privilege, updates the first entry with that index id for the
     * selected location: ticking ORs the mask in, unticking clears it. Example: value "5" with
     * mask 2 becomes 7 when ticked; "5" with mask 4 becomes 1 when unticked. Indices with no
     * matching entry stay unchanged.
     */
    private fun addOrRemovePrivilege(value: WiSePrivilege, isAssociated: Boolean) {
        if (mUserPrivileges==null){
            mUserPrivileges = ArrayList();
        }
        for (pri in value.indices!!) {
            for (p in mUserPrivileges!!) {
                if (p.indexId != null && p.indexId == pri.index) {
                    if (p.organizationId != null && p.organizationId == selectedLocationId) {
                        var changedPermission: BigInteger? = null;
                        val privilegeValue = p.privilegeValue
                        if (privilegeValue != null) {
                            val currentPermission = BigInteger(privilegeValue);
                            val mask = BigInteger.valueOf(((pri.mask)))
                            changedPermission = getMaskedValue(currentPermission, mask, isAssociated);
                        }
                        p.privilegeValue=(changedPermission.toString())
                        break
                    }

                }
            }
        }
    }



    /**
     * mask.not() is the two's complement inverse, so AND-ing with it clears exactly the mask bits
     * and keeps all others; either result goes through NumberUtility.toSignedLong before it is
     * returned.
     */
    private fun getMaskedValue(
        currentPrivilege: BigInteger,
        mask: BigInteger,
        isAssociation: Boolean
    ): BigInteger {
        var newPrivilege: BigInteger? = null
        if (!isAssociation) {
            newPrivilege = NumberUtility.toSignedLong(currentPrivilege.and(mask.not()));
        } else {
            newPrivilege = NumberUtility.toSignedLong(currentPrivilege.or(mask));
        }
        // Logs the new value at error level on every toggle.
        Log.e("CURRENT VALUE", "" + newPrivilege)
        return newPrivilege
    }



    fun userCreationWithPrivilage(
        userDetails: UserDetails,
        userPrivilageDetails: UserPrivilageDetails,
        location: List<WiSeLocation>
    ) {
    }


}
