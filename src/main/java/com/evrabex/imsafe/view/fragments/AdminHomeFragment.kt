/*
 * Admin home screen: it loads alert counts from UserViewModel, turns them into a fixed list of
 * seven labelled dashboard rows, and shows them in a RecyclerView inside a SwipeRefreshLayout. In
 * the offline build type it moves on to the scan-tag screen instead and sets up nothing else. Each
 * fetch sets the spinner on; the observer turns it off, rebuilds the rows, binds the raw counts to
 * the layout and installs a fresh adapter. Swipe-to-refresh repeats that fetch.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentAdminHomeBinding
import com.evrabex.imsafe.model.DashBoardModel
import com.evrabex.imsafe.view.adapter.AdminDashboardAdapter
import com.evrabex.imsafe.view_model.UserViewModel

class AdminHomeFragment : BaseFragment() {
    lateinit var binding: FragmentAdminHomeBinding

    /**
     * Holds the most recently built rows; it stays null until the first count arrives.
     */
    var mDashBoardData: ArrayList<DashBoardModel>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is assigned before super.onCreate, so it is already set when the base
        // class's onCreate runs.
        val vm: UserViewModel by viewModels()
        mViewModel = vm
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_admin_home, container, false)
        // The cast succeeds only because onCreate stored a UserViewModel in mViewModel.
        binding.vm = mViewModel as UserViewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the build types match, initView is skipped entirely. The list, divider and refresh
        // listener are then never set up on this screen.
        if (BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_CONFIG_OFFLINE) {
            findNavController().navigate(R.id.goToScanTagFragment)
        } else initView()
    }

    private fun initView() {
        // activity!! throws if the fragment is not attached; it is reached only from
        // onViewCreated, where it is attached.
        binding.rvHome.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        binding.rvHome.addItemDecoration(
            DividerItemDecoration(
                binding.rvHome.context,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(binding.rvHome.context.getDrawable(R.drawable.bg_border)!!)
            })

        // The fetch is asynchronous, so mDashBoardData is still null on first entry. The adapter
        // below starts with zero rows until the observer installs a filled one.
        fetchDashboardData()
        val adapter = AdminDashboardAdapter(mDashBoardData)
        binding.rvHome.adapter = adapter

        // Each pull-to-refresh runs the same fetch-and-rebuild path as the initial load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_refresh).setOnRefreshListener {
            fetchDashboardData()
        }
    }

    private fun fetchDashboardData() {
        // The spinner is set on before the request. It is cleared only inside the observer, so if
        // fetchDashboardCount returns null the spinner stays on.
        setRefreshing(true)
        (mViewModel as UserViewModel).fetchDashboardCount()?.observe(
            this,
            Observer<AdminDashBoardCount> { dashBoardCount ->
                setRefreshing(false)
                // A new adapter is built on every result rather than calling setDeviceList, so the
                // RecyclerView rebinds every row.
                mDashBoardData = setUpDashBoard(dashBoardCount)
                val adapter = AdminDashboardAdapter(mDashBoardData)
                binding.dataCount = dashBoardCount
                binding.rvHome.adapter = adapter
            })
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Maps the counts into seven rows in a fixed order, each row pairing a string resource, one
     * count field and a drawable. Labels come from activity?.getString, so a label is null if the
     * fragment has no activity when this runs.
     */
    private fun setUpDashBoard(dashBoardCount: AdminDashBoardCount): java.util.ArrayList<DashBoardModel>? {
        // The initial capacity of 7 matches the seven rows added below.
        val dashBoardList: ArrayList<DashBoardModel> = ArrayList(7)

        val dashboardModel_1 = DashBoardModel()
        dashboardModel_1.name = activity?.getString(R.string.phone_away_from_phone_alert)
        dashboardModel_1.count = dashBoardCount.personAwayFrmPhoneUserCount
        dashboardModel_1.resourceId = R.drawable.q_user
        dashBoardList.add(dashboardModel_1)

        val dashBoardModel_2 = DashBoardModel()
        dashBoardModel_2.name = activity?.getString(R.string.phone_unreachable_alert_users)
        dashBoardModel_2.count = dashBoardCount.phnUnreachableAlertUserCount
        dashBoardModel_2.resourceId = R.drawable.alert_away_from_home
        dashBoardList.add(dashBoardModel_2)

        val dashBoardModel_3 = DashBoardModel()
        dashBoardModel_3.name = activity?.getString(R.string.not_reached_quarntaine_alert)
        dashBoardModel_3.count = dashBoardCount.notReachedQuarantineAlertUserCount
        dashBoardModel_3.resourceId = R.drawable.alert_not_reached_home
        dashBoardList.add(dashBoardModel_3)

        val dashBoardModel_4 = DashBoardModel()
        dashBoardModel_4.name = activity?.getString(R.string.out_of_quarantine_alert)
        dashBoardModel_4.count = dashBoardCount.outOfQuarantineAlertUserCount
        dashBoardModel_4.resourceId = R.drawable.alert_out_of_quarantine
        dashBoardList.add(dashBoardModel_4)

        val dashBoardModel_5 = DashBoardModel()
        dashBoardModel_5.name = activity?.getString(R.string.un_acknowledged_message_alert)
        dashBoardModel_5.count = dashBoardCount.unackMsgAlertUserCount
        dashBoardModel_5.resourceId = R.drawable.alert_tamper
        dashBoardList.add(dashBoardModel_5)

        val dashBoardModel_6 = DashBoardModel()
        dashBoardModel_6.name = activity?.getString(R.string.damaged_tag_alert)
        dashBoardModel_6.count = dashBoardCount.tamperAlertUserCount
        dashBoardModel_6.resourceId = R.drawable.alert_tamper
        dashBoardList.add(dashBoardModel_6)

        val dashBoardModel_7 = DashBoardModel()
        dashBoardModel_7.name = activity?.getString(R.string.battery_alert_user)
        dashBoardModel_7.count = dashBoardCount.batteryAlertUserCount
        dashBoardModel_7.resourceId = R.drawable.alert_low_battery
        dashBoardList.add(dashBoardModel_7)


        return dashBoardList


    }

    /**
     * This must only be called while the fragment's view exists; requireView throws
     * IllegalStateException otherwise.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_refresh).run {
            this.isRefreshing = isRefreshing
        }
    }

}
