/*
 * Defines the integer result codes and the fixed message texts that report outcomes of Bluetooth
 * LE scanning, pairing, connection, scheduling, beacon and firmware-update calls. Codes are
 * compile-time ints, most built as offsets from CALL_SUCCESS (zero) and a few as plain literals,
 * so callers compare ints. The nested BleErrorCodes holds Bluetooth-specific codes and
 * ErrorMessage holds the strings. Codes and messages are tied only by matching or similar names,
 * with no lookup between them, and several codes share a value, so a code alone does not always
 * identify one cause.
 */
package com.evrabex.wiseconnect.utility;

/**
 * Holds only static constants, with no methods or state. Because every value is a compile-time
 * constant, it is inlined into each class that reads it, so a changed number only takes effect
 * once those classes are recompiled.
 */
public class ErrorHandler {

    /**
     * Zero is the success value and the base for most codes below. If it were changed to 1,
     * STATUS_SCAN_TIMED_OUT would become 556, while the literal codes 900–903 and -101 would stay
     * where they are.
     */
    public static final int CALL_SUCCESS = 0;
    /**
     * 555 and 556 sit apart from the other groups; TIMER_CANCEL_EXCEPTION has a same-named text in
     * ErrorMessage.
     */
    public static final int STATUS_SCAN_TIMED_OUT = CALL_SUCCESS + 555;
    public static final int TIMER_CANCEL_EXCEPTION = CALL_SUCCESS + 556;

    /*pairing response failure*/
    public static final int BLE_SIGNATURE_WRING_FAILED = 900;
    /**
     * Codes 900–903 are plain literals rather than CALL_SUCCESS offsets; with CALL_SUCCESS at zero
     * they hold the same numbers an offset would give. Each of them has a same-named text in
     * ErrorMessage.
     */
    public static final int BLE_CONNECTION_FAILURE = 901;
    public static final int DEVICE_NOT_FOUND = 902;
    public static final int DEVICE_NOT_IN_PAIRING_MODE = 903;

    /**
     * PARCELABLE_ERROR and FATAL_ERROR below both resolve to 105, so a switch cannot list both as
     * separate cases, and a receiver of 105 cannot tell which one was meant.
     */
    public static final int PARCELABLE_ERROR = CALL_SUCCESS + 105;
    public static final int INVALID_CONTEXT = CALL_SUCCESS + 106;
    public static final int INVALID_WISE_NETWORK_INFO = CALL_SUCCESS + 107;
    public static final int INVALID_NETWORK_ID = CALL_SUCCESS + 110;
    public static final int SDK_NOT_INITIALIZED = CALL_SUCCESS + 100;
    public static final int OPERATION_NOT_SUPPORTED = CALL_SUCCESS + 111;

    public static final int UNKNOWN_ERROR = CALL_SUCCESS + 505;
    /**
     * These differ from the same-named BleErrorCodes constants (1005 and 1006), so the value a
     * caller gets depends on whether it names ErrorHandler or ErrorHandler.BleErrorCodes.
     */
    public static final int INVALID_SCAN_PERIOD = CALL_SUCCESS + 777;
    public static final int INVALID_SCAN_CALL_BACK = CALL_SUCCESS + 778;

    public static final int ERR_SCANNING_NOT_STARTED = CALL_SUCCESS + 700;
    public static final int ERR_INVALID_ADVERTISEMENT_TIME = CALL_SUCCESS + 803;
    public static final int INVALID_OPERATION_DATA = CALL_SUCCESS + 801;
    public static final int DEVICE_SCAN_FOR_CONNECTABLE_OPERATION_TIMED_OUT = CALL_SUCCESS + 501;
    /**
     * CONNECTIBLE_OPERATION_TIMED_OUT and CANNOT_CONNECT_TO_DEVICE_AFTER_RETRIES both resolve to
     * 502, so the number alone does not separate a timeout from exhausted retries; their
     * ErrorMessage texts do differ.
     */
    public static final int CONNECTIBLE_OPERATION_TIMED_OUT = CALL_SUCCESS + 502;
    public static final int CANNOT_CONNECT_TO_DEVICE_AFTER_RETRIES = CALL_SUCCESS + 502;
    public static final int BLE_RESTART_REQUIRED = CALL_SUCCESS + 8888;

    /**
     * Device codes run 3001 (null device), 3002 (type), 3003 (id), 3004 (device), with beacon
     * codes 3005–3006 further down; a new device code must avoid this run.
     */
    public static final int INVALID_WISE_DEVICE = CALL_SUCCESS + 3004;
    public static final int WISE_DEVICE_NULL = CALL_SUCCESS + 3001;


    public static final int INVALID_WISE_GROUP_ID = CALL_SUCCESS + 3501;

    /**
     * INVALID_WISE_GROUP_ID and INVALID_WISE_GROUP both resolve to 3501.
     */
    public static final int INVALID_WISE_GROUP = CALL_SUCCESS + 3501;
    /**
     * The service-declaration codes count down from 999 to 997. Their texts are the
     * manifest-declaration strings in ErrorMessage, which do not share their names.
     */
    public static final int SERVICE_NOT_DECLARED = CALL_SUCCESS + 999;
    public static final int SERVICE_NOT_DECLARED_FOR_CONNECTBALE_OPERATION = CALL_SUCCESS + 998;
    public static final int SERVICE_NOT_DECLARED_FOR_SCHEDULER_OPERATION = CALL_SUCCESS + 997;

    public static final int FATAL_ERROR = CALL_SUCCESS + 105;
    /**
     * PAIRING_INCOMPLETE (9999) has an ErrorMessage text identical to PAIRING_FAILED_AFTER_RETRY,
     * although the two codes differ (9999 against 20012).
     */
    public static final int PAIRING_INCOMPLETE = CALL_SUCCESS + 9999;
    public static final int PAIRING_SECURITY_CODE_MISMATCH = CALL_SUCCESS + 3333;
    public static final int INVALID_WISE_DEVICE_TYPE = CALL_SUCCESS + 3002;
    public static final int INVALID_WISE_DEVICE_ID = CALL_SUCCESS + 3003;

    public static final int INVALID_WISE_BEACON = CALL_SUCCESS + 3006;
    public static final int INVALID_WISE_BEACON_DATA = CALL_SUCCESS + 3005;

    public static final int SENSOR_SCANNING_ALREADY_SUBSCRIBED = CALL_SUCCESS + 1111;
    /**
     * Both sensor-scanning codes resolve to 1111, and the manifest code follows at 1112. A switch
     * over these constants can therefore hold only one case for 1111.
     */
    public static final int SENSOR_SCANNING_ALREADY_STARTED = CALL_SUCCESS + 1111;
    public static final int WISE_SCANNER_SERVICE_MANIFEST_DECLARATION_MISSING = CALL_SUCCESS + 1112;

    /**
     * The 20001–20012 codes are spread through this class; 20003 and 20004 are not used here, and
     * any new code in this range must avoid the values already taken.
     */
    public static final int NO_DEVICE_RESPONDED = CALL_SUCCESS + 20007;

    public static final int INVALID_BRIDGE_COMMISSIONING_DATA = CALL_SUCCESS + 20001;

    public static final  int INVALID_COLOR = CALL_SUCCESS + 333;

    /**
     * Schedule codes 1101–1105 sit just below the 1111 sensor codes, leaving 1106–1110 free.
     */
    public static final int INVALID_SCHEDULE_ID = CALL_SUCCESS + 1101;
    public static final int INVALID_WEEK_DAY_RECURRENCE = CALL_SUCCESS + 1102;
    public static final int INVALID_SCHEDULE_EXPIRY_TIME = CALL_SUCCESS + 1103;
    public static final int INVALID_SCHEDULE_TIME = CALL_SUCCESS + 1104;
    public static final int INVALID_SCHEDULE_DATA = CALL_SUCCESS + 1105;

    public static final int LOCATION_PERMISSION_DENIED = CALL_SUCCESS + 20009;
    public static final int LOCATION_NOT_ENABLED = CALL_SUCCESS + 20006;
    public static final int INCOMPATIBLE_DEVICE = CALL_SUCCESS + 20002;
    public static final int DEVICE_UUID_IS_NULL = CALL_SUCCESS + 2001;
    public static final int DEVICE_MAC_ADRESS_IS_NULL = CALL_SUCCESS + 2002;
    public static final int INVALID_DEVICE_MAC_ADRESS = CALL_SUCCESS + 2003;

    /**
     * The beacon-configuration codes occupy 201–205. The limits they refer to (interval 1–600,
     * power 1–7, 16-byte UUID, 2-byte major and minor) appear only in the ErrorMessage texts;
     * nothing in this class checks them.
     */
    public static final int INVALID_INTERVAL_FOR_BEACON_CONFIGURATION = CALL_SUCCESS + 201;
    public static final int INVALID_TX_POWER_LEVEL_FOR_BEACON_CONFIGURATION = CALL_SUCCESS + 202;
    public static final int INVALID_UUID_FOR_BEACON_CONFIGURATION = CALL_SUCCESS + 203;
    public static final int INVALID_MAJOR_ID_FOR_BEACON_CONFIGURATION = CALL_SUCCESS + 204;
    public static final int INVALID_MINOR_ID_FOR_BEACON_CONFIGURATION = CALL_SUCCESS + 205;

    /**
     * INVALIDE_OTA_FILE is 2222 and OTA_FILE_LENGTH_ZERO is 534. Their texts are
     * OTA_FILE_CORRUPTED and OTA_FILE_LENGTH_ZERO in ErrorMessage.
     */
    public static final int INVALIDE_OTA_FILE = CALL_SUCCESS + 2222;
    public static final int OTA_FILE_LENGTH_ZERO = CALL_SUCCESS + 534;

    public static final int INVALID_SIGNATURE =CALL_SUCCESS + 666;

    public static final int DEVICE_STATUS_SCAN_TIME_OUT = CALL_SUCCESS +20005;

    public static final int NULL_OR_INVALID_SENSOR_ARRAY_LENGTH = CALL_SUCCESS +20008;

    /**
     * Same value as BleErrorCodes.BLE_GATT_DISCONNECTED (1013), so either reference yields an
     * equal code.
     */
    public static final int BLE_GATT_DISCONNECTED = CALL_SUCCESS +1013;

    /**
     * 102 also equals BleErrorCodes.TEST_FAILED, so the read-back mismatch and a failed test share
     * one number.
     */
    public static final int BLE_CHARECTERISTICS_VALUES_ARE_NOT_MATCHING = CALL_SUCCESS + 102;
    /**
     * The only negative code. A check such as code > CALL_SUCCESS would not count it as a failure;
     * only code != CALL_SUCCESS catches it.
     */
    public static final int PAIRING_DEVICE_DISCONNECTED = -101;

    public static final int COULD_NOT_SET_CONFIGURATION_VALUE = CALL_SUCCESS +20010;

    public static final int NEGATIVE_FEEDBACK_RECIEVED = CALL_SUCCESS +20011;

    public static final int PAIRING_FAILED_AFTER_RETRY = CALL_SUCCESS +20012;

     /*BLE Errors*/

    public static class BleErrorCodes {
        /**
         * BleErrorCodes is a static nested class, read as ErrorHandler.BleErrorCodes.NAME. Its
         * values mostly fall in 1000–1017, plus 101–103 and 1225.
         */
        public static final int BLUETOOTH_PERMISSION_MISSING = CALL_SUCCESS + 1009;
        public static final int BLUETOOTH_HARDWARE_PERMISSION_MISSING = CALL_SUCCESS + 1010;
        public static final int BLE_NOT_SUPPORTED = CALL_SUCCESS + 1011;
        public static final int BLE_GATT_NULL = CALL_SUCCESS + 1012;
        public static final int BLE_GATT_DISCONNECTED = CALL_SUCCESS + 1013;
        public static final int BLE_CONNECTIBLE_NOT_SUPPORT = CALL_SUCCESS + 1014;
        public static final int BLE_SERVICE_DISCOVER_ERROR = CALL_SUCCESS + 1015;
        public static final int BLE_WRITE_ERROR = CALL_SUCCESS + 1016;
        public static final int BLE_READ_ERROR = CALL_SUCCESS + 1017;
        /**
         * 1015 is also BLE_SERVICE_DISCOVER_ERROR, and it differs from the outer UNKNOWN_ERROR
         * (505), so "unknown" has two numbers depending on the class named.
         */
        public static final int UNKNOWN_ERROR = CALL_SUCCESS + 1015;
        /*blue tooth*/
        public static final int BLUETOOTH_CAHRECTERISTIC_NOT_FOUND = CALL_SUCCESS + 101;
        /**
         * The 101–103 values overlap outer numbering: 102 here equals the outer
         * BLE_CHARECTERISTICS_VALUES_ARE_NOT_MATCHING.
         */
        public static final int TEST_FAILED = CALL_SUCCESS + 102;
        public static final int BLUETOOTH_CAHRECTERISTIC_WRITE_FAILED = CALL_SUCCESS + 103;




        /* non-fatal */
        public static final int BLUETOOTH_NOT_ENABLED = CALL_SUCCESS + 1000;
        /**
         * BLUETOOTH_NOT_ENABLED and BLE_NOT_ENABLED are both 1000, although ErrorMessage gives
         * them different texts, so the text chosen must come from the caller's context and not
         * from the code.
         */
        public static final int BLE_NOT_ENABLED = CALL_SUCCESS + 1000;
        public static final int ALREADY_SCANNING = CALL_SUCCESS + 1001;
        public static final int ALREADY_ADVERTISING = CALL_SUCCESS + 1002;
        public static final int ALREADY_CONNECTED = CALL_SUCCESS + 1003;
        public static final int ALREADY_DISCONNECTED = CALL_SUCCESS + 1004;
        /**
         * 1225 stays clear of the 1000–1017 block.
         */
        public static final int ALREADY_OPERATING = CALL_SUCCESS + 1225;


        //scan
        public static final int INVALID_SCAN_PERIOD = CALL_SUCCESS + 1005;
        public static final int INVALID_SCAN_CALL_BACK = CALL_SUCCESS + 1006;

        //pairing
        public static final int INVALID_PAIRING_CALL_BACK = CALL_SUCCESS + 1007;

    }

    /**
     * ErrorMessage is an inner (non-static) class, but its fields are constant variables set from
     * string literals, which Java allows there. They are read as ErrorHandler.ErrorMessage.NAME
     * with no instance.
     */
    public class ErrorMessage {

        //Fatal
        public static final String FATAL_ERROR = "Fatal Error";
        public static final String UNKNOWN_ERROR = "Unknown Error";
        /**
         * Setup-failure texts begin with "IMPORTANT"; the id range 1–65025 and the 16-byte key in
         * the next text are wording only, not checked here.
         */
        public static final String INVALID_CONTEXT = "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null";
        public static final String INVALID_WISE_NETWORK_INFO = "IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ";
        public static final String SDK_NOT_INITIALIZED = "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);";
        public static final String SDK_BUSY_OPERATION_IN_PROGRESS = "Operating  some device(s). Please wait some time.";

        public static final String CONNECTABLE_OPERATION_SERVICE_MANIFEST_DECLARATION_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices\" />";
        /**
         * Same text as the line above, so either constant yields an identical message.
         */
        public static final String CONNECTABLE_OPERATION_NEW_SERVICE_MANIFEST_DECLARATION_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices\" />";

        public static final String PAIRING_SERVICE_MANIFEST_DECLARATION_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeSecuredPairingService\" />";
        public static final String WISE_SCANNER_SERVICE_MANIFEST_DECLARATION_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.scan.WiSeBleScannerService\" />";

        public static final String BULK_PAIRING_SERVICE_MANIFEST_DECLARATION_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeBulkPair\" />";
        public static final String CONNECTABLE_OPERATIONSERVICE_SCHEDULING_DECLERATIO_MISSING = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.schedule.WiseSchedulerOperationService\" />";
        /*Bluetooth related*/
        public static final String BLE_NOT_SUPPORTED = "Your device is not supporting BLE, Android 4.3 (API-18) or higher required.";
        public static final String BLUETOOTH_NOT_ENABLED = "Bluetooth is not enabled. Please turn on Bluetooth";
        public static final String BLE_NOT_ENABLED = "Please enable Bluetooth, and retry performed operation.";
        /**
         * These texts embed manifest XML with \n line breaks and escaped quotes, so they print as
         * multi-line snippets that can be pasted directly.
         */
        public static final String BLUETOOTH_HARDWARE_MANIFEST_DECLARATION_MISSING = "IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n\n<uses-feature android:name=\"android.hardware.bluetooth_le\" android:required=\"false\"/>";
        public static final String BLUETOOTH_MANIFEST_DECLARATION_MISSING = "IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\nPlease Add these lines \n<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />";
        public static final String LOCATION_NOT_ENABLED ="Please enable Location, and retry performed operation.";

        public static final String BLUETOOTH_ADAPTER_NOT_INITIALISED = "Bluetoooth Adapter is not initialised.";


        /*Scanning related*/
        public static final String INVALID_SCAN_CALL_BACK = "Scanning Failed !!!, Please implement a DeviceScanCallBack interface and pass its instance.";
        /**
         * Differs from INVALID_SCAN_CALL_BACK above only by an underscore. That one covers a
         * missing callback at start, while this one covers stopping before a scan was started.
         */
        public static final String INVALID_SCAN_CALLBACK = "Invalid scan callback.Please call start scan before calling stop scan.";
        public static final String INVALID_SCAN_TIME = "Scanning Failed !!!, Scan period should be a positive value greater than 1.";
        public static final String ERR_SCANNING_NOT_STARTED = "Scanning not started yet.";
        public static final String ALREADY_SCANNING = "Scanning is already started.Please stop before call startScan() again.";
        public static final String TIMER_CANCEL_EXCEPTION = "Scanning STOPPED !!!, TIMER_CANCEL_EXCEPTION";
        public static final String CONNECTIBLE_OPERATION_TIMED_OUT = "CONNECTIBLE_OPERATION_TIMED_OUT";

        public static final String BLE_ADV_FAILED="BLE advertisement failed.";

        /**
         * The retry count of 3 is fixed in the wording and does not follow any retry setting.
         */
        public static final String CANNOT_CONNECT_TO_DEVICE_AFTER_RETRIES ="Could not connect to device even after 3 retries..";

        /*Device related*/
        public static final String INVALID_WISE_DEVICE = "Invalid WiSe Device...Invalid WiSe Device...";
        /**
         * States the mesh-id rule: a value from 1 to 4096 with no byte equal to 0, 127, 128 or
         * 255. For example, 256 has a low byte of 0 and is excluded. This is text only.
         */
        public static final String INVALID_WISE_DEVICE_ID = "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255";
        public static final String INVALID_WISE_DEVICE_TYPE_ID = "WiSe device type id should not  -1 it should be an integer greater than 0";
        public static final String INVALID_WISE_DEVICE_QR_CODE = "Invalid WiSe Device QR CODE !!!.Invalid WiSe Device QR CODE !!!.";
        public static final String WISE_DEVICE_NULL = "IMPORTANT : WiSeMeshDevice instance should not be null.";
        public static final String INVALID_WISE_GROUP = "Invalid WiSe Group...Invalid WiSe Group...";


        /*Pairing related*/
        public static final String PAIRING_FAILED_AFTER_RETRY = "Pairing failed after retry.";
        /**
         * Identical wording to PAIRING_FAILED_AFTER_RETRY, so the two reasons look the same to a
         * user.
         */
        public static final String PAIRING_INCOMPLETE = "Pairing failed after retry.";
        public static final String INVALID_PAIRING_CALL_BACK = "Pairing Failed !!!, Please implement a DevicePairingCallBack interface and pass its instance.";
        public static final String INVALID_ADDRESS = "Unspecified device address or not valid address.";
        public static final String TEST_FAILED = "Test failed.";
        /**
         * The text is an identifier-style string rather than a sentence, as are
         * BLE_CONNECTIBLE_NOT_SUPPORT and INVALID_SCAN_DATA below.
         */
        public static final String BLE_SIGNATURE_WRING_FAILED ="BLE_SIGNATURE_WRITING_FAILED" ;
        public static final String BLE_CHARECTERISTICS_VALUES_ARE_NOT_MATCHING = "Read back value not matching.";
        public static final String BLE_CONNECTION_FAILURE ="Unable to update firmware.Please check ble connection";

        public static final String BLUETOOTH_CAHRECTERISTIC_NOT_FOUND = "Bluetooth characteristics not found.";
        public static final String BLE_WRITE_ERROR = "Ble characteristics write failed";

        public static final String BLE_READ_ERROR = "Ble characteristics read failed";
        public static final String BLE_SERVICE_DISCOVER_ERROR = "Discover services failed";

        public static final String DEVICE_NOT_FOUND = "Unable to connect to device. Connectible device not found.";
        public static final String DEVICE_NOT_IN_PAIRING_MODE = "Unable to connect to device. Please put the device in pairing mode.";

        //Operation
        public static final String OPERATION_NOT_SUPPORTED = "Operation not supported";
        /**
         * Pairs with code 1013 under both ErrorHandler and BleErrorCodes.
         */
        public static final String BLE_GATT_DISCONNECTED  ="Bluetooth Gatt got disconnected";

        //BLE connect or disconnect
        public static final String BLE_CONNECTIBLE_NOT_SUPPORT = "BLE_CONNECTIBLE_NOT_SUPPORT";

        //LIB
        public static final String INVALID_BRIDGE_COMMISSIONING_DATA = "Bridge Data is invalid";
        public static final String INVALID_SIGNATURE = "Invalid Signature";

        //scan
        public static final String INVALID_SCAN_DATA = "INVALID_SCAN_DATA";

        //device status scan
        public  static  final String DEVICE_STATUS_SCAN_TIME_OUT = "Device status scan time out.";

        //LIB
        public static final String NO_DEVICE_RESPONDED = "No devices responded for this operation";

        /**
         * The accepted list size of 1–5 is stated here; its code is
         * NULL_OR_INVALID_SENSOR_ARRAY_LENGTH (20008).
         */
        public static final String NULL_OR_INVALID_SENSOR_ARRAY_LENGTH = "The list  either null or invalid length. Pass list with size 1-5";

        /*Beacon */
        public static final String INVALID_BEACON = "Invalid Beacon.";
        /**
         * Requires upper-case, colon-separated hex pairs; for example "00:11:22:33:aa:bb" would
         * not match the stated format.
         */
        public static final String INVALID_MAC_ADDRESS = "Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".";

        public static final String INVALID_INTERVAL_FOR_BEACON_CONFIGURATION = "Invalid interval value, the value should be an integer in between 1 and 600.";
        public static final String INVALID_TX_POWER_LEVEL_FOR_BEACON_CONFIGURATION = "Invalid transaction power value, the value should be an integer in between 1 and 7.";
        public static final String INVALID_UUID_FOR_BEACON_CONFIGURATION = "Invalid UUID power value,it should be 16 byte [].";
        public static final String INVALID_MAJOR_ID_FOR_BEACON_CONFIGURATION = "Invalid major ID ,it should be 2 byte [].";
        public static final String INVALID_MINOR_ID_FOR_BEACON_CONFIGURATION = "Invalid minor ID ,it should be 2 byte [].";

        /**
         * The OTA and security-code texts are named differently from their codes
         * (INVALIDE_OTA_FILE, PAIRING_SECURITY_CODE_MISMATCH), so search by meaning when pairing
         * them.
         */
        public static final String OTA_FILE_CORRUPTED = "Ota file is corrupted. Please select a valid image file.";
        public static final String OTA_FILE_LENGTH_ZERO = "IMPORTANT : File for Ota update should not be null";
        public static final String BLE_SECURITY_CODE_MISSMATCH = "Mismatch in pairing security code";
    }
}
