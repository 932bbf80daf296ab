package com.evrabex.wiseconnect.devices;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.List;

/**
 *
 * <p>WiSe SDK Util use to find data for received buffer
 * <p>
 */
public class WiSeMeshTraffic {


    /**
     * Has two completion callbacks: one carries a single traffic result, the other a list of
     * results for the device.
     */
    public interface WiSeMeshTrafficErrorListener {

        /**
         * Callback method that notifies about the result of network traffic check.
         *
         * @param trafficData -
         *                    The result of the mesh network traffic check.
         */
        void onMeshTrafficErrorRateCheckCompleted(WiSeMeshDevice meshDevice, WiSeMeshTrafficData trafficData);

        /**
         * List variant of the completion callback above. Implementers must handle both.
         */
        void onMeshTrafficErrorRateCheckCompleted(WiSeMeshDevice meshDevice, List<WiSeMeshTrafficData> trafficData);

        /**
         * Called at the start of a check with the initial traffic data.
         */
        void onMeshTrafficErrorRateCheckStarted(WiSeMeshDevice meshDevice, WiSeMeshTrafficData trafficData);

        /**
         * Use to receive any network failure error
         *
         * @param error     network failure type
         * @param errorCode network failure code
         */
        void onFailure(WiSeMeshDevice meshDevice, WiSeMeshError error, int errorCode);

    }

    /**
     *
     * <p>
     * WiSe SDK use to process the mesh buffer
     * <p>
     */
    public class WiSeMeshTrafficData {
        /**
         * This is a non-static inner class, so it needs an enclosing WiSeMeshTraffic instance to
         * construct, e.g. traffic.new WiSeMeshTrafficData(...).
         */
        byte applicationData[];
        int listenerMeshId;
        int receivedRssi;
        int sentRssi;
        int failureCount;

        /**
         * Mesh Traffic data for the received buffer
         * @param applicationData mesh application buffer
         * @param listenerMeshId  mesh receiving end id
         * @param receivedRssi buffer received rssi
         * @param sentRssi buffer sent rssi
         * @param failureCount number of failure count
         */
        public WiSeMeshTrafficData(byte[] applicationData, int listenerMeshId, int receivedRssi, int sentRssi, int failureCount) {
            super();
            // The buffer is kept without copying, so the caller and getApplicationData share the
            // same array.
            this.applicationData = applicationData;
            this.listenerMeshId = listenerMeshId;
            // The constructor takes receivedRssi before sentRssi; swapping the arguments silently
            // swaps the readings.
            this.sentRssi = sentRssi;
            this.receivedRssi = receivedRssi;
            this.failureCount = failureCount;
        }

        /**
         * @return Mesh application data buffer
         */
        public byte[] getApplicationData() {
            return applicationData;
        }

        /**
         * @return Mesh listener id
         */
        public int getListenerMeshId() {
            return listenerMeshId;
        }

        /**
         * @return received rssi value
         */
        public int getReceivedRssi() {
            return receivedRssi;
        }

        /**
         * @return transferred buffer rssi value
         */
        public int getSentRssi() {
            return sentRssi;
        }

        public int getFailureCount() {
            return failureCount;
        }

    }
}
