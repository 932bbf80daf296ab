/*
 * Callback for a checked-state change that receives the view, the new state and an optional
 * object.
 */
package com.evrabex.callbacks

import android.view.View

interface OnUserCheckedChangeListener {
    fun onUserCheckChange(view: View, isChecked : Boolean, obj : Any?)
}
