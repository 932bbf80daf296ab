/*
 * Carries an error code and a details text across Android parcels. Callers fill both fields
 * through setError or the Parcel constructor. writeToParcel writes the int and then the string,
 * and the Parcel constructor and readFromParcel read them back in that same order, so the two
 * sides must stay matched. errorDetails is lateinit, so reading or writing it before setError or a
 * parcel read throws. The nested ErrorCode and ErrorMessage companions hold read-only code and
 * text constants, and CREATOR lets the framework rebuild instances.
 */
package com.evrabex.app_config.utilis.error

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Parcelable error with an error code and error details.
 *
 */
class UseCaseError : Parcelable {

    constructor()

    /**
     * Error code
     */
    var errorCode: Int = 0

    /**
     * Message to display for error occurred
     */
    lateinit var errorDetails: String

    /**
     *
     * Sets a custom error code and error message.
     *
     * @param errorCode
     *
     * @param errorDetails
     *
     */

    fun setError(errorCode: Int, errorDetails: String) {
        this.errorCode = errorCode
        this.errorDetails = errorDetails
    }
    constructor(parcel: Parcel) : this() {
        errorCode = parcel.readInt()
        // The !! makes a null string in the parcel throw NullPointerException instead of leaving
        // errorDetails unset.
        errorDetails = parcel.readString()!!
    }

    /**
     * Reads error code and error details from the parcel.
     */
    protected fun readFromParcel(ins: Parcel) {
        this.errorCode = ins.readInt()
        this.errorDetails = ins.readString()!!

    }

    /**
     * The flags are ignored here. Only the code and the details are written, in the order that
     * both readers expect.
     */
    override fun writeToParcel(dest: Parcel,
                               flags: Int) {
        dest.writeInt(this.errorCode)
        dest.writeString(this.errorDetails)

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Starts from the default Object string and then appends both fields. For example, code
        // 2002 with details "x" ends in "ERROR CODE : \t2002ERROR VALUE :x".
        val builder = StringBuilder(super.toString())
        builder.append("ERROR CODE : ").append("\t").append(this.errorCode)
                .append("ERROR VALUE :").append(this.errorDetails)
        return builder.toString()
    }

    /**
     * Generic Errors interface for all other modules.
     *
     */

    interface ErrorCode {

        /**
         * The setters are private, so these values act as read-only constants reached through
         * UseCaseError.ErrorCode.
         */
        companion object {
            var OPERATION_CANCELLED_BY_USER = 2001
                private set
            var UNKNOWN_ERROR = 2002
                private set
            var OPERATION_NOT_SUPPORTED = 2003
                private set
            var NO_DEVICE_RESPONDED = 2004
                private set
            var ERROR_DOWNLOADING = 2005
                private set
            var ERROR_UPLOADING = 2006
                private set
            var ERROR_UPLOADING_JSON_PARSING = 2007
                private set
            var EXCEPTION_IN_DOWNLOADING = 2008
                private set
            var ERROR_SYNC_PENDING = 2009
                private set
            var NO_PRIVILEGES = 20013
                private set
            var NO_PERMISSION_AVAILABLE = 2014
                private set
            var FILE_NOT_FOUND = 20015
                private set
            var NO_PERMISSION = 20016
                private set
            var PACKET_CREATE_EXCEPTION = 20017
                private set
            var NO_INTERNET = 20018
                private set
            var DB_INSERTION_FAILED = 20019
                private set
        }
    }

    /**
     * Generic Error Message
     * Contains different messages for different error code defined above
     *
     */

    interface ErrorMessage {
        /**
         * Texts are paired by name with the codes in ErrorCode. UNKNOWN_ERROR and
         * ERROR_SYNC_PENDING have a code there but no text here.
         */
        companion object {
            var OPERATION_CANCELLED_BY_USER = "User externally cancelled operation"
                private set
            var OPERATION_NOT_SUPPORTED = "Operation not supported."
                private set
            var NO_DEVICE_RESPONDED = "No devices responded for this operation."
                private set
            var ERROR_DOWNLOADING = "Error downloading file."
                private set
            var ERROR_UPLOADING = "Error uploading file."
                private set
            var ERROR_UPLOADING_JSON_PARSING = "Error while parsing json from uploading file."
                private set
            var EXCEPTION_IN_DOWNLOADING = "Download failed."
                private set
            var NO_PRIVILEGES = "No privileges"
                private set
            var NO_PERMISSION_AVAILABLE = "No permission available."
                private set
            var FILE_NOT_FOUND = "File Not Found"
                private set
            var NO_PERMISSION="No Permission Granted"
                private set
            var PACKET_CREATE_EXCEPTION="Packet Create Exception"
                private set
            var NO_INTERNET="No Internet Connectivity"
                private set
            var DB_INSERTION_FAILED="Db Insertion Failed"
                private set
        }
    }

    /**
     * Named CREATOR so that the Android framework finds it when unparcelling. createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UseCaseError> {
        override fun createFromParcel(parcel: Parcel): UseCaseError {
            return UseCaseError(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<UseCaseError?> {
            return arrayOfNulls(size)
        }
    }
}
