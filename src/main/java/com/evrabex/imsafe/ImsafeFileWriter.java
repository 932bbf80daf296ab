/*
 * Writes a string into the app's private file imSafeService.txt, replacing any earlier contents
 * because MODE_PRIVATE does not append; the bytes come from getBytes with the platform default
 * charset.
 */
package com.evrabex.imsafe;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImsafeFileWriter {

    private static final String mFolderName = "imSafe";
    private static final String mFileName = "imSafeService.txt";


    public static final String TAG = "iMSafe : WriteDataToFile";

    /**
     * Exceptions while opening or writing are caught, so this method never throws to its caller.
     */
    public void writeToFile(String data, Context context) {


        FileOutputStream outputStream = null;
        try {
            outputStream = context.openFileOutput(mFileName, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
            outputStream.close();

        } catch (Exception e) {

        } finally {

            if(outputStream != null){

                try {
                    outputStream.flush();
                    outputStream.close();
                }catch (IOException e){

                }
            }
        }
    }
}
