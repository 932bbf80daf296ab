/*
 * Holds one process-wide connector that supplies the cloud user and the base URL. The connector
 * must be set before getWiSeCloudConnector is called, because that call throws while the connector
 * is null.
 */
package com.evrabex.cloud

import com.evrabex.model.user.WiSeCloudUser

class WiSeCloud {
    interface WiSeCloudConnector {
        fun getCloudUser() : WiSeCloudUser?
        fun getBaseUrl() : String
    }

    companion object {
        var mWiSeCloudConnector : WiSeCloudConnector? = null

        public fun setWiSeCloudConnector(mWiSeCloudConnector: WiSeCloudConnector) {
            this.mWiSeCloudConnector = mWiSeCloudConnector
        }
        public fun getWiSeCloudConnector() : WiSeCloudConnector {
            return mWiSeCloudConnector!!
        }
    }
}
