/*
 * Lists UserListDetails rows in a RecyclerView through data binding, giving each row the shared
 * OnItemClickListener as its callback. setUsers replaces the list and rebinds everything.
 */
package com.evrabex.user.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.evrabex.callbacks.OnItemClickListener
import com.evrabex.model.user.UserListDetails
import com.evrabex.user.R
import com.evrabex.user.databinding.RvUserItemBinding

class UserListAdapter(context: Context) : RecyclerView.Adapter<UserListAdapter.UserViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var users: List<UserListDetails>? = null
    /**
     * Read at bind time, so assign it before setUsers; a later change reaches only rows bound
     * after it.
     */
    var onClick: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding: RvUserItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.rv_user_item,
                parent, false)
        return UserViewHolder(binding)
    }

    /**
     * Reports zero rows while no list has been set.
     */
    override fun getItemCount(): Int = users?.size ?: 0


    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        users?.let {
            holder.bind(it[position], onClick)
        }
    }

    internal fun setUsers(userList: List<UserListDetails>) {
        this.users = userList
        notifyDataSetChanged()
    }

    class UserViewHolder(val binding: RvUserItemBinding)
        : RecyclerView.ViewHolder(binding.getRoot()) {

        fun bind(userDetails: UserListDetails, onItemClickListener: OnItemClickListener?) {
            // executePendingBindings pushes the new user and callback to the views immediately, so
            // a recycled row takes its new data before RecyclerView measures it.
            binding.userDetails = userDetails
            binding.callback = onItemClickListener
            binding.executePendingBindings()
        }
    }
}
