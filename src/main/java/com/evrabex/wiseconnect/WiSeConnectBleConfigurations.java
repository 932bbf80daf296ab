package com.evrabex.wiseconnect;

import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanSettings;

/**
 * Holds BLE timing, retry and mode settings, with defaults in the field initialisers. The fields
 * are package-private, so classes in this package can write them directly and bypass
 * setMaxRetryCount's limits.
 */
public class WiSeConnectBleConfigurations {


    /**
     * Value to set number of retries for an operation to be performed. Default count is 5
     */
    int maxRetryCount = 5;

    /**
     * Apart from the retry count, setters store values as given, with no check for zero or
     * negative.
     */
    int daliConfigTime = 240;

    int minAdvertisementTime = 135;

    int feedbackScanTime = 800;

    int feedbackScanTimeForConnectibleOperation = 1500;

    boolean enableConnectibleAdvertisement = false;

    boolean forceEnableConnectibleMode = false;

    boolean enableDisconnectionForScanning = false;

    /**
     * These hold Android AdvertiseSettings and ScanSettings constants. Their setters accept any
     * int without checking it against those constants.
     */
    int advertisementMode = AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY;
    int txPowerLevel = AdvertiseSettings.ADVERTISE_TX_POWER_HIGH;
    int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    int minBytesRequiredToProcessStatus = 30;


    public int getNumberOfConnectiblePackets() {
        return numberOfConnectiblePackets;
    }

    public boolean isDisconnectionForScanning() {
        return enableDisconnectionForScanning;
    }

    public void setDisconnectionForScanning(boolean enableDisconnectionForScanning) {
        this.enableDisconnectionForScanning = enableDisconnectionForScanning;
    }


    public void setNumberOfConnectiblePackets(int numberOfConnectiblePackets) {
        this.numberOfConnectiblePackets = numberOfConnectiblePackets;
    }


    int feedbackTime = 115;

    int numberOfConnectiblePackets = 3;
    int connectibleAdvTime = 100;

    public int getConnectibleAdvTime() {
        return connectibleAdvTime;
    }

    public void setConnectibleAdvTime(int connectibleAdvTime) {
        this.connectibleAdvTime = connectibleAdvTime;
    }

    public boolean isForceEnableConnectibleMode() {
        return forceEnableConnectibleMode;
    }

    public void setForceEnableConnectibleMode(boolean forceEnableConnectibleMode) {
        this.forceEnableConnectibleMode = forceEnableConnectibleMode;
    }

    public int getMinBytesRequiredToProcessStatus() {
        return minBytesRequiredToProcessStatus;
    }

    public void setMinBytesRequiredToProcessStatus(int minBytesRequired) {
        minBytesRequiredToProcessStatus = minBytesRequired;
    }


    public int getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(int feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getDaliConfigTime() {
        return daliConfigTime;
    }

    /**
     * @param daliConfigTime
     */
    public void setDaliConfigTime(int daliConfigTime) {
        this.daliConfigTime = daliConfigTime;
    }

    /**
     * Set the maximum retry count for operation. Max value is 16, min value is 1.
     *
     * @param count
     */
    public void setMaxRetryCount(int count) {
        // Out-of-range values are clamped, not rejected: 20 becomes 16, and 0 or -3 becomes 1.
        if (count > 16) {
            count = 16;
        }
        if (count < 1) {
            count = 1;
        }
        this.maxRetryCount = count;
    }

    /**
     * In milliseconds (ms).
     * Get the minimum advertisement time applied during an operation.
     */
    public int getMinAdvertisementTime() {
        return minAdvertisementTime;
    }

    /**
     * In milliseconds (ms).
     * <p>
     * Set the minimum advertisement time applied during an operation.
     *
     * @param minAdvertisementTime
     */
    public void setMinAdvertisementTime(int minAdvertisementTime) {
        this.minAdvertisementTime = minAdvertisementTime;
    }

    /**
     * In milliseconds (ms).
     * <p>
     * Time to scan for feedback from a node.
     */
    public int getFeedbackScanTime() {
        return feedbackScanTime;
    }

    /**
     * In milliseconds (ms).
     * <p>
     * Set the time to scan for feedback from a node.
     *
     * @param feedbackWaitTimeOut
     */
    public void setFeedbackScanTime(int feedbackWaitTimeOut) {
        this.feedbackScanTime = feedbackWaitTimeOut;
    }

    /**
     * In milliseconds (ms).
     * Get the feedback scan time for a connectible mode of operation.
     */
    public int getFeedbackScanTimeForConnectibleOperation() {
        return feedbackScanTimeForConnectibleOperation;
    }

    /**
     * In milliseconds (ms).
     * Set the feedback scan time for a connectible mode of operation.
     *
     * @param feedbackScanTimeForConnectibleOperation
     */
    public void setFeedbackScanTimeForConnectibleOperation(int feedbackScanTimeForConnectibleOperation) {
        this.feedbackScanTimeForConnectibleOperation = feedbackScanTimeForConnectibleOperation;
    }


    public boolean isEnableConnectibleAdvertisement() {
        return enableConnectibleAdvertisement;
    }

    public void setEnableConnectibleAdvertisement(boolean enableConnectibleAdvertisement) {
        this.enableConnectibleAdvertisement = enableConnectibleAdvertisement;
    }


    public int getAdvertisementMode() {
        return advertisementMode;
    }

    public void setAdvertisementMode(int advertisementMode) {
        this.advertisementMode = advertisementMode;
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public void setTxPowerLevel(int txPowerLevel) {
        this.txPowerLevel = txPowerLevel;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }
}
