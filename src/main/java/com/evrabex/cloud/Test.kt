/*
 * Declares an empty class with no members or behavior.
 */
package com.evrabex.cloud

class Test {
}
