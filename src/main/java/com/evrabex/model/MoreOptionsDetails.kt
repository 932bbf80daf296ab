/*
 * Describes one more-options row whose viewType is compared to DIVIDER or DATA, which code outside
 * this class cannot reassign.
 */
package com.evrabex.model

class MoreOptionsDetails {
    var viewType: Int? = null
    var settingName: String? = null

    var iconId: Int = 0

    companion object {
        var DIVIDER = 1
            private set
        var DATA = 2
            private set
    }


}
