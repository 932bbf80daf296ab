/*
 * Plain holder of a tag's identifiers plus nullable battery and tamper integers.
 */
package com.evrabex.model.imsafe

class DamagedTagDetails {
    var guid: String? = null

    var serialKey: String? = null

    var battery: Int? = null

    var tamper: Int? = null
}
