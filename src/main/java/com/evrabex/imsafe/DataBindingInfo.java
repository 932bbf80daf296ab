/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrabex.imsafe;

public class DataBindingInfo {
}
