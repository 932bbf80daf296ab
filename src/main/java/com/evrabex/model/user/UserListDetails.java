package com.evrabex.model.user;

import androidx.annotation.Keep;

import com.evrabex.model.OrgJsonAdapter;
import com.google.gson.annotations.JsonAdapter;

/**
 * A user as the cloud lists it and as a row of tbl_users. organizationDetails is not a column: from
 * the server it is read as an org.json JSONArray, the form WiSeUserRepository turns into
 * tbl_users_organization rows; read back from Room it holds those rows.
 */
@Keep
public class UserListDetails {

    private Long userId;
    private String userName;
    private String name;
    private String userEmail;
    private String userDisplayName;
    private Integer userType;
    private Integer userStatus;
    private String timestamp;
    private Integer organizationCount;
    @JsonAdapter(OrgJsonAdapter.class)
    private Object organizationDetails;
    /** Not columns: set only in the cloud's answer to a create or edit, 1 when the row was taken. */
    private Integer status;
    private String message;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(Integer organizationCount) {
        this.organizationCount = organizationCount;
    }

    public Object getOrganizationDetails() {
        return organizationDetails;
    }

    public void setOrganizationDetails(Object organizationDetails) {
        this.organizationDetails = organizationDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
