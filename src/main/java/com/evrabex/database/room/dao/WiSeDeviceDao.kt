/*
 * Queries DeviceDetails rows in wise_devices by networkId, deviceUUID or deviceMeshId, and counts
 * them overall or per pairedLocationId. The two network-scoped UUID lookups let a caller tell
 * whether a device sits in the current pairedLocationId or in another one. Group membership comes
 * from a join with device_group_association. Rows are removed singly by networkId or all at once
 * for one location.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.device.DeviceDetails

@Dao
interface WiSeDeviceDao : BaseDao<DeviceDetails> {

    @Query("SELECT * FROM wise_devices")
    fun getAllDevices(): DataSource.Factory<Int, DeviceDetails>

    @Query("SELECT COUNT(*) FROM wise_devices")
    fun getTotalNumberOfDevices(): Long

    @Query("SELECT COUNT(*) FROM wise_devices WHERE pairedLocationId = :networkId")
    fun getTotalNumberOfDevices(networkId: Long): Long

    /**
     * The deviceId argument is compared with the networkId column, the same key that
     * updateSequenceNo and delete use.
     */
    @Query("SELECT * FROM wise_devices WHERE networkId =:deviceId")
    fun getDevice(deviceId: Long): DeviceDetails?

    @Query("SELECT * FROM wise_devices WHERE deviceUUID =:deviceUUId AND pairedLocationId =:currentNetworkId")
    fun getDeviceInSameNetwork(deviceUUId: String, currentNetworkId: Long): DeviceDetails?

    @Query("SELECT * FROM wise_devices WHERE deviceUUID =:deviceUUId AND pairedLocationId !=:currentNetworkId")
    fun getDeviceInOtherNetwork(deviceUUId: String, currentNetworkId: Long): DeviceDetails?

    @Query("SELECT * FROM wise_devices WHERE deviceUUID =:deviceUUId")
    fun getDevice(deviceUUId: String): DeviceDetails?

    @Query("SELECT * FROM wise_devices WHERE deviceMeshId =:meshId")
    fun getDevice(meshId: Int): DeviceDetails?

    @Query("UPDATE wise_devices SET nodeSequenceNo =:sequenceNo WHERE networkId =:deviceId")
    fun updateSequenceNo(deviceId: Long, sequenceNo: Int)

    /**
     * The inner join keeps only devices that have an association row for the group. A device
     * linked twice to the same group therefore appears twice in the list.
     */
    @Query("SELECT * FROM wise_devices INNER JOIN device_group_association ON wise_devices.networkId = device_group_association.deviceId WHERE device_group_association.groupId =:groupId")
    fun getAllDevicesAssociatedToGroup(groupId: Long): MutableList<DeviceDetails>?

    @Query("DELETE FROM wise_devices WHERE networkId = :networkId")
    fun delete(networkId: Long)

    /**
     * Removes every device whose pairedLocationId matches, leaving devices of other locations
     * untouched.
     */
    @Query("DELETE FROM wise_devices WHERE pairedLocationId = :pairedLocationId")
    fun deleteFromLocation(pairedLocationId: Long)
}
