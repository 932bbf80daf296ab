/*
 * Builds the fixed eight-byte BLE packets that create and manage a schedule on a mesh device or
 * scene. Every packet is read from the one WiSeScheduleOperationData given at construction. The
 * first and second packet getters check the data's command version: they either build the older
 * layout, which starts with 0x19 and a sequence number of 0 or 1, or delegate to the V2 builders,
 * which start with 0x38. The first packet carries the schedule ID, the weekday recurrence and the
 * operation bytes made by the create*Command helpers. The second carries the enable flag,
 * recurrence type, duration and start time. Separate getters build scene schedules, an auxiliary
 * 0x1A command packet and a 0x02 time-sync packet.
 */
package com.evrabex.wiseconnect.ble.packet;

import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.devices.DimmerSwitchDualTone;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshOsramLight;
import com.evrabex.wiseconnect.devices.WiSeMeshRGB;
import com.evrabex.wiseconnect.devices.WiSeMeshRGBWLed;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeCalenderUtils;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

/**
 * Extends WiSeDeviceOperationPacketCreator, whose intensity, warm/cool, RGB and V2 operation-byte
 * builders are called here for the schedule's device; the network info is only handed to that
 * parent.
 */
public class WiSeDeviceSchedulePacketCreator extends WiSeDeviceOperationPacketCreator {

	/**
	 * Uses the runtime class name, so a subclass instance logs under its own name.
	 */
	String TAG=getClass().getName();
	/**	Device schedule packet type*/
	public static final int SCHEDULE_DEVICE = 0;
	/**	Scene schedule packet type*/
	public static final int SCHEDULE_SCENE = 1;

	/** WiSe schedule operation data */
	WiSeScheduleOperationData scheduleData;

	/**
	 * The first and second packet getters return eight zero bytes when the data is null; the
	 * scene, auxiliary and time-sync getters read it without a check, so they need non-null data.
	 */
	public WiSeDeviceSchedulePacketCreator(WiSeScheduleOperationData wiSeScheduleOperationData, WiseNetworkInfo wiSeNetworkInfo) {
		super(wiSeNetworkInfo);
		this.scheduleData = wiSeScheduleOperationData;
	}

	/**
	 * Legacy layout: byte 0 is 0x19, byte 1 is sequence 0, byte 2 holds the schedule ID and the
	 * upper weekday bits, and bytes 3–7 hold the operation bytes. The 7-bit weekday mask is split
	 * four/three: its upper four bits go here, and for on and off operations the lower three are
	 * put in the top of byte 3 by those helpers.
	 */
	public byte[] getScheduleOperationFirstPacket() {
		if(scheduleData == null) {
			return new byte[8];
		}

        if(scheduleData.getCommandVersion() == WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI) {
            return scheduleOperationCommandV2();
        }

		byte[] byteCommand = new byte[8];

		byteCommand[0] = (byte) (0x19);

		// Sequence Number : 1 Octet
		byteCommand[1] = (byte) (0);

		// Schedule ID in the upper half, upper bits of the week day recurrence in the lower half
		byteCommand[2] = (byte) ((0 << 6) | (scheduleData.getScheduleId() << 4)
				| (scheduleData.getWeekDayRecurrence()>>3));

		// Stays five zero bytes when the default branch matches no mixer, shutter or cooler
		// operation, so bytes 3–7 go out as zero.
		byte[] rest5bytes = new byte[5];

		int operation = scheduleData.getDeviceOperation();

		boolean isMixerOperation = WiSeDeviceOperationTypes.isMixerOperation(operation);
		boolean isShutterOperation = WiSeDeviceOperationTypes.isShutterOperation(operation);
		boolean isCoolerOperation = WiSeDeviceOperationTypes.isCoolerOperation(operation);

		// Operation codes 0, 1, 14, 16, 19 and 93 are handled directly; every other code falls
		// through to the category checks below.
		switch (operation) {
			case 0: // Turn off
				rest5bytes = createOffCommand();
				break;

			case 1: // Turn on
				rest5bytes = createOnCommand();
				break;

			case 14: // Light dimming related

				rest5bytes = createIntensityCommand(scheduleData.getWiSeMeshDevice());
				break;

			case 16: // Light WARM COOL dimming related special case
				rest5bytes = createWarmCoolCommand(scheduleData.getWiSeMeshDevice());
				break;

			case 19: // Light RGB dimming
														// related
				rest5bytes = createRGBCommand(scheduleData.getWiSeMeshDevice());
				break;

				// createOsramCommand returns four bytes, so byte 7 stays zero; it also casts the
				// device to WiseMeshTwoToneBulb.
				case 93:
				rest5bytes = createOsramCommand();
				break;

			default: // For Mixer , cooler and shutter operation

				// The three checks are not exclusive; if an operation matched more than one
				// category, the last matching helper would win, so cooler beats shutter and
				// shutter beats mixer. Each returns four bytes, leaving byte 7 zero.
				if (isMixerOperation)
					rest5bytes = createMixerCommand();

				if (isShutterOperation)
					rest5bytes = createShutterCommand();

				if (isCoolerOperation)
					rest5bytes = createCoolerCommand();

				break;
		}

		// Copies the helper's bytes from index 3 onward; a result longer than five bytes would run
		// past the eight-byte array, and shorter results leave trailing zeros.
		int count = 3;
		for (byte singleByte : rest5bytes) {
			byteCommand[count] = singleByte;
			count++;
		}

		return byteCommand;
	}

    /*Creating the first command for the device schedule*/
    private byte[] scheduleOperationCommandV2()
    {
        // Starts from the device (type 0) V2 header and copies its four bytes. It then lets the
        // parent's getOperationBytesV2 fill the operation part; whatever array that call returns
        // is the packet.
        byte[] scheduleCommand = new byte[8];
        byte[] scheduleHeader = getScheduleCommandHeaderV2(0);

        int i = 0, k = 0;

        for(i = 0; i < 4; i++)
        {
            scheduleCommand[k] = scheduleHeader[i];
            k++;
        }

        scheduleCommand = getOperationBytesV2(scheduleData, scheduleCommand);

        return scheduleCommand;
    }

    /*Creating the second command of schedule packet*/
    public byte[] getScheduleSecondCommandV2(int packetType)
    {
        // Packet type 1 (SCHEDULE_SCENE) gives mask 0x70, and any other value gives 0x60. Bit 4 of
        // the ID goes to the low bit of byte 1, and its low four bits go to the top of byte 2,
        // beside the enable flag. Example: ID 21 (0x15) as a device with enable 1 gives byte 1 =
        // 0x61 and byte 2 = 0x51.
        byte[] scheduleCommand = new byte[8];

        scheduleCommand[0] = 0x38;
        byte packetMask = (byte) (packetType == 1? 0x70 : 0x60);
        scheduleCommand[1] = (byte) (packetMask | ((scheduleData.getScheduleId() & 0x1F)>>4));
        scheduleCommand[2] = (byte) (0 | (byte)(scheduleData.getScheduleId()<<4) | (byte)(scheduleData.getEnable()));
        scheduleCommand[3] = (byte) (0 | (byte)(scheduleData.getRecurrenceType()<<6));

        long startTime = WiSeCalenderUtils.getWiSeEpochTime(scheduleData.getEpochScheduleTime());
        long endTime = WiSeCalenderUtils.getWiSeEpochTime(scheduleData.getEpochScheduleExpiryTime());
        // Duration is the difference of the two converted times, so it shares their units; an
        // expiry before the start gives a negative value.
        long duration = endTime - startTime;

        Log.i(TAG, "Schedule time details from user ==> start time: "+scheduleData.getEpochScheduleTime() + " Expiry time: "+scheduleData.getEpochScheduleExpiryTime());
        Log.d(TAG, "Schedule time details to device ==> start time: "+startTime + " Expiry time: "+duration);

        // Byte 3 already holds the recurrence type in bits 6–7. The first of the two duration
        // bytes is OR'd into it, so any of its bits at 6 or 7 would mix into the recurrence type.
        byte[] durationarray = ByteUtility.convertLongToByteArray(duration, 2);
        scheduleCommand[3] = (byte) ( scheduleCommand[3] | durationarray[0] );
        scheduleCommand[4] = durationarray[1] ;
        // Start time
        byte[] starttimearray = ByteUtility.convertLongToByteArray(startTime, 3);


        // Bytes 5–7 take the three bytes of the converted start time in the order
        // convertLongToByteArray returns them.
        scheduleCommand[5] = starttimearray[0] ;
        scheduleCommand[6] = starttimearray[1] ;
        scheduleCommand[7] = starttimearray[2] ;

        return scheduleCommand;
    }
	/**
	 * Extracts scene schedule creation first packet data
	 * @return the packet, or null if the schedule has no scene
     */
	public byte[] getSceneScheduleOperationFirstPacket(){

		// Create the packet with length of 8 bytes
		byte[] bytes = new byte[8];
		int i = 0, k = 0;

		// Reuses the V2 header with the scene mask 0x10; bytes 4 and 5 stay zero.
		byte[] scheduleHeader = getScheduleCommandHeaderV2(SCHEDULE_SCENE);

		for(i = 0; i < 4; i++)
		{
			bytes[k] = scheduleHeader[i];
			k++;
		}

		bytes[k++] = 0;
		bytes[k++] = 0;

		if(scheduleData.getScene() != null)
		{
			// Only the low four bits of the first converted address byte are kept, so the scene
			// address spans twelve bits across bytes 6 and 7.
			byte[] byteSceneAddress = ByteUtility.convertLongToByteArray(scheduleData.getScene().getSceneMeshId(), 2);
			bytes[k++] = (byte)( byteSceneAddress[0] & 0x0F );
			bytes[k] = byteSceneAddress[1];
		}
		else
		{
			return null;
		}

		return bytes;
	}

    /**
     * Builds the four-byte V2 header used by both V2 first-packet builders. Byte 1 holds the type
     * mask and ID bit 4. Byte 2 holds the low ID bits over the upper four bits of the 7-bit
     * weekday mask, and byte 3 holds the lower three weekday bits in bits 5–7. Example: ID 21 as a
     * scene with weekdays 0x55 gives 0x38 0x11 0x5A 0xA0.
     */
    public byte[] getScheduleCommandHeaderV2(int commandType)
    {
        byte[] scheduleCommand = new byte[4];

        scheduleCommand[0] = (byte)0x38;
        byte packetMask = (byte)(commandType == SCHEDULE_SCENE ? 0x10 : 0x00);
        scheduleCommand[1] = (byte) (packetMask | ((scheduleData.getScheduleId() & 0x1F)>>4));
        scheduleCommand[2] = (byte) (0 | (byte)(scheduleData.getScheduleId()<<4));
        scheduleCommand[2] = (byte) (scheduleCommand[2] | (byte)((scheduleData.getWeekDayRecurrence() & 0x7F)>>3));
        scheduleCommand[3] = (byte) (0 | (byte)(((scheduleData.getWeekDayRecurrence() & 0x07))<<5));

        return scheduleCommand;
    }

	/**
	 * V2 data gets the device-type second packet with mask 0x60. The legacy layout mirrors it
	 * after 0x19 and sequence 1, but byte 2 keeps only the low four ID bits, so ID bit 4 is not
	 * sent.
	 */
	public byte[] getScheduleOperationSecondPacket()
    {
		if(scheduleData == null) {
			return new byte[8];
		}

        if(scheduleData.getCommandVersion() == WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI) {
            return getScheduleSecondCommandV2(SCHEDULE_DEVICE);
        }

		// Create the packet with length of 8 bytes
		byte[] bytes = new byte[8];

		bytes[0] = (byte) (0x19);

		// Sequence Number : 1 Octet
		bytes[1] = (byte) (1);

		bytes[2] = (byte) ( (byte)(0 | (scheduleData.getScheduleId() << 4)) | (byte)scheduleData.getEnable() ); //enable, reserved, schedule Id

        bytes[3] = (byte) (0 | (byte)(scheduleData.getRecurrenceType()<<6));

		long startTime = WiSeCalenderUtils.getWiSeEpochTime(scheduleData.getEpochScheduleTime());
		long endTime = WiSeCalenderUtils.getWiSeEpochTime(scheduleData.getEpochScheduleExpiryTime());
		long duration = endTime - startTime;

		Log.e(TAG, "Start time: "+startTime + " End time: "+duration);

		byte[] durationarray = ByteUtility.convertLongToByteArray(duration, 2);
        bytes[3] = (byte) ( bytes[3] | durationarray[0] );
        bytes[4] = durationarray[1] ;
		// Start time
        byte[] starttimearray = ByteUtility.convertLongToByteArray(startTime, 3);


        bytes[5] = starttimearray[0] ;
        bytes[6] = starttimearray[1] ;
        bytes[7] = starttimearray[2] ;

		return bytes;
	}

	/**
	 * Byte 1 takes the sequence number from the data, and bytes 2–4 are zero. The aux command is
	 * cast to one byte, so a code above 255 is sent as its low byte; 1108 (0x454) goes out as
	 * 0x54.
	 */
	public byte[] getScheduleOperationAuxiliaryPacket()
    {
		// Create the packet with length of 8 bytes
		byte[] bytes = new byte[8];

		bytes[0] = (byte) (0x1A);

		// Sequence Number : 1 Octet
		bytes[1] = (byte) (scheduleData.getSequenceNumber());

		// Timer
		for (int i = 0; i < 3; i++) {
			bytes[i + 2] = (byte) 0;
		}

		// Operation Command
		bytes[5] = (byte) (scheduleData.getAuxCommand());

        // The comparison uses the full int, so 1108 is matched even though byte 5 holds only 0x54;
        // for that code byte 6 carries the schedule index instead of the ID.
        if(scheduleData.getAuxCommand() == 1108)
        {
            bytes[6] = (byte) (scheduleData.getScheduleIndex());  //Schedule index
        }
        else
            bytes[6] = (byte) (scheduleData.getScheduleId()); //Schedule ID

		bytes[7] = (byte) (scheduleData.getEnable()); //makes schedule enable or disable//Schedule creation : 0 - disable, 1 - enable

		return bytes;
	}

	/**
	 * Sends the data's current epoch time as whole minutes in bytes 5–7 and leftover seconds in
	 * byte 4. Unlike the schedule start and expiry times, it skips the getWiSeEpochTime
	 * conversion.
	 */
	public byte[] getScheduleTimeSyncPacket() {
		// Create the packet with length of 8 bytes
		byte[] bytes = new byte[8];
		bytes[0] = (byte) (0x2); // command Packet type
		bytes[1] = (byte) 0x00;
		bytes[2] = (byte) 0x00;
		bytes[3] = (byte) 0x00;

		long currentTime = scheduleData.getCurrentEpochTime();
		// Whole minutes. For example, 3725 gives 62 minutes in bytes 5-7 and a
		// remainder of 5 in byte 4.
		long minutes = currentTime/60;
				
		byte[] tempdata = ByteUtility.convertLongToByteArray(minutes, 3);
		Log.e(TAG, "Sync time: "+scheduleData.getCurrentEpochTime());
		
		// (byte)0xFF widens to -1, so the mask keeps every bit; for non-negative time the
		// remainder is 0–59 and fits one byte.
		bytes[4] = (byte) ((currentTime - (60*minutes))& (byte) 0xFF);
		bytes[5] = tempdata[0];
		bytes[6] = tempdata[1];
		bytes[7] = tempdata[2];

		return bytes;
	}

	/**
	 * Fills four bytes: intensity, two zeros, then warm/cool intensity, which the first packet
	 * places at bytes 3–6. The device must be a WiseMeshTwoToneBulb, or the cast throws
	 * ClassCastException.
	 */
	private byte[] createOsramCommand()
	{
		byte[] rest5Bytes = new byte[4];

		WiseMeshTwoToneBulb factoryModeOsramDevice = (WiseMeshTwoToneBulb) scheduleData.getWiSeMeshDevice();
		Logger.i(TAG, "Operation DATA in intensity command creation ==== > :" + factoryModeOsramDevice.getIntensity());

		//command
		rest5Bytes[0] = (byte) factoryModeOsramDevice.getIntensity();
		rest5Bytes[1] = (byte) 0;
		rest5Bytes[2] = (byte) 0;
		rest5Bytes[3] = (byte) factoryModeOsramDevice.getWarmCoolIntensity();

		return rest5Bytes;
	}

	/**
	 * The first byte packs the low three weekday bits in bits 5–7, the ON flag 0x10 in bit 4 and a
	 * device type code in bits 0–3. The codes are 0x08 for a T5 tube, 0x06 for two-tone, RGBW
	 * white or dual-tone dimmer, 0x09 for WiSeMeshOsramLight, 0x07 for RGB or RGBW colour, and
	 * 0x00 for anything else. The instanceof checks run in order, so a device matching several
	 * classes takes the first branch.
	 */
	private byte[] createOnCommand()
	{
		byte[] rest5Bytes = new byte[5];

		byte nodeType = (byte) 0;

		byte timer = (byte) scheduleData.getWeekDayRecurrence();
		// Shifting into an int and casting back keeps only the low three weekday bits; weekdays
		// 0x7F give 0xE0.
		timer = (byte) (timer << 5);

		// ON flag
		nodeType = (byte) (nodeType | 0x10);

		WiSeMeshDevice device=scheduleData.getWiSeMeshDevice();

		if(device instanceof WiSeMeshT5Tube)
		{
			int brightness=((WiSeMeshT5Tube) device).getIntensity();
			byte brightness_byte= (byte) brightness;
			Logger.i(TAG, "ON COMMAND>>>>"+brightness_byte);
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x08);
			rest5Bytes[1] = brightness_byte;
			rest5Bytes[2] = (byte) (0);

			rest5Bytes[3]=(byte)0;
			rest5Bytes[4]=(byte)0;
		}
		else if (device instanceof WiseMeshTwoToneBulb) {
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x06);
			rest5Bytes[1] = (byte) (0);
			WiseMeshTwoToneBulb twoToneBulb=(WiseMeshTwoToneBulb) device;
			// The cool level is taken as 0–255 and warm as its complement, and both are scaled by
			// intensity read as a percentage. Example: warm/cool 200 at intensity 50 gives warm 55
			// → 27 (truncated) in byte 2 and cool 100 in byte 3.
			int coolLedIntensity = (twoToneBulb.getWarmCoolIntensity());
			int warmLedIntesnity = 255-coolLedIntensity;

			//calculating WarmLED and CoolLED
			float deviceIntensity = twoToneBulb.getIntensity();
			float intensityFactor = deviceIntensity / 100.0f;

			int scaledWarmLedIntensity = (int) (warmLedIntesnity * intensityFactor);
			int scaledCoolLedIntensity = (int) (coolLedIntensity * intensityFactor);
			Logger.i(TAG, "Warm Cool on>>>"+warmLedIntesnity+":"+coolLedIntensity+":"+twoToneBulb.getWarmCoolIntensity()+":"+intensityFactor+":"+
					scaledWarmLedIntensity+":"+scaledCoolLedIntensity);
			//sending the intensity values of each led
			rest5Bytes[2] = (byte) ( scaledWarmLedIntensity);
			rest5Bytes[3] = (byte) ( scaledCoolLedIntensity);
			rest5Bytes[4] = (byte) ( 0);
		}
		else if(device instanceof WiSeMeshOsramLight) //OSRAM
		{
			WiSeMeshOsramLight osramLight=(WiSeMeshOsramLight) device;
			byte ledIntensity= (byte) osramLight.getIntensity();

			// The warm/cool value is sent unscaled as a mode byte in byte 4, with intensity in
			// byte 1.
			byte modeByte = (byte)osramLight.getWarmCoolIntensity();
			Logger.i(TAG, "ON COMMAND>>>>"+ledIntensity);
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x09);
			rest5Bytes[1] = ledIntensity;
			rest5Bytes[2] = (byte) (0);

			rest5Bytes[3]=(byte)0;
			rest5Bytes[4]= modeByte;
		}
		else if(device instanceof WiSeMeshRGBWLed){
			WiSeMeshRGBWLed rgbwLed=(WiSeMeshRGBWLed) device;
			// When both warm/cool and intensity are zero or negative, colour mode sends raw RGB.
			// Otherwise white mode is used, and negative values are made positive.
			if((rgbwLed.getWarmCool() <= 0) && (rgbwLed.getIntensity() <= 0)){
				rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x07);
				rest5Bytes[1] = (byte) (0);

				Logger.i(TAG, "RGB>>> BLUE:"+rgbwLed.getBlue()+" :GREEN>>>:"+rgbwLed.getGreen()+
						" :RED>>>:"+rgbwLed.getRed());
				rest5Bytes[2] = (byte) rgbwLed.getRed();
				rest5Bytes[3] = (byte) rgbwLed.getGreen();
				rest5Bytes[4] = (byte) rgbwLed.getBlue();
			}
			else {
				rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x06);
				rest5Bytes[1] = (byte) (0);
				int coolLedIntensity = (rgbwLed.getWarmCool());
				if(coolLedIntensity < 0){
					coolLedIntensity = coolLedIntensity * -1;
				}
				int warmLedIntesnity = 255-coolLedIntensity;
				int ledIntensity = rgbwLed.getIntensity();
				if(ledIntensity < 0){
					ledIntensity = ledIntensity * -1;
				}
				//calculating WarmLED and CoolLED
				float deviceIntensity = ledIntensity;
				float intensityFactor = deviceIntensity / 100.0f;

				// Unlike the two-tone branch, cool goes in byte 2 and warm in byte 3. Example:
				// warm/cool -100 at intensity 80 gives cool 100 → 80 and warm 155 → 124.
				int scaledCoolLedIntensity = (int) (coolLedIntensity * intensityFactor);
				int scaledWarmLedIntensity = (int) (warmLedIntesnity * intensityFactor);

				Logger.i(TAG, "Warm Cool on>>>"+coolLedIntensity+":"+warmLedIntesnity+
						":"+rgbwLed.getWarmCool()+":"+intensityFactor+":"+ scaledCoolLedIntensity+":"+scaledWarmLedIntensity);
				//sending the intensity values of each led
				rest5Bytes[2] = (byte) scaledCoolLedIntensity;
				rest5Bytes[3] = (byte) scaledWarmLedIntensity;
				rest5Bytes[4] = (byte) 0;
			}

		}
		else if(device instanceof WiSeMeshRGB) {
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x07);
			rest5Bytes[1] = (byte) (0);

			WiSeMeshRGB rgbLed=(WiSeMeshRGB) device;
			Logger.i(TAG, "RGB>>> BLUE:"+rgbLed.getBlue()+" :GREEN>>>:"+rgbLed.getGreen()+
					" :RED>>>:"+rgbLed.getRed());
			// Colour components are cast to bytes, so each must lie in 0–255 to keep its value.
			rest5Bytes[2] = (byte) rgbLed.getRed();
			rest5Bytes[3] = (byte) rgbLed.getGreen();
			rest5Bytes[4] = (byte) rgbLed.getBlue();
		}
		else if(device instanceof DimmerSwitchDualTone)
		{
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x06);
			rest5Bytes[1] = (byte) (0);
			DimmerSwitchDualTone dimmerSwitchDualTone=(DimmerSwitchDualTone) device;
			int coolLedIntensity = dimmerSwitchDualTone.getPwm2();
			int warmLedIntesnity = dimmerSwitchDualTone.getPwm3();

			//	The raw PWM values are sent, so no calculation is required
					Logger.i(TAG, "DimmerSwitchDualTone PWM2 >>>"+coolLedIntensity+" PWM2 "+warmLedIntesnity);

			rest5Bytes[2] = (byte) ( coolLedIntensity);
			rest5Bytes[3] = (byte) ( warmLedIntesnity);
			rest5Bytes[4] = (byte) ( 0);
		}
		//for other device types
		else{
			// Unknown device types get only the timer bits and ON flag, with type 0 and no level
			// bytes.
			rest5Bytes[0] = (byte) (timer | nodeType | (byte)0x00);
			rest5Bytes[1] = (byte) (0);
			rest5Bytes[2] = (byte) 0;
			rest5Bytes[3] = (byte) 0;
			rest5Bytes[4] = (byte) 0;
		}

		return rest5Bytes;
	}

	/**
	 * Uses the same timer bits as the ON command, but bit 4 is clear and the type is 0, so the off
	 * command is only the weekday bits. Weekdays 0x7F give E0 00 00 00 00.
	 */
	private byte[] createOffCommand() {
		int index = 0;
		byte[] rest5Bytes = new byte[5];

		byte nodeType = (byte) 0;

		byte timer = (byte) scheduleData.getWeekDayRecurrence();
		timer = (byte) (timer << 5);

		rest5Bytes[index++] = (byte) (timer | nodeType | (byte)0);
		rest5Bytes[index++] = (byte) 0;
		rest5Bytes[index++] = (byte) 0;
		rest5Bytes[index++] = (byte) 0;
		rest5Bytes[index++] = (byte) 0;

		return rest5Bytes;
	}

	/**
	 * Creates the mixer commands for device
	 * */
	private byte[] createMixerCommand() {
		// Builds four bytes: three zeros, then a command in byte 3, which the first packet places
		// at byte 6. Operations 48–52 map to 0x11–0x15; any other code leaves 0.
		byte[] rest5Bytes = new byte[4];

		rest5Bytes[0] = 0;
		rest5Bytes[1] = 0;
		rest5Bytes[2] = 0;

		int mixerCommand = 0;

		switch (scheduleData.getDeviceOperation()) {
		case 48:
			mixerCommand = 0x11;
			break;
		case 49:
			mixerCommand = 0x12;
			break;
		case 50:
			mixerCommand = 0x13;
			break;
		case 51:
			mixerCommand = 0x14;
			break;
		case 52:
			mixerCommand = 0x15;
			break;

		}

		rest5Bytes[3] = (byte) mixerCommand;

		return rest5Bytes;
	}

	/**
	 * Creates the cooler commands for device
	 * */
	private byte[] createCoolerCommand() {
		// Operations 53–60 map to codes 0x11–0x18 in a non-sequential order (for example 54 → 0x14
		// and 56 → 0x12); other codes leave 0.
		byte[] rest5Bytes = new byte[4];

		rest5Bytes[0] = 0;
		rest5Bytes[1] = 0;
		rest5Bytes[2] = 0;

		int coolerCommand = 0;

		switch (scheduleData.getDeviceOperation()) {
		case 53:
			coolerCommand = 0x11;
			break;
		case 54:
			coolerCommand = 0x14;
			break;
		case 55:
			coolerCommand = 0x13;
			break;
		case 56:
			coolerCommand = 0x12;
			break;
		case 57:
			coolerCommand = 0x16;
			break;
		case 58:
			coolerCommand = 0x18;
			break;
		case 59:
			coolerCommand = 0x17;
			break;
		case 60:
			coolerCommand = 0x15;
			break;

		}

		rest5Bytes[3] = (byte) coolerCommand;

		return rest5Bytes;
	}

	/**
	 * Creates the shutter commands for device
	 * */
	private byte[] createShutterCommand() {
		// For 38–44, the acknowledged code is the plain one with bit 3 set (0x03 → 0x0B). Code 45
		// gives 0x00 with acknowledgement and 0x08 without, and unmatched codes leave 0.
		byte[] rest5Bytes = new byte[4];

		rest5Bytes[0] = 0;
		rest5Bytes[1] = 0;
		rest5Bytes[2] = 0;

		int shutterCommand = 0;

		switch (scheduleData.getDeviceOperation()) {
		case 38:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0B;
			else
				shutterCommand = 0x03;
			break;
		case 39:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0C;
			else
				shutterCommand = 0x04;
			break;
		case 40:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0D;
			else
				shutterCommand = 0x05;
			break;
		case 41:
			if (scheduleData.isWithAck())
				shutterCommand = 0x09;
			else
				shutterCommand = 0x01;
			break;
		case 42:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0A;
			else
				shutterCommand = 0x02;
			break;
		case 43:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0E;
			else
				shutterCommand = 0x06;
			break;
		case 44:
			if (scheduleData.isWithAck())
				shutterCommand = 0x0F;
			else
				shutterCommand = 0x07;
			break;
		case 45:
			if (scheduleData.isWithAck())
				shutterCommand = 0x00;
			else
				shutterCommand = 0x08;
			break;

		}

		rest5Bytes[3] = (byte) shutterCommand;

		return rest5Bytes;
	}
}
