/*
 * Shows WiSePrivilege entries read-only in a RecyclerView, binding only each item's data into the
 * rv_privilage_item_views layout. setPrivilage replaces the list and rebinds all rows.
 */
package com.evrabex.user.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrabex.app_config.model.WiSePrivilege
import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.user.R
import com.evrabex.user.UserPrivilageListner
import com.evrabex.user.databinding.RvPrivilageItemViewsBinding

class PrivilageViewAdapter(context: Context, listner:UserPrivilageListner?) : RecyclerView.Adapter<PrivilageViewAdapter.PrivilageViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var privilages: List<WiSePrivilege>? = null
    var onClick: OnItemClickListener? = null
    var isSelectAll: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilageViewHolder {
        val binding: RvPrivilageItemViewsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rv_privilage_item_views,
                parent, false)
        return PrivilageViewHolder(binding)
    }

    /**
     * Reports zero rows until setPrivilage supplies a list.
     */
    override fun getItemCount(): Int = privilages?.size ?: 0


    override fun onBindViewHolder(holder: PrivilageViewHolder, position: Int) {
        privilages?.let {
            holder.bind(it[position], onClick,isSelectAll)
        }
    }

    internal fun setPrivilage(userList: ArrayList<WiSePrivilege>) {
        this.privilages = userList
        notifyDataSetChanged()
    }

    /**
     * Unlike PrivilageListAdapter.selectAll, this leaves every item's isSelected untouched; only
     * the stored flag changes before the full rebind.
     */
    fun selectAll(isSelectAll: Boolean) {
        this.isSelectAll = isSelectAll
        notifyDataSetChanged()

    }

    class PrivilageViewHolder(val binding: RvPrivilageItemViewsBinding)
        : RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Only privilageData reaches the layout, and executePendingBindings applies it at once, so
         * a recycled row shows the new item before it is laid out.
         */
        fun bind(privilageData: WiSePrivilege, onItemClickListener: OnItemClickListener?, isSelectAll: Boolean) {
            binding.privilageData = privilageData
            binding.executePendingBindings()
        }
    }
}
