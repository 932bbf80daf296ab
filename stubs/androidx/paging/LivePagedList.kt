// Stands in for the toLiveData extension of androidx.paging:paging-runtime-ktx, which no
// registry here serves. It hands on to LivePagedListBuilder from paging-runtime.
package androidx.paging

import androidx.lifecycle.LiveData

/**
 * A LiveData of PagedLists loaded from this factory, pageSize rows per page.
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()
