/*
 * Holds every parameter of one mesh operation in a mutable object that callers fill through
 * setters and then pass to an operateDevice call, as WiseMeshMixer and WiseMeshTwoToneBulb do with
 * setDevice, setOperationType and setIsWithAck. Besides the target device, it can carry a parent
 * device, light levels, a sensor, group, scene, vendor device, animation, delay, epoch time and
 * group-id mapping values. Only setScene checks its argument; every other setter stores the value
 * as given. The nested WiSePacketErrorCheckParams groups per-packet settings and is attached
 * through setPacketErrorCheckParams.
 */
package com.evrabex.wiseconnect.devices;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.animation.WiSeAnimation;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scene.WiSeScene;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;

public class WiSeOperationData {
	
	/**
	 * Values for sensorAssociatingType; that field starts at 0, so a new instance already means
	 * association to a device.
	 */
	public final static int SENSOR_ASSOCIATION_TO_DEVICE=0;
	public final static int SENSOR_ASSOCIATION_TO_GROUP=1;
	public final static int SENSOR_ASSOCIATION_TO_SCENE=2;
	
	/**
	 * operationType, intensity, warm and warmCoolIntensity start at -1 until assigned; only
	 * operationType is set by the three-argument constructor.
	 */
	int operationType=-1;
	WiSeMeshDevice device;
	WiSeMeshDevice parentDevice=null;
	/**
	 * Defaults to true for the no-argument constructor, so builders that want no acknowledgement
	 * must call setIsWithAck(false).
	 */
	boolean isWithAck=true;
	int intensity=-1;
	int warm=-1;
	int warmCoolIntensity=-1;
	WiSeMeshSensor sensor;
	WiSeMeshGroup meshGroup;
	WiSeScene scene;
	int sensorAssociatingType=0;
	WiSePacketErrorCheckParams wiSePacketErrorCheckParams;
	int operationPacketVersionCode=0;
	int groupIdMappingType;
	int groupIdMappingSeqNo;
	int lastDeviceOperation;
	WiSeVendorDevice vendorDevice;
	WiSeAnimation wiSeAnimation;
	int operationDelay;
	long epocTime;

	/**
	 * Leaves every field at its declared default, with operationType at -1 until setOperationType
	 * is called.
	 */
	public WiSeOperationData(){}

	public WiSeOperationData(WiSeMeshDevice deviceParam,int operationTypeParam,boolean isWithAckParam){
		this.operationType=operationTypeParam;
		this.device=deviceParam;
		this.isWithAck=isWithAckParam;
	}

	public WiSeAnimation getWiSeAnimation() {
		return wiSeAnimation;
	}

	public void setWiSeAnimation(WiSeAnimation wiSeAnimation) {
		this.wiSeAnimation = wiSeAnimation;
	}

	public WiSeMeshSensor getSensor() {
		return sensor;
	}


	public void setSensor(WiSeMeshSensor sensor) {
		this.sensor = sensor;
	}


	public WiSeMeshGroup getMeshGroup() {
		return meshGroup;
	}


	public void setMeshGroup(WiSeMeshGroup meshGroup) {
		this.meshGroup = meshGroup;
	}


	public WiSeScene getScene() {
		return scene;
	}


	public void setScene(WiSeScene scene) {
		this.scene = scene;
		// The scene is stored before validation runs, so when validate() reports a nonzero status
		// code the exception is thrown with the new scene already assigned.
		if(scene.validate().getStatusCode()!=0){
			throw new WiSeIllegalArgumentException("Invalid scene. Check WiSeScene#validate() before calling this method");
		}
	}


	public int getSensorAssociatingType() {
		return sensorAssociatingType;
	}


	public void setSensorAssociatingType(int sensorAssociatingType) {
		this.sensorAssociatingType = sensorAssociatingType;
	}


	public int getOperationPacketVersionCode() {
		return operationPacketVersionCode;
	}


	public void setOperationPacketVersionCode(int operationPacketVersionCode) {
		this.operationPacketVersionCode = operationPacketVersionCode;
	}


	public int getGroupIdMappingType() {
		return groupIdMappingType;
	}


	public void setGroupIdMappingType(int groupIdMappingType) {
		this.groupIdMappingType = groupIdMappingType;
	}


	public int getGroupIdMappingSeqNo() {
		return groupIdMappingSeqNo;
	}


	public void setGroupIdMappingSeqNo(int groupIdMappingSeqNo) {
		this.groupIdMappingSeqNo = groupIdMappingSeqNo;
	}


	public int getLastDeviceOperation() {
		return lastDeviceOperation;
	}


	public void setLastDeviceOperation(int lastDeviceOperation) {
		this.lastDeviceOperation = lastDeviceOperation;
	}


	public WiSeVendorDevice getVendorDevice() {
		return vendorDevice;
	}


	public void setVendorDevice(WiSeVendorDevice vendorDevice) {
		this.vendorDevice = vendorDevice;
	}


	public int getOperationDelay() {
		return operationDelay;
	}


	public void setOperationDelay(int operationDelay) {
		this.operationDelay = operationDelay;
	}


	public long getEpocTime() {
		return epocTime;
	}


	public void setEpocTime(long epocTime) {
		this.epocTime = epocTime;
	}


	public int getIntensity() {
		return intensity;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public int getWarm() {
		return warm;
	}

	public void setWarm(int warm) {
		this.warm = warm;
	}

	public int getWarmCoolIntensity() {
		return warmCoolIntensity;
	}

	public void setWarmCoolIntensity(int warmCoolIntensity) {
		this.warmCoolIntensity = warmCoolIntensity;
	}

	public boolean isWithAck() {
		return isWithAck;
	}

	public void setIsWithAck(boolean isWithAck) {
		this.isWithAck = isWithAck;
	}

	public void setDevice(WiSeMeshDevice device) {
		this.device = device;
	}

	public WiSeMeshDevice getParentDevice() {
		return parentDevice;
	}

	public void setParentDevice(WiSeMeshDevice parentDevice) {
		this.parentDevice = parentDevice;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public WiSeMeshDevice getDevice() {
		return device;
	}

	public int getOperationType() {
		return operationType;
	}


	public WiSePacketErrorCheckParams getPacketErrorCheckParams() {
		return wiSePacketErrorCheckParams;
	}

	public void setPacketErrorCheckParams(
			WiSePacketErrorCheckParams wiSePacketErrorCheckParams) {
		this.wiSePacketErrorCheckParams = wiSePacketErrorCheckParams;
	}


	/**
	 * Not static, so creating one needs an enclosing instance, for example data.new
	 * WiSePacketErrorCheckParams(); sequenceNo starts at 1 and isBridge at 0, while the two counts
	 * start at 0.
	 */
	public class WiSePacketErrorCheckParams{

		public int sequenceNo=1;
		public int isBridge=0;
		public int advertisementInterval;
		public int noOfPackets;
	}
}
