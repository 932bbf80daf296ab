// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase, whose host - Google Play
// services and its servers - can't run here): the push token of this app instance.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getToken();
}
