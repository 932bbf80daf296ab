/*
 * Collects every setting handed to a bridge during commissioning. These include the link type,
 * SSID credentials, enterprise authentication (EAP method, inner auth, identity, RADIUS address),
 * cloud endpoint and user, socket and listener flags, the encryption mode with its pairing key,
 * and an optional JSON configuration. Most setters store values unchecked; only setEncryptionMode
 * and setBridgeId reject bad input, by throwing IllegalArgumentException. validate() reruns just
 * the bridge id check and returns an ErrorHandler code or 0. getJsonConfigDataBytes turns the JSON
 * configuration into bytes.
 */
package com.evrabex.wiseconnect.bridgeCommissioning;

import android.text.TextUtils;

import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;

import java.io.File;

import org.json.JSONObject;

/**
 * This class  is used to send the WiFi access point details to the bridge through BLE.
 */

public class WiSeBridgeCommissioningData {
	private static final String TAG = "WiSe SDK : WiSeBridgeCommissioningData";

	/**
	 * Intended values for wifiOrEthernet. setWifiOrEthernet does not check against them.
	 */
	public static final int MODE_WIFI = 1;
	public static final int MODE_ETHERNET = 2;

	/**
	 * EAP method values for eapAuthMode, which defaults to EAP_PEAP. The setter accepts any int.
	 */
	public static final int EAP_PEAP = 1;
	public static final int EAP_MD5 = 2;
	public static final int EAP_TLS = 3;
	public static final int EAP_TTLS = 4;

	public static final int INNER_AUTH_MSCHAP_V2 = 1;
	public static final int INNER_AUTH_GTC = 2;

	/**
	 * The only three values setEncryptionMode accepts. They are not consecutive, so range checks
	 * cannot replace the explicit comparisons in the setter.
	 */
	public static final int ENCRYPT_MODE_NONE=11;
	public static final int ENCRYPT_MODE_PAIRING_KEY=12;
	public static final int ENCRYPT_MODE_NETWORK_KEY=14;
	
	byte[] bridgePairingKey;
	String ssidName, ssidPassword;
	File sslCertificate;

	String userIdentity, userPassword;

	/**
	 * authMode starts at 0 and encryption starts as ENCRYPT_MODE_NONE until the caller sets them.
	 */
	int authMode = 0, encryptionMode = ENCRYPT_MODE_NONE;
	int addOnCapability;
	int bridgeId = -1; // bridgeId between 1 to 4096
	boolean isConnectible=false, isEncrypted=false;

	public WiSeScanResult mScanResult;

	/**
	 * The defaults pair PEAP with MSCHAPv2 inner authentication.
	 */
	int eapAuthMode = EAP_PEAP, innerAuthType = INNER_AUTH_MSCHAP_V2;
	
	public int getEapAuthMode() {
		return eapAuthMode;
	}

	public void setEapAuthMode(int eapAuthMode) {
		this.eapAuthMode = eapAuthMode;
	}

	public int getInnerAuthType() {
		return innerAuthType;
	}

	public void setInnerAuthType(int innerAuthType) {
		this.innerAuthType = innerAuthType;
	}

	public int getAddOnCapability() {
		return addOnCapability;
	}

	public void setAddOnCapability(int addOnCapability) {
		this.addOnCapability = addOnCapability;
	}

	public int getEncryptionMode() {
		return encryptionMode;
	}

	/**
	 * Any value other than the three ENCRYPT_MODE_* constants throws, and the previously stored
	 * mode is left unchanged.
	 */
	public void setEncryptionMode(int encryptionMode) {
		if(encryptionMode==ENCRYPT_MODE_NETWORK_KEY || encryptionMode==ENCRYPT_MODE_NONE || encryptionMode==ENCRYPT_MODE_PAIRING_KEY)
			this.encryptionMode = encryptionMode;
		else
			throw new IllegalArgumentException("Invalid encryption mode. It should be ENCRYPT_MODE_NETWORK_KEY, ENCRYPT_MODE_NONE, ENCRYPT_MODE_PAIRING_KEY ");
	}

	public WiSeScanResult getScanResult() {
		return mScanResult;
	}

	public void setScanResult(WiSeScanResult mMeshScanResult) {
		this.mScanResult = mMeshScanResult;
	}

	public boolean isConnectible() {
		return isConnectible;
	}

	public void setConnectible(boolean isConnectible) {
		this.isConnectible = isConnectible;
	}

	public boolean isEncrypted() {
		return isEncrypted;
	}

	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}

	public byte[] getBridgePairingKey() {
		return bridgePairingKey;
	}

	public void setBridgePairingKey(byte[] bridgePairingKey) {
		this.bridgePairingKey = bridgePairingKey;
	}

	public int getBridgeId() {
		return bridgeId;
	}

	/**
	 * Uses the same MeshBaseValidator.isValidDeviceId check as validate(), so an id stored here
	 * also passes validate(). On rejection it throws and keeps the previous id.
	 */
	public void setBridgeId(int bridgeId) {
		if (MeshBaseValidator.isValidDeviceId(bridgeId))
			this.bridgeId = bridgeId;
		else
			throw new IllegalArgumentException("Invalid bridge mesh id, it should be in between 1-4096 and any byte of that integer should not be 0,127,128 or 255 ");
	}

	public String getSsidName() {
		return ssidName;
	}

	public String getSsidPassword() {
		return ssidPassword;
	}

	/**
	 * @deprecated use {@link #getSsidPassword()} instead
	 */
	@Deprecated
	public String getSslPassword() {
		// Reads the same field as getSsidPassword, so both getters always agree.
		return ssidPassword;
	}

	/**
	 * @deprecated use {@link #setSsidPassword} instead. After setting through this, password can be fetched through {@link #getSsidPassword()}
	 */
	@Deprecated
	public void setSslPassword(String ssidPassword) {
		// Writes the same field as setSsidPassword, so whichever call runs last wins.
		this.ssidPassword = ssidPassword;
	}

	public void setSsidPassword(String ssidPassword) {
		this.ssidPassword = ssidPassword;
	}

	public void setSsidName(String ssidName) {
		this.ssidName = ssidName;
	}

	public File getSslCertificate() {
		return sslCertificate;
	}

	public void setSslCertificate(File sslCertificate) {
		this.sslCertificate = sslCertificate;
	}

	public int getAuthMode() {
		return authMode;
	}

	public void setAuthMode(int authMode) {
		this.authMode = authMode;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	/**
	 * Cloud endpoint and account fields. They are stored as given, and validate() does not check
	 * them.
	 */
	String cloudPath, baseUrl, userName;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getCloudPath() {
		return cloudPath;
	}

	public void setCloudPath(String cloudPath) {
		this.cloudPath = cloudPath;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * routerType and ipVersion default to 0. The RADIUS address and port are kept as strings, not
	 * parsed.
	 */
	int routerType = 0;
	int ipVersion = 0;
	String radiusIp, radiusPort;

	public int getRouterType() {
		return routerType;
	}

	public void setRouterType(int routerType) {
		this.routerType = routerType;
	}

	public int getIpVersion() {
		return ipVersion;
	}

	public void setIpVersion(int ipVersion) {
		this.ipVersion = ipVersion;
	}

	public String getRadiusIp() {
		return radiusIp;
	}

	public void setRadiusIp(String radiusIp) {
		this.radiusIp = radiusIp;
	}

	public String getRadiusPort() {
		return radiusPort;
	}

	public void setRadiusPort(String radiusPort) {
		this.radiusPort = radiusPort;
	}

	/**
	 * socketPortNumber stays -1 until set. wifiOrEthernet defaults to 0, which matches neither
	 * MODE_WIFI nor MODE_ETHERNET until a value is assigned.
	 */
	int socketPortNumber = -1, wifiOrEthernet;

	boolean isSocketEnabled;
	boolean listenIbeacon;
	boolean enableListenerMode;
	boolean iBeaconListnerMode;

	public boolean isSocketEnabled() {
		return isSocketEnabled;
	}

	public void setSocketEnabled(boolean isSocketEnabled) {
		this.isSocketEnabled = isSocketEnabled;
	}

	public int getWifiOrEthernet() {
		return wifiOrEthernet;
	}

	public void setWifiOrEthernet(int wifiOrEthernet) {
		this.wifiOrEthernet = wifiOrEthernet;
	}

	public boolean getListenIbeacon() {
		return listenIbeacon;
	}

	public void setListenIbeacon(boolean listenIbeacon) {
		this.listenIbeacon = listenIbeacon;
	}

	public boolean getListenerMode() {
		return enableListenerMode;
	}

	public void setEnableListenerMode(boolean enableListenerMode) {
		this.enableListenerMode = enableListenerMode;
	}

	public boolean isIBeaconListenerMode() {
		return iBeaconListnerMode;
	}

	public void setIBeaconListenerMode(boolean iBeaconListnerMode) {
		this.iBeaconListnerMode = iBeaconListnerMode;
	}

	public int getSocketPortNumber() {
		return socketPortNumber;
	}

	public void setSocketPortNumber(int portNumber) {
		this.socketPortNumber = portNumber;
	}

	JSONObject jsonConfigData;

	public JSONObject getJsonConfigData() {
		return jsonConfigData;
	}

	public void setJsonConfigData(JSONObject jsonConfigData) {
		this.jsonConfigData = jsonConfigData;
	}

	/**
	 * Returns null when no JSON configuration is set, and also when its toString() result is null,
	 * so callers must handle a missing payload.
	 */
	public byte[] getJsonConfigDataBytes() {

		JSONObject obj = getJsonConfigData();
		if (obj != null) {
			if (obj.toString() != null) {
				// String.getBytes() with no argument encodes with the platform's default charset.
				return obj.toString().getBytes();
			}
			else
				return null;
		} else {
			return null;
		}
	}

	/**
	 * Error text builds up in errMsg, and any non-empty text means at least one check failed. It
	 * is logged once, and the method returns ErrorHandler.INVALID_BRIDGE_COMMISSIONING_DATA;
	 * otherwise it returns 0. Only the bridge id is checked, so SSID, credentials and other fields
	 * can be empty and still pass.
	 */
	public int validate() {

		String errMsg = "";

		//check mesh id validation
		if(!MeshBaseValidator.isValidDeviceId(getBridgeId())){
			// The "| " prefix keeps separate failure messages apart in the single log line.
			errMsg += "| " + "Invalid bridge id ";
		}

		if(!TextUtils.isEmpty(errMsg)) {
			Logger.e(TAG, errMsg);
			return ErrorHandler.INVALID_BRIDGE_COMMISSIONING_DATA;
		}
		return 0;

	}

}
