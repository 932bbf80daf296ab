/*
 * Shows dashboard entries in a RecyclerView, with one rv_admin_home data-binding row per
 * DashBoardModel. A null list counts as empty. setDeviceList swaps the whole list and redraws
 * every row. bind accepts a listener argument, but the adapter always passes null.
 */
package com.evrabex.imsafe.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.RvAdminHomeBinding
import com.evrabex.imsafe.model.DashBoardModel

class AdminDashboardAdapter(var mData:List<DashBoardModel>?) :RecyclerView.Adapter<AdminDashboardAdapter.DeviceViewHolder>() {



    internal fun setDeviceList(deviceList: List<DashBoardModel>) {
        // Replaces the reference rather than copying, so later changes to the caller's list show
        // up on the next rebind.
        mData = deviceList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {

        // The cast holds only while the layout id is rv_admin_home; pairing another layout with
        // this cast throws ClassCastException at inflate time.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.rv_admin_home, parent, false
        ) as RvAdminHomeBinding
        return DeviceViewHolder(
            binding
        )
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is never reached with null data.
     */
    override fun getItemCount(): Int = mData?.size?:0

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        mData?.let { holder.bind(it[position],null)}
    }

     class DeviceViewHolder(val binding: RvAdminHomeBinding):RecyclerView.ViewHolder(binding.root) {
        fun bind(dataModel: DashBoardModel, onItemClickListener: OnItemClickListener?) {
            binding.data = dataModel
            // Applies the new model immediately instead of on the next frame, so a recycled row
            // never briefly shows the previous item's values.
            binding.executePendingBindings()
        }

    }

}
