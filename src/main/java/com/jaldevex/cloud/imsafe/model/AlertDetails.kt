/*
 * Holds one alert's message and timestamp, both text defaulting to empty.
 */
package com.jaldevex.cloud.imsafe.model

class AlertDetails{

    var  message : String =""

    var  timestamp: String = ""

}
