/*
 * Privilege list item whose getType returns TYPE_ROW. It holds named indices with masks, plus
 * nested sub-privileges that form a tree of the same type.
 */
package com.evrabex.app_config.model

import java.util.ArrayList

class WiSePrivilege : SectionRecyclerItem() {

    var id : Long = 0
    var name : String ?= null
    var indices : ArrayList<Index> ?= null
    var subPrivileges : ArrayList<WiSePrivilege> ?= null

    override fun getType(): Int {
        return TYPE_ROW
    }

    var rowPosition = 0

    class Index{
        var index: Long = 0L
        var mask : Long = 0L
        var name : String ?= null
    }

}
