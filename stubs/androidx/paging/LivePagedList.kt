// Stand-in for androidx.paging.toLiveData from paging-runtime-ktx, which is not served at a version
// that fits the served paging-runtime 2.1.2. It hands on to the served LivePagedListBuilder.
package androidx.paging

import androidx.lifecycle.LiveData

/** A LiveData of PagedLists of pageSize items, loaded from the data sources this factory makes. */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()
