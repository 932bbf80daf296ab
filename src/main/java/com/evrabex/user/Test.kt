/*
 * Declares an empty class named Test in the user package.
 */
package com.evrabex.user

class Test
