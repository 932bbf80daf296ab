/*
 * Turns a URL into the compact byte form kept by an Eddystone URL beacon, and carries it with the
 * original text and scheme index through Parcels. setUrl drives the encoding: getUrlPrefix strips
 * a known scheme and records its index in urlSchema, then getDomainTrimedUrl replaces the first
 * matching domain suffix with its one-byte index. getBytesFromUrl and getContentLength read the
 * resulting urlEncoded, so they reflect only a URL set through setUrl or restored from a Parcel.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class WiSeEddystoneUrlBeacon extends WiSeEddystoneBeacon implements Parcelable {
    String url;
    /**
     * Both encoding loops look entries up by i from 0 to size-1, so keys must stay contiguous from
     * 0; lower indexes are tried first, which is why the slash forms (0-6) win over the bare forms
     * (7-13).
     */
    private static final Map<Integer, String> DOMAIN_MAP = new HashMap<>();
    private static final Map<Integer, String> URL_SCHEMA;
    byte[] urlEncoded;
    int urlSchema;

    protected WiSeEddystoneUrlBeacon(Parcel in) {
        super(in);
        url = in.readString();
        urlEncoded = in.createByteArray();
        urlSchema = in.readInt();
    }

    public static final Creator<WiSeEddystoneUrlBeacon> CREATOR = new Creator<WiSeEddystoneUrlBeacon>() {
        @Override
        public WiSeEddystoneUrlBeacon createFromParcel(Parcel in) {
            return new WiSeEddystoneUrlBeacon(in);
        }

        @Override
        public WiSeEddystoneUrlBeacon[] newArray(int size) {
            return new WiSeEddystoneUrlBeacon[size];
        }
    };

    public WiSeEddystoneUrlBeacon() {

    }

    static {
        DOMAIN_MAP.clear();
        DOMAIN_MAP.put(0, ".com/");
        DOMAIN_MAP.put(1, ".org/");
        DOMAIN_MAP.put(2, ".edu/");
        DOMAIN_MAP.put(3, ".net/");
        DOMAIN_MAP.put(4, ".info/");
        DOMAIN_MAP.put(5, ".biz/");
        DOMAIN_MAP.put(6, ".gov/");
        DOMAIN_MAP.put(7, ".com");
        DOMAIN_MAP.put(8, ".org");
        DOMAIN_MAP.put(9, ".edu");
        DOMAIN_MAP.put(10, ".net");
        DOMAIN_MAP.put(11, ".info");
        DOMAIN_MAP.put(12, ".biz");
        DOMAIN_MAP.put(13, ".gov");
    }

    static {
        URL_SCHEMA = new HashMap<>();
        URL_SCHEMA.clear();
        URL_SCHEMA.put(0, "http://www.");
        URL_SCHEMA.put(1, "https://www.");
        URL_SCHEMA.put(2, "http://");
        URL_SCHEMA.put(3, "https://");
    }

    public String getUrl() {
        return url;
    }

    /**
     * Re-encodes at once: a null URL leaves urlEncoded null and an empty one gives an empty array,
     * both with urlSchema -1.
     */
    public void setUrl(String url) {
        this.url = url;
        setUrlEncoded();
    }

    @Override
    public int getFrameType() {
        return 0x10;
    }

    /**
     * Pads an encoding shorter than 17 bytes with trailing zero bytes to exactly 17, e.g. 9
     * encoded bytes plus 8 zeros; an encoding of 17 or more bytes is returned as the same array,
     * and null stays null.
     */
    public byte[] getBytesFromUrl() {
        if (urlEncoded != null) {
            if (urlEncoded.length < 17) {

                byte bytes[] = new byte[17];
                for (int i = 0; i < urlEncoded.length; i++) {
                    bytes[i] = urlEncoded[i];
                }
                return bytes;
            } else {
                return urlEncoded;
            }
        }
        return urlEncoded;
    }


    public int getSchema() {
        return urlSchema;
    }

    @Override
    public int getContentLength() {
        /**Content length is capped at 23 bytes**/
        if (urlEncoded == null) {
            return 0;
        } else {
            // Encoded length plus 6, capped at 23: a 9-byte encoding gives 15, while anything from
            // 17 bytes up gives 23.
            return urlEncoded.length + 6 > 23 ? 23 : urlEncoded.length + 6;
        }
    }

    private void setUrlEncoded() {
        urlEncoded = getDomainTrimedUrl(getUrlPrefix(getUrl()));
    }

    public String getUrlPrefix(String url) {
        urlSchema = -1;
        if (TextUtils.isEmpty(url))
            return url;
        for (int i = 0; i < URL_SCHEMA.size(); i++) {
            String schema = URL_SCHEMA.get(i);
            if (url.startsWith(schema)) {
                url = url.substring(schema.length());
                urlSchema = i;
                break;
            }
        }
        return url;
    }

    /**
     * Encodes only the first domain in table order found anywhere in the string, and only its
     * first occurrence: text before it stays as bytes, the domain becomes its index byte, and
     * everything after is kept verbatim, including later copies of the domain. Example:
     * "example.com/a" matches index 0 and becomes the bytes of "example", then 0x00, then "a", 9
     * bytes in all.
     */
    public byte[] getDomainTrimedUrl(String url_old) {
        if (url_old == null)
            return null;
        for (int i = 0; i < DOMAIN_MAP.size(); i++) {
            String domain = DOMAIN_MAP.get(i);
            if (url_old.contains(domain)) {
                String splitTokens[] = url_old.split(Pattern.quote(domain));

                if (splitTokens.length > 1) {
                    byte[] prefixBytes = splitTokens[0].getBytes();
                    byte[] suffixBytes = url_old.substring(splitTokens[0].length() + domain.length()).getBytes();
                    int total = prefixBytes.length + 1 + suffixBytes.length;
                    byte[] bytes_new = new byte[total];
                    int pos = 0;
                    for (byte b : prefixBytes) {
                        bytes_new[pos] = b;
                        pos++;
                    }
                    bytes_new[pos] = (byte) (i);
                    pos++;
                    for (byte b : suffixBytes) {
                        bytes_new[pos] = b;
                        pos++;
                    }
                    return bytes_new;
                } else if (splitTokens.length == 1) {
                    byte[] prefixBytes = splitTokens[0].getBytes();
                    int total = prefixBytes.length + 1;
                    byte[] bytes_new = new byte[total];
                    int pos = 0;
                    for (byte b : prefixBytes) {
                        bytes_new[pos] = b;
                        pos++;
                    }
                    bytes_new[pos] = (byte) (i);
                    pos++;
                    return bytes_new;
                } else {
                    byte[] urlBytes = url_old.getBytes();
                    int total = urlBytes.length;
                    byte[] bytes_new = new byte[total];
                    int pos = 0;
                    for (byte b : urlBytes) {
                        bytes_new[pos] = b;
                        pos++;
                    }
                    return bytes_new;
                }
            }
        }
        return url_old.getBytes();
    }

    @Override
    public WiSeMeshStatus validate() {
        String errorMsg = "";
        if (TextUtils.isEmpty(getUrl()))
            errorMsg = "Invalid Eddystone URL";

        WiSeMeshStatus meshStatus = new WiSeMeshStatus();
        if (TextUtils.isEmpty(errorMsg)) {
            meshStatus.setStatusCode(0);
            meshStatus.setStatusMessage("Valid beacon");
        } else {
            meshStatus.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
            meshStatus.setStatusMessage(errorMsg);
            Logger.e(TAG, errorMsg);
        }
        return meshStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the parent fields, in the same order the Parcel constructor reads them
        // back.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeByteArray(urlEncoded);
        dest.writeInt(urlSchema);
    }
}
