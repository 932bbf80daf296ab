/*
 * Defines the integer operation codes that callers pass as operationType, written in a mix of
 * decimal and hex, plus a few byte-valued bridge flags. Four static predicates classify a code by
 * comparing it against fixed sets of these constants. Every value is a compile-time constant, so
 * the predicates can name constants declared further down with no initialization-order concern.
 * Several names share the same number, so a code on its own cannot tell those operations apart.
 */
package com.evrabex.wiseconnect.devices;

/**
 * Every member is static, so the constants and predicates are reached through the class name.
 */
public class WiSeDeviceOperationTypes {

    //packet creation constants
    public static final int MESH_DEVICE_ON = 0x01;
    /**
     * Shares 0x00 with RGB_OFF, so a switch over operationType cannot carry case labels for both
     * names.
     */
    public static final int MESH_DEVICE_OFF = 0x00;

    //For sub devices
    //Light Dimming

    public static final int SET_COLOR = 0x06;
    /**
     * Equal to MESH_DEVICE_OFF; SET_COLOR above also shares 0x06 with MESH_DEVICE_DELETE_PROFILE,
     * so each pair compares as the same operation.
     */
    public static final int RGB_OFF = 0x00;
    
    /**
     * Only SCHEDULE (1101) and RE_SCHEDULE (1102) make isScheduleOperation return true;
     * SCHEDULE_V2, SCHEDULE_WITH_TIME_SYNC and the read, delete and enable codes are outside that
     * check.
     */
    public static final int SCHEDULE = 1101;
    public static final int RE_SCHEDULE = 1102;
    public static final int SCHEDULE_AUXILIARY_OPERATION = 1103;
    /**
     * Written in decimal like its neighbours, but far below the 11xx and 21xx schedule codes.
     */
    public static final int SCHEDULE_TIME_SYNC_OPERATION = 75;
    public static final int SCHEDULE_V2 = 2101;
    public static final int SCHEDULE_WITH_TIME_SYNC = 1105;
    public static final int SCHEDULE_ENABLE_DISABLE = 1107;

    public static final int SCHEDULE_READ = 1108;
    public static final int SCHEDULE_DELETE = 1109;
    public static final int SCHEDULE_READ_TIME_FROM_DEVICE = 1110;

    public static final int GOTO_BRIDGE_DIAGNOSTIC_MODE = 0xDD;
    public static final int BRIDGE_DIAGNOSTIC_SCAN = 0xDE;
    public static final int BRIDGE_ERROR_STATUS = 0xDF;

    /**
     * One above INITIATE_MESH_TRAFFIC_ERROR_RATE (0x222), declared near the end.
     */
    public static final int CHECK_MESH_TRAFFIC_ERROR_RATE_STATUS = 0x223;

    // Mesh Device
    public static final int MESH_DEVICE_STATUS = 0x02;
    /**
     * Same value as GET_ALL_DEVICE_STATUS, so the two names are interchangeable wherever a code is
     * compared.
     */
    public static final int INDIVIDUAL_DEVICE_STATUS = 0x7E;

    public static final int MESH_DEVICE_ENABLE_CONNECTIBLE_MODE = 0x04;
    public static final int MESH_DEVICE_DISABLE_CONNECTIBLE_MODE = 0x05;

    public static final int MESH_DEVICE_ENABLE_BEACON = 0x15;
    public static final int MESH_DEVICE_DISABLE_BEACON = 0x16;
    public static final int MESH_DEVICE_DISABLE_BEACON_V2 = 0x17;

    public static final int BEACON_CONFIGURE = 0xC8;
    /**
     * 0xC9 is also MESH_SET_FAN_SPEED, so a code of 0xC9 matches both names.
     */
    public static final int BEACON_LISTEN_CONFIGURE = 0xC9;
    public static final int BEACON_DELETE = 0xCC;


    /**
     * Together with MESH_DEVICE_DELETE_SCHEDULE and the WISE_MESH_SET_*_SCHEDULE codes further
     * down, these fall between 0x61 and 0x6E.
     */
    public static final int MESH_DEVICE_OFF_SCHEDULE = 0x61;
    public static final int MESH_DEVICE_ON_SCHEDULE = 0x62;
    public static final int MESH_DEVICE_ENABLE_SCHEDULE = 0x6A;
    public static final int MESH_DEVICE_DISABLE_SCHEDULE = 0x6B;
    public static final int MESH_DEVICE_EDIT_SCHEDULE = 0x6C;
    public static final int MESH_DEVICE_READ_SCHEDULE = 0x6D;
    public static final int MESH_DEVICE_READ_TIME = 0x6E;
    public static final int MESH_DEVICE_INITIATE_DEVICE_OTA_USING_BRIDGE = 0x70;
    public static final int MESH_DEVICE_READ_FIRMWARE_VERSION = 0x71;
    /**
     * Numerically below the two codes just above it (0x6F against 0x70 and 0x71), so declaration
     * order does not follow value order here.
     */
    public static final int MESH_DEVICE_READ_SOFTWARE_VERSION = 0x6F;
    /**
     * Sixteen-bit codes such as 0x020C (524) do not fit in one unsigned byte, unlike the 0x00 to
     * 0xFF codes above; here OFF_V2 is one below ON_V2.
     */
    public static final int MESH_DEVICE_FAN_ON_V2 = 0x020C;
    public static final int MESH_DEVICE_FAN_OFF_V2 = 0x020B;
    public static final int MESH_DEVICE_IBEACON_LISTEN_ENABLE = 0x022D;
    public static final int MESH_DEVICE_IBEACON_LISTEN_DISABLE = 0x022E;

    public static final int MESH_DEVICE_DEVICE_BEHAVIOR_CONFIGURATIONS = 0x22F;

    public static final int MESH_DEVICE_CLEAR_ENTIRE_DEVICE = 0x4D;
    /**
     * Shares 0x06 with SET_COLOR.
     */
    public static final int MESH_DEVICE_DELETE_PROFILE = 0x06;
    public static final int WISE_MESH_GET_PIR_TURN_OFF_TIME = 0x79;
    /**
     * The set code is one below the matching get code (0x78 against 0x79).
     */
    public static final int WISE_MESH_SET_PIR_TURN_OFF_TIME = 0x78;

    //Multi sensor
    public static final int MULTI_SENSOR_MODE_ALL = 0x14C;
    public static final int MULTI_SENSOR_MODE_SWITCH = 0x14B;
    public static final int MULTI_SENSOR_MODE_NONE = 0x1D;
    public static final int MULTI_SENSOR_MODE_PIR = 0x1E;
    public static final int MULTI_SENSOR_MODE_LDR = 0x1F;
    public static final int MULTI_SENSOR_MODE_MAX_INTENSITY = 0x20;
    public static final int MULTI_SENSOR_MODE_MIN_INTENSITY = 0x21;
    public static final int MULTI_SENSOR_MODE_SET_PIR_TIMER = 0x22;

    //Mesh Light
    public static final int WISE_MESH_SET_INTENSITY = 0x0E;
    public static final int WISE_MESH_SET_RGB = 0x13;

    //for "MESH_SET_LIGHT_CONFIGURATION "
    public static final int MESH_LIGHT_SET_FADE_TIME = 0x197B;
    public static final int MESH_LIGHT_SET_MINIMUM_INTENSITY = 0x197C;
    public static final int MESH_LIGHT_SET_MAXIMUM_INTENSITY = 0x197D;

    /**
     * The LDR pair is reversed compared with the pair above: here the minimum (0x1980) is one
     * above the maximum (0x197F).
     */
    public static final int MESH_LIGHT_SET_CHANNEL_LDR_MINIMUM_INTENSITY = 0x1980;
    public static final int MESH_LIGHT_SET_CHANNEL_LDR_MAXIMUM_INTENSITY = 0x197F;
    public static final int MESH_PWM_FREQUENCY_SET = 0x1981;
    public static final int MESH_PWM_FREQUENCY_GET = 0x1982;
    public static final int MESH_CHANNEL_LOAD = 0x1985;
    public static final int MESH_CHANNEL_LOAD_READ = 0x1986;

    //ACT controller
    public static final int MESH_ACT_CONTROLLER_TIME_CONFIGURATION = 0x198E;
    public static final int MESH_ACT_CONTROLLER_TEMPERATURE_CONFIGURATION = 0x198F;
    public static final int MESH_ACT_CONTROLLER_CONFIGURATION = 0x1990;

    public static final int WISE_MESH_SET_SECURITY_CODE = 0x212;
    public static final int LISTENER_ENABLE = 0x5F;
    public static final int LISTENER_DISABLE = 0x60;

    /**
     * Typed as byte rather than int, so these can be placed straight into a byte array without a
     * cast.
     */
    public static final byte BRIDGE_LISTENER_ENABLED = 0x01;
    public static final byte BRIDGE_LISTENER_DISABLED = 0x02;

    /**
     * The reverse of the listener pair: enabled is 0x02 and disabled is 0x01, so one
     * enabled/disabled mapping cannot serve both pairs.
     */
    public static final byte BRIDGE_NURF_ENABLED = 0x02;
    public static final byte BRIDGE_NURF_DISABLED = 0x01;

    /**
     * Each of these four values is also used by another name: 0x0238 by
     * WISE_MESH_SENSOR_THRESHOLD_CONFIGURE, 0x0239 by CONFIGURE_PMD_CALIBRATION, 0x023A by
     * WISE_MESH_MASTER_PMD_CONFIGURE and 0x023B by WISE_MESH_CALIBRATION_STATUS_CONFIGURE.
     */
    public static final int CONFIGURE_MASTER_PMD = 0x0238;
    public static final int CONFIGURE_DATA_RATE_BEHAVIOUR = 0x0239;
    public static final int CONFIGURE_UWB_OPERATION_MODE = 0x023A;
    public static final int GET_UWB_SENSOR_STATUS = 0x023B;

    /**
     * Sits inside the light configuration block, between 0x197D and 0x197F.
     */
    public static final int CONFIGURE_BRIDGE_BEHAVIOUR = 0x197E;

    public static final int CONFIGURE_PMD_CALIBRATION = 0x0239;

    public static final int DEVICE_ZIGBEE_PROVISIONING = 0x1987;
    public static final int DEVICE_ZIGBEE_CONTROL_OPERATION = 0x1988;
    public static final int DEVICE_ZIGBEE_ON = 0x1989;
    public static final int DEVICE_ZIGBEE_OFF = 0x198A;

    public static final int MESH_FADE_OFF_PWM_FREQUENCY_SET_FOR_CHANNEL = 0x198C;
    public static final int MESH_TURN_OFF_PWM_FREQUENCY_SET_FOR_CHANNEL = 0x198B;


    /**
     * The lowercase hex digit gives the same value as 0x198D.
     */
    public static final int MESH_RAMP_LIMIT_PWM_FREQUENCY_SET_FOR_CHANNEL = 0x198d;

    public static final int MESH_TURN_ON_PWM_FREQUENCY_SET_FOR_CHANNEL = 0x1983;

    public static final int MESH_MIN_PWM_FREQUENCY_READ_FROM_CHANNEL = 0x1984;

    public static final int CUSTOM_DATA = 0xE0;
    public static final int CUSTOM_DATA_SEND = 0x264;

    public static final int MESH_DEVICE_DELETE_SCHEDULE = 0x69;

    /**
     * Same value as INDIVIDUAL_DEVICE_STATUS.
     */
    public static final int GET_ALL_DEVICE_STATUS = 0x7E;

    /**
     * As with MESH_DEVICE_ON and MESH_DEVICE_OFF, the on code is one above the off code (0x01F5
     * against 0x01F4).
     */
    public static final int MESH_DEVICE_ON_V2 = 0x01F5;
    public static final int MESH_DEVICE_OFF_V2 = 0x01F4;

    //Light

    public static final int MESH_LIGHT_CONFIGURATION_SETTINGS = 0x020A;

    //for sensor

    public static final int MESH_SENSOR_ASSOCIATE_V2 = 0x0208;
    public static final int MESH_SENSOR_DELETION_V2 = 0x0209;

    public static final int MESH_SUB_DEVICE_GET_HARDWARE_VERSION = 0x0234;
    public static final int MESH_SUB_DEVICE_GET_FIRMWARE_VERSION = 0x0233;


    // Scene

    public static final int WISE_MESH_SCENE_SCHEDULE = 0x0207;
    public static final int WISE_MESH_SET_SCENE_DELINK = 0x0206;

    public static final int WISE_MESH_SET_SCENE_SET_RGB_ON = 0x0204;
    public static final int WISE_MESH_SET_SCENE_SET_RGB_OFF = 0x0205;

    public static final int WISE_MESH_SET_SCENE_ON = 0x01FE;
    public static final int WISE_MESH_SET_SCENE_OFF = 0x01FF;

    public static final int WISE_MESH_SET_SCENE_INTENSITY = 0x0200;
    public static final int WISE_MESH_SET_SCENE_WARM_COOL = 0x0201;

    public static final int WISE_MESH_SET_SCENE_FAN_SPEED = 0x0202;
    public static final int WISE_MESH_SET_SCENE_FAN_DRECTION = 0x0203;
    public static final int WISE_MESH_SET_SCENE_FAN_ON = 0x020D;
    public static final int WISE_MESH_SET_SCENE_FAN_OFF = 0x020E;


    public static final int WISE_MESH_DEVICE_GET_CAPABILITY_SUB_DEVICE_COUNT = 0x021E;
    public static final int WISE_MESH_DEVICE_GET_CAPABILITY_SUB_DEVICE_TYPE = 0x021f;
    public static final int WISE_MESH_ASSOCIATE_VENDOR_DEVICE = 0x0220;
    public static final int WISE_MESH_DISSOCIATE_VENDOR_DEVICE = 0x0221;

    public static final int WISE_MESH_SENSOR_TRIGGER_LED_ENABLE = 0x0215;
    public static final int WISE_MESH_SENSOR_TRIGGER_LED_DISABLE = 0x0216;

    public static final int WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING = 0x217;
    public static final int WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_DELETE = 0x218;

    public static final int WISE_MESH_SENSOR_DEVICE_SET_CONFIG_MODE = 0x027E;
    public static final int WISE_MESH_SENSOR_DEVICE_GET_CONFIG_MODE = 0x027F;

    public static final int WISE_MESH_DEVICE_SET_DIMMER_VALUE = 0x0245;

    /**
     * ON is 0x240 and OFF is 0x242; 0x241 is not assigned a name here.
     */
    public static final int WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_ON = 0x240;
    public static final int WISE_MESH_DEVICE_MULTI_LEVEL_DIMMING_OFF = 0x242;

    /**
     * Has no members and no retention or target meta-annotation, so it only marks operationType
     * parameters; by itself it does not restrict which ints a caller may pass.
     */
    public static  @interface getData{

    }

    /**
     * Compares against exactly two values; for example 1101 and 1102 return true, while 2101
     * (SCHEDULE_V2) and 1105 return false.
     */
    public static boolean isScheduleOperation(int operationType) {

        if (operationType == WiSeDeviceOperationTypes.SCHEDULE || operationType == WiSeDeviceOperationTypes.RE_SCHEDULE ) {

            return true;
        }
        return false;
    }

    /**
     * The eight accepted constants are 53 through 60 with no gaps, so any value in that range
     * returns true; 52 (MIXER_PULSE) and 61 return false.
     */
    public static boolean isCoolerOperation(int operationType) {
        return operationType == COOLER_FAN_OFF || operationType == COOLER_FAN_ONE || operationType == COOLER_FAN_TWO
                || operationType == COOLER_FAN_THREE || operationType == COOLER_PUMP_SWING_OFF || operationType == COOLER_PUMP
                || operationType == COOLER_SWING || operationType == COOLER_PUMP_SWING;
    }

    /**
     * Accepts exactly 48 through 52; MIXER_PULSE is 52 even though it is declared last.
     */
    public static boolean isMixerOperation(int operationType) {
        return operationType == MIXER_OFF || operationType == MIXER_PULSE || operationType == MIXER_SPEED_ONE
                || operationType == MIXER_SPEED_TWO || operationType == MIXER_SPEED_THREE;
    }

    /**
     * Accepts exactly 38 through 45; SHUTTER_REMOTE_LINK (46), SHUTTER_REMOTE_DE_LINK (47) and the
     * shutter LDR codes (35, 36) return false.
     */
    public static boolean isShutterOperation(int operationType) {
        return operationType == SHUTTER_TILT_UP || operationType == SHUTTER_TILT_DOWN || operationType == SHUTTER_UP
                || operationType == SHUTTER_DOWN || operationType == SHUTTER_LOCK || operationType == SHUTTER_UNLOCK
                || operationType == SHUTTER_STOP || operationType == SHUTTER_BOOT_LOADER;
    }

    public static final int WISE_MESH_SENSOR_CONFIGURATION = 0x214;

    /**
     * The group codes 0x012C to 0x012E are consecutive, and DEVICE_SET_FEED_BACK_TIME skips
     * 0x012F.
     */
    public static final int DEVICE_GROUP_CHANGE = 0x012c;

    public static final int ADD_GROUP = 0x012d;

    public static final int DELETE_GROUP = 0x012e;

    public static final int DEVICE_SET_FEED_BACK_TIME = 0x0130;

    //osram two tone changes
    public static final int OSRAM_LIGHT_TONE_CHANGE = 0x5D;

    public static final int OSRAM_LIGHT_TONE_WARM = 0x02BB;
    public static final int OSRAM_LIGHT_TONE_COOL = 0x02BC;

    // For CCT, RGB
    public static final int TWO_TONE_WARM_COOL_CHANGE = 16;

    //Two tone warm cool intensity change
    public static final int TWO_TONE_WARM_COOL_INTENSITY_CHANGE = 16;

    public static final int WIND_SENSOR_MAX = 82;

    //Cooler
    public static final int COOLER_FAN_OFF = 53;
    public static final int COOLER_FAN_ONE = 54;
    public static final int COOLER_FAN_TWO = 55;
    public static final int COOLER_FAN_THREE = 56;

    public static final int COOLER_SWING = 57;
    public static final int COOLER_PUMP = 58;
    public static final int COOLER_PUMP_SWING = 59;
    public static final int COOLER_PUMP_SWING_OFF = 60;

    /**
     * Falls between MESH_DEVICE_ON_V2 (0x1F5) and WISE_MESH_SET_INTENSITY_V2 (0x1F7).
     */
    public static final int WISE_MESH_STATUS_PACKET_V2 = 0x1F6;

    //mixer

    public static final int MIXER_OFF = 48;
    public static final int MIXER_SPEED_ONE = 49;
    public static final int MIXER_SPEED_TWO = 50;
    public static final int MIXER_SPEED_THREE = 51;
    public static final int MIXER_PULSE = 52;

    //shutter
    public static final int SHUTTER_UP = 38;
    public static final int SHUTTER_DOWN = 39;
    public static final int SHUTTER_STOP = 40;
    public static final int SHUTTER_TILT_UP = 41;
    public static final int SHUTTER_TILT_DOWN = 42;
    public static final int SHUTTER_LOCK = 43;
    public static final int SHUTTER_UNLOCK = 44;
    public static final int SHUTTER_BOOT_LOADER = 45;

    /**
     * Not among the codes isShutterOperation accepts, nor is SHUTTER_REMOTE_DE_LINK.
     */
    public static final int SHUTTER_REMOTE_LINK = 46;

    public static final int SHUTTER_REMOTE_DE_LINK = 47;

    /**
     * Minimum is 36 and maximum is 35, so the higher number belongs to the minimum; neither value
     * is accepted by isShutterOperation.
     */
    public static final int SHUTTER_LDR_MIN_INTENSITY = 36;
    public static final int SHUTTER_LDR_MAX_INTENSITY = 35;


    //sensor linking
    public static final int SENSOR_LINKING = 27;
    public static final int SENSOR_DE_LINKING = 28;

    /**
     * Shares 0xC9 with BEACON_LISTEN_CONFIGURE.
     */
    public static final int MESH_SET_FAN_SPEED = 0xC9;
    public static final int WISE_MESH_SET_WARM_COOL_SCHEDULE = 0x65;
    public static final int WISE_MESH_SET_FAN_SPEED_SCHEDULE = 0x64;
    public static final int MESH_SET_FAN_DIRECTION = 0xCA;
    public static final int WISE_MESH_SET_INTENSITY_SCHEDULE =  0x63;
    public static final int WISE_MESH_SET_RGB_ON_SCHEDULE = 0x66;
    public static final int WISE_MESH_SET_RGB_SCHEDULE = 0x68;
    /**
     * The V2 control codes fill 0x01F7 through 0x01FC, and MESH_DEVICE_SET_DUAL_CHANNEL_V2 takes
     * 0x01FD.
     */
    public static final int WISE_MESH_SET_FAN_DIRECTION_V2 = 0x01FA;
    public static final int WISE_MESH_SET_FAN_SPEED_V2 = 0x01F9;
    public static final int WISE_MESH_SET_RGB_V2 = 0x01FB;
    public static final int WISE_MESH_SET_RGB_OFF_V2 = 0x01FC;
    public static final int WISE_MESH_SET_INTENSITY_V2 = 0x01F7;
    public static final int WISE_MESH_SET_WARM_COOL_V2 = 0x01F8;

    /**
     * Same value as CONFIGURE_UWB_OPERATION_MODE.
     */
    public static final int WISE_MESH_MASTER_PMD_CONFIGURE = 0x023A;

    public static final int WISE_MESH_KEEP_ALIVE_CONFIGURE = 0x023C;
    public static final int WISE_MESH_SENSOR_ENABLE_DISABLE = 0x023D;

    public static final int WISE_MESH_LDR_CONFIGURATION_READ = 0x023E;
    public static final int WISE_MESH_LDR_CONFIGURATION_MIN_MAX = 0x023F;
    public static final int WISE_MESH_CALIBRATION_STATUS_CONFIGURE = 0x023B;

    public static final int MESH_DEVICE_SET_DUAL_CHANNEL_V2 = 0x01FD;

    public final static int WISE_MESH_DEVICE_DALI_ADDRESSING = 0x227;
    public final static int WISE_MESH_DEVICE_DALI_RESET = 0x228;
    public final static int WISE_MESH_DEVICE_DALI_LAMP_FAILURE_STATUS = 0x229;
    public final static int WISE_MESH_DEVICE_DEFAULT_SETTINGS_DISABLE_PREVIOUS = 0x22A;
    public final static int WISE_MESH_DEVICE_DEFAULT_SETTINGS_ENABLE_PREVIOUS = 0x22B;
    public final static int WISE_MESH_DEVICE_DALI_SYSTEM_FAILURE_STATUS = 0x22C;
    public final static int MESH_PROXIMITY_DEVICE_CHECK = 0x232;


    public final static int SET_MICROSENSOR_ADVERTISEMENT_CONFIG= 0x235;
    public final static int SET_MULTISENSOR_ADVERTISEMENT_CONFIG= 0x236;

    public final static int SET_SHUTTER_MAX_THRESHOLD_ACTION_OPEN= 0x230;
    public final static int SET_SHUTTER_MAX_THRESHOLD_ACTION_CLOSE= 0x231;

    public final static int WISE_MESH_LIGHT_AMBIENT_ENABLE= 0x225;
    public final static int WISE_MESH_LIGHT_AMBIENT_DISABLE= 0x226;
    public final static int WISE_MESH_DISABLE_ENABLE_SLMA_DALI= 0x237;
    public final static int CLEAR_DEVICE_TYPE= 0x265;

    /**
     * Same value as CONFIGURE_MASTER_PMD.
     */
    public final static int WISE_MESH_SENSOR_THRESHOLD_CONFIGURE= 0x238;

    public final static int WISE_MESH_SENSOR_LOCK_TIME= 0x224;

    public final static int WISE_MESH_DEVICE_DALI_POWER_LEVEL= 0x280;

    /**
     * One below CHECK_MESH_TRAFFIC_ERROR_RATE_STATUS (0x223).
     */
    public final static int INITIATE_MESH_TRAFFIC_ERROR_RATE= 0x222;



    public static final int MESH_READ_DALI_POWER_LEVEL= 0x1991;


    /**
     * Invoke is 0x1993 and add is 0x1992, so these two are declared out of numeric order.
     */
    public static final int MESH_INVOKE_ANIMATION= 0x1993;
    public static final int MESH_ADD_NEW_ANIMATION= 0x1992;

    public static final int MESH_DELETE_ANIMATION= 0x1994;
    public static final int MESH_DELETE_SCENE_FROM_ANIMATION= 0x1995;
    public static final int MESH_ADD_SCENE_IN_ANIMATION= 0x1996;


    public static final int MESH_SET_MAX_PWM_CHANNEL_VALUE= 0x1997;

    public static final int WISE_MESH_ENABLE_DISABLE_TRAFFIC_MONITORING= 0x0277;



    public static final int WISE_MESH_DEVICE_ELECTION_MODE_CONFIGURATION= 0x256;

    public static final int WISE_MESH_DEVICE_RELAY_MODE_CONFIGURATION= 0x255;

    public static final int WISE_MESH_DEVICE_GENERAL_SETTINGS_CONFIGURATION= 0x254;

    public static final int WISE_MESH_START_STOP_INJECTOR= 0x258;

    public static final int WISE_MESH_MOTOR_OPERATION= 0x257;
    public static final int WISE_MESH_SET_BROADCAST_ADDRESS_PACKET= 0x247;

    public static final int WISE_MESH_SET_SCENE_DIMMER_VALUE= 0x0246;

    public static final int WISE_MESH_SET_CHANNEL_CONFIGURATION= 0x0248;
    public static final int WISE_MESH_SET_CHANNEL_ADVERTISE_INTERVAL= 0x0249;

    public static final int WISE_MESH_DEVICE_READ_LIGHT_INTENSITY= 0x243;

    public final static int WISE_MESH_DEVICE_READ_MAPPING_IDS= 0x0244;


}
