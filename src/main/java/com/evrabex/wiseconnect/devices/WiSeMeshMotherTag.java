/*
 * Holds configuration values for a tag-type mesh device: major and minor identifiers, transmit
 * power, advertising interval, channel, a six-byte manufacture identifier, and listen interval and
 * duration. Each field has a declared default. validate checks major, minor and the identifier
 * length, and throws IllegalArgumentException on the first failure instead of returning an error
 * status. Parcelling carries seven int fields in one fixed order, shared by the Parcel constructor
 * and writeToParcel.
 */
package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshMotherTag extends WiSeMeshDevice implements Parcelable {

    /**
     * These are the values a no-argument instance starts with. validate accepts major only in 0 to
     * 65535, so 70000 or -1 makes it throw.
     */
    private int major = 10;

    private int minor = 11;

    private int txPower = 7;

    private int advInterval = 1;

    private int  channel = 7;

    /**
     * validate requires a non-null array of exactly six bytes. setManufactureId stores the
     * caller's array reference as is, so later changes the caller makes to that array show through
     * here.
     */
    private byte[] manufactureId = {0,1,2,3,4,5};

    private int listenInterval = 120;

    private int listenDuration = 2;


    public byte[] getManufactureId() {
        return manufactureId;
    }

    public void setManufactureId(byte[] manufactureId) {
        this.manufactureId = manufactureId;
    }


    public int getListenDuration() {
        return listenDuration;
    }

    public void setListenDuration(int listenDuration) {
        this.listenDuration = listenDuration;
    }

    public int getListenInterval() {
        return listenInterval;
    }

    public void setListenInterval(int listenInterval) {
        this.listenInterval = listenInterval;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getAdvInterval() {
        return advInterval;
    }

    public void setAdvInterval(int advInterval) {
        this.advInterval = advInterval;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    @Override
    public WiSeMeshStatus validate() {
        WiSeMeshStatus meshStatus = new WiSeMeshStatus();
        meshStatus.setStatusMessage("Valid WiSeMeshTag");


        if (major > 65535 || major < 0) {

            throw new IllegalArgumentException("INVALID MAJOR");

        }

        if (minor > 65535 || minor < 0) {

            throw new IllegalArgumentException("INVALID MINOR");

        }

        // A null array fails this test, and so does any length other than six; for example, a
        // five-byte array throws.
        if(!(manufactureId != null && manufactureId.length == 6)){

          throw new IllegalArgumentException("INVALID MINOR");
        }




        return meshStatus;
    }


    /**
     * Rebuilds instances through the protected Parcel constructor, one per parcelled object.
     */
    public static final Parcelable.Creator<WiSeMeshMotherTag> CREATOR = new Parcelable.Creator<WiSeMeshMotherTag>() {
        public WiSeMeshMotherTag createFromParcel(Parcel in) {
            return new WiSeMeshMotherTag(in);
        }

        public WiSeMeshMotherTag[] newArray(int size) {
            return new WiSeMeshMotherTag[size];
        }
    };



    /**
     * Reads seven ints in exactly the order writeToParcel writes them. Any field not read here
     * keeps its declared default. No Parcel-taking super constructor is called, so nothing from
     * the superclass is read.
     */
    protected WiSeMeshMotherTag(Parcel in) {


        this.major = in.readInt();
        this.minor = in.readInt();
        this.txPower = in.readInt();
        this.advInterval = in.readInt();
        this.channel = in.readInt();
        this.listenInterval = in.readInt();
        this.listenDuration = in.readInt();


    }

    public WiSeMeshMotherTag() {

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {




        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.txPower);
        dest.writeInt(this.advInterval);
        dest.writeInt(this.channel);
        dest.writeInt(this.listenInterval);
        dest.writeInt(this.listenDuration);

    }
}
