/*
 * Shows a screen with two buttons that each open OrderDialogFragment as a child dialog, one for
 * pickup and one for delivery. Each time its view is created, it also asks MainActivity to start
 * the service through actionOnService. A view model scoped to this fragment is fetched in
 * onActivityCreated.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.R
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view_model.OrderViewModel

class OrderFragment : Fragment() {

    companion object {
        fun newInstance() = OrderFragment()
    }

    private var viewModel: OrderViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.order_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.activity as MainActivity).actionOnService(Actions.START)
        requireView().findViewById<Button>(R.id.btn_orderPick).setOnClickListener {
            // ORDER_PICK_UP opens the pickup layout; ORDER_DELIVERED opens the delivery layout.
            val newFragment = OrderDialogFragment.newInstance(IMSafeConstants.OrderType.ORDER_PICK_UP)
            showDialogFragment(newFragment)
        }
        requireView().findViewById<Button>(R.id.btn_orderDeliver).setOnClickListener {

            val newFragment = OrderDialogFragment.newInstance(IMSafeConstants.OrderType.ORDER_DELIVERED)
            showDialogFragment(newFragment)
        }
    }

    /**
     * childFragmentManager makes the dialog a child of this fragment; a new instance has no tag
     * yet, so newFragment.tag is null here.
     */
    fun showDialogFragment(newFragment: OrderDialogFragment) {
        newFragment.show(
            childFragmentManager,
            newFragment.tag
        )
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This view model is scoped to this fragment and is separate from the one each
        // OrderDialogFragment gets through viewModels().
        viewModel = ViewModelProviders.of(this).get(OrderViewModel::class .java)
    }

}
