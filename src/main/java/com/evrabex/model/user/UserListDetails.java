package com.evrabex.model.user;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;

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
    @JsonAdapter(JsonArrayAdapter.class)
    private Object organizationDetails;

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

    /**
     * Reads a JSON array as a JSONArray; any other value keeps Gson's own form.
     */
    public static class JsonArrayAdapter extends TypeAdapter<Object> {
        private final Gson gson = new Gson();

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value instanceof JSONArray) {
                out.jsonValue(value.toString());
            } else {
                gson.toJson(gson.toJsonTree(value), out);
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            if (element.isJsonArray()) {
                try {
                    return new JSONArray(element.toString());
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
            return element.isJsonNull() ? null : gson.fromJson(element, Object.class);
        }
    }
}
