/*
 * Declares PreferanceSyncManager as an empty class with no members.
 */
package com.evrabex.sync.preferance

class PreferanceSyncManager
