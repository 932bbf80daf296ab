/*
 * Declares an empty class with no fields or methods.
 */
package com.evrabex.app_config.utilis;

public class utils {
}
