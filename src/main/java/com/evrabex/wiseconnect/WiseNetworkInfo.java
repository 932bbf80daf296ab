/*
 * Holds a mesh network's id, key and source id, checks them on entry and passes them between
 * components as a Parcelable. The public constructor and the parcel constructor both go through
 * setNetworkId and setNetworkKey. An object is therefore only built when MeshBaseValidator accepts
 * both values; otherwise WiSeIllegalArgumentException escapes. validate() reports the validator's
 * result as a WiSeMeshStatus instead of throwing. writeToParcel and the parcel constructor must
 * stay in step: network id, source id, key length, then key bytes.
 */
package com.evrabex.wiseconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseNetworkInfo implements Parcelable {


    private long networkId;


    /**
     * Stored by reference, so setNetworkKey and getNetworkKey share the caller's array and later
     * changes to it show through.
     */
    private byte[] networkKey;
    private int sourceId;


    public WiseNetworkInfo(long networkId, byte[] networkKey, int sourceId) throws
            WiSeIllegalArgumentException {

        setSourceId(sourceId);
        setNetworkId(networkId);
        setNetworkKey(networkKey);

    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public long getNetworkId() {
        return networkId;
    }

    /**
     * @param networkId
     * @throws WiSeIllegalArgumentException Thrown when the network Id is invalid
     */
    public void setNetworkId(long networkId) {

        if (MeshBaseValidator.isValidNetworkId(networkId))
            this.networkId = networkId;
        else
            throw new WiSeIllegalArgumentException(
                    "Invalid Network Id :" + networkId + ",  should be in between 1 - 4095 and any byte of that value should not be " +
                            "0,127,128 or 255");
    }


    public byte[] getNetworkKey() {
        return networkKey;
    }

    /**
     * @param networkKey
     * @throws WiSeIllegalArgumentException Thrown when the network key is invalid
     */
    public void setNetworkKey(byte[] networkKey) {

        if (MeshBaseValidator.isValidNetworkKey(networkKey))
            this.networkKey = networkKey;
        else
            throw new WiSeIllegalArgumentException("Invalid Network Key. Should be 16 byte []");
    }


    /**
     * Returns the validator's status for the current fields without throwing.
     */
    public WiSeMeshStatus validate() {
        return MeshBaseValidator.validateWiseNetworkInfo(this);
    }


    /**
     * Reads fields in the order writeToParcel wrote them; the id and key pass through the
     * validating setters, so a parcel carrying an invalid value throws here.
     */
    protected WiseNetworkInfo(Parcel in) throws WiSeIllegalArgumentException {
        setNetworkId(in.readLong());
        setSourceId(in.readInt());
        int length = in.readInt();
        // A zero length leaves networkKey null, and that null is still handed to setNetworkKey for
        // validation.
        if (length > 0) {
            networkKey = new byte[length];
            in.readByteArray(networkKey);
        }

        setNetworkKey(networkKey);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(networkId);
        dest.writeInt(sourceId);

        int keyLength = networkKey != null ? networkKey.length : 0;
        dest.writeInt(keyLength);
        dest.writeByteArray(networkKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public static final Creator<WiseNetworkInfo> CREATOR = new Creator<WiseNetworkInfo>() {
        @Override
        public WiseNetworkInfo createFromParcel(Parcel in) {
            return new WiseNetworkInfo(in);
        }

        @Override
        public WiseNetworkInfo[] newArray(int size) {
            return new WiseNetworkInfo[size];
        }
    };


}
