/*
 * Declares an empty class with no members or behavior.
 */
package com.evrabex

class Test
