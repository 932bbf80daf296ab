/*
 * Base for list items that report a row kind through getType and carry a selection flag.
 */
package com.evrabex.app_config.model

abstract class SectionRecyclerItem {

    abstract fun getType(): Int
    var isSelected = false

    companion object {
        val TYPE_HEADER = 0

        var TYPE_ROW = 1
            private set
    }
}
