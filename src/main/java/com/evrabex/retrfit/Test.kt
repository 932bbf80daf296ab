/*
 * Declares an empty class with no members or behaviour.
 */
package com.evrabex.retrfit

class Test {
}
