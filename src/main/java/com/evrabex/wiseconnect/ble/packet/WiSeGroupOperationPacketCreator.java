/*
 * Builds encrypted mesh advertising packets addressed to a whole group. createGroupOperationData
 * and createSensorOperationData assemble 14 plain bytes: a 6-byte header from
 * generateCrcHeaderForGroup and an 8-byte command. They then put a 2-byte CRC in front to make 16
 * bytes, encrypt the block through the inherited getEncryptedPacketWithPadding, and wrap the
 * result with getFinalDataToAdvertiseFroGroup. createOperationCommand picks the command builder
 * from the operation type. The wiseGroup and inherited wiseNetwork fields are shared state: each
 * entry point sets wiseGroup before the header is built, but createSensorOperationData keeps
 * whatever wiseNetwork the constructor or an earlier createGroupOperationData call left behind.
 */
package com.evrabex.wiseconnect.ble.packet;

import android.content.Context;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.animation.WiSeAnimation;
import com.evrabex.wiseconnect.animation.WiSeAnimationPacketCreator;
import com.evrabex.wiseconnect.group.WiSeGroupOperationData;
import com.evrabex.wiseconnect.group.WiSeGroupOperationTypes;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;

/**
 * 
 *         This is packet creation class which contains all method to create
 *         packet that is to be encrypted and advertised to various WiSeMeshGroup
 * 
 */
public class WiSeGroupOperationPacketCreator extends BasePacketCreator
{
	WiSeMeshGroup wiseGroup;
	final String TAG = "WiSe SDK : WiSeDeviceOperationPacketHandler";

	/**
	 * Constructor
	 */
	public WiSeGroupOperationPacketCreator(Context context, WiseNetworkInfo wiseNetworkinfo)
	{
		// This sets the network that createSensorOperationData relies on, since that method does
		// not reassign it.
		this.wiseNetwork = wiseNetworkinfo;
	}

	public byte[] createGroupOperationData(WiSeGroupOperationData wiSeGroupOperationData, int adRepeatCount)
	{
		this.wiseDevice = null;
		this.wiseGroup = wiSeGroupOperationData.getWiSeGroup();
		this.retry = adRepeatCount;
		// The network is refreshed from the group, so the network id and source id written by
		// getFinalDataToAdvertiseFroGroup belong to this group.
		this.wiseNetwork = wiseGroup.getNetworkInfo();
		// The 6 header bytes plus an 8-byte command fill these 14 bytes. The command arrays built
		// in this class are 8 bytes long, and the log below reports how many bytes were actually
		// written.
		byte[] dataToEncrypt = new byte[14];
		int dataByteCounter = 0;

		int dataByteIndex;
		byte[] deviceData = generateCrcHeaderForGroup();
		for (dataByteIndex = 0; dataByteIndex < deviceData.length; dataByteIndex++, dataByteCounter++)
		{
			dataToEncrypt[dataByteCounter] = deviceData[dataByteIndex];
		}

		byte[] operationCommand = createOperationCommand(wiSeGroupOperationData);
		for (dataByteIndex = 0; dataByteIndex < operationCommand.length; dataByteIndex++, dataByteCounter++)
		{
			dataToEncrypt[dataByteCounter] = operationCommand[dataByteIndex];
		}

		Logger.i(TAG, "CRC COUNTER>>" + dataByteCounter);

		// The CRC covers only the 14 plain bytes and becomes bytes 0 and 1 of the 16-byte block.
		// The whole block, CRC included, is then encrypted.
		byte[] CRC = CrcGenerator.calculateCrc(dataToEncrypt);

		byte[] deviceCrc = new byte[16];

		deviceCrc[0] = CRC[0];
		deviceCrc[1] = CRC[1];
		for (int i = 0; i < dataToEncrypt.length; i++)
		{
			deviceCrc[i + 2] = dataToEncrypt[i];
		}

		Debugger.debugOperationPacket(deviceCrc);
		byte[] encdata = null;
		// Any exception from encryption is swallowed and leaves encdata null, so the caller
		// receives null instead of a packet.
		try
		{
			encdata = getEncryptedPacketWithPadding(deviceCrc);
		} catch (Exception e){}
		byte[] dataToAdvertise = getFinalDataToAdvertiseFroGroup(wiSeGroupOperationData, encdata);
		Debugger.debugPacketAdvertising(dataToAdvertise);
		return dataToAdvertise;
	}

	/**
	 * @param wiSeMeshDevice sensor device the packet is for
	 * @param wiSeGroupOperationData group operation data
	 * @param sensorType type of the sensor
	 * @return packetData
	 */
	public byte[] createSensorOperationData(WiSeMeshDevice wiSeMeshDevice, WiSeGroupOperationData wiSeGroupOperationData, int sensorType)
	{

		this.wiseDevice = null;
		this.wiseGroup = wiSeGroupOperationData.getWiSeGroup();
		byte[] dataToEncrypt = new byte[14];
		int dataByteCounter = 0;

		int dataByteIndex;
		byte[] deviceData = generateCrcHeaderForGroup();
		for (dataByteIndex = 0; dataByteIndex < deviceData.length; dataByteIndex++, dataByteCounter++)
		{
			dataToEncrypt[dataByteCounter] = deviceData[dataByteIndex];
		}

		{
			// adding sensor packet type for sensors
			dataToEncrypt[dataByteCounter++] = (byte) 0x14;
			dataToEncrypt[dataByteCounter++] = (byte) 0x00;
			dataToEncrypt[dataByteCounter++] = (byte) 0x00;
			// Byte 3 of the sensor command is 0x02 for sensor types 28 and 47 and 0x01 for every
			// other type. Bytes 0 to 6 are otherwise fixed, and byte 7, set below, is the low byte
			// of the device id, giving 6 + 8 = 14 bytes.
			dataToEncrypt[dataByteCounter++] = (byte) ((sensorType == 28) || (sensorType == 47) ? 0x02
					: 0x01);
			dataToEncrypt[dataByteCounter++] = (byte) 0x00;
			dataToEncrypt[dataByteCounter++] = (byte) 0x00;
			dataToEncrypt[dataByteCounter++] = (byte) 0x00;
		}
		{
			dataToEncrypt[dataByteCounter++] = (byte) wiSeMeshDevice.getDeviceId();
		}
		Logger.i(TAG, "CRC COUNTER>>" + dataByteCounter);

		byte[] CRC = CrcGenerator.calculateCrc(dataToEncrypt);

		byte[] deviceCrc = new byte[16];

		deviceCrc[0] = CRC[0];
		deviceCrc[1] = CRC[1];
		for (int i = 0; i < dataToEncrypt.length; i++)
		{
			deviceCrc[i + 2] = dataToEncrypt[i];
		}

		Debugger.debugOperationPacket(deviceCrc);
		byte[] encdata = null;
		try
		{
			encdata = getEncryptedPacketWithPadding(deviceCrc);
		} catch (Exception e){}
		byte[] dataToAdvertise = getFinalDataToAdvertiseFroGroup(wiSeGroupOperationData, encdata);

		Debugger.debugPacketAdvertising(dataToAdvertise);

		return dataToAdvertise;
	}

	/**
	 * Returns null unless validateWiSeGroup returns 0 and the group has network info. Otherwise it
	 * returns a 6-byte header: 0x01, sourceID[1], a byte packing the low nibble of sourceID[0]
	 * above the low nibble of groupID[0], groupID[1], and then the two sequence-number bytes.
	 */
	private byte[] generateCrcHeaderForGroup()
	{

		// generation of byte header
		byte[] headerData = new byte[6];
		byte headerByteIndex = 0;
		if (MeshValidator.validateWiSeGroup(wiseGroup) == 0 && wiseGroup.getNetworkInfo() != null)
		{
			headerData[headerByteIndex++] = 0x01;

			// source ID and group ID
			byte[] sourceID = ByteUtility.convertLongToByteArray(wiseGroup.getNetworkInfo().getSourceId(), 2);
			byte[] groupID = ByteUtility.convertLongToByteArray(wiseGroup.getGroupId(), 2);

			// For example, sourceID {0x02, 0x34} and groupID {0x05, 0x67} give 0x02 << 4 = 0x20,
			// masked to 0x20, OR 0x05 = 0x25. The header then reads 01 34 25 67 followed by the
			// sequence bytes.
			byte loByte = (byte) (sourceID[0] << 4);
			loByte = (byte) (loByte & 0xf0);
			loByte = (byte) (loByte | (groupID[0] & 0x000f));

			headerData[headerByteIndex++] = sourceID[1];
			headerData[headerByteIndex++] = loByte;
			headerData[headerByteIndex++] = groupID[1];
			// sequence number of the group
			byte[] sequenceNumber = ByteUtility.convertLongToByteArray(wiseGroup.getSequenceNumber(), 2);
			headerData[headerByteIndex++] = sequenceNumber[0];
			headerData[headerByteIndex++] = sequenceNumber[1];
			return headerData;
		}
		else
		{
			return null;
		}
	}

	/**
	 * @param packetData
	 *            : byte array encrypted data that is to be advertised to BLE
	 *            layer
	 * @return final byte array that is to sent for advertising to BLE layer
	 */
	public byte[] getFinalDataToAdvertiseFroGroup(WiSeGroupOperationData wiSeGroupOperationData, byte[] packetData)
	{
		this.wiseGroup = wiSeGroupOperationData.getWiSeGroup();
		// The outer packet type is 19 for every group operation except time sync, which uses 22.
		int packetType = 19;
		// time sync packets use a different first byte
		if (wiSeGroupOperationData.getOperationType() == WiSeGroupOperationTypes.TIME_SYNC_OPERATION)
		{
			packetType = 22;
		}
		// A failed encryption comes back as null, and no packet is built from it.
		if (packetData != null && MeshValidator.validateWiSeGroup(wiseGroup) == 0)
		{
			// Five unencrypted header bytes come before the encrypted bytes: the type, two
			// network-id bytes, and then the source and group ids, each cut to their low 7 bits.
			// For example, a group id of 200 (0xC8) is sent as 72 (0x48).
			byte[] advertisetingPacket = new byte[24];
			int packetTemDataIndex = 0;

			advertisetingPacket[packetTemDataIndex++] = (byte) packetType;
			byte[] networkID = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
			advertisetingPacket[packetTemDataIndex++] = networkID[0];
			advertisetingPacket[packetTemDataIndex++] = networkID[1];
			advertisetingPacket[packetTemDataIndex++] = (byte) (wiseNetwork.getSourceId() & 0x0000007F);
			advertisetingPacket[packetTemDataIndex++] = (byte) (wiseGroup.getGroupId() & 0x0000007F);
			for (int i = 0; i < packetData.length; i++)
			{
				advertisetingPacket[packetTemDataIndex++] = packetData[i];
			}
			return advertisetingPacket;
		}
		else
		{
			return null;
		}
	}

	/**
	 * This method will check what operationType is set to WiSeGroupOperationData
	 * and will create appropriate sub packet which will also inserted to final packet
	 */
	private byte[] createOperationCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		// Types from 500 upward go to a separate handler before any other check, so they never
		// reach the switch below.
		if(wiSeDeviceOperationData.getOperationType() >= 500)
		{
			return  createSamsungLfiCommands(wiSeDeviceOperationData);
		}
		else if (wiSeDeviceOperationData.getOperationType() == WiSeGroupOperationTypes.TIME_SYNC_OPERATION)
		{
			return getTimeSyncPacket(wiSeDeviceOperationData);
		}else if (wiSeDeviceOperationData.getOperationType() == WiSeGroupOperationTypes.GET_STATUS_OPERATION)
		{
			return createStatusScanOperationCommand();
		}	

		// Initialize command
		byte[] command = new byte[8];
		int commandCounter = 0;
		command[commandCounter++] = 0x12;
		command[commandCounter++] = 0x00;
		command[commandCounter++] = 0x00;
		byte[] tempValue;
		int tempCounter = 0;

		switch (wiSeDeviceOperationData.getOperationType())
		{
		case WiSeGroupOperationTypes.POWER_ON:
			//setting header for on
			command[2] = 0x00;
			tempValue = createOnCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.POWER_OFF:
			//setting header for off
			command[2] = 0x00;
			tempValue = createOffCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		// Type 75 is handled exactly like WISE_MESH_SET_PWM_VALUES.
		case 75:
			//setting header for generic pwm
			command[2] = 0x00;
			tempValue = getGenericPWMCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.SET_INTENSITY:
			//setting header for intensity
			command[2] = 0x00;
			tempValue = createIntensityCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.SET_WARM_COOL:
			//setting header for warm cool
			command[2] = 0x00;
			tempValue = createWarmCoolCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.WISE_MESH_SET_GROUP_RGB:
			//setting header for rgb
			command[2] = 0x00;
			tempValue = createRGBCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.WISE_MESH_SET_PWM_VALUES:
			//setting header for generic pwm
			command[2] = 0x00;
			tempValue = getGenericPWMCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		case WiSeGroupOperationTypes.SHUTTER_UP:
		case WiSeGroupOperationTypes.SHUTTER_DOWN:
		case WiSeGroupOperationTypes.SHUTTER_TILT_UP:
		case WiSeGroupOperationTypes.SHUTTER_TILT_DOWN:
		case WiSeGroupOperationTypes.SHUTTER_LOCK:
		case WiSeGroupOperationTypes.SHUTTER_UNLOCK:
		case WiSeGroupOperationTypes.SHUTTER_STOP:
			//setting header for shutter
			command[2] = 0x1D;
			tempValue = getShutterCommand(wiSeDeviceOperationData);
			for (commandCounter = 3, tempCounter = 0; tempCounter < tempValue.length; commandCounter++, tempCounter++)
			{
				command[commandCounter] = tempValue[tempCounter];
			}
			break;

		default:
			break;

		}

		return command;
	}

	/**
	 * Byte 0 is 0x02, followed by three zero bytes. The group's time value is divided by 60: the
	 * quotient fills three bytes at positions 5 to 7 and the remainder goes in byte 4. For
	 * example, 3725 gives a quotient of 62 and a remainder of 3725 - 62 * 60 = 5.
	 */
	public byte[] getTimeSyncPacket(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		//generate the time sync packet
		byte[] packet = new byte[8];

		int offSet = 0;

		byte operationCode = 0x02;
		//Type 1 byte
		packet[offSet++] = operationCode;

		packet[offSet++] = (byte) (0x00);
		packet[offSet++] = (byte) (0x00);

		packet[offSet++] = (byte) (0x00);
		long syncTimeRemainder = wiSeDeviceOperationData.getWiSeGroup().getTimeInMilli();
        long syncTimeInMinute =syncTimeRemainder/60;
        byte[] syncTimeInMinuteByte = ByteUtility.convertLongToByteArray(syncTimeInMinute, 3);
        Log.e(TAG, "Sync time: " + wiSeDeviceOperationData.getWiSeGroup().getTimeInMilli());

		syncTimeRemainder = syncTimeRemainder - syncTimeInMinute*(60);
		packet[offSet++] = (byte) ((syncTimeRemainder) & 0xFF);
		packet[offSet++] = syncTimeInMinuteByte[0];
		packet[offSet++] = syncTimeInMinuteByte[1];
		packet[offSet++] = syncTimeInMinuteByte[2];

		return packet;
	}

	/**
	 * Maps numeric operation types 137 to 143 to an action code in byte 4: 137 to 3, 138 to 4, 139
	 * to 1, 140 to 2, 141 to 6, 142 to 7 and 143 to 5. Any other type sends 0, and bytes 0 to 3
	 * are always zero.
	 */
	private byte[] getShutterCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{

		byte[] command = new byte[5];
		command[0] = (byte) 0x00;
		command[1] = (byte) 0x00;
		command[2] = (byte) 0x00;
		command[3] = (byte) 0x00;
		switch (wiSeDeviceOperationData.getOperationType())
		{
		case 137:
			command[4] = (byte) 0x03;
			break;

		case 138:
			command[4] = (byte) 0x04;
			break;

		case 139:
			command[4] = (byte) 0x01;
			break;

		case 140:
			command[4] = (byte) 0x02;
			break;

		case 141:
			command[4] = (byte) 0x06;
			break;

		case 142:
			command[4] = (byte) 0x07;
			break;

		case 143:
			command[4] = (byte) 0x05;
			break;

		default:
			command[4] = (byte) 0x00;
			break;
			
		}
		return command;
	}
	
	private byte[] getGenericPWMCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] command = new byte[5];
		
		WiSeMeshGroup group = wiSeDeviceOperationData.getWiSeGroup();
		int light1 = 0;
		int light2 = 0;
		int light3 = 0;
		int light4 = 0;
		// Bit 0x10 is always set. Each PWM channel with a value of 0 or more adds its bit (channel
		// 1 is 0x08, down to channel 4 at 0x01) and sends its value, while a negative channel
		// sends 0 with its bit clear. For example, pwm1 100, pwm2 -1, pwm3 50 and pwm4 -1 give
		// mask 0x1A and the bytes 1A 64 00 32 00.
		int lightSetBitMask = 0x10;
		
		if(group.getPwm1() >= 0)
		{
			lightSetBitMask = lightSetBitMask | 0x08;
			light1 = group.getPwm1();
		}
		
			if(group.getPwm2() >= 0)
		{
			lightSetBitMask = lightSetBitMask | 0x04;
			light2 = group.getPwm2();
		}
		
			if(group.getPwm3() >= 0)
		{
			lightSetBitMask = lightSetBitMask | 0x02;
			light3 = group.getPwm3();
		}
		
			if(group.getPwm4() >= 0)
		{
			lightSetBitMask = lightSetBitMask | 0x01;
			light4 = group.getPwm4();
		}
		
			
			Logger.i(TAG , "WiSeMeshGroup ON"
					+ " pwm1>>>>" + light1
					+ " pwm2>>>>>" + light2
					+ " pwm3>>>>" + light3
					+ " pwm4>>>>>" + light4 );
				
	
		
			command[0] = (byte) lightSetBitMask;
			command[1] = (byte) light1;
			command[2] = (byte) light2;
			command[3] = (byte) light3;
			command[4] = (byte) light4;
				
		
		return command;
	}
	
	private byte[] createIntensityCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] command = new byte[5];

		command[0] = (byte) 0x18;
		// The intensity is cast straight to one byte after the 0x18 marker, and the remaining
		// three bytes stay zero.
		command[1] = (byte) wiSeDeviceOperationData.getWiSeGroup().getIntensity();
		command[2] = (byte) 0x00;
		command[3] = (byte) 0x00;
		command[4] = (byte) 0x00;
		
		return command;

	}

	private byte[] createWarmCoolCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] command = new byte[5];
		command[0] = (byte) 0x16;
		command[1] = (byte) 0x00;
        // warm and cool values are scaled by the intensity percentage
        int warm = wiSeDeviceOperationData.getWiSeGroup().getWarmCool();
        // Cool is the complement of warm on a 0 to 255 scale, and both are multiplied by intensity
        // / 100 and truncated. For example, warm 200 at intensity 50 gives cool 55, then warm 100
        // and cool 27 (27.5 truncated). Cool is written before warm.
        int cool = 255 - warm;
        float intensity = wiSeDeviceOperationData.getWiSeGroup().getIntensity()/100f;

        warm = (int) ((float) warm * intensity);
        cool = (int) ((float) cool * intensity);

        Logger.i(TAG , "Warm Cool>>>" + wiSeDeviceOperationData.getWiSeGroup().getWarmCool()+":" +(255 - wiSeDeviceOperationData.getWiSeGroup().getWarmCool())+":"+wiSeDeviceOperationData.getWiSeGroup().getIntensity()+":"+intensity+":"+warm+":"+cool);


        command[2] = (byte) cool;
		command[3] = (byte) warm;

		command[4] = (byte) 0x00;

		return command;

	}

	private byte[] createRGBCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] command = new byte[5];

		command[0] = (byte) 0x17;
		command[1] = (byte) 0x00;

		WiSeMeshGroup rgb = wiSeDeviceOperationData.getWiSeGroup();
		
		Logger.i(TAG , "RGB>>> BLUE:" + rgb.getBlue() + " :GREEN>>>:" + rgb.getGreen() + " :RED>>>:" + rgb.getRed());
		
		// After the 0x17 marker and a zero byte, red, green and blue land at positions 2, 3 and 4.
		command[4] = (byte) rgb.getBlue();
		command[3] = (byte) rgb.getGreen();
		command[2] = (byte) rgb.getRed();

		return command;

	}

	private byte[] createSensorCommand(WiSeMeshDevice wiSeMeshDevice, int sensorType)
	{
		byte[] command = new byte[5];

		command[0] = (byte) 0x00;
		command[1] = (byte) 0x00;
		command[2] = (byte) 0x00;
		command[3] = (byte) 0x00;
		command[4] = (byte) wiSeMeshDevice.getDeviceId();
		return command;
	}
	
	private byte[] createSamsungLfiCommands(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		// Scene and animation invocations return their own commands and skip the delay header
		// below.
		if(wiSeDeviceOperationData != null)
		{
			if(wiSeDeviceOperationData.getOperationType() == WiSeGroupOperationTypes.WISE_MESH_SCENE_INVOKE)
			{
				return getSceneInvocationCommand(wiSeDeviceOperationData);
			}
			else if (wiSeDeviceOperationData.getOperationType() == WiSeGroupOperationTypes.WISE_MESH_ANIMATION_INVOKE)
			{
				return getAnimationInvokeCommand(wiSeDeviceOperationData);
			}
		}
			
		
		byte[] command = new byte[8];
		// The operation delay is held to one byte: a delay of 0 or less sends 0, a delay of 1 to
		// 255 is sent as is, and anything above 255, such as 300, sends 0xFF.
		int firstByte = 0 ;
		
		// operation delay, limited to one byte
		if(wiSeDeviceOperationData.getOperationDelay() > 0 )
			firstByte = wiSeDeviceOperationData.getOperationDelay();
		
		if(wiSeDeviceOperationData.getOperationDelay() > 255 )
			firstByte = 0xff;

		command[0] = (byte) 0x33;
		command[1] = (byte) 0x00;
		command[2] = (byte) firstByte;
		command[3] = (byte) 0x00;
		
		// These four bytes start the command, and the inherited getOperationBytesV2 completes it.
		return getOperationBytesV2(wiSeDeviceOperationData, command);
	}
	
	
	
	private byte[] getSceneInvocationCommand( WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] command = new byte[8] ;
		
		byte[] groupIDByte = ByteUtility.convertLongToByteArray(wiSeDeviceOperationData.getWiSeGroup().getGroupId(), 2);
		
		int firstByte = 0;
		int bindingLength = 5;
		firstByte = firstByte | (groupIDByte[0] & 0x000F); 
		
		// Byte 1 holds only the low nibble of groupIDByte[0], and byte 2 holds groupIDByte[1]. The
		// loop zeros bytes 3 and 4, and bytes 5 to 7 keep their default zero in the 8-byte array.
		command[0]= (byte) 0x37;
		command[1]= (byte) firstByte;
		command[2]= groupIDByte[1];
		
		for (int i = 3; i < bindingLength; i++)
		{
			command[i]= (byte)0x00;
		}
		
		return command;
	}
	
	private byte[] getAnimationInvokeCommand( WiSeGroupOperationData wiSeDeviceOperationData)
	{
		WiSeAnimationPacketCreator animationPacketCreator = new WiSeAnimationPacketCreator();
		
		// An invoke packet is built only when the group is a WiSeAnimation; otherwise eight zero
		// bytes are returned.
		if(wiSeDeviceOperationData.getWiSeGroup() instanceof WiSeAnimation)
		{
			return animationPacketCreator.getInvokeAnimationPacket((WiSeAnimation)wiSeDeviceOperationData.getWiSeGroup());
		}
		
		return new byte[8];
	}

	/**
	 * The method which has data to be advertised when request for data is
	 * OFF(Byte0 is 0x00 rest all filled with 0x00)
	 */
	private byte[] createOffCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] off = new byte[5];
		off[0] = (byte) 0x00;
		off[1] = (byte) 0x00;
		off[2] = (byte) 0x00;
		off[3] = (byte) 0x00;
		off[4] = (byte) 0x00;
		
		return off;
	}

	/**
	 * The method which has data to be advertised when request for data is
	 * ON(Byte0 is 0x10 rest all filled with 0x00)
	 */
	private byte[] createOnCommand(WiSeGroupOperationData wiSeDeviceOperationData)
	{
		byte[] on = new byte[5];
		on[0] = (byte) 0x10;
		on[1] = (byte) 0x00;
		on[2] = (byte) 0x00;
		on[3] = (byte) 0x00;
		on[4] = (byte) 0x00;
		
		return on;
	}

	private byte[] createStatusScanOperationCommand()
	{
		// This packet shares operation code 0x02 with the time sync payload, but all its other
		// bytes are zero. Its outer packet type stays 19, while time sync uses 22.
		byte[] packet = new byte[8];

		packet[0] = (byte) 0x02;
		packet[1] = (byte) 0;
		packet[2] = (byte) 0;
		packet[3] = (byte) 0;
		packet[4] = (byte) 0;
		packet[5] = (byte) 0;
		packet[6] = (byte) 0;
		packet[7] = (byte) 0;

		return packet;
	}

}
