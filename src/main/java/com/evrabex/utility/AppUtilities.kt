/*
 * Converts colors between an "r,g,b" text form and Android color ints, and offers a status-flag
 * check and the numeric test used while parsing.
 */
package com.evrabex.utility

import android.graphics.Color
import android.text.TextUtils

class AppUtilities {

    companion object {
        @JvmStatic
        fun getStatus(status: Int):Boolean{
            // Only 1 gives true; 0, 2 and negative values give false.
            return status == 1
        }

        /**
         * A null or empty input gives white. Input without exactly three parts gives black. A part
         * that cannot be parsed becomes 0, so "255,abc,10" gives rgb(255,0,10).
         */
        fun getColorFromString(stringColor: String?): Int {
            if (TextUtils.isEmpty(stringColor)){
                return Color.WHITE
            }

            val colorArray = intArrayOf(0, 0, 0)
            // Trailing empty parts are dropped before counting the components
            val rgb: Array<String>? = stringColor?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (rgb != null && rgb.size == 3){
                repeat(rgb.size) {
                    try {
                        // isNumeric also accepts decimals such as "1.5", which parseInt rejects;
                        // the catch then leaves that component at 0.
                        if (isNumeric(rgb[it])){
                            colorArray[it] = Integer.parseInt(rgb[it])
                        }
                    }catch (e: Exception){}
                }
            }
            return Color.rgb(colorArray[0], colorArray[1], colorArray[2])
        }

        fun colorCodeToString(color: Int): String {
            // Produces the format that getColorFromString reads, with alpha dropped, so Color.RED
            // gives "255,0,0".
            return "" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color)
        }

        fun isNumeric(str: String): Boolean {
            return try {
                str.toDouble()
                true
            }
            catch (e: NumberFormatException) {
                false
            }
        }
    }
}
