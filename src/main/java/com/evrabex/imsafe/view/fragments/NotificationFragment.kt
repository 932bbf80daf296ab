/*
 * Shows the user's alerts on three tabbed pages, each labelled with its count. Once the view
 * exists it resets the shared UserViewModel's action, turns on the refresh spinner and asks for
 * notifications. The userAlerts observer then takes each result: on success it stores the counts,
 * builds a new pager adapter, sets the tab labels and the no-alert message; on error it shows a
 * dialog. Pulling to refresh asks again, so each later result rebuilds the pager from scratch.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jaldevex.cloud.imsafe.model.UserAlertCounts
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentNotificationsBinding
import com.evrabex.imsafe.model.DashBoardModel
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view_model.UserViewModel

class NotificationFragment : BaseFragment() {

    /**
     * Set from the navigation argument in onCreate; -1 is the value used when no argument was
     * passed.
     */
    var alertType: Int = -1
    val title: String?
        get() = activity?.getString(R.string.notifications)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is shared with the hosting activity
        val vm by activityViewModels<UserViewModel>()
        mViewModel = vm

        val args by navArgs<NotificationFragmentArgs>()
        // Both mViewModel and alertType are assigned before super.onCreate runs.
        alertType = args.alertType

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentNotificationsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notifications, container, false
        )
        binding.vm = mViewModel as UserViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mViewModel as UserViewModel).setAction(IMSafeConstants.IDLE)
        // The spinner stays on until the observer gets a result, which turns it off in both
        // branches.
        setRefreshing(true)
        (mViewModel as UserViewModel).getNotifications()
        observeNotifications()


    }

    private fun initViews(userAlertCounts: UserAlertCounts) {
        val viewPager = requireView().findViewById(R.id.vp_alerts) as ViewPager
        setupViewPager(viewPager, userAlertCounts)
        setUpTabTitle(userAlertCounts)
        val tabLayout = requireView().findViewById(R.id.tl_alertType) as TabLayout
        // setupWithViewPager makes the tabs from the adapter's getPageTitle strings.
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.vp_alerts) as ViewPager)
        (requireView().findViewById(R.id.srl_notification) as SwipeRefreshLayout).setOnRefreshListener {
            (mViewModel as UserViewModel).getNotifications()
        }

        // The message is hidden only when the missing or tamper count is above zero; the other two
        // counts play no part. For example, missing 0 and tamper 2 hides it, while all zeros shows
        // it.
        if (userAlertCounts != null && (userAlertCounts.missingAlertCount > 0 || userAlertCounts.tamperAlertCount > 0)) {
            (requireView().findViewById(R.id.tv_noAlertMsg) as TextView).visibility = View.GONE
        } else {
            (requireView().findViewById(R.id.tv_noAlertMsg) as TextView).visibility = View.VISIBLE
        }
    }


    private fun setupViewPager(viewPager: ViewPager, userAlertCounts: UserAlertCounts) {
        val adapter =
            ViewPagerAdapter(
                childFragmentManager
            )

        // The order of these calls fixes the page order 0, 1, 2, and setUpTabTitle depends on that
        // order. Each page is given the ordinal of its DashBoardMOdelType.
        adapter.addFragment(
            UserAlertFragment.newInstance(DashBoardModel.DashBoardMOdelType.PERSON_AWAY_FROM_PHONE_COUNT.ordinal),
            getTitleWithCount(getActivity()?.getString(R.string.person_away_from_phone_alert), userAlertCounts.personAwayFrmPhoneCount)
        )



        adapter.addFragment(
            UserAlertFragment.newInstance(DashBoardModel.DashBoardMOdelType.PHONE_UNREACHABLE_COUNT.ordinal),
            getTitleWithCount(getActivity()?.getString(R.string.phone_unreachable_alert), userAlertCounts.phnUnreachableAlertCount)
        )
        adapter.addFragment(
            UserAlertFragment.newInstance(DashBoardModel.DashBoardMOdelType.TAMPER_ALERT_COUNT.ordinal),
            getTitleWithCount(getActivity()?.getString(R.string.tamper_alert),userAlertCounts.tamperAlertCount)
        )
        viewPager.setAdapter(adapter)
        if(alertType == -1) {

        } else {

        }
    }
    private fun getTitleWithCount(title:String?,count:Int):String {
        // The count comes first, with no space: count 3 and title "Tamper" give "(3)Tamper", and a
        // null title gives "(3)null".
        return "(" + count + ")" + title
    }

    /**
     * Pages and titles are kept in two parallel lists, and addFragment keeps them aligned so that
     * index i in one matches index i in the other. Only the page on screen is resumed; the other
     * pages go no further than STARTED.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList: ArrayList<Fragment> = ArrayList()
        private val mFragmentTitleList: ArrayList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            // Returns the instance made in setupViewPager rather than creating a new one.
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }


    private fun setUpTabTitle(userAlertCounts: UserAlertCounts) {

        // The text has the count after the title, for example "Tamper alert(2)", unlike the pager
        // titles.
        val view1 = (LayoutInflater.from(activity).inflate(R.layout.custom_tab_text, null) as TextView).apply {
            text = this@NotificationFragment.getString(R.string.person_away_from_phone_alert) + "(" + userAlertCounts.personAwayFromPhoneAlerts + ")"
        }
        // getTabAt returns null when there is no tab at that index, and the safe call then skips
        // the assignment.
        requireView().findViewById<TabLayout>(R.id.tl_alertType).getTabAt(0)?.customView = view1


        val view2 = (LayoutInflater.from(activity).inflate(R.layout.custom_tab_text, null) as TextView).apply {
            text = this@NotificationFragment.getString(R.string.phone_unreachable_alert) + "(" + userAlertCounts.phnUnreachableAlertCount+ ")"
        }
        requireView().findViewById<TabLayout>(R.id.tl_alertType).getTabAt(1)?.customView = view2


        val view3 = (LayoutInflater.from(activity).inflate(R.layout.custom_tab_text, null) as TextView).apply {
            text = this@NotificationFragment.getString(R.string.tamper_alert) + "(" + userAlertCounts.tamperAlertCount + ")"
        }
        requireView().findViewById<TabLayout>(R.id.tl_alertType).getTabAt(2)?.customView = view3
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops getting updates when the view is
     * destroyed.
     */
    private fun observeNotifications() {
        (mViewModel as UserViewModel).userAlerts.observe(
            viewLifecycleOwner,
            Observer { userAlertCounts ->



                if (userAlertCounts.errorMsg == null) {
                    (mViewModel as UserViewModel).userAlertCounts = userAlertCounts
                    initViews(userAlertCounts)

                    setRefreshing(false)

                } else {
                    setRefreshing(false)
                    showDialog(
                        userAlertCounts.errorMsg,
                        activity?.getString(android.R.string.ok)
                    )
                }
            })
    }

    /**
     * requireView throws IllegalStateException if this is called while the fragment has no view.
     */
    fun setRefreshing(refreshing: Boolean) {
        (requireView().findViewById(R.id.srl_notification) as SwipeRefreshLayout).isRefreshing =
            refreshing
    }
}
