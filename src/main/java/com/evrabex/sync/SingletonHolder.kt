/*
 * Lazily creates one shared instance from a creator function, using double-checked locking on a
 * volatile field; companion objects extend it to expose getInstance.
 */
package com.evrabex.sync

open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // The creator is dropped once used, so arguments passed to later calls are
                // ignored.
                creator = null
                created
            }
        }
    }
}
