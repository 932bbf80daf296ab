/*
 * Names used as intent actions for the background service; the boot receiver sends START.
 */
package com.evrabex.imsafe

enum class Actions {
    START,
    STOP
}
