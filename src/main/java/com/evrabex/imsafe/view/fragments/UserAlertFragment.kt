/*
 * Lists one category of user alerts in a RecyclerView. newInstance stores the category ordinal in
 * the arguments, onAttach copies it into alertType, and onViewCreated calls initViews. initViews
 * takes the matching list from the alert counts held by the activity-scoped UserViewModel and
 * passes it to NotifiactionAdapter. If userAlertCounts is null when the view is built, the adapter
 * receives null.
 */
package com.evrabex.imsafe.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldevex.cloud.imsafe.model.AlertDetails
import com.evrabex.imsafe.R
import com.evrabex.imsafe.model.DashBoardModel
import com.evrabex.imsafe.view.adapter.NotifiactionAdapter
import com.evrabex.imsafe.view_model.UserViewModel

open class UserAlertFragment : Fragment() {

    val mViewModel by activityViewModels<UserViewModel>()
    var mList: List<AlertDetails>? = null
    /**
     * Holds a DashBoardMOdelType ordinal. It stays 0 until onAttach reads the argument.
     */
    var alertType: Int = 0

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.missing_alert_fragment, container, false)
    }





    private fun initViews() {
        val userAlertCount = mViewModel.userAlertCounts

        // The match compares ordinals, so reordering the enum changes which list a stored argument
        // selects. An ordinal outside these four leaves mList as it was, which is null on the
        // first run.
        if(alertType == DashBoardModel.DashBoardMOdelType.PERSON_AWAY_FROM_PHONE_COUNT.ordinal)
            mList = userAlertCount?.personAwayFromPhoneAlerts
        else if(alertType == DashBoardModel.DashBoardMOdelType.PHONE_UNREACHABLE_COUNT.ordinal)
            mList = userAlertCount?.phoneUnreachableAlerts
        else if(alertType == DashBoardModel.DashBoardMOdelType.TAMPER_ALERT_COUNT.ordinal)
            mList = userAlertCount?.tamperAlerts
        else if(alertType == DashBoardModel.DashBoardMOdelType.BATTERY_ALERT_COUNT.ordinal)
            mList  = userAlertCount?.batteryAlerts

        // The adapter gets the list only once here, and later changes in the view model are not
        // observed.
        val adapter = NotifiactionAdapter(mList)

        requireView().findViewById<RecyclerView>(R.id.rv_alert).run {
            layoutManager = LinearLayoutManager(this@UserAlertFragment.context)
            this.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // getInt returns 0 when the key is missing, which is the ordinal of the first enum
            // constant.
            alertType = it.getInt("alertType")
        }
    }

    companion object {
        /**
         * For example, newInstance(DashBoardMOdelType.TAMPER_ALERT_COUNT.ordinal) makes initViews
         * show tamperAlerts.
         */
        fun newInstance(type: Int) = UserAlertFragment().apply {
                arguments = Bundle().apply {
                    putInt("alertType", type)
                }
            }
    }
}
