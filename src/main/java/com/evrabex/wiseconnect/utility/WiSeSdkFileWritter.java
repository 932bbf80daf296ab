package com.evrabex.wiseconnect.utility;

import android.os.Environment;

import com.evrabex.wiseconnect.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug trace files of the SDK: in debug builds each call appends one line to the named file in
 * the "WiSe_Connectable_Analyzer" folder of external storage (the folder WriteDataToFile reads).
 * Failures, such as missing storage permission, are ignored.
 */
public class WiSeSdkFileWritter {

    private static final String FOLDER = "WiSe_Connectable_Analyzer";
    /** The file of the one-argument form. */
    private static final String DEFAULT_FILE = "WiSeSdk.txt";

    private WiSeSdkFileWritter() {
    }

    public static void writeToFile(String text) {
        writeToFile(DEFAULT_FILE, text);
    }

    public static synchronized void writeToFile(String fileName, String text) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        try {
            File root = new File(Environment.getExternalStorageDirectory(), FOLDER);
            if (!root.exists() && !root.mkdirs()) {
                return;
            }
            try (FileWriter writer = new FileWriter(new File(root, fileName), true)) {
                writer.append(text).append('\n');
            }
        } catch (IOException | RuntimeException ignored) {
            // tracing only
        }
    }
}
