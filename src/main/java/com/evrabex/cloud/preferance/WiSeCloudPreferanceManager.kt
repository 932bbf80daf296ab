/*
 * Declares an empty class with no fields, methods or state.
 */
package com.evrabex.cloud.preferance

class WiSeCloudPreferanceManager
