/*
 * Builds the shared paging configuration: pages and initial load of 100 items, no placeholders,
 * and a prefetch distance of 5 items.
 */
package com.evrabex.database.room

import androidx.paging.PagedList

class WiSeDbPaginationConfig {

    companion object {
        fun getConfig() = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(100)
                .setPrefetchDistance(5)
                .setPageSize(100).build()
    }
}
