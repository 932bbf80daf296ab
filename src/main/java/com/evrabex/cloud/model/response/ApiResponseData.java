package com.evrabex.cloud.model.response;

import androidx.annotation.Keep;

/**
 * Status and message of an ImSafe cloud answer; the specific answers extend it. The ImSafe manager
 * also fills it from a failed call's status code and message.
 */
@Keep
public class ApiResponseData {

    private Integer status;
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
