package com.evrabex.wiseconnect.utility;

/**
 * This class used to send differentiate the command support versions
 */
public class WiSeOperationCommandVersions {

    /**
     * Zero marks the legacy command set. Unlike the constant below, this field is not final.
     */
    public static int COMMAND_LEGACY = 0;

    public static final int COMMAND_SAMSUNG_LFI = 20140417;
}
