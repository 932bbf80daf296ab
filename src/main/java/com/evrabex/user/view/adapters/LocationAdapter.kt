/*
 * Feeds a list of WiSeLocation entries to an AdapterView as drop-down rows, each showing the
 * organisation name. setLocation swaps the list and triggers a redraw, and getView reuses recycled
 * rows through a holder kept in the view tag.
 */
package com.evrabex.user.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.user.R

class LocationAdapter(val context: Context) : BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)
    var list: List<WiSeLocation>? = null

    /**
     * Reports zero rows until setLocation has supplied a list.
     */
    override fun getCount(): Int = list?.size ?: 0

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemRowHolder

        // A fresh row is inflated and tagged with its holder once; recycled rows reuse that tag,
        // so the label lookup runs only at inflation.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.view_drop_down_menu, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ItemRowHolder
        }
        var layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        // The height is reset on every bind, and layout params take pixels, so 60 is not scaled
        // for screen density.
        layoutParams.height = 60
        view.setLayoutParams(layoutParams)
        holder.label.text = list?.get(position)?.organizationName
        return view
    }

    internal fun setLocation(loclist: List<WiSeLocation>) {
        this.list = loclist
        notifyDataSetChanged()
    }

    private class ItemRowHolder internal constructor(row: View?) {
        val label: TextView = row?.findViewById<View>(R.id.txtDropDownLabel) as TextView
    }
}
