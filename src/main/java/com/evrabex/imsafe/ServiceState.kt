package com.evrabex.imsafe

import android.content.Context

/**
 * Read at boot to decide whether EndlessService is restarted.
 */
enum class ServiceState {
    STARTED,
    STOPPED,
}

private const val SERVICE_STATE_PREFS = "SERVICE_STATE_PREFS"
private const val SERVICE_STATE = "SERVICE_STATE"

/**
 * Kept in its own preference file, so a logout (which clears the app's stores) leaves it alone.
 */
fun setServiceState(context: Context, state: ServiceState) {
    context.getSharedPreferences(SERVICE_STATE_PREFS, Context.MODE_PRIVATE).edit()
        .putString(SERVICE_STATE, state.name).apply()
}

fun getServiceState(context: Context): ServiceState {
    val state = context.getSharedPreferences(SERVICE_STATE_PREFS, Context.MODE_PRIVATE)
        .getString(SERVICE_STATE, ServiceState.STOPPED.name)
    return ServiceState.valueOf(state!!)
}
