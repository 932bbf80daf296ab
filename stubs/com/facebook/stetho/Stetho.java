// Stand-in for com.facebook.stetho.Stetho (not served here). Stetho opens the app's databases,
// preferences and network traffic to Chrome's developer tools, a debugging aid only; there is no
// such debugger here, so starting it only says so in the log.
package com.facebook.stetho;

import android.content.Context;
import android.util.Log;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        Log.i("Stetho", "no debug bridge for " + context.getPackageName());
    }
}
