package com.evrabex.utility

/**
 * A plain interface, so Kotlin callers implement it with an object expression.
 */
interface RgbColorSelectorListener {
    /**
     * On Color Selection In Color Picker Listener
     * @param color is selected color
     */
    fun onColorSelected(color: Int)
}
