/*
 * Holds a save hook that only writes a log line and ignores its path, plus a private reader that
 * returns the text of a file kept in a folder on external storage.
 */
package com.evrabex.wiseconnect.utility;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WriteDataToFile {

    public static final String TAG = "WiSe SDK : WriteDataToFile";

    public static void writeToFile(String path) {

        Log.i(TAG, "SAVED || SAVED || SAVED|| SAVED");
    }


    private static String readFromFile() {

        String ret = "";

        try {
            // The folder is created when missing, so a first read fails with FileNotFoundException
            // and returns an empty string instead of throwing.
            File root = new File(Environment.getExternalStorageDirectory(), "WiSe_Connectable_Analyzer");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, "time.txt");
            InputStream inputStream = new FileInputStream(gpxfile);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            // readLine drops line terminators, so the lines "a" and "b" come back as "ab".
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            ret = stringBuilder.toString();
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }


}
