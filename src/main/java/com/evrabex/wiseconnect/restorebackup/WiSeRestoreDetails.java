/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrabex.wiseconnect.restorebackup;

public class WiSeRestoreDetails {
}
