/*
 * Holds shared constants for the mesh library: scan and feedback periods, advertising intervals,
 * retry counts, packet offsets, switch identifiers, and command codes for version reads and
 * auxiliary configuration. Most are compile-time constants. A few timing values are read from the
 * BLE configuration when the class is first loaded.
 */
package com.evrabex.wiseconnect.utility;

import com.evrabex.wiseconnect.WiSeConnect;

public class StaticValues {

	public static final int MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET_FOR_CONFIGURATION = 2000;
	/**
	 * These non-final values come from WiSeConnect.getBleConfigurations() once, during class
	 * initialization. That call must therefore return a usable object before any code touches
	 * StaticValues. Later changes to the configuration are not seen unless these fields are
	 * reassigned.
	 */
	public static int MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET = WiSeConnect.getBleConfigurations().getFeedbackScanTime();
	public static int MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET_FOR_CONNECTIBLE_OPN = WiSeConnect.getBleConfigurations().getFeedbackScanTimeForConnectibleOperation();

	public static final int MAX_TIME_PERIOD_TO_SCAN_BRIDGE_ERROR = 120000;
	public static int MIN_ADVERTISING_INTERVAL =WiSeConnect.getBleConfigurations().getMinAdvertisementTime();
	public static final int MIN_ADVERTISING_INTERVAL_FOR_GROUP_OPN = 275;
	public static final int DEFAULT_HOPE_COUNT = 5;
	/**
	 * Value in seconds: the calendar utilities divide Unix milliseconds by 1000, subtract this,
	 * and divide by 60 to get WiSe minute counts.
	 */
	public static final long WISE_EPOCH_TIME = 1451606400;
	public static final int PACKET_FORMAT_INDEX = 7;
	/**
	 * Largest unsigned 16-bit value, 2^16 - 1.
	 */
	public static final int MAX_VALUE_OF_SEQUENCE_NUMBER = 65535;
	public static final int IM_SAFE_TAG_CONFIG = 0x54;
	public static final int MAX_TIME_PERIOD_TO_SCAN_DEVICE_STATUS = 7000;
	public static final String UNKNOWN_DEVICE = "WiSe Mesh Device";

	public static int	DEFAULT_FEED_BACK_TIME = WiSeConnect.getBleConfigurations().getFeedbackTime();
	public static int MAX_RETRY_COUNT = WiSeConnect.getBleConfigurations().getMaxRetryCount();

	public static final String BRIDGE_PF_24_VERSION = "2.2.2";

	// ENOCEAN SWITCH INFO
	public static final String ENOCEAN_PRODUCT_NAME = "PTM215B";
	public static final String ENOCEAN_SOURCE_ID = "E21501500100";
	public static final long ENOCEAN_MANFID = 0x3DA;
	public static final int ENABLE_NXP = 0X00;
	public static final int DISABLE_NXP = 0X01;
	public static final int DALI_AUX_CONFIG_PACKET = 0x44;
	public static final int READ_VERSION_PMD_COMMAND = 0x01;
	public static final int READ_VERSION_SENSOR_BOX_COMMAND = 0x02;
	public static final int READ_VERSION_SENSOR_BOX_SECONDARY_BOOT_LOADER_COMMAND = 0x03;
	public static final int READ_AUX_FW_VERSION_COMMAND = 0x0C;
	public static final int READ_AUX_HW_VERSION_COMMAND = 0x0D;
	public static final int READ_AUX_SW_VERSION_COMMAND = 0x0E;
	public static final int READ_AUX_CONFIG_VERSION_COMMAND = 0x0F;
	public static final int CUSTOM_STATUS_PACKET_COMMAND = 0x80;
	public static final int GROUP = 1;
	public static final int SCENE = 2;
}
