/*
 * Declares Test, an empty class with no members or behavior.
 */
package com.evrabex.database

class Test
