package com.evrabex.wiseconnect.commissioning;

import android.content.Context;
import android.util.Log;

import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.scene.WiSeScene;

import java.util.ArrayList;

/**
 * Builds the commissioning commands that restore a scanned device's group links, sensor and scene
 * associations and DALI settings. Every builder follows the same steps: create the plain packet,
 * wrap it for the mesh, then wrap it again with the pairing key when encryption is on.
 */
public class WiSeDeviceRestoreUtility {


    WiSeScanResult mResult;
    WiSeSecuredPairingPacketHandler packetHandler;
    WiSeDeviceOperationPacketCreator packetCreator;
    Context mContext;
    byte[] pairingKey;
    boolean isEncrypted = false;
    /**
     * Every builder call overwrites this field, so it holds only the command of the packet built
     * most recently.
     */
    int command;

    public WiSeDeviceRestoreUtility(Context mContext, WiSeScanResult wiSeScanResult, byte[] pairingKey) {
        this.mContext = mContext;
        this.mResult = wiSeScanResult;
        this.pairingKey = pairingKey;
        // Only a key of exactly 16 bytes turns on the pairing-key layer. A null key or a key of
        // any other length sends packets with the mesh layer alone, under command 55.
        if (pairingKey != null && pairingKey.length == 16) {
            isEncrypted = true;
        }

        /**This will be used to encrypt the commands*/
        packetCreator = new WiSeDeviceOperationPacketCreator(mResult.getNetworkInfo());
        // Both helpers take the same network info, so the mesh layer matches the network the
        // device was scanned on.
        packetHandler = new WiSeSecuredPairingPacketHandler(mResult.getNetworkInfo());
    }


    /**
     * The scene is always linked with a fade rate of 1.
     *
     * @param meshId    Current Scanned device mesh id
     * @param sceneId   Id of the scene to be linked
     * @param channelId channel id to be linked to the scene
     * @param intensity intensity to be linked to the scene
     * @return the packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getGroupRestoreDataPackets(int meshId, int sceneId, int channelId, int intensity) {

        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();
        byte[] packet = packetCreator.createGroupLinkAppData(meshId, sceneId, channelId, intensity, 1);

        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        // The pairing-key layer is applied to the mesh-wrapped packet, not to the raw one, so
        // these two steps must stay in this order. Command 56 marks the doubly wrapped form and 55
        // the mesh-only form. Every builder in this class makes the same choice.
        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }

        /**Set the required data*/
        data.setDataType(0);
        // Data type is always 0 for these commands; only the command value depends on encryption.
        data.setCommand(command);
        data.setData(packet);


        return data;
    }

    /**
     * Returns a list holding one command, the DALI config packet built from the scanned device's
     * behaviour settings.
     */
    public ArrayList<WiSeDeviceCommissioningCommandData> getRestoreDaliDataPackets() {
        // Capacity 1 matches the single command added below.
        ArrayList<WiSeDeviceCommissioningCommandData> result = new ArrayList<>(1);
        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();

        /**Create the required packets*/
        byte[] packet = packetCreator.createDaliDeviceConfigPacket(mResult.getConfigurationSettings().getBehaviourSettings());

        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }

        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        /**Add the packet one of the list*/
        result.add(data);

        // These packets are built but not added to the result
        getDaliConfigPacket();
        getDaliDeviceCountPacket(4);
        getDaliDeviceTypePacket(13, 145);


        return result;
    }

    /**
     * @param mappingId        Config for Button to be linked
     * @param driverId         driver id
     * @param noOfPresenceGots Number of button to be linked to base
     * @param sceneId          scene id to send when condition aspects
     * @param configId         Id to be send when condition meets
     * @return The packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getSensorAssociationPacket(int mappingId, int driverId, int noOfPresenceGots, int sceneId, int configId, int LDRCollectionIndex, int whichChnlSeneOrNotIndex) {

        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();

        // The creator takes the arguments in a different order from this method: the channel or
        // scene index comes before configId, and noOfPresenceGots comes last. Keep this mapping
        // whenever either signature changes.
        byte[] packet = packetCreator.getSensorLInkData(mappingId, whichChnlSeneOrNotIndex, configId, LDRCollectionIndex, driverId, sceneId, noOfPresenceGots);
        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }

        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        return data;
    }

    /**
     * @param mappingId              Id to linked
     * @param sceneId                scene id from scene selection
     * @param scene                  data model to link scene
     * @return The packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getSceneAssociationPacket(int mappingId, int sceneId, WiSeScene scene) {

        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();

        byte[] packet = packetCreator.getSceneAssociationData(mappingId, sceneId, scene);
        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }

        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        return data;
    }

    /**
     * @param numberOfDaliDevices noOfDaliDevices to set
     * @return the packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getDaliDeviceCountPacket(int numberOfDaliDevices) {

        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();
        byte[] packet = packetCreator.createDaliDeviceCountPacket(numberOfDaliDevices);

        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }



        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);


        return data;
    }

    /**
     * @param driverId  Current Scanned device driverId id
     * @param deviceType device type, 1021 for colour
     * @return the packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getDaliDeviceTypePacket(int driverId, int deviceType) {

        Log.d("Device type", "Value:" + deviceType);

        /**check For Color or Dim*/
        int daliType = deviceType == 1021 ? 64 : 320;

        /**Creating packet*/
        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();
        byte[] packet = packetCreator.createDaliDeviceTypePacket(driverId, daliType);



        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }


        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        return data;
    }

    /**
     * @return the packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData getDaliConfigPacket() {

        /**Creating packet*/
        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();
        byte[] packet = packetCreator.createDaliDeviceConfigPacket(mResult.getConfigurationSettings().getBehaviourSettings());

        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }


        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        return data;
    }

    /**
     * @param groupId         group id
     * @param sceneId         Scene Id selected
     * @param isColourLinked  colour is linked or not
     * @param colourAdderess  colour address
     * @param superMeshArrays mesh ids to be mapped
     * @return the packet to be transferred
     */
    public WiSeDeviceCommissioningCommandData createGroupSceneMappingIdPacket(int groupId, int sceneId, boolean isColourLinked, int colourAdderess, int[] superMeshArrays) {
        byte[] packet = packetCreator.configurePacketForGroupSceneMeshIdMapping(groupId, sceneId, isColourLinked, colourAdderess, superMeshArrays);

        /**Get mesh encrypted packet*/
        byte[] encryptedPacket = packetHandler.getPacketToEncrypt(packet);

        if (isEncrypted) {
            command = 56;
            packet = packetHandler.getEncryptedPacket(encryptedPacket, pairingKey);
        } else {
            command = 55;
            packet = encryptedPacket;
        }


        WiSeDeviceCommissioningCommandData data = new WiSeDeviceCommissioningCommandData();
        /**Set the required data*/
        data.setDataType(0);
        data.setCommand(command);
        data.setData(packet);

        return data;
    }
}
