/*
 * Binding adapters that set a TextInputLayout error and show a numeric timestamp string as a
 * formatted date.
 */
package com.evrabex.utility

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Date

@BindingAdapter("errorText")
fun setError(view: TextInputLayout, error: String?) {
    view.error = error
}

@BindingAdapter("formattedDate")
fun setFormattedDate(view: TextView, dateTime: String?) {
    val time = (dateTime?.toLong())?.div(1000)
    // The pattern uses the default locale and a 12-hour clock with an AM/PM marker.
    val simple = SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a")
    val result = time?.let { Date(it) }
    // A null dateTime leaves the text null; a non-numeric string throws NumberFormatException.
    view.text = result?.let { simple.format(it) }
}
