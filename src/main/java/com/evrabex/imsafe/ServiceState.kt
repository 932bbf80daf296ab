package com.evrabex.imsafe

/**
 * Read at boot to decide whether EndlessService is restarted.
 */
enum class ServiceState {
    STARTED,
    STOPPED,
}
