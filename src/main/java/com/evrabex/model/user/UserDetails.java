/*
 * Mutable bag of form values, with a getter and setter per field and no validation, trimming or
 * defaults. userConfirmPassword is transient, so Java serialization skips it: a copy rebuilt from
 * serialized form has it null, while every other field keeps its value. Gson likewise leaves
 * transient fields out by default.
 */
package com.evrabex.model.user;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A user as entered on the sign-in, sign-up and user forms, and the body of the sign-up request.
 * Serializable so a form can hand it to the next screen in a Bundle. Every field starts null.
 */
@Keep
public class UserDetails implements Serializable {

    /**
     * Ids and codes are boxed (Long, Integer), so an unset one reads null rather than 0.
     */
    private Long appId;
    private String name;
    private String userName;
    private String userPassword;
    /**
     * Only checked on the form; never sent.
     */
    private transient String userConfirmPassword;
    private String userEmail;
    private String userPhone;
    private String userDisplayName;
    private String organizationName;
    private Long organizationId;
    private Long userId;
    private Integer userType;
    private Integer userStatus;
    private String userKey;
    /**
     * userOTP and userKey are plain Strings; no format is checked here.
     */
    private String userOTP;
    /**
     * language is a free String; no set of allowed values is enforced here.
     */
    private String language;

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    /**
     * Setters store the value as given, null and empty strings included.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Null on a deserialized copy, whatever was set before, since the field is transient.
     */
    public String getUserConfirmPassword() {
        return userConfirmPassword;
    }

    /**
     * Nothing here compares it with userPassword; that is left to the caller.
     */
    public void setUserConfirmPassword(String userConfirmPassword) {
        this.userConfirmPassword = userConfirmPassword;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserOTP() {
        return userOTP;
    }

    public void setUserOTP(String userOTP) {
        this.userOTP = userOTP;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
