/*
 * Binding adapters that derive a view's selected state and background colour from bound values.
 */
package com.evrabex.utility

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.evrabex.app_config.R

@BindingAdapter("is_selected")
fun setSelected(view: View, status: Int) {
    // For example, tag "2" with status 2 selects the view, and a null tag never does.
    view.isSelected = view.tag == status.toString()
}

@BindingAdapter("is_associated")
fun setAssociated(view: View, status: Long?) {
    // Any non-null status, including 0, gives ash; null gives white.
    view.setBackgroundColor(
        status?.let {
            ContextCompat.getColor(
                view.context,
                R.color.ash
            )
        } ?: run { ContextCompat.getColor(view.context, R.color.white) }
    )


}
