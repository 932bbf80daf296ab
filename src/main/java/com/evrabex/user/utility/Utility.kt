/*
 * Static helpers for the user module: string checks, SHA-512 hex hashing, hex encoding, random
 * negative cloud ids checked against the user repository, and lookups in preference and privilege
 * lists. All of them live in the companion object, and the only shared state is the hex table.
 */
package com.evrabex.user.utility

import android.app.Application
import android.util.Log

import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.app_pref.AppPreferanceDetails
import com.evrabex.model.user.UserPrivilageDetails

import java.security.MessageDigest
import java.util.NoSuchElementException
import java.util.Random

class Utility {
    companion object {
        fun isNullOrEmpty(str: String?): Boolean {
            return str == null || str.length == 0
        }

        fun getCurrentuserType(context: Application) {
        }

        fun hashString(input: String?): String {
            val HEX_CHARS = "0123456789ABCDEF"
            val bytes = MessageDigest
                    .getInstance("SHA-512")
                    .digest(input?.toByteArray())
            val result = StringBuilder(bytes.size * 2)

            // Bytes are signed, so i can be negative, and masking after the shift keeps each index
            // in 0..15. For example, byte 0xAB gives -85; (-85 shr 4) and 15 = 10 ('A'), and -85
            // and 15 = 11 ('B'). The 64-byte digest yields 128 uppercase characters.
            bytes.forEach {
                val i = it.toInt()
                result.append(HEX_CHARS[i shr 4 and 0x0f])
                result.append(HEX_CHARS[i and 0x0f])
            }

            return result.toString()
        }

        protected val hexArray = "0123456789ABCDEF".toCharArray()

        fun bytesToHex(bytes: ByteArray): String {
            val hexChars = CharArray(bytes.size * 2)
            for (j in bytes.indices) {
                // Masking with 0xFF first puts v in 0..255, so ushr 4 gives the high nibble; the
                // output matches hashString's format, e.g. byte 0x0F becomes "0F".
                val v = bytes[j].toInt() and 0xFF
                hexChars[j * 2] = hexArray[v ushr 4]
                hexChars[j * 2 + 1] = hexArray[v and 0x0F]
            }
            return String(hexChars)
        }

        fun getRandomDeviceCloudId(context: Application): Long {
            val wiseUserRepository= WiSeUserRepository(context)
            // generateRandomLongId returns 1..Integer.MAX_VALUE, because nextInt(MAX_VALUE) plus 1
            // cannot overflow, so the id is always between -2147483647 and -1.
            val randomCloudId: Long = (generateRandomLongId() * -1).toLong()
            val user= wiseUserRepository.getUser(randomCloudId)

            // If a user already holds this id, the method recurses to draw another, building a
            // fresh repository on each call.
            return if(user!=null){
                Utility.getRandomDeviceCloudId(context)
            }else{
                randomCloudId
            }
        }

        fun generateRandomLongId(): Int {
            /*
            *  * Generate a random positive id that stays within int limits
            * */
            val rn = Random()
            val i = rn.nextInt(Integer.MAX_VALUE) + 1
            return Math.abs(i)
        }

        fun getAppPreferance(appPreferences: ArrayList<AppPreferanceDetails>,type:Int)
                : AppPreferanceDetails? {

            var appPreferance:AppPreferanceDetails? = null

            try {
                // Returns the first entry whose type matches, or null when none match or the list
                // is empty.
                for(appPrefDetails in appPreferences){
                    if(appPrefDetails.type==type){
                        appPreferance=appPrefDetails
                        break
                    }
                }
            }catch (e: NoSuchElementException) {
                Log.e("Utility", "No item in addedItem list")
            }

            return appPreferance
        }

        fun sortUserPrivileges(privileges: List<UserPrivilageDetails>): List<UserPrivilageDetails> {
            return privileges
        }

        fun getUserPrivilegeWithOrganizationId(mUserPrivileges: List<UserPrivilageDetails?>,organizationId:Long?):UserPrivilageDetails?{
            var userPrivilege:UserPrivilageDetails?=null
            try {
                // With no break, the last match wins; a null entry matches when organizationId is
                // null, because the safe call yields null.
                for(userPrivileges in mUserPrivileges){
                    if(userPrivileges?.organizationId==organizationId){
                        userPrivilege=userPrivileges
                    }
                }
            }catch (e: NoSuchElementException) {
                Log.e("TAG", "No item in addedItem list")
            }

            return userPrivilege
        }
    }
}
