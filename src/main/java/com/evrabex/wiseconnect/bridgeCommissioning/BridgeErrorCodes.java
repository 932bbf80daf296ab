/*
 * Maps numeric status codes reported during bridge commissioning to readable messages. The lookup
 * table is static and filled once when the class loads. Instances only read it, through
 * getErrorMessage, which adds a 30000 offset to the caller's code before looking it up. Two ranges
 * are covered: 301xx codes for the bridge's own network, SSL, HTTP and MQTT states, and 300xx
 * codes for results returned by the server. A code with no entry yields null rather than a default
 * text.
 */
package com.evrabex.wiseconnect.bridgeCommissioning;

import java.util.HashMap;
import java.util.Map;

public class BridgeErrorCodes {
    /**
     * Shared by every instance and written only inside the static block below, so lookups after
     * class loading see a fixed table.
     */
    private static final Map<Integer, String> MESSAGES_BY_CODE = new HashMap<>();
    static {
        // Codes 30100 to 30129 mix failure and success states (for example 30101 "Ip is assigned"
        // and 30117 "Device is ready to use"), so a message from this table is not always an
        // error.
        MESSAGES_BY_CODE.put(30100, "Ip is not assigned");
        MESSAGES_BY_CODE.put(30101, "Ip is assigned");
        MESSAGES_BY_CODE.put(30102, "DNS not OK");
        MESSAGES_BY_CODE.put(30103, "DNS OK");
        MESSAGES_BY_CODE.put(30104, "SSL library initialization failed");
        MESSAGES_BY_CODE.put(30105, "SSL library initialization Succes");
        MESSAGES_BY_CODE.put(30106, "Connection with wise server not OK");
        MESSAGES_BY_CODE.put(30107, "Connection with wise server OK");
        MESSAGES_BY_CODE.put(30108, "Input Parameters to API is wrong");
        MESSAGES_BY_CODE.put(30109, "The server response is wrong");
        MESSAGES_BY_CODE.put(30110, "SSL read/write error");
        MESSAGES_BY_CODE.put(30111, "APP info request failed(prefer reconfiguration of bridge)");
        MESSAGES_BY_CODE.put(30112, "Invalid server response to app request");
        MESSAGES_BY_CODE.put(30113, "Login failed");
        MESSAGES_BY_CODE.put(30114, "Invalid login response");
        MESSAGES_BY_CODE.put(30115, "Error while reading the https data socket");
        MESSAGES_BY_CODE.put(30116, "LINK down(SSID is unknown)");
        MESSAGES_BY_CODE.put(30117, "Device is ready to use");
        MESSAGES_BY_CODE.put(30118, "HTTP socket error");
        MESSAGES_BY_CODE.put(30119, "HTTP socket connection error");
        MESSAGES_BY_CODE.put(30120, "HTTP socket read/write error");
        MESSAGES_BY_CODE.put(30121, "Operation in progress");
        MESSAGES_BY_CODE.put(30122, "ERROR_BRIDGE_PROVISION_RESPONSE");
        MESSAGES_BY_CODE.put(30123, "MQTT_CLIENT_INITIALISED");
        MESSAGES_BY_CODE.put(30124, "TLS_ERROR");
        MESSAGES_BY_CODE.put(30125, "BROKER_CONNECT_ERROR");
        MESSAGES_BY_CODE.put(30126, "CLIENT_CONNECT_SUCCESSFUL");
        MESSAGES_BY_CODE.put(30127, "MQTT_RE_INITIALISING");
        MESSAGES_BY_CODE.put(30128, "MQTT_BROKER_RECONNECT");
        MESSAGES_BY_CODE.put(30129, "MQTT_BROKER_RECONNECT_SUCCESS");

        // Server result codes run from 30001 to 30034, plus 30040. Codes 30035 to 30039 have no
        // entry and look up to null.
        MESSAGES_BY_CODE.put(30001, "SERVER SUCCESS CODE");
        MESSAGES_BY_CODE.put(30002, "SERVER UPDATE SUCCESS CODE");
        MESSAGES_BY_CODE.put(30003, "SERVER HEADER VALIDATION ERROR CODE");
        MESSAGES_BY_CODE.put(30004, "SERVER INVALID ORGANIZATION ID");
        MESSAGES_BY_CODE.put(30005, "SERVER INVALID PHONE ID TOKEN COMBINATION");
        MESSAGES_BY_CODE.put(30006, "SERVER INPUT VALIDATION ERROR");
        MESSAGES_BY_CODE.put(30007, "SERVER UPDATION FAILED");
        MESSAGES_BY_CODE.put(30008, "SERVER FAILED");
        MESSAGES_BY_CODE.put(30009, "SERVER_UUID_EXISTS");
        MESSAGES_BY_CODE.put(30010, "SERVER_SHORT_ID_EXISTS");
        MESSAGES_BY_CODE.put(30011, "SERVER_INVALID_GUUID");
        MESSAGES_BY_CODE.put(30012, "SERVER_USER_NAME_EXISTS");
        MESSAGES_BY_CODE.put(30013, "SERVER_INVALID_EMAIL");
        MESSAGES_BY_CODE.put(30014, "SERVER_NO_DATA");
        MESSAGES_BY_CODE.put(30015, "SERVER_INVALID_DATA_OR_CRC_FAILED");
        MESSAGES_BY_CODE.put(30016, "SERVER_SENSOR_TRIGGER_LOGGED_AND_FAILED_TO_UPDATE_USER");
        MESSAGES_BY_CODE.put(30017, "SERVER_INVALID_USERNAME_OR_PASSWORD");
        MESSAGES_BY_CODE.put(30018, "SERVER_PASSWORD_RESET_REQUEST_FAILED");
        MESSAGES_BY_CODE.put(30019, "SERVER_PASSWORD_NOT_THREE_OLD_PASSWORD");
        MESSAGES_BY_CODE.put(30020, "SERVER_USER_NOT_AUTHORISED");
        MESSAGES_BY_CODE.put(30021, "SERVER_USER_LOGOUT_INVALID_USER_TOKEN");
        MESSAGES_BY_CODE.put(30022, "SERVER_GROUP_OR_DEVICE_NOT_EXISTS");
        MESSAGES_BY_CODE.put(30023, "SERVER_INVALID_APP_ID");
        MESSAGES_BY_CODE.put(30024, "SERVER_INVALID_ORGANIZATION_APP_ID");
        MESSAGES_BY_CODE.put(30025, "SERVER_INVALID_OLD_PASSWORD");
        MESSAGES_BY_CODE.put(30026, "SERVER_SUB_ORG_ASSOCIATION_MISSING");
        MESSAGES_BY_CODE.put(30027, "SERVER_PERMISSION_DENIED");
        MESSAGES_BY_CODE.put(30028, "SERVER_ORG_MISMATCH");
        MESSAGES_BY_CODE.put(30029, "SERVER_INVALID_USER_ORG_TOKEN");
        MESSAGES_BY_CODE.put(30030, "SERVER_INVALID_LISTENER_DETAILS");
        MESSAGES_BY_CODE.put(30031, "SERVER_UNASSIGNED_TAG");
        MESSAGES_BY_CODE.put(30032, "SERVER_INVALID_SUBORG_PERMISSION");
        MESSAGES_BY_CODE.put(30033, "SERVER_INVALID_CUSTOMER_DETAILS");
        MESSAGES_BY_CODE.put(30034, "SERVER_LOGIN_LIMIT_EXHAUSTED");
        MESSAGES_BY_CODE.put(30040, "DEVICE_NOT_FOUND : Error for App Info API Call. Please sync this bridge with the server.");
    }

    /**
     * Callers pass the code without its 30000 base. For example, 113 becomes 30113 and returns
     * "Login failed", and 1 becomes 30001 and returns "SERVER SUCCESS CODE". A code that already
     * includes the base, such as 30113, becomes 60113 and returns null, as does any code missing
     * from the table.
     */
    public String getErrorMessage(int code){
        return MESSAGES_BY_CODE.get(code+30000);
    }
}
