/*
 * Plain holder with a getter and setter per field and no other logic. Every field is a boxed type,
 * so each reads null until set, and a setter stores any value, null included, without checks.
 */
package com.evrabex.model.user;

import androidx.annotation.Keep;

/**
 * One organisation of a user: a row of tbl_users_organization, keyed by an auto-generated id and
 * linked to the user by userId.
 */
@Keep
public class OrganizationDetails {

    /**
     * Typed Integer, while the other ids here are Long.
     */
    private Integer id;
    private Long userId;
    private Long organizationId;
    private String organizationName;
    private Long parentId;
    private Long networkId;
    private Integer permissionId;

    public Integer getId() {
        return id;
    }

    /**
     * Takes whatever id it is given; nothing in this class assigns one.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Long networkId) {
        this.networkId = networkId;
    }

    public Integer getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(Integer permissionId) {
        this.permissionId = permissionId;
    }
}
