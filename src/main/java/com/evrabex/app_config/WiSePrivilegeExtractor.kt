/*
 * Loads the raw resource named "privileges" and turns its JSON into a list of WiSePrivilege
 * objects. getPrivilageData reads and parses the resource and walks the "Privileges" array. For
 * each entry it builds the privilege through getPrivilege, attaches index entries built by
 * getIndex, and attaches sub-privileges. An instance getter lazily creates and caches a second
 * extractor under a lock.
 */
package com.evrabex.app_config

import android.content.ContentValues
import android.content.Context
import android.util.Log
import com.evrabex.app_config.model.WiSePrivilege
import com.evrabex.utility.NumberUtility
import org.json.JSONArray
import org.json.JSONObject

/**
 * Get Class instance and get the Privilages with unique ID
 */
class WiSePrivilegeExtractor {

    val mutex = Any()

    val mPrivileges: ArrayList<WiSePrivilege>? = null

    var extractor: WiSePrivilegeExtractor? = null

    /**
     * Creates the extractor on first access and returns the same one afterwards. Both the field
     * and the lock belong to this object, so separate outer instances each cache their own
     * extractor.
     */
    val instance: WiSePrivilegeExtractor?
        get() {
            synchronized(mutex) {
                if (extractor == null) {
                    extractor = WiSePrivilegeExtractor()
                }
            }
            return extractor
        }

    /**
     * Returns null, not an empty list, when the "Privileges" array is missing or has no elements,
     * because the list is only created inside the loop.
     */
    fun getPrivilageData(mContext: Context): ArrayList<WiSePrivilege>? {

        var mPrivileges: ArrayList<WiSePrivilege>? = null
        var json = ""
        // The resource ID is looked up by name at runtime, so a renamed or missing "privileges"
        // raw file is not caught at compile time.
        val inputStream = mContext.resources.openRawResource(mContext.resources
                .getIdentifier("privileges", "raw", mContext.packageName))
        try {
            json = inputStream.bufferedReader().use { it.readText() }


            Log.d(ContentValues.TAG, json)
        } catch (exp: Exception) {
            Log.d(ContentValues.TAG, exp.toString())

        }

        val mainObject = JSONObject(json)
        var objectArray: JSONArray? = mainObject.optJSONArray("Privileges")
        var i = 0
        while (objectArray != null && i < objectArray.length()) {
            val privilegeObject = objectArray.optJSONObject(i)
            if (mPrivileges == null) {
                mPrivileges = ArrayList()
            }
            var tempPrivilege = getPrivilege(privilegeObject)
            var mIndices: ArrayList<WiSePrivilege.Index>? = null
            // If "indices" is missing or empty, mIndices stays null and the privilege's indices
            // are set to null rather than an empty list.
            var privilegeIndices: JSONArray? = privilegeObject.optJSONArray("indices")
            var j = 0
            while (privilegeIndices != null && j < privilegeIndices.length()) {
                val indexObject = privilegeIndices.optJSONObject(j)
                if (mIndices == null) {
                    mIndices = ArrayList()
                }

                mIndices.add(getIndex(indexObject))
                j++
            }

            tempPrivilege.indices = mIndices

            var tempSubPrivielege: ArrayList<WiSePrivilege>? = null
            // Sub-privileges only get id and name from getPrivilege; any "indices" inside them are
            // not read.
            var privilegeSubIndices: JSONArray? = privilegeObject.optJSONArray("subPrivileges")
            var k = 0
            while (privilegeSubIndices != null && k < privilegeSubIndices.length()) {
                val subPrivilegeObject = privilegeSubIndices.optJSONObject(k)

                if (tempSubPrivielege == null) {
                    tempSubPrivielege = ArrayList<WiSePrivilege>()
                }
                tempSubPrivielege.add(getPrivilege(subPrivilegeObject))
                k++
            }

            tempPrivilege.subPrivileges = tempSubPrivielege
            mPrivileges.add(tempPrivilege)
            i++
        }

        Log.e("PRIVILAGE DATA", mPrivileges?.size.toString() + "")

        return mPrivileges
    }



    /**
     * optLong returns 0 when "id" is absent.
     */
    private fun getPrivilege(privilegeObject: JSONObject): WiSePrivilege {
        val tempPrivilege = WiSePrivilege()
        tempPrivilege.id = privilegeObject.optLong("id")
        tempPrivilege.name = privilegeObject.optString("name")
        return tempPrivilege
    }

    private fun getIndex(index: JSONObject): WiSePrivilege.Index {
        val tempIndex = WiSePrivilege.Index()
        tempIndex.index = index.optLong("index")
        val mask = index.optString("mask")
        // The mask arrives as a string and NumberUtility.toSignedLong converts it to a Long.
        tempIndex.mask = NumberUtility.toSignedLong(mask)
        tempIndex.name = index.optString("name")

        return tempIndex
    }
}
