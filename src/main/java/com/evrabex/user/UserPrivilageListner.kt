/*
 * Declares one callback that takes a checked state and a privilege of any type.
 */
package com.evrabex.user

interface UserPrivilageListner {
    fun onPrivilageChangeChange(isChecked:Boolean,privilage:Any)
}
