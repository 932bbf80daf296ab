/*
 * Shows a RecyclerView of WiSePrivilege rows through data binding and passes each checkbox change
 * on to a UserPrivilageListner. setPrivilage replaces the data, and selectAll rewrites every
 * item's isSelected before a full rebind. Each holder registers itself as the layout's callback,
 * so a check change flows from the layout to onUserCheckChange and then to the listener held in
 * the binding.
 */
package com.evrabex.user.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrabex.app_config.model.WiSePrivilege
import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.callbacks.OnUserCheckedChangeListener
import com.evrabex.user.R
import com.evrabex.user.UserPrivilageListner
import com.evrabex.user.databinding.RvPrivilageItemBinding

class PrivilageListAdapter(context: Context,listner:UserPrivilageListner?) : RecyclerView.Adapter<PrivilageListAdapter.PrivilageViewHolder>() {
    /**
     * Filled from the constructor argument in init; each bind copies it into the row binding, so a
     * later reassignment reaches only rows bound afterwards.
     */
    var listner:UserPrivilageListner? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var privilages: List<WiSePrivilege>? = null
    var onClick: OnItemClickListener? = null
    var isSelectAll: Boolean = true

    init {
        this.listner = listner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilageViewHolder {
        val binding: RvPrivilageItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rv_privilage_item,
                parent, false)
        return PrivilageViewHolder(binding)
    }

    override fun getItemCount(): Int = privilages?.size ?: 0


    override fun onBindViewHolder(holder: PrivilageViewHolder, position: Int) {
        privilages?.let {
            holder.bind(it[position], onClick,isSelectAll,listner)
        }
    }

    /**
     * Keeps a reference to the passed list, so selectAll's changes to isSelected land on the
     * caller's objects.
     */
    internal fun setPrivilage(userList: ArrayList<WiSePrivilege>) {
        this.privilages = userList
        notifyDataSetChanged()
    }

    /**
     * Stores the flag, checks or unchecks every privilege and rebinds every visible row.
     */
    fun selectAll(isSelectAll: Boolean) {
        this.isSelectAll = isSelectAll
        privilages?.forEach { it.isSelected = isSelectAll }
        notifyDataSetChanged()

    }

    class PrivilageViewHolder(val binding: RvPrivilageItemBinding)
        : RecyclerView.ViewHolder(binding.getRoot()), OnUserCheckedChangeListener {

        fun bind(privilageData: WiSePrivilege, onItemClickListener: OnItemClickListener?, isSelectAll: Boolean,listner:UserPrivilageListner?) {
            binding.privilageData = privilageData
            binding.callback = this
            binding.listner = listner
            binding.executePendingBindings()
        }

        override fun onUserCheckChange(view: View, isChecked: Boolean, obj: Any?) {
            Log.e("ISCHECKED","$isChecked")
            // obj must be non-null, since a null value throws before the listener is reached; when
            // the binding holds no listener, nothing is forwarded.
            binding.listner?.onPrivilageChangeChange(isChecked,obj!!)
        }


    }
}
