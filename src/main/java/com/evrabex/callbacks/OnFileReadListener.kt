/*
 * Generic callback that reports file data on success or a typed error value.
 */
package com.evrabex.callbacks

interface OnFileReadListener<T> {
    fun onFileRead(data: T)
    fun onFileReadFailed(error: T)
}
