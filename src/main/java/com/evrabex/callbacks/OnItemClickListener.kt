/*
 * Click callback that receives the clicked view and an optional associated object.
 */
package com.evrabex.callbacks

import android.view.View

interface OnItemClickListener {

    fun onItemClick(v: View, obj : Any?)
}
