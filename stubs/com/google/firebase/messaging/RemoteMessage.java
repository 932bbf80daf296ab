// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, whose host -
// Google Play services and its servers - can't run here): one push message, its sender and its
// data (string key/value pairs).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String KEY_FROM = "from";

    private final String mFrom;
    private final Map<String, String> mData;

    /** A message from the extras of a push intent: "from" is the sender, every other string is data. */
    public RemoteMessage(@NonNull Bundle extras) {
        mFrom = extras.getString(KEY_FROM);
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!KEY_FROM.equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        mData = Collections.unmodifiableMap(data);
    }

    @Nullable
    public String getFrom() {
        return mFrom;
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }
}
