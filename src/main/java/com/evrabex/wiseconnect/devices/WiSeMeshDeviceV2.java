package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.animation.WiSeAnimation;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scene.WiSeScene;
import com.evrabex.wiseconnect.scene.WiSeSceneOperator;
import com.evrabex.wiseconnect.schedule.WiSeScheduleData;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.LocationUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

/**
 * <b>WiSeMeshDeviceV2 </b>
 * <p>
 * This class represents WiSe lfi (light fidelity) devices, It Generally
 * represents the devices which supports WiSe Mesh lfi (light fidelity)
 * operations
 * </p>
 */
public class WiSeMeshDeviceV2 extends WiSeMeshOperatableDevice implements WiSeSceneOperator, Parcelable {

	/**
	 * Rebuilds instances through the protected Parcel constructor, so the field order there
	 * governs unparcelling.
	 */
	public static final Creator<WiSeMeshDeviceV2> CREATOR = new Creator<WiSeMeshDeviceV2>() {

		@Override
		public WiSeMeshDeviceV2 createFromParcel(Parcel source) {
			return new WiSeMeshDeviceV2(source);
		}

		@Override
		public WiSeMeshDeviceV2[] newArray(int size) {
			return new WiSeMeshDeviceV2[size];
		}
	};

	public static final int SENSOR_ELEMENT_COLOR = 21;
	public static final int SENSOR_ELEMENT_HUMIDITY = 20;
	public static final int SENSOR_ELEMENT_TEMPERATURE = 19;
	public static final int SENSOR_ELEMENT_SWITCH = 18;
	public static final int SENSOR_ELEMENT_LDR = 17;
	public static final int SENSOR_ELEMENT_PIR = 16;

	public static final int SENSOR_ELEMENT_MULTI_SENSOR_OFF = 1;
	public static final int SENSOR_ELEMENT_MULTI_SENSOR_ON = 0;
	public static final int SENSOR_ELEMENT_MULTI_SENSOR_DECREASE = 8;

	/**
	 * Modes accepted by changeMode, except MODE_SET_PIR_TIMER, which changeMode rejects.
	 */
	public static final int MODE_NONE = 29;
	public static final int MODE_PIR = 30;
	public static final int MODE_LDR = 31;
	public static final int MODE_MAX_INTENSITY = 32;
	public static final int MODE_MIN_INTENSITY = 33;
	public static final int MODE_SET_PIR_TIMER = 34;
	public static final int MODE_SHUTTER_LDR_MAX_INTENSITY = 35;
	public static final int MODE_SHUTTER_LDR_MIN_INTENSITY = 36;
	public static final int MODE_WIND_SENSOR_MAX_INTENSITY = 82;

	final String TAG = this.getClass().getSimpleName();
	/**
	 * fadeTime starts at 0 and both intensity limits at 1. All of these fields are carried through
	 * the Parcel.
	 */
	int fadeTime;
	int fadeRate = 0;
	int maxIntensity = 1;
	int minIntensity = 1;
	int mSensorTriggerPriority = 0;
	int currentIntensity=0;
	int mControlElement=0;
	/**
	 * Defaults to the PIR sensor element (SENSOR_ELEMENT_PIR)
	 */
	int mSensorElement = SENSOR_ELEMENT_PIR;

	/**
	 * Reads the superclass state first, then the eight int fields in exactly the order
	 * writeToParcel writes them. Adding, removing or reordering a field here without the same
	 * change there shifts every later value.
	 */
	protected WiSeMeshDeviceV2(Parcel source) {
		super(source);
		mControlElement = source.readInt();
		mSensorElement = source.readInt();
		mSensorTriggerPriority = source.readInt();
		fadeTime = source.readInt();
		fadeRate = source.readInt();
		maxIntensity = source.readInt();
		minIntensity = source.readInt();
		currentIntensity = source.readInt();
	}

	

	public WiSeMeshDeviceV2() {
	}



	/**
	 * Superclass state is written first, and the eight int fields follow in the order the Parcel
	 * constructor reads them back. Keep both lists in step.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(mControlElement);
		dest.writeInt(mSensorElement);
		dest.writeInt(mSensorTriggerPriority);
		dest.writeInt(fadeTime);
		dest.writeInt(fadeRate);
		dest.writeInt(maxIntensity);
		dest.writeInt(minIntensity);
		dest.writeInt(currentIntensity);
	}


	@Override
	public int describeContents() {
		return 0;
	}


	public int getCurrentIntensity() {
		return currentIntensity;
	}



	public void setCurrentIntensity(int currentIntensity) {
		this.currentIntensity = currentIntensity;
	}



	public int getSensorTriggerPriority() {
		return mSensorTriggerPriority;
	}

	public void setSensorTriggerPriority(int triggerPriority) {
		this.mSensorTriggerPriority = triggerPriority;
	}
	public int getControlElement() {
		return mControlElement;
	}

	public void setControlElement(int controlElement) {
		this.mControlElement = controlElement;
	}

	public int getSensorElement() {
		return mSensorElement;
	}

	public void setSensorElement(int sensorElement) {
		this.mSensorElement = sensorElement;
	}



	
	
	
	
	/**
	 * Method to perform the specified <code>operationType</code> on this device
	 * 
	 * @param context
	 *            - The application context
	 * @param operationType
	 *            - Any one of the operation types, Refer WiSeDeviceOperationTypes for
	 *            the supported operation types
	 * @param operationListener
	 *            - WiSeOperationListener to get the result of the operation
	 * 
	 * @return - Initiation status of performed operation, It is not a final status of
	 *         operation.
	 * 
	 */

	@Override
	public WiSeMeshStatus doOperation(Context context, int operationType, WiSeOperationListener operationListener) {

		// Performs the operation without acknowledgment.
		return doOperation(context, operationType, false, operationListener);
	}

	/**
	 * Method to perform the specified <code>operationType</code> on this device
	 * 
	 * @param context
	 *            - The application context
	 * @param operationType
	 *            - Any one of the operation types, Refer WiSeDeviceOperationTypes for
	 *            the supported operation types
	 * @param withAck
	 *            - specify whether the operation should be performed with
	 *            acknowledgment from the device or not, pass 'true' to perform
	 *            operation with acknowledgment and pass 'false' to perform operation
	 *            without acknowledgment, if you pass 'false' you will be notified
	 *            with the timeout status.
	 * @param operationListener
	 *            - WiSeOperationListener to get the result of the operation
	 * 
	 * @return - Initiation status of performed operation, It is not a final status of
	 *         operation.
	 */

	@Override
	public WiSeMeshStatus doOperation(Context context, int operationType, boolean withAck, WiSeOperationListener operationListener) {
		
		setContext(context);
		
		if (getNetworkInfo()!=null){
			Logger.i(TAG, "Operation called on parent class WiSe lfi device ... >" + operationType);
			WiSeOperationData operationData = new WiSeOperationData();
			
			
			// The V2 packet version code is set only for V2-capable devices or for operation types
			// 6537 and 6538. Any other operation on a legacy device keeps whatever version code
			// WiSeOperationData starts with.
			if(isV2CommandSupports()||operationType==WiSeDeviceOperationTypes.DEVICE_ZIGBEE_ON|| operationType==WiSeDeviceOperationTypes.DEVICE_ZIGBEE_OFF)
			{
				operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
			}
			
			operationData.setDevice(this);
			if (getParentDevice() != null) {
				operationData.setParentDevice(getParentDevice());
			} else {
				operationData.setParentDevice(null);
			}
			operationData.setOperationType(operationType);
			operationData.setIsWithAck(withAck);
			
			return super.operateDevice(operationData, operationListener);
		}
		// Reached when network info is missing. Status 100 is returned and logged, but the
		// listener is not called.
		WiSeMeshStatus status = new WiSeMeshStatus();
		status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
		status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
		Logger.e(TAG, "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

		return status;

	}

	public WiSeMeshStatus doOperation(Context context, int operationType, int delayTime, boolean withAck,
			WiSeOperationListener operationListener) {
		
		setContext(context);
		
		// Accepts 0 through 255 inclusive; anything outside throws before any operation data is
		// built. Unlike the overload above, this path does not check network info or set a parent
		// device before operating.
		if (delayTime < 0 || delayTime > 255) {

			throw new IllegalArgumentException("Operation delay time should be in between 1-255");

		}
		WiSeOperationData operationData = new WiSeOperationData();
		operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
		operationData.setDevice(this);
		operationData.setOperationType(operationType);
		operationData.setOperationDelay(delayTime);
		operationData.setIsWithAck(withAck);

		return operateDevice(operationData, operationListener);

	}
	

	/**
	 * Method to schedule the operation on this device. To get more understanding
	 * about scheduling operation , read the description in "WiSeScheduleData"
	 * class.
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param scheduleData
	 *            - type - {@linkplain WiSeScheduleData}
	 * 
	 * @param scheduleStatusCallback
	 *            - Callback for getting report of scheduled operation
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of scheduling
	 *         operation
	 */

	@Override
	public WiSeMeshStatus schedule(Context context, WiSeScheduleData scheduleData, WiSeAdvancedOperationCallback scheduleStatusCallback) {

 
		// Legacy devices schedule with the legacy command version; V2 devices use the V2 packet
		// version code.
		if(!isV2CommandSupports())
		{
			return schedule(context,scheduleData,WiSeOperationCommandVersions.COMMAND_LEGACY, scheduleStatusCallback);
		}
		else
		{
			return schedule(context,scheduleData, WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI, scheduleStatusCallback);
		}
		
	}
	
	public WiSeMeshStatus schedule(Context context, WiSeScene wiSeScene, WiSeScheduleData scheduleData, WiSeAdvancedOperationCallback scheduleStatusCallback) {

	
		
		validate(context, scheduleStatusCallback);

		// On legacy devices the callback receives onOperationFailed and status 111 is returned
		// without the scene being inspected. The scene is only required to be valid on V2 devices.
		if (!isV2CommandSupports()) {
			WiSeMeshStatus wiSeMeshStatus = new WiSeMeshStatus();
			wiSeMeshStatus.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			wiSeMeshStatus.setStatusMessage("Operation not supported");

			if (scheduleStatusCallback != null) {

				scheduleStatusCallback.onOperationFailed(this, wiSeMeshStatus.getError(), System.currentTimeMillis());

			}
			return wiSeMeshStatus;
		} else {

			// An invalid scene throws WiSeIllegalArgumentException instead of returning a status.
			// The scheduled operation type is fixed at 519.
			if (wiSeScene.validate().getStatusCode() != 0) {
				throw new WiSeIllegalArgumentException(
						"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
			}

			setContext(context);

			WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(scheduleData);
			operationData.setScene(wiSeScene);
			operationData.setScheduleOperationType(WiSeDeviceOperationTypes.WISE_MESH_SCENE_SCHEDULE);
			return schedule(operationData, scheduleStatusCallback);
		}
	}

	

	/**
	 * Method to associate a scene with this device
	 * 
	 * @param context
	 *            - The application context
	 * @param scene
	 *            - Scene object {@linkplain WiSeScene} to associate with the scene
	 * @param operationListener
	 *            - Callback for getting report on scene mapping operation
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of scene mapping
	 *         operation
	 */

	@Override
	public WiSeMeshStatus associateScene(Context context, WiSeScene scene, WiSeOperationListener operationListener) {
		return linkScene(context, scene, operationListener);
	}

	/**
	 * Method to associate a scene with this device
	 * 
	 * @param context
	 *            - The application context
	 * @param scene
	 *            - Scene object {@linkplain WiSeScene} to associate with the scene
	 * @param operationListener
	 *            - Callback for getting report on scene mapping operation
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of scene mapping
	 *         operation
	 */

	@Override
	public WiSeMeshStatus linkScene(Context context, WiSeScene scene, WiSeOperationListener operationListener) {
		// The scene is dereferenced on every failure path that has a listener, to report its
		// operation type, so it must be non-null even when the operation is rejected. Checks run
		// in order: V2 support (111), network info (107), scene validity (throws), scene operation
		// type (105).
		if (!isV2CommandSupports()) {
			WiSeMeshStatus wiSeMeshStatus = new WiSeMeshStatus();
			wiSeMeshStatus.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			wiSeMeshStatus.setStatusMessage("Operation not supported");

			if (operationListener != null) {

				operationListener.onFailure(this, wiSeMeshStatus.getError(), scene.getSceneOperationType());

			}
			return wiSeMeshStatus;
		} else {

			setContext(context);

			if (getNetworkInfo() == null) {
				WiSeMeshStatus status = new WiSeMeshStatus();
				status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
				status.setStatusMessage(
						"IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), "
								+ "network key should not be null and must be a 16 byte [] ");
				Logger.e(TAG, status.getStatusMessage());
				if (operationListener != null) {
					operationListener.onFailure(this, status.getError(), scene.getSceneOperationType());

				}
				return status;

			}

			if (scene.validate().getStatusCode() != 0) {
				throw new WiSeIllegalArgumentException(
						"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
			}

			if (scene.isValidOperationType())

			{

				WiSeOperationData operationData = new WiSeOperationData();

				operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
				operationData.setDevice(this);
				operationData.setOperationType(scene.getSceneOperationType());
				operationData.setIsWithAck(true);
				operationData.setScene(scene);
				operationData.setParentDevice(getParentDevice());

				return super.operateDevice(operationData, operationListener);

			} else {
				WiSeMeshStatus status = new WiSeMeshStatus();
				status.setStatusCode(105);
				status.setStatusMessage("The operation type should be related to scene. Check WiSeDeviceOperationTypes\"");
				Logger.e(TAG, status.getStatusMessage());
				if (operationListener != null)

				{
					operationListener.onFailure(this, status.getError(), scene.getSceneOperationType());

				}
				return status;
			}
		}

	}

	/**
	 * Method to de associate a scene from this device
	 * 
	 * @param context
	 *            - The application context
	 * @param scene
	 *            - Scene object {@linkplain WiSeScene} to de associate with the
	 *            scene
	 * @param operationListener
	 *            - Callback for getting report on scene de mapping operation
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of scene
	 *         de-mapping operation
	 */

	@Override
	public WiSeMeshStatus deLinkScene(Context context, WiSeScene scene, WiSeOperationListener operationListener) {

		// Same checks and status codes as linkScene, in the same order.
		if (!isV2CommandSupports()) {
			WiSeMeshStatus wiSeMeshStatus = new WiSeMeshStatus();
			wiSeMeshStatus.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			wiSeMeshStatus.setStatusMessage("Operation not supported");

			if (operationListener != null) {

				operationListener.onFailure(this, wiSeMeshStatus.getError(), scene.getSceneOperationType());

			}
			return wiSeMeshStatus;
		} else {

			setContext(context);

			if (getNetworkInfo() == null) {
				WiSeMeshStatus status = new WiSeMeshStatus();
				status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
				status.setStatusMessage(
						"IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), "
								+ "network key should not be null and must be a 16 byte [] ");
				Logger.e(TAG, status.getStatusMessage());
				if (operationListener != null) {
					operationListener.onFailure(this, status.getError(), scene.getSceneOperationType());

				}
				return status;

			}

			if (scene.validate().getStatusCode() != 0) {
				throw new WiSeIllegalArgumentException(
						"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
			}

			if (scene.isValidOperationType())

			{

				WiSeOperationData operationData = new WiSeOperationData();

				operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
				operationData.setDevice(this);
				// De-linking always sends operation type 518, yet the scene's own operation type
				// must still pass isValidOperationType.
				operationData.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_SET_SCENE_DELINK);
				operationData.setIsWithAck(true);

				operationData.setParentDevice(getParentDevice());

				operationData.setScene(scene);

				return super.operateDevice(operationData, operationListener);

			} else {
				WiSeMeshStatus status = new WiSeMeshStatus();
				status.setStatusCode(105);
				status.setStatusMessage("The operation type should be related to scene. Check WiSeDeviceOperationTypes\"");
				Logger.e(TAG, status.getStatusMessage());
				if (operationListener != null)

				{
					operationListener.onFailure(this, status.getError(), scene.getSceneOperationType());

				}
				return status;
			}
		}

	}

	/**
	 * Link this lfi (light fidelity) node with a vendor lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * @param vendorDevice
	 *            - A vendor device which is to be linked with this lfi (light fidelity)
	 *            node
	 * @param operationListener
	 *            - Callback for getting the status of lfi (light fidelity) node links
	 *            vendor lfi (light fidelity) node operation
	 * 
	 * @return WiSeMeshStatus - Initial status of linking
	 */

	public WiSeMeshStatus linkVendorDevice(Context context, WiSeVendorDevice vendorDevice, WiSeOperationListener operationListener) {

		return doVendorDeviceOperation(context, vendorDevice, null, WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.WISE_MESH_ASSOCIATE_VENDOR_DEVICE, operationListener);

	}

	/**
	 * Delink this lfi (light fidelity) node from a vendor lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * @param vendorDevice
	 *            - A vendor device which is to be delinked with this lfi (light
	 *            fidelity) node
	 * @param operationListener
	 *            - Callback for getting the status of lfi (light fidelity) node delinks
	 *            vendor lfi (light fidelity) node operation
	 * 
	 * @return WiSeMeshStatus - Initial status of delinking
	 */

	public WiSeMeshStatus deLinkVendorDevice(Context context, WiSeVendorDevice vendorDevice, WiSeOperationListener operationListener) {

		return doVendorDeviceOperation(context, vendorDevice, null, WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.WISE_MESH_DISSOCIATE_VENDOR_DEVICE, operationListener);
	}

	/**
	 * Link this lfi (light fidelity) node with a vendor lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * @param vendorDevice
	 *            - A vendor device which is to be linked with this lfi (light
	 *            fidelity) node
	 * @param group
	 *            - The group used for the link
	 * @param operationListener
	 *            - Callback for getting the status of lfi (light fidelity) node links
	 *            vendor lfi (light fidelity) node operation
	 * 
	 * @return WiSeMeshStatus - Initial status of linking
	 */

	public WiSeMeshStatus linkVendorDevice(Context context, WiSeVendorDevice vendorDevice, WiSeMeshGroup group,
			WiSeOperationListener operationListener) {

		return doVendorDeviceOperation(context, vendorDevice, group, WiSeOperationData.SENSOR_ASSOCIATION_TO_GROUP, WiSeDeviceOperationTypes.WISE_MESH_ASSOCIATE_VENDOR_DEVICE, operationListener);

	}

	/**
	 * Delink this lfi (light fidelity) node from a vendor lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * @param vendorDevice
	 *            - A vendor device which is to be delinked with this lfi (light
	 *            fidelity) node
	 * @param group
	 *            - The group used for the link
	 * @param operationListener
	 *            - Callback for getting the status of lfi (light fidelity) node delinks
	 *            vendor lfi (light fidelity) node operation
	 * 
	 * @return WiSeMeshStatus - Initial status of delinking
	 */

	public WiSeMeshStatus deLinkVendorDevice(Context context, WiSeVendorDevice vendorDevice, WiSeMeshGroup group,
			WiSeOperationListener operationListener) {

		return doVendorDeviceOperation(context, vendorDevice, group, WiSeOperationData.SENSOR_ASSOCIATION_TO_GROUP, WiSeDeviceOperationTypes.WISE_MESH_DISSOCIATE_VENDOR_DEVICE, operationListener);
	}

	/**
	 * sensorAssociatingType is 0 for the overloads without a group and 1 for those with one.
	 * vendorOperationType is 544 to link and 545 to de-link. Support and network failures report
	 * -1 to the listener as the operation type, while the Bluetooth failure reports
	 * vendorOperationType.
	 */
	private WiSeMeshStatus doVendorDeviceOperation(Context context, WiSeVendorDevice vendorDevice, WiSeMeshGroup group,
			int sensorAssociatingType, int vendorOperationType, WiSeOperationListener operationListener) {

		WiSeMeshStatus wiSeStatus = new WiSeMeshStatus();
		if (!isV2CommandSupports()) {

			wiSeStatus.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			wiSeStatus.setStatusMessage("Operation not supported");

			if (operationListener != null) {

				operationListener.onFailure(this, wiSeStatus.getError(), -1);

			}
			return wiSeStatus;
		}
		setContext(context);

		if (getNetworkInfo() == null) {
			wiSeStatus.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
			wiSeStatus.setStatusMessage(
					"IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), "
							+ "network key should not be null and must be a 16 byte [] ");
			Logger.e(TAG, wiSeStatus.getStatusMessage());
			if (operationListener != null) {
				operationListener.onFailure(this, wiSeStatus.getError(), -1);

			}
			return wiSeStatus;

		}

		WiSeMeshBluetoothAdvertisementUtility mWiSeMeshBluetoothAdvertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(context);
		if (!mWiSeMeshBluetoothAdvertisementUtility.isBluetoothEnabled()) {
			wiSeStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
			wiSeStatus.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
			if (operationListener != null) {
				operationListener.onFailure(this, wiSeStatus.getError(), vendorOperationType);
			}
			return wiSeStatus;
		}

		WiSeOperationData operationData = new WiSeOperationData();
		operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
		operationData.setDevice(this);
		operationData.setSensorAssociatingType(sensorAssociatingType);
		operationData.setOperationType(vendorOperationType);
		operationData.setIsWithAck(true);
		operationData.setVendorDevice(vendorDevice);
		operationData.setMeshGroup(group);
		WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());

		return manager.doAuxiliaryDeviceOperations(operationData.getSensor(), operationData, operationListener);

	}

	/**
	 * This 'readDeviceData' method is to read the configuration of sensor .
	 *
	 * @param mContext
	 *            context
	 * @param operationType
	 *            Macros of operation
	 * @param callback
	 *            Callback to get the result of the configuration performed.
	 * @return It is for retrieving the status of initialisation of the operation.
	 *         Check its error codes to know more about the result. @link
	 *         WiSeMeshStatus
	 * @throws IllegalArgumentException
	 */

	public synchronized WiSeMeshStatus readDeviceData(Context mContext, int operationType, WiSeAdvancedOperationCallback callback) throws IllegalArgumentException {
		// A null callback or context throws NullPointerException, and the context message takes
		// precedence. If validate() fails, its status is returned and reported to the callback.
		WiSeMeshStatus status = new WiSeMeshStatus();

		if (callback != null && mContext != null) {

			if (!LocationUtility.isLocationEnabled(mContext)) {
				Logger.e(TAG, "Please enable Location, and retry performed operation.");
				status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
				status.setStatusMessage("Please enable Location, and retry performed operation.");
				return status;
			}

			this.mContext = mContext;

			WiSeMeshStatus deviceStatus = validate();
			int statusCode = deviceStatus.getStatusCode();
			WiSeMeshBluetoothAdvertisementUtility adertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
			if (statusCode == 0) {
				if (adertisementUtility.isBluetoothEnabled()) {
					WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(this.mContext, getNetworkInfo());

					// The status code is whatever the manager reports on starting the read, not a
					// final result.
					int syncStatus = manager.doAuxiliaryDeviceOperations(this, operationType, callback);

					status.setStatusMessage("Operation started !!!");
					status.setStatusCode(syncStatus);
				} else {
					Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
					status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
					status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
				}
			} else {
				callback.onOperationFailed(this, deviceStatus.getError(), System.currentTimeMillis());
				return deviceStatus;
			}

		} else {
			if (mContext == null) {
				throw new NullPointerException("Context null... Context null");
			}

			throw new NullPointerException("Please pass a valid WiSeAdvancedStatusScanCallback ");
		}

		return status;
	}

	/**
	 * Link a sensor with this lfi (light fidelity) node
	 * <p>
	 * Before performing, ensure that the specified sensor is in reset state. After
	 * linking ,whenever a trigger is notified by the sensor the intensity of lfi
	 * (light fidelity) node EX: pressing the switch will increase the intensity.
	 * </b>
	 *
	 * @param context
	 *            - The application context
	 *
	 * @param sensor
	 *            - The sensor to be linked with this lfi (light fidelity) node
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor link operation
	 *
	 * @return WiSeMeshStatus - Initial status of linking
	 */

	@Override
	public synchronized WiSeMeshStatus linkSensor(Context context, WiSeMeshSensor sensor, WiSeOperationListener operationListener) {

		// Associating type 0 links the sensor to this device alone, with no group or scene.
		return doSensorLink(context, getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2), sensor, operationListener);

	}

	/**
	 * De-link a sensor with this lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param sensor
	 *            - The sensor which is associated with this lfi (light fidelity) node
	 *            earlier
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor de-link operation
	 *
	 * @return WiSeMeshStatus - Initial status of de-linking
	 */

	@Override
	public synchronized WiSeMeshStatus deLinkSensor(Context context, WiSeMeshSensor sensor, WiSeOperationListener operationListener) {

		return doSensorLink(context, getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2), sensor, operationListener);
	}

	
	/**
	 * Enable a sensor linked with this lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param sensor
	 *            - The sensor which is associated with this lfi (light fidelity) node
	 *            earlier
	 * 
	 * @param group
	 *            - The group whose sensor link is enabled, may be null
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor enable operation
	 *
	 * @return WiSeMeshStatus - Initial status of enabling
	 */

	public synchronized WiSeMeshStatus enableLinkedSensor(Context context, WiSeMeshSensor sensor, WiSeMeshGroup group, WiSeOperationListener operationListener) {

		// Link enable and disable share operation type 573 and differ only in the status written
		// into the group, so with a null group the two methods build identical operation data. The
		// caller's group object is changed in place before the operation starts.
		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE);
		if(group!=null)
		group.setSensorLinkEnableStatus(WiSeMeshGroup.SENSOR_LINK_STATUS_ENABLED);
		operationData.setMeshGroup(group);
		operationData.setSensor(sensor);
		return doAuxOperation(context, operationData, operationListener);
	}
	
	
	
	/**
	 * Disable a sensor linked with this lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param sensor
	 *            - The sensor which is associated with this lfi (light fidelity) node
	 *            earlier
	 * 
	 * @param group
	 *            - The group whose sensor link is disabled, may be null
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor disable operation
	 *
	 * @return WiSeMeshStatus - Initial status of disabling
	 */

	public synchronized WiSeMeshStatus disableLinkedSensor(Context context, WiSeMeshSensor sensor, WiSeMeshGroup group, WiSeOperationListener operationListener) {

		// Same operation type as enableLinkedSensor; the disabled status is written into the
		// caller's group object.
		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_DEVICE, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE);
		if(group!=null)
			group.setSensorLinkEnableStatus(WiSeMeshGroup.SENSOR_LINK_STATUS_DISABLED);
		operationData.setMeshGroup(group);
		operationData.setSensor(sensor);
		return doAuxOperation(context, operationData, operationListener);
	}
	

	/**
	 * Link a sensor with this lfi (light fidelity) node
	 * <p>
	 * Before performing, ensure that the specified sensor is in reset state. After
	 * linking ,whenever a trigger is notified by the sensor the intensity of lfi
	 * (light fidelity) node EX: pressing the switch will increase the intensity. </b>
	 * </p>
	 * 
	 * @param context
	 *            - The application context
	 * @param scene
	 *            - Represents the scene, to which this sensor is to be associated
	 * 
	 * @param sensor
	 *            - The sensor to be linked with this lfi (light fidelity) node
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor link operation
	 * 
	 * @return WiSeMeshStatus - Initial status of linking
	 */

	public synchronized WiSeMeshStatus linkSensor(Context context, WiSeScene scene, WiSeMeshSensor sensor,
			WiSeOperationListener operationListener) {

		if (scene.validate().getStatusCode() != 0) {
			throw new WiSeIllegalArgumentException(
					"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
		}

		// Associating type 2 marks a scene link; the scene is checked first, and an invalid one
		// throws.
		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_SCENE, WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2);
		operationData.setScene(scene);

		return doSensorLink(context, operationData, sensor, operationListener);
	}

	/**
	 * De-link a sensor with this lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param scene
	 *            - Represents the scene, to which this sensor is to be associated
	 * 
	 * @param sensor
	 *            - The sensor which is associated with this lfi (light fidelity) node
	 *            earlier
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor de-link operation
	 *
	 * @return WiSeMeshStatus - Initial status of de-lnking
	 *
	 */

	public synchronized WiSeMeshStatus deLinkSensor(Context context, WiSeScene scene, WiSeMeshSensor sensor,
			WiSeOperationListener operationListener) {

		if (scene.validate().getStatusCode() != 0) {
			throw new WiSeIllegalArgumentException(
					"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
		}

		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_SCENE, WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2);
		operationData.setScene(scene);

		return doSensorLink(context, operationData, sensor, operationListener);
	}

	/**
	 * Link a sensor with this lfi (light fidelity) node
	 * <p>
	 * Before performing, ensure that the specified sensor is in reset state</b>
	 * </p>
	 * 
	 * @param context
	 *            - The application context
	 * @param group
	 *            - Represents the group, to which this sensor is to be associated
	 * 
	 * @param sensor
	 *            - The sensor to be linked with this lfi (light fidelity) node
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor link operation
	 * 
	 * @return WiSeMeshStatus - Initial status of linking
	 */

	public synchronized WiSeMeshStatus linkSensor(Context context, WiSeMeshGroup group, WiSeMeshSensor sensor,
			WiSeOperationListener operationListener) {

		if (group.validate().getStatusCode() != 0) {
			throw new WiSeIllegalArgumentException(
					"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
		}

		// Associating type 1 marks a group link; an invalid group throws
		// WiSeIllegalArgumentException.
		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_GROUP, WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2);
		operationData.setMeshGroup(group);

		return doSensorLink(context, operationData, sensor, operationListener);
	}

	/**
	 * De-link a sensor with this lfi (light fidelity) node
	 * 
	 * @param context
	 *            - The application context
	 * 
	 * @param group
	 *            - Represents the group, to which this sensor is associated
	 * 
	 * @param sensor
	 *            - The sensor which is associated with this lfi (light fidelity) node
	 *            earlier
	 * 
	 * @param operationListener
	 *            - Callback for getting the status of sensor de-link operation
	 *
	 * @return WiSeMeshStatus - Initial status of de-lnking
	 *
	 */

	public synchronized WiSeMeshStatus deLinkSensor(Context context, WiSeMeshGroup group, WiSeMeshSensor sensor,
			WiSeOperationListener operationListener) {

		if (group.validate().getStatusCode() != 0) {
			throw new WiSeIllegalArgumentException(
					"Should be passed a valid WiSeScene. Please validate WiSeScene using WiSeScene#validate().");
		}

		WiSeOperationData operationData = getOperationData(WiSeOperationData.SENSOR_ASSOCIATION_TO_GROUP, WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2);
		operationData.setMeshGroup(group);

		return doSensorLink(context, operationData, sensor, operationListener);
	}

	/**
	 * Sends the UWB sensor configuration settings to this device.
	 *
	 * @param context
	 *            - The application context
	 *
	 * @param operationListener
	 *            - Callback for getting the status of the configuration operation
	 *
	 * @return WiSeMeshStatus - Initial status of the configuration
	 * 
	 */
	public WiSeMeshStatus doUWBSensorConfiguration(Context context, WiSeOperationListener operationListener) throws Exception {
		// Throws only when the settings are missing or all three values are -1. A single set value
		// among sensitivity, distance range and output interval is enough to send operation 532.
		if (getConfigurationSettings() == null ||
				(getConfigurationSettings().getSensitivity() == -1 &&
				getConfigurationSettings().getDistanceRange() == -1 &&
				getConfigurationSettings().getOutputTimeInterval() == -1L)) {
			throw new Exception("Invalid UWB sensor configuration values");
		}

		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_CONFIGURATION, operationListener);

	}


	/**
	 * These configuration calls take no values of their own. Each selects a fixed auxiliary
	 * operation type (548, 549, 550, 575) and validates nothing here.
	 */
	public WiSeMeshStatus setSensorLockTime(Context context, WiSeOperationListener operationListener) throws Exception {
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_LOCK_TIME, operationListener);

	}


	public WiSeMeshStatus enableAmbientLight(Context context, WiSeOperationListener operationListener) throws Exception {
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_LIGHT_AMBIENT_ENABLE, operationListener);

	}

	public WiSeMeshStatus disableAmbientLight(Context context, WiSeOperationListener operationListener) throws Exception {
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_LIGHT_AMBIENT_DISABLE, operationListener);

	}

	public WiSeMeshStatus setDayLightMinMax(Context context, WiSeOperationListener operationListener) throws Exception {

		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_LDR_CONFIGURATION_MIN_MAX, operationListener);

	}

	/**
	 * A negative baud rate throws. Only device type 1503 sends the request, reusing operation type
	 * 532 from the UWB configuration. Any other type returns 111 without notifying the listener.
	 */
	public WiSeMeshStatus setUWBBaudRate(Context context, WiSeOperationListener operationListener) throws Exception {
		if (getConfigurationSettings() == null || getConfigurationSettings().getBaudRate() < 0) {
			throw new Exception("Invalid UWB sensor configuration values");
		}

		if (getDeviceType() == 1503) {
			return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_CONFIGURATION,
					operationListener);
		} else {
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			status.setStatusMessage("Operation not supported");
			return status;
		}
	}


	/**
	 * Every request built here uses the V2 packet version code and asks for acknowledgment.
	 * sensorAssociatingType is 0 for a bare sensor link, 1 for a group and 2 for a scene.
	 */
	private WiSeOperationData getOperationData(int sensorAssociatingType, int operationType) {
		WiSeOperationData operationData = new WiSeOperationData();
		operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
		operationData.setDevice(this);
		operationData.setSensorAssociatingType(sensorAssociatingType);
		operationData.setOperationType(operationType);
		operationData.setIsWithAck(true);
		return operationData;

	}

	public int getFadeRate() {
		return fadeRate;
	}

	public void setFadeRate(int fadeRate) {
		this.fadeRate = fadeRate;
	}

	public int getFadeTime() {
		return fadeTime;
	}

	public void setFadeTime(int fadeTime) throws WiSeIllegalArgumentException {
		this.fadeTime = fadeTime;
	}

	public int getMaxIntensity() {
		return maxIntensity;
	}

	public void setMaxIntensity(int maxIntensity) {
		this.maxIntensity = maxIntensity;
	}

	public int getMinIntensity() {
		return minIntensity;
	}

	public void setMinIntensity(int minIntensity) {
		this.minIntensity = minIntensity;
	}

	public WiSeMeshStatus setMaxIntensity(Context context, int maxInt, WiSeOperationListener operationListener) {

		// The new value is stored on this object before the operation starts, so it stays changed
		// even when the operation is refused. The same holds for setMinIntensity and setFadeTime
		// below.
		setMaxIntensity(maxInt);
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_LIGHT_SET_MAXIMUM_INTENSITY, operationListener);

	}

	public WiSeMeshStatus setMinIntensity(Context context, int minInt, WiSeOperationListener operationListener) {
		setMinIntensity(minInt);
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_LIGHT_SET_MINIMUM_INTENSITY, operationListener);
	}


	public WiSeMeshStatus setConfiguration(Context context, WiSeOperationListener operationListener) {

		setMaxIntensity(getMaxIntensity());
		setMinIntensity(getMinIntensity());
		setFadeTime(getFadeTime());
		setFadeRate(getFadeRate());

		// getConfigurationSettings() must be non-null here, or this throws NullPointerException
		// before operation 522 is started.
		getConfigurationSettings().setDimCurve(getConfigurationSettings().getDimCurve());

		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_LIGHT_CONFIGURATION_SETTINGS, operationListener);

	}

	public WiSeMeshStatus setFadeTime(Context context, int fadetime, WiSeOperationListener operationListener) {
		setFadeTime(fadetime);
		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_LIGHT_SET_FADE_TIME, operationListener);
	}

	private WiSeMeshStatus doSensorLink(Context mContext, WiSeOperationData operationData, WiSeMeshSensor sensor,
			WiSeOperationListener operationListener) {
		if (!isV2CommandSupports()) {
			// On legacy devices only plain link (520) and de-link (521) are forwarded, to the
			// superclass methods that take no operation data, so any scene or group set on
			// operationData is not sent. Every other type fails with 111.
			if (operationData.getOperationType() == WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2) {
				return super.linkSensor(mContext, sensor, operationListener);
			} else if (operationData.getOperationType() == WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2) {
				return super.deLinkSensor(mContext, sensor, operationListener);
			} else {
				WiSeMeshStatus wiSeMeshStatus = new WiSeMeshStatus();
				wiSeMeshStatus.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
				wiSeMeshStatus.setStatusMessage("Operation not supported");

				if (operationListener != null) {

					operationListener.onFailure(this, wiSeMeshStatus.getError(), -1);

				}
				return wiSeMeshStatus;
			}
		}else 
		{

		WiSeMeshStatus wiseStatus = new WiSeMeshStatus();
		// V2 checks run in this order: SDK initialised, listener and context non-null, location,
		// sensor validity, device validity, Bluetooth. Only the two validation failures notify the
		// listener. Location, Bluetooth and SDK failures are reported only through the returned
		// status.
		if (WiSeConnect.isIsSdkInitialized()) {
			if (operationListener != null && mContext != null) {
				if (!LocationUtility.isLocationEnabled(mContext)) {
					wiseStatus.setStatusMessage("Please enable Location, and retry performed operation.");
					wiseStatus.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
					return wiseStatus;
				}
				/**
				 * First validating the sensor
				 */
				WiSeMeshStatus sensorStatus = MeshValidator.validateWiSeMeshDevice(sensor);
				if (sensorStatus.getStatusCode() == 0) {
					/**
					 * Validating this device
					 */
					WiSeMeshStatus deviceStatus = validate();

					this.mContext = mContext;
					WiSeMeshBluetoothAdvertisementUtility mWiSeMeshBluetoothAdvertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(
							this.mContext);
					if (deviceStatus.getStatusCode() == 0) {

						if (!mWiSeMeshBluetoothAdvertisementUtility.isBluetoothEnabled()) {

							wiseStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
							wiseStatus.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
							return wiseStatus;
						} else {

							WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());
							return manager.doAuxiliaryDeviceOperations(sensor, operationData, operationListener);
						}

					} else {
						if (operationListener != null) {
							if (operationListener instanceof WiSeOperationListener) {
								operationListener.onFailure(operationData.getDevice(), deviceStatus.getError(), operationData.getOperationType());
							}

						}
						return deviceStatus;
					}
				} else {
					if (operationListener != null) {
						if (operationListener instanceof WiSeOperationListener) {
							operationListener.onFailure(operationData.getDevice(), sensorStatus.getError(), operationData.getOperationType());
						}

					}
					return sensorStatus;
				}

			} else {
				// A null context takes precedence over a null listener in the exception message.
				if (mContext == null) {
					throw new NullPointerException("Context null... Context null");
				}
				throw new NullPointerException("Please pass a valid WiSeDeviceConfigurationCallback ");

			}
		} else {

			wiseStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			wiseStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

			return wiseStatus;
		}

	}
	}

	public WiSeMeshStatus changeSecurityCode(Context context, WiSeOperationListener operationListener) {

		return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_SET_SECURITY_CODE, operationListener);

	}

	/**
	 * Returns true for device types 1018 and 5005 and for every type from 1021 through 1999; the
	 * range clause already covers the other listed values. Devices that return false take the
	 * legacy paths: scheduling uses the legacy command version, sensor link and de-link go through
	 * the superclass, and scene and vendor operations fail with 111.
	 */
	public boolean isV2CommandSupports() {

		int type = getDeviceType();
		if (type == 1021 || type == 1022
				|| type == 1023 || type == 1029
				|| type == 1030 || type == 1501
				|| type == 1502 || type == 1503
				|| type == 1026
				|| type == 1025 || type == 1024
				|| type == 1027 || type == 1018 || type == 5005 ||( type >=1021 && type < 2000) )
			return true;

		return false;
	}
	
	
	public WiSeMeshStatus changeMode(Context context, int operationMode, WiSeOperationListener operationListener) {

		/**
		 * Validates the context, location, device and bluetooth status
		 */
		WiSeMeshStatus wiseStatus = checkForError(context);
		if (wiseStatus != null && wiseStatus.getStatusCode() == 0) {
			// MODE_SET_PIR_TIMER is not in this list, so it is rejected with 111 like any unknown
			// value. This check runs before the listener null check, so an invalid mode with a
			// null listener returns a status rather than throwing.
			if (operationMode != MODE_LDR && operationMode != MODE_NONE && operationMode != MODE_PIR
					&& operationMode != MODE_MAX_INTENSITY && operationMode != MODE_MIN_INTENSITY&&operationMode != MODE_SHUTTER_LDR_MAX_INTENSITY&&operationMode != MODE_SHUTTER_LDR_MIN_INTENSITY&&operationMode != MODE_WIND_SENSOR_MAX_INTENSITY) {

				wiseStatus.setStatusCode(111);
				wiseStatus.setStatusMessage("Invalid operation mode.....");

				if (operationListener != null) {
					operationListener.onFailure(this, wiseStatus.getError(), operationMode);
				}
				return wiseStatus;

			} else

			{

				setContext(context);

				if (operationListener == null) {
					throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");
				}

				// Maximum and minimum intensity modes are refused with 111 on PIR sensor device
				// types, and the listener is not notified.
				if ((operationMode == MODE_MAX_INTENSITY
						|| operationMode == MODE_MIN_INTENSITY) && WiSeDeviceType.isPIRSensor(getDeviceType())) {
					wiseStatus.setStatusCode(111);
					wiseStatus.setStatusMessage("MODE_MAX_INTENSITY,MODE_MAX_INTENSITY only supports in WiSe LDR Sensors.....");
					return wiseStatus;
				} else {
					WiSeDeviceOperator<WiSeOperationListener> deviceOperator = new WiSeDeviceOperator<WiSeOperationListener>(context, getNetworkInfo());


					WiSeMeshSensor sensor = null;

					// No sensor takes part in a mode change, so null is passed explicitly.
					return deviceOperator.doAuxiliaryDeviceOperations(sensor, this, operationMode, operationListener);

				}
			}

		} else {
			return wiseStatus;

		}

	}

	/**
	 * Method to read the group ids mapped to this device, the api will return the
	 * group id mapped to the given sequence number
	 * 
	 * @param context
	 *            - The application context
	 * @param sequenceNumber
	 *            - sequence number of the mapping to read
	 * @param readGroupIdMappingCallback
	 *            - Callback for getting the mapped group ids
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of reading
	 *         the mapping
	 */
	public WiSeMeshStatus readGroupIdMapping(Context context, int sequenceNumber, WiSeAdvancedOperationCallback readGroupIdMappingCallback) {
		// Group and scene mapping reads share operation type 580 and are told apart by mapping
		// type: 1 for groups, 2 for scenes. No packet version code or acknowledgment flag is set
		// here.
		WiSeOperationData wiSeOperationData = new WiSeOperationData();
		wiSeOperationData.setDevice(this);
		wiSeOperationData.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_READ_MAPPING_IDS);
		wiSeOperationData.setGroupIdMappingType(1);
		wiSeOperationData.setGroupIdMappingSeqNo(sequenceNumber);
		return readIdMapping(context, wiSeOperationData, readGroupIdMappingCallback);
	}
	
	/**
	 * Method to read the scene ids mapped to this device, the api will return the
	 * scene id mapped to the given sequence number
	 * 
	 * @param context
	 *            - The application context
	 * @param sequenceNumber
	 *            - sequence number of the mapping to read
	 * @param readGroupIdMappingCallback
	 *            - Callback for getting the mapped scene ids
	 * 
	 * @return WiSeMeshStatus - For determining the initiation status of reading
	 *         the mapping
	 */
	
	public WiSeMeshStatus readSceneIdMapping(Context context, int sequenceNumber, WiSeAdvancedOperationCallback readGroupIdMappingCallback) {
		WiSeOperationData wiSeOperationData = new WiSeOperationData();
		wiSeOperationData.setDevice(this);
		wiSeOperationData.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_DEVICE_READ_MAPPING_IDS);
		wiSeOperationData.setGroupIdMappingType(2);
		wiSeOperationData.setGroupIdMappingSeqNo(sequenceNumber);
		return readIdMapping(context, wiSeOperationData, readGroupIdMappingCallback);
	}
	
	/**
	 * Same checks and status handling as readDeviceData. A null callback or context throws,
	 * location off returns 20006, Bluetooth off returns 1000, and a failing validate() status is
	 * returned and reported to the callback.
	 */
	private WiSeMeshStatus readIdMapping(Context mContext, WiSeOperationData wiSeOperationData,
			WiSeAdvancedOperationCallback readGroupIdMappingCallback) {

		WiSeMeshStatus status = new WiSeMeshStatus();
		if (readGroupIdMappingCallback != null && mContext != null) {


			if (!LocationUtility.isLocationEnabled(mContext)) {
				Logger.e(TAG, "Please enable Location, and retry performed operation.");
				status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
				status.setStatusMessage("Please enable Location, and retry performed operation.");
				return status;
			}

			this.mContext = mContext;

			WiSeMeshStatus deviceStatus = validate();
			int statusCode = deviceStatus.getStatusCode();
			WiSeMeshBluetoothAdvertisementUtility adertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(this.mContext);
			if (statusCode == 0) {
				if (adertisementUtility.isBluetoothEnabled()) {
					WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(this.mContext, getNetworkInfo());
					int readGroupIdmappingStatus = manager.doAuxiliaryDeviceOperations(this, wiSeOperationData,
							readGroupIdMappingCallback);

					status.setStatusMessage("Operation started !!!");
					status.setStatusCode(readGroupIdmappingStatus);
				} else {
					Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
					status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
					status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");

				}
			} else {
				readGroupIdMappingCallback.onOperationFailed(this, deviceStatus.getError(), System.currentTimeMillis());
				return deviceStatus;
			}
		} else {
			if (mContext == null) {
				throw new NullPointerException("Context null... Context null");
			}
			throw new NullPointerException("Please pass a valid WiSeAdvancedStatusScanCallback ");
		}
		return status;
	}


	/**
	 * Starts from code 0, so a zero code on return means every check passed. When the SDK is not
	 * initialised it returns 100 without looking at the context; a null context throws only once
	 * the SDK is initialised. A failing validate() status is returned as is. When Bluetooth is
	 * off, the code of the validate() status is overwritten with 1000.
	 */
	private WiSeMeshStatus checkForError(Context mContext) {
		WiSeMeshStatus wiseStatus = new WiSeMeshStatus();
		wiseStatus.setStatusCode(0);

		if (WiSeConnect.isIsSdkInitialized()) {

			if (mContext == null) {

				throw new IllegalArgumentException("Context Should not be null");
			}
			/**
			 * sets the application Context
			 */
			this.mContext = mContext;
			/**
			 * Validates the Location status (if its disabled then 'LOCATION_STATUS_DISABLED'
			 * will be send)
			 */
			if (!LocationUtility.isLocationEnabled(mContext)) {
				wiseStatus.setStatusMessage("Please enable Location, and retry performed operation.");
				wiseStatus.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
				return wiseStatus;
			} else {
				/**
				 * Validating parent mesh device (If there is an error in its private members
				 * like network id or device id etc. then status by'validate' method will return
				 * an error status)
				 */
				wiseStatus = validate();
				if (wiseStatus.getStatusCode() == 0) {
					/**
					 * Validates the bluetooth status
					 */
					WiSeMeshBluetoothAdvertisementUtility mWiSeMeshBluetoothAdvertisementUtility = new WiSeMeshBluetoothAdvertisementUtility(
							this.mContext);
					if (!mWiSeMeshBluetoothAdvertisementUtility.isBluetoothEnabled()) {
						wiseStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
						wiseStatus.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
					}
				}
			}
		}

		else {
			wiseStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			wiseStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
		}
		return wiseStatus;
	}

	/**
	 * <b>Do Animation for lifibulb</b>
	 * <p>
	 * This method is to perform Animation on lifibulb
	 * device asynchronously
	 * <p>
	 * NOTE : Before calling this method ensure that the wise network is
	 * Initialized in {@link WiSeConnect}
	 *
	 * @param context
	 *
	 * @param operationType
	 *            - Any one of the operation types, Refer WiSeDeviceOperationTypes for
	 *            the supported Operation types
	 *
	 *
	 * @param operationListener
	 *            - listener with which we can get the status of operation.
	 * @param wiSeAnimation
	 *            - the animation to perform
	 */
	
	public <T> WiSeMeshStatus doAnimationOperation(Context context, int operationType,T operationListener,
										   WiSeAnimation wiSeAnimation) {
		// wiSeAnimation must be non-null, because its sequence number and group name are read for
		// logging after the operation data is built. The listener is passed through untyped to
		// doAuxOperation.
		WiSeOperationData operationData = new WiSeOperationData();
		operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
		operationData.setDevice(this);
		operationData.setOperationType(operationType);
		operationData.setIsWithAck(true);
		operationData.setWiSeAnimation(wiSeAnimation);

		Log.e(TAG, "doAnimationOperation: SEQ NUMBER  "+wiSeAnimation.getSequenceNumber() );
		Log.e(TAG, "doAnimationOperation: GRP NAME"+wiSeAnimation.getGroupName() );
      return doAuxOperation(context, operationData, operationListener);
		
	}



}
