/*
 * Lists AlertDetails in a RecyclerView, inflating the rv_alerts data-binding layout for each row
 * and handing the row's item to the binding. A null list shows nothing. The list is fixed at
 * construction; there is no setter, so new data means a new adapter.
 */
package com.evrabex.imsafe.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.jaldevex.cloud.imsafe.model.AlertDetails
import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.RvAlertsBinding

class NotifiactionAdapter(var mList:List<AlertDetails>?) :RecyclerView.Adapter<NotifiactionAdapter.NotificationViewHOlder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHOlder {

        // The cast to RvAlertsBinding is valid only because rv_alerts is inflated here; the two
        // must change together.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.rv_alerts, parent, false
        ) as RvAlertsBinding
        return NotificationViewHOlder(
            binding
        )

    }

    /**
     * A null list reports zero items, so bind is not called.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onBindViewHolder(holder: NotificationViewHOlder, position: Int) {
        // The listener argument is always null here.
        mList?.let { holder.bind(it[position],null) }
    }

    class NotificationViewHOlder (val binding: RvAlertsBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(dataModel: AlertDetails, onItemClickListener: OnItemClickListener?) {
            binding.data = dataModel
            // Forces the binding to apply now, so a reused holder does not flash stale alert data.
            binding.executePendingBindings()
        }
    }
}
