/*
 * Declares an empty interface with no members to implement.
 */
package com.evrabex.retrfit.repo

interface AppRegistration {

}
