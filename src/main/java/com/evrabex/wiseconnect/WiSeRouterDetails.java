package com.evrabex.wiseconnect;

/**
 * One Wi-Fi access point found by a bridge's SSID scan (WiSeSSIDScanCallback): its SSID and the
 * security type number the bridge reports for it.
 */
public class WiSeRouterDetails {

    String ssid;
    Integer securityType;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Integer getSecurityType() {
        return securityType;
    }

    public void setSecurityType(Integer securityType) {
        this.securityType = securityType;
    }
}
