package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 *
 * <p>
 * WiSe SDK Util use to find data for available mesh tag
 * <p>
 */
public class WiSeMeshTag extends WiSeMeshDevice implements Parcelable {


    public static final Creator<WiSeMeshTag> CREATOR = new Creator<WiSeMeshTag>() {
        @Override
        public WiSeMeshTag createFromParcel(Parcel source) {
            return new WiSeMeshTag(source);
        }

        @Override
        public WiSeMeshTag[] newArray(int size) {
            return new WiSeMeshTag[size];
        }
    };
    /**
     * validate requires exactly six bytes here. This array is not written to the parcel, so an
     * unparcelled tag holds this default.
     */
    byte manufactureId[] = new byte[]{0, 1, 2, 3, 4, 5};
    /**
     * Major value
     */
    int major = 10;
    /**
     * Minor values
     */
    int minor = 11;
    /**
     * Tx power for the tag
     */
    int txPower = 7;
    /**
     * Advertisement interval for the tag
     */
    int advInterval = 1;
    /**
     * Channel value for adv
     */
    int channel = 7;
    private int motion;

    /**
     * Default constructor for the mesh tag
     */
    public WiSeMeshTag() {
    }

    /**
     * The order is major, channel, minor, txPower, advInterval, motion. Channel comes before
     * minor, and writeToParcel must keep the same order.
     */
    protected WiSeMeshTag(Parcel in) {
        super(in);
        this.major = in.readInt();
        this.channel = in.readInt();
        this.minor = in.readInt();
        this.txPower = in.readInt();
        this.advInterval = in.readInt();
        this.motion = in.readInt();
    }


    /**
     * Get the major value
     *
     * @return
     */
    public int getMajor() {
        return major;
    }

    /**
     * Set the major value
     *
     * @param major
     */
    public void setMajor(int major) {
        // Stored without range checks. validate is what inspects major and minor.
        this.major = major;
    }

    /**
     * Get the minor values
     *
     * @return
     */
    public int getMinor() {
        return minor;
    }

    /**
     * Set the minor value
     *
     * @param minor
     */
    public void setMinor(int minor) {
        this.minor = minor;
    }

    /**
     * Get the tag TX Power
     *
     * @return
     */

    public int getTxPower() {
        return txPower;
    }

    /**
     * Set the tag Tx power value
     *
     * @param txPower
     */
    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    /**
     * Advertisement interval for the tag
     *
     * @return
     */
    public int getAdvInterval() {
        return advInterval;
    }

    /**
     * Set Advertisement interval for the tag
     *
     * @param advInterval
     */
    public void setAdvInterval(int advInterval) {
        this.advInterval = advInterval;
    }


    /**
     * Get the device channel values
     *
     * @return
     */
    public int getChannel() {
        return channel;
    }

    /**
     * Set the channel value for the device values
     *
     * @param channel
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }


    public byte[] getManufactureId() {
        return manufactureId;
    }

    public void setManufactureId(byte[] manufactureId) {
        // Stored without copying, so later changes to the caller's array are visible here.
        // validate rejects null or any length other than 6.
        this.manufactureId = manufactureId;
    }

    /**
     * Success returns a status with the "Valid" message. A bad manufacturer ID does not produce a
     * failure status; it throws IllegalArgumentException instead.
     */
    public WiSeMeshStatus validate() {
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusMessage("Valid WiSeMeshTag");

        if (this.major > 0xffff || this.major < 0x0000)
            throw new IllegalArgumentException("INVALID MAJOR");

        if (this.minor > 0xffff || this.minor < 0x0000)
            throw new IllegalArgumentException("INVALID MINOR");

        if (this.manufactureId == null || this.manufactureId.length != 6)
            throw new IllegalArgumentException("INVALID MINOR");

        return status;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order matches the Parcel constructor; changing one requires changing the other.
        dest.writeInt(this.major);
        dest.writeInt(this.channel);
        dest.writeInt(this.minor);
        dest.writeInt(this.txPower);
        dest.writeInt(this.advInterval);
        dest.writeInt(this.motion);
    }

    /**
     * WiSe SDK set Tag motion
     *
     * @param motion value
     */
    public void setMotion(int motion) {
        this.motion = motion;
    }

    /**
     * WiSe SDK get Tag motion status
     *
     * @return tag motion status
     */
    public int getMotion() {
        return motion;
    }
}
