/*
 * Stores and fetches DeviceDetails rows in tbl_device_details through Room's low-level pieces. The
 * constructor builds three entity adapters (insert, delete, update) and three shared statements on
 * the given database. Each write method wraps one of them in beginTransaction,
 * setTransactionSuccessful and endTransaction, and each read method acquires a RoomSQLiteQuery,
 * runs it through DBUtil.query and turns rows into objects with the single private converter.
 * Column order is a contract held in five places: the INSERT text, its bind method, the UPDATE
 * text, its bind method and the converter, so a new DeviceDetails field needs an entry in each.
 * Shared statements are released in finally blocks, and query objects are released after their
 * cursor closes, so the next call can reuse them.
 */
package com.evrabex.database.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.device.DeviceDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for tbl_device_details, written in the style of the other generated DAOs, on the table that
 * WiSeRoomDatabase_Impl creates. The interface's queries name an older schema; here they are mapped
 * onto this table: the device's server id is deviceId, its location is organizationId, its uuid is
 * deviceUuid and its sequence number is deviceSequenceNumber. Group links come from
 * tbl_device_group_association_details. Each write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class WiSeDeviceDao_Impl implements WiSeDeviceDao {
  /**
   * Held for the life of the DAO: every adapter and shared statement is built on it, each method
   * opens its transaction or cursor on it, and the paging source registers its invalidation
   * observer with it.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE, like the other DAOs: a row whose tempId already exists is left as it is.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceDetails;

  /**
   * Deletes by the tempId key only.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceDetails;

  /**
   * Rewrites all 115 columns of the row whose tempId matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceDetails;

  /**
   * Compiled on first acquire and then cached. updateSequenceNo acquires it, binds the sequence
   * number and then the deviceId, and releases it in finally, so a later call reuses the compiled
   * UPDATE instead of preparing it again. If another caller still holds it, Room prepares a
   * separate statement for the new caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSequenceNo;

  /**
   * Backs delete(long). Its single placeholder is compared with deviceId, so it removes every row
   * carrying that server id, whatever their tempId or organization.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs deleteFromLocation. Its one placeholder is compared with organizationId, so a single
   * execution removes all devices of that organization; with no match it changes nothing and
   * raises no error.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFromLocation;

  /**
   * Only builds objects and prepares no SQL here. Each adapter and shared statement compiles its
   * query the first time it is acquired, so constructing the DAO does no database work.
   */
  public WiSeDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insertAndReturnId and insertAndReturnIdsList acquire this adapter's compiled statement, then
    // call bind once per entity before each execution.
    this.__insertionAdapterOfDeviceDetails = new EntityInsertionAdapter<DeviceDetails>(__db) {
      @Override
      public String createQuery() {
        // The 115 column names and 115 placeholders must stay equal in number and in the order
        // bind uses. A mismatch in count makes SQLite reject the statement when it is prepared,
        // while a mismatch in order stores values in the wrong columns without any error.
        return "INSERT OR IGNORE INTO `tbl_device_details`(`tempId`,`deviceId`,`deviceName`,`deviceType`,`deviceUuid`,`deviceMeshId`,`pairingInfo`,`groupId`,`hwVersion`,`swVersion`,`fmVersion`,`deviceSequenceNumber`,`timestamp`,`organizationId`,`electionStatus`,`nodeType`,`latitude`,`longitude`,`minRssi`,`layerId`,`networkId`,`organizationName`,`groupName`,`customDataString`,`securityCode`,`controlElement`,`groupCapability`,`sensorCapability`,`sceneCapability`,`scheduleCapability`,`beaconCapability`,`reserveParam`,`iconId`,`iconUrl`,`deviceStatus`,`rgb`,`cool`,`intensity`,`conOrNot`,`feedback`,`deviceCapability`,`lastReportedTimestamp`,`P1`,`P2`,`parentId`,`macAdd`,`securityKey`,`electionMode`,`relayNode`,`scanResetConfig`,`trafficMonitorTime`,`channelCount`,`statusPeriodicTime`,`maxAmbientLight`,`minAmbientLight`,`ambValue`,`dayMin`,`dayMax`,`deviceAddressCount`,`sensorShutAct`,`systemLampStatus`,`deviceLampStatus`,`deviceDataReset`,`dimCurve`,`devLdrTimer`,`ambientLightStatus`,`devPirTimer`,`deviceUart`,`turnOnFadeTime`,`turnOnIntensity`,`uwbMode`,`auxPkt`,`baudRate`,`sensorOutputTimeInterval`,`sensorSensitivity`,`sensorDistanceRange`,`pendingStatus`,`sensorEnabled`,`minWc`,`maxWc`,`mode`,`serialNumber`,`pwmFrequency`,`Channel1Dutycycle`,`Channel2Dutycycle`,`minPwmChannel1`,`minPwmChannel2`,`minPwmChannel3`,`minPwmChannel4`,`minPwmChannel5`,`addOnCapability`,`bridgeStatus`,`updateStatus`,`mode_enabled`,`dOpID`,`dRgb`,`dWc`,`dIntensity`,`fadeRate`,`fadeTime`,`maxIntensity`,`minIntensity`,`direction`,`speed`,`runTime`,`runInterval`,`maintenanceModeInterval`,`minTurnOnTemperature`,`maxTurnOffTemperature`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 115 follow the column list in createQuery one for one.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDetails value) {
        // Every boxed field follows this pattern: null becomes SQL NULL, and otherwise the value
        // is bound by type, with Integer and Long going through bindLong, Double through
        // bindDouble and String through bindString. A null tempId is therefore written as NULL
        // rather than skipped.
        if (value.getTempId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTempId());
        }
        // deviceId is the server id that getDevice(long), delete(long), updateSequenceNo and the
        // group join all compare against, so a row inserted with it null is never reached by any
        // of them.
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeviceId());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeviceType());
        }
        // A NULL uuid can be stored, but no uuid lookup here can find it, because each one tests
        // deviceUuid = ? and NULL never equals anything in SQL.
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceUuid());
        }
        // The mesh id is written as a long from an Integer and read back with getInt;
        // getDevice(int) compares against this column.
        if (value.getDeviceMeshId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDeviceMeshId());
        }
        if (value.getPairingInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPairingInfo());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGroupId());
        }
        if (value.getHwVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHwVersion());
        }
        if (value.getSwVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSwVersion());
        }
        if (value.getFmVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFmVersion());
        }
        // updateSequenceNo later overwrites the value written here in place, without touching the
        // other 114 columns.
        if (value.getDeviceSequenceNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDeviceSequenceNumber());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimestamp());
        }
        // organizationId is the column the location-based methods filter on:
        // getDeviceInSameNetwork, getDeviceInOtherNetwork, getTotalNumberOfDevices(long) and
        // deleteFromLocation.
        if (value.getOrganizationId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrganizationId());
        }
        if (value.getElectionStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getElectionStatus());
        }
        if (value.getNodeType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getNodeType());
        }
        // Latitude and longitude go in as doubles through bindDouble. With a null getter the
        // column holds NULL, and the converter gives back null, not 0.0.
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLongitude());
        }
        if (value.getMinRssi() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMinRssi());
        }
        if (value.getLayerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLayerId());
        }
        // networkId is a separate column from organizationId, and none of the queries here filter
        // on it, including those whose parameter is named networkId.
        if (value.getNetworkId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getNetworkId());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrganizationName());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGroupName());
        }
        if (value.getCustomDataString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCustomDataString());
        }
        if (value.getSecurityCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSecurityCode());
        }
        if (value.getControlElement() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getControlElement());
        }
        if (value.getGroupCapability() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getGroupCapability());
        }
        if (value.getSensorCapability() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSensorCapability());
        }
        if (value.getSceneCapability() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSceneCapability());
        }
        if (value.getScheduleCapability() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getScheduleCapability());
        }
        if (value.getBeaconCapability() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getBeaconCapability());
        }
        if (value.getReserveParam() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getReserveParam());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getIconId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getIconUrl());
        }
        if (value.getDeviceStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDeviceStatus());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRgb());
        }
        // cool and intensity are Double fields stored with bindDouble, so a value such as 0.5
        // keeps its fraction through the round trip.
        if (value.getCool() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getCool());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getIntensity());
        }
        if (value.getConOrNot() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getConOrNot());
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getFeedback());
        }
        if (value.getDeviceCapability() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getDeviceCapability());
        }
        if (value.getLastReportedTimestamp() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLastReportedTimestamp());
        }
        if (value.getP1() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getP1());
        }
        if (value.getP2() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getP2());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getParentId());
        }
        if (value.getMacAdd() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getMacAdd());
        }
        if (value.getSecurityKey() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSecurityKey());
        }
        if (value.getElectionMode() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getElectionMode());
        }
        if (value.getRelayNode() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getRelayNode());
        }
        if (value.getScanResetConfig() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getScanResetConfig());
        }
        if (value.getTrafficMonitorTime() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getTrafficMonitorTime());
        }
        // channelCount is bound straight from its getter with no null branch, unlike every other
        // field, so this line relies on getChannelCount returning a value. The converter likewise
        // reads it without an isNull check.
        stmt.bindLong(52, value.getChannelCount());
        if (value.getStatusPeriodicTime() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindDouble(53, value.getStatusPeriodicTime());
        }
        if (value.getMaxAmbientLight() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getMaxAmbientLight());
        }
        if (value.getMinAmbientLight() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getMinAmbientLight());
        }
        if (value.getAmbValue() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getAmbValue());
        }
        if (value.getDayMin() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getDayMin());
        }
        if (value.getDayMax() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getDayMax());
        }
        if (value.getDeviceAddressCount() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getDeviceAddressCount());
        }
        if (value.getSensorShutAct() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getSensorShutAct());
        }
        if (value.getSystemLampStatus() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, value.getSystemLampStatus());
        }
        if (value.getDeviceLampStatus() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getDeviceLampStatus());
        }
        if (value.getDeviceDataReset() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getDeviceDataReset());
        }
        if (value.getDimCurve() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, value.getDimCurve());
        }
        if (value.getDevLdrTimer() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, value.getDevLdrTimer());
        }
        if (value.getAmbientLightStatus() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.getAmbientLightStatus());
        }
        if (value.getDevPirTimer() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, value.getDevPirTimer());
        }
        if (value.getDeviceUart() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, value.getDeviceUart());
        }
        if (value.getTurnOnFadeTime() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, value.getTurnOnFadeTime());
        }
        if (value.getTurnOnIntensity() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, value.getTurnOnIntensity());
        }
        if (value.getUwbMode() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindLong(71, value.getUwbMode());
        }
        if (value.getAuxPkt() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, value.getAuxPkt());
        }
        if (value.getBaudRate() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, value.getBaudRate());
        }
        if (value.getSensorOutputTimeInterval() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindLong(74, value.getSensorOutputTimeInterval());
        }
        if (value.getSensorSensitivity() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindLong(75, value.getSensorSensitivity());
        }
        if (value.getSensorDistanceRange() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindLong(76, value.getSensorDistanceRange());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, value.getPendingStatus());
        }
        if (value.getSensorEnabled() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, value.getSensorEnabled());
        }
        // minWc and maxWc are doubles, while dWc further down goes through bindLong, so the two
        // kinds of value keep different SQLite storage types.
        if (value.getMinWc() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindDouble(79, value.getMinWc());
        }
        if (value.getMaxWc() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindDouble(80, value.getMaxWc());
        }
        if (value.getMode() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getMode());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSerialNumber());
        }
        // pwmFrequency is one of the few non-id fields read back with getLong rather than getInt,
        // so a value beyond the int range survives the round trip.
        if (value.getPwmFrequency() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindLong(83, value.getPwmFrequency());
        }
        if (value.getChannel1Dutycycle() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, value.getChannel1Dutycycle());
        }
        if (value.getChannel2Dutycycle() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindLong(85, value.getChannel2Dutycycle());
        }
        if (value.getMinPwmChannel1() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindLong(86, value.getMinPwmChannel1());
        }
        if (value.getMinPwmChannel2() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, value.getMinPwmChannel2());
        }
        if (value.getMinPwmChannel3() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindLong(88, value.getMinPwmChannel3());
        }
        if (value.getMinPwmChannel4() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindLong(89, value.getMinPwmChannel4());
        }
        if (value.getMinPwmChannel5() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindLong(90, value.getMinPwmChannel5());
        }
        if (value.getAddOnCapability() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindLong(91, value.getAddOnCapability());
        }
        if (value.getBridgeStatus() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindLong(92, value.getBridgeStatus());
        }
        if (value.getUpdateStatus() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindLong(93, value.getUpdateStatus());
        }
        if (value.getMode_enabled() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindLong(94, value.getMode_enabled());
        }
        if (value.getDOpID() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindLong(95, value.getDOpID());
        }
        if (value.getDRgb() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getDRgb());
        }
        if (value.getDWc() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindLong(97, value.getDWc());
        }
        if (value.getDIntensity() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindLong(98, value.getDIntensity());
        }
        if (value.getFadeRate() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindLong(99, value.getFadeRate());
        }
        if (value.getFadeTime() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindLong(100, value.getFadeTime());
        }
        if (value.getMaxIntensity() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindLong(101, value.getMaxIntensity());
        }
        if (value.getMinIntensity() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindLong(102, value.getMinIntensity());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindLong(103, value.getDirection());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindLong(104, value.getSpeed());
        }
        if (value.getRunTime() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindLong(105, value.getRunTime());
        }
        if (value.getRunInterval() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindLong(106, value.getRunInterval());
        }
        if (value.getMaintenanceModeInterval() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindLong(107, value.getMaintenanceModeInterval());
        }
        if (value.getMinTurnOnTemperature() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindLong(108, value.getMinTurnOnTemperature());
        }
        if (value.getMaxTurnOffTemperature() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindLong(109, value.getMaxTurnOffTemperature());
        }
        // userId is bound as a long and read back with getLong, like deviceId and organizationId.
        if (value.getUserId() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindLong(110, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindLong(111, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindLong(112, value.getSyncStatus());
        }
        // createdTime and updatedTime are stored as the exact strings the entity holds. Nothing
        // here parses or formats them, so their format is whatever the caller set.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.getUpdatedTime());
        }
        // errorStatus fills placeholder 115, the last one. A column appended to the table needs
        // index 116 here, and in the update adapter it would push the WHERE key from 116 to 117.
        if (value.getErrorStatus() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindLong(115, value.getErrorStatus());
        }
      }
    };
    // Used by delete(DeviceDetails): handle() binds the entity and runs the DELETE through
    // executeUpdateDelete.
    this.__deletionAdapterOfDeviceDetails = new EntityDeletionOrUpdateAdapter<DeviceDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_device_details` WHERE `tempId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDetails value) {
        // A null tempId binds NULL, and tempId = NULL is never true, so an entity without a tempId
        // deletes no row and the call still returns normally.
        if (value.getTempId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTempId());
        }
      }
    };
    // Binds 116 values: the 115 columns, then the key for the WHERE clause.
    this.__updateAdapterOfDeviceDetails = new EntityDeletionOrUpdateAdapter<DeviceDetails>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint failure stops this statement, undoes its own changes and
        // throws, so the enclosing update transaction ends without being marked successful and
        // rolls back. SET includes tempId itself, bound from the same value as the WHERE key, so
        // the key never changes through this adapter.
        return "UPDATE OR ABORT `tbl_device_details` SET `tempId` = ?,`deviceId` = ?,`deviceName` = ?,`deviceType` = ?,`deviceUuid` = ?,`deviceMeshId` = ?,`pairingInfo` = ?,`groupId` = ?,`hwVersion` = ?,`swVersion` = ?,`fmVersion` = ?,`deviceSequenceNumber` = ?,`timestamp` = ?,`organizationId` = ?,`electionStatus` = ?,`nodeType` = ?,`latitude` = ?,`longitude` = ?,`minRssi` = ?,`layerId` = ?,`networkId` = ?,`organizationName` = ?,`groupName` = ?,`customDataString` = ?,`securityCode` = ?,`controlElement` = ?,`groupCapability` = ?,`sensorCapability` = ?,`sceneCapability` = ?,`scheduleCapability` = ?,`beaconCapability` = ?,`reserveParam` = ?,`iconId` = ?,`iconUrl` = ?,`deviceStatus` = ?,`rgb` = ?,`cool` = ?,`intensity` = ?,`conOrNot` = ?,`feedback` = ?,`deviceCapability` = ?,`lastReportedTimestamp` = ?,`P1` = ?,`P2` = ?,`parentId` = ?,`macAdd` = ?,`securityKey` = ?,`electionMode` = ?,`relayNode` = ?,`scanResetConfig` = ?,`trafficMonitorTime` = ?,`channelCount` = ?,`statusPeriodicTime` = ?,`maxAmbientLight` = ?,`minAmbientLight` = ?,`ambValue` = ?,`dayMin` = ?,`dayMax` = ?,`deviceAddressCount` = ?,`sensorShutAct` = ?,`systemLampStatus` = ?,`deviceLampStatus` = ?,`deviceDataReset` = ?,`dimCurve` = ?,`devLdrTimer` = ?,`ambientLightStatus` = ?,`devPirTimer` = ?,`deviceUart` = ?,`turnOnFadeTime` = ?,`turnOnIntensity` = ?,`uwbMode` = ?,`auxPkt` = ?,`baudRate` = ?,`sensorOutputTimeInterval` = ?,`sensorSensitivity` = ?,`sensorDistanceRange` = ?,`pendingStatus` = ?,`sensorEnabled` = ?,`minWc` = ?,`maxWc` = ?,`mode` = ?,`serialNumber` = ?,`pwmFrequency` = ?,`Channel1Dutycycle` = ?,`Channel2Dutycycle` = ?,`minPwmChannel1` = ?,`minPwmChannel2` = ?,`minPwmChannel3` = ?,`minPwmChannel4` = ?,`minPwmChannel5` = ?,`addOnCapability` = ?,`bridgeStatus` = ?,`updateStatus` = ?,`mode_enabled` = ?,`dOpID` = ?,`dRgb` = ?,`dWc` = ?,`dIntensity` = ?,`fadeRate` = ?,`fadeTime` = ?,`maxIntensity` = ?,`minIntensity` = ?,`direction` = ?,`speed` = ?,`runTime` = ?,`runInterval` = ?,`maintenanceModeInterval` = ?,`minTurnOnTemperature` = ?,`maxTurnOffTemperature` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `tempId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDetails value) {
        // Indices 1 to 115 repeat the insert adapter's bind exactly. A change to either bind
        // method must be copied to the other, or inserts and updates will disagree on column
        // order.
        if (value.getTempId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTempId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeviceId());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceName());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeviceType());
        }
        if (value.getDeviceUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceUuid());
        }
        if (value.getDeviceMeshId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDeviceMeshId());
        }
        if (value.getPairingInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPairingInfo());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGroupId());
        }
        if (value.getHwVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHwVersion());
        }
        if (value.getSwVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSwVersion());
        }
        if (value.getFmVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFmVersion());
        }
        // The sequence number is rewritten along with everything else, so an update from a stale
        // DeviceDetails overwrites a number that updateSequenceNo set in the meantime.
        if (value.getDeviceSequenceNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDeviceSequenceNumber());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimestamp());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrganizationId());
        }
        if (value.getElectionStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getElectionStatus());
        }
        if (value.getNodeType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getNodeType());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLongitude());
        }
        if (value.getMinRssi() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMinRssi());
        }
        if (value.getLayerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLayerId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getNetworkId());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrganizationName());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGroupName());
        }
        if (value.getCustomDataString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCustomDataString());
        }
        if (value.getSecurityCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSecurityCode());
        }
        if (value.getControlElement() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getControlElement());
        }
        if (value.getGroupCapability() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getGroupCapability());
        }
        if (value.getSensorCapability() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSensorCapability());
        }
        if (value.getSceneCapability() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSceneCapability());
        }
        if (value.getScheduleCapability() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getScheduleCapability());
        }
        if (value.getBeaconCapability() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getBeaconCapability());
        }
        if (value.getReserveParam() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getReserveParam());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getIconId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getIconUrl());
        }
        if (value.getDeviceStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDeviceStatus());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRgb());
        }
        if (value.getCool() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getCool());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getIntensity());
        }
        if (value.getConOrNot() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getConOrNot());
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getFeedback());
        }
        if (value.getDeviceCapability() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getDeviceCapability());
        }
        if (value.getLastReportedTimestamp() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getLastReportedTimestamp());
        }
        if (value.getP1() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getP1());
        }
        if (value.getP2() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getP2());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getParentId());
        }
        if (value.getMacAdd() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getMacAdd());
        }
        if (value.getSecurityKey() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSecurityKey());
        }
        if (value.getElectionMode() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getElectionMode());
        }
        if (value.getRelayNode() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getRelayNode());
        }
        if (value.getScanResetConfig() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getScanResetConfig());
        }
        if (value.getTrafficMonitorTime() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getTrafficMonitorTime());
        }
        // This is the same unconditional bind as in the insert adapter, so an update always writes
        // the channel count, never NULL.
        stmt.bindLong(52, value.getChannelCount());
        if (value.getStatusPeriodicTime() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindDouble(53, value.getStatusPeriodicTime());
        }
        if (value.getMaxAmbientLight() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getMaxAmbientLight());
        }
        if (value.getMinAmbientLight() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getMinAmbientLight());
        }
        if (value.getAmbValue() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getAmbValue());
        }
        if (value.getDayMin() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getDayMin());
        }
        if (value.getDayMax() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getDayMax());
        }
        if (value.getDeviceAddressCount() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getDeviceAddressCount());
        }
        if (value.getSensorShutAct() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getSensorShutAct());
        }
        if (value.getSystemLampStatus() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, value.getSystemLampStatus());
        }
        if (value.getDeviceLampStatus() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getDeviceLampStatus());
        }
        if (value.getDeviceDataReset() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getDeviceDataReset());
        }
        if (value.getDimCurve() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, value.getDimCurve());
        }
        if (value.getDevLdrTimer() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, value.getDevLdrTimer());
        }
        if (value.getAmbientLightStatus() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.getAmbientLightStatus());
        }
        if (value.getDevPirTimer() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindLong(67, value.getDevPirTimer());
        }
        if (value.getDeviceUart() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, value.getDeviceUart());
        }
        if (value.getTurnOnFadeTime() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, value.getTurnOnFadeTime());
        }
        if (value.getTurnOnIntensity() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, value.getTurnOnIntensity());
        }
        if (value.getUwbMode() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindLong(71, value.getUwbMode());
        }
        if (value.getAuxPkt() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindLong(72, value.getAuxPkt());
        }
        if (value.getBaudRate() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, value.getBaudRate());
        }
        if (value.getSensorOutputTimeInterval() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindLong(74, value.getSensorOutputTimeInterval());
        }
        if (value.getSensorSensitivity() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindLong(75, value.getSensorSensitivity());
        }
        if (value.getSensorDistanceRange() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindLong(76, value.getSensorDistanceRange());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, value.getPendingStatus());
        }
        if (value.getSensorEnabled() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, value.getSensorEnabled());
        }
        if (value.getMinWc() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindDouble(79, value.getMinWc());
        }
        if (value.getMaxWc() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindDouble(80, value.getMaxWc());
        }
        if (value.getMode() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getMode());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getSerialNumber());
        }
        if (value.getPwmFrequency() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindLong(83, value.getPwmFrequency());
        }
        if (value.getChannel1Dutycycle() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindLong(84, value.getChannel1Dutycycle());
        }
        if (value.getChannel2Dutycycle() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindLong(85, value.getChannel2Dutycycle());
        }
        if (value.getMinPwmChannel1() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindLong(86, value.getMinPwmChannel1());
        }
        if (value.getMinPwmChannel2() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, value.getMinPwmChannel2());
        }
        if (value.getMinPwmChannel3() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindLong(88, value.getMinPwmChannel3());
        }
        if (value.getMinPwmChannel4() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindLong(89, value.getMinPwmChannel4());
        }
        if (value.getMinPwmChannel5() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindLong(90, value.getMinPwmChannel5());
        }
        if (value.getAddOnCapability() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindLong(91, value.getAddOnCapability());
        }
        if (value.getBridgeStatus() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindLong(92, value.getBridgeStatus());
        }
        if (value.getUpdateStatus() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindLong(93, value.getUpdateStatus());
        }
        if (value.getMode_enabled() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindLong(94, value.getMode_enabled());
        }
        if (value.getDOpID() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindLong(95, value.getDOpID());
        }
        if (value.getDRgb() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getDRgb());
        }
        if (value.getDWc() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindLong(97, value.getDWc());
        }
        if (value.getDIntensity() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindLong(98, value.getDIntensity());
        }
        if (value.getFadeRate() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindLong(99, value.getFadeRate());
        }
        if (value.getFadeTime() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindLong(100, value.getFadeTime());
        }
        if (value.getMaxIntensity() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindLong(101, value.getMaxIntensity());
        }
        if (value.getMinIntensity() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindLong(102, value.getMinIntensity());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindLong(103, value.getDirection());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindLong(104, value.getSpeed());
        }
        if (value.getRunTime() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindLong(105, value.getRunTime());
        }
        if (value.getRunInterval() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindLong(106, value.getRunInterval());
        }
        if (value.getMaintenanceModeInterval() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindLong(107, value.getMaintenanceModeInterval());
        }
        if (value.getMinTurnOnTemperature() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindLong(108, value.getMinTurnOnTemperature());
        }
        if (value.getMaxTurnOffTemperature() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindLong(109, value.getMaxTurnOffTemperature());
        }
        // Every column in SET is overwritten, down to these last six, so a field left null on the
        // entity clears its column to NULL in the matched row.
        if (value.getUserId() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindLong(110, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindLong(111, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindLong(112, value.getSyncStatus());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.getUpdatedTime());
        }
        if (value.getErrorStatus() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindLong(115, value.getErrorStatus());
        }
        // Placeholder 116 is the WHERE key and takes the same tempId as placeholder 1. With a null
        // tempId, tempId = NULL matches nothing and the update changes no row.
        if (value.getTempId() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindLong(116, value.getTempId());
        }
      }
    };
    // Matches on deviceId, not tempId, so if two rows share a server id both get the new sequence
    // number.
    this.__preparedStmtOfUpdateSequenceNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_device_details SET deviceSequenceNumber=? WHERE deviceId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_device_details WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_device_details WHERE organizationId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row.
   */
  @Override
  public long insert(DeviceDetails deviceDetails) {
    // Throws IllegalStateException when this thread has inherited the context of a coroutine
    // running a Room suspending transaction it is not part of, instead of waiting on that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction refuses to run on the main thread unless the database allows
    // main-thread queries.
    __db.beginTransaction();
    try {
      // Acquires the compiled INSERT, binds the entity, runs executeInsert and releases the
      // statement; the long returned is SQLite's rowid for the new row.
      long _result = __insertionAdapterOfDeviceDetails.insertAndReturnId(deviceDetails);
      // Reached only if the insert did not throw; without this mark, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike, so the transaction never stays open, and it
      // commits only when setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction; one id per element, -1 for each skipped one.
   */
  @Override
  public List<Long> insert(ArrayList<DeviceDetails> deviceDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one INSERT per element in list order on one compiled statement, so the returned ids
      // line up with the input by index; for an empty list it returns an empty list.
      List<Long> _result = __insertionAdapterOfDeviceDetails.insertAndReturnIdsList(deviceDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DeviceDetails deviceDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's tempId and runs one DELETE. Room counts the affected rows, but this
      // method discards the count, so a caller cannot tell whether a row was removed.
      __deletionAdapterOfDeviceDetails.handle(deviceDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DeviceDetails deviceDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the 116-value UPDATE once. A missing row is not an error; the call simply changes
      // nothing.
      __updateAdapterOfDeviceDetails.handle(deviceDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DeviceDetails> deviceDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element on one compiled statement. If one element throws, for
      // example on a constraint under OR ABORT, the earlier updates from the same call roll back
      // with it, because setTransactionSuccessful is never reached.
      __updateAdapterOfDeviceDetails.handleMultiple(deviceDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets one device's sequence number; the rest of the row keeps its values.
   */
  @Override
  public void updateSequenceNo(long deviceId, int sequenceNo) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled UPDATE when it is free, or a new one if another caller holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSequenceNo.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the SET value and 2 is the WHERE deviceId, the order in which they appear
    // in the SQL; sequenceNo widens from int to long for bindLong.
    _stmt.bindLong(_argIndex, sequenceNo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // Changes every row whose deviceId matches, and with zero matches it returns normally with
      // nothing changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // even when the update throws.
      __preparedStmtOfUpdateSequenceNo.release(_stmt);
    }
  }

  /**
   * Deletes the device with this server id.
   */
  @Override
  public void delete(long networkId) {
    // Whatever the parameter is called, its value is bound to the WHERE deviceId placeholder of
    // the shared DELETE.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, networkId);
    __db.beginTransaction();
    try {
      // Removes all rows with that deviceId; the removed count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every device of one location (organization) in one statement.
   */
  @Override
  public void deleteFromLocation(long pairedLocationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromLocation.acquire();
    int _argIndex = 1;
    // Binds the organization id. Every device row with that organizationId goes in this one
    // statement, and the transaction makes the removal all-or-nothing.
    _stmt.bindLong(_argIndex, pairedLocationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so a failed delete still frees the
      // statement for the next caller.
      __preparedStmtOfDeleteFromLocation.release(_stmt);
    }
  }

  /**
   * Pages through every device; a write to the table invalidates the data source.
   */
  @Override
  public DataSource.Factory<Integer, DeviceDetails> getAllDevices() {
    // With no ORDER BY, pages follow whatever order SQLite scans the table in, so a page boundary
    // can shift after rows are inserted or deleted.
    final String _sql = "SELECT * from tbl_device_details";
    // Acquired once, when getAllDevices is called, and shared by every data source the factory
    // creates, including the new one built after each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, DeviceDetails>() {
      @Override
      public LimitOffsetDataSource<DeviceDetails> create() {
        // LimitOffsetDataSource wraps the SQL with LIMIT and OFFSET for each page and counts rows
        // with a COUNT over the same query. Passing false lets those two queries run without a
        // shared transaction, and the table name is what its invalidation observer watches.
        return new LimitOffsetDataSource<DeviceDetails>(__db, _statement, false, "tbl_device_details") {
          @Override
          protected List<DeviceDetails> convertRows(Cursor cursor) {
            // Sized from the page cursor's row count; each row goes through the same converter the
            // single-row lookups use.
            final List<DeviceDetails> _result = new ArrayList<DeviceDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              _result.add(__entityCursorConverter_comEvrabexModelDeviceDeviceDetails(cursor));
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Counts every row in the table, across all organizations.
   */
  @Override
  public long getTotalNumberOfDevices() {
    // COUNT(*) always yields exactly one row, even on an empty table where it is 0, so the else
    // branch below is only a fallback.
    final String _sql = "SELECT Count(*) FROM tbl_device_details";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first; it is read and closed here
    // before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the devices of one location (organization).
   */
  @Override
  public long getTotalNumberOfDevices(long networkId) {
    // The argument is compared with organizationId, not with the networkId column, whatever the
    // parameter name says.
    final String _sql = "SELECT Count(*) FROM tbl_device_details WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by its server id; null when no row matches.
   */
  @Override
  public DeviceDetails getDevice(long deviceId) {
    // Nothing in this SQL makes deviceId unique, so if several rows share it, moveToFirst takes
    // whichever row SQLite returns first.
    final String _sql = "SELECT * from tbl_device_details WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DeviceDetails _result;
      // Only the first row is converted; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor);
      } else {
        // No matching row; callers get null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The device with this uuid in the given location (organization).
   */
  @Override
  public DeviceDetails getDeviceInSameNetwork(String deviceUUId, long currentNetworkId) {
    // Placeholders are bound in SQL order: the uuid first, the organization id second.
    final String _sql = "SELECT * from tbl_device_details WHERE deviceUuid = ? AND organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null uuid binds NULL, and deviceUuid = NULL is never true, so the method returns null even
    // when rows with a NULL uuid exist.
    if (deviceUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceUUId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentNetworkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DeviceDetails _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor);
      } else {
        // No matching row; callers get null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A device with this uuid in any other location (organization).
   */
  @Override
  public DeviceDetails getDeviceInOtherNetwork(String deviceUUId, long currentNetworkId) {
    // The != test also drops rows whose organizationId is NULL. With currentNetworkId 5, a row
    // whose organizationId is NULL gives NULL != 5, which is NULL rather than true, so that row is
    // not returned.
    final String _sql = "SELECT * from tbl_device_details WHERE deviceUuid = ? AND organizationId != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Same null handling as the same-organization lookup: a null uuid matches nothing.
    if (deviceUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceUUId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentNetworkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DeviceDetails _result;
      // When the uuid exists in several other organizations, only the first row found is returned.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor);
      } else {
        // No matching row; callers get null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by uuid.
   */
  @Override
  public DeviceDetails getDevice(String deviceUUId) {
    // With no organization filter, a uuid present in several organizations returns whichever of
    // those rows comes first.
    final String _sql = "SELECT * from tbl_device_details WHERE deviceUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceUUId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DeviceDetails _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor);
      } else {
        // No matching row; callers get null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a device by mesh id.
   */
  @Override
  public DeviceDetails getDevice(int meshId) {
    // Java picks the overload from the argument type: getDevice(7) with an int reaches this
    // mesh-id lookup, while getDevice(7L) reaches the deviceId lookup, so a caller must pass the
    // right numeric type.
    final String _sql = "SELECT * from tbl_device_details WHERE deviceMeshId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, meshId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final DeviceDetails _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor);
      } else {
        // No matching row; callers get null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Devices linked to the group through tbl_device_group_association_details. Only the device
   * columns are selected, since both tables share column names. A device linked twice appears
   * twice.
   */
  @Override
  public List<DeviceDetails> getAllDevicesAssociatedToGroup(long groupId) {
    // The join compares the server deviceId, not tempId. A device row whose deviceId is NULL never
    // joins, and two device rows sharing one deviceId both appear for each association row of the
    // group.
    final String _sql = "SELECT tbl_device_details.* FROM tbl_device_details INNER JOIN tbl_device_group_association_details ON tbl_device_details.deviceId = tbl_device_group_association_details.deviceId WHERE tbl_device_group_association_details.groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // An empty join gives an empty list, never null.
      final List<DeviceDetails> _result = new ArrayList<DeviceDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comEvrabexModelDeviceDeviceDetails(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the current row into a new DeviceDetails. Columns are looked up by name; a column the
   * cursor lacks leaves its field at the default.
   */
  private DeviceDetails __entityCursorConverter_comEvrabexModelDeviceDeviceDetails(Cursor cursor) {
    // All 115 getColumnIndex lookups run on every call, so converting 50 rows from a list query
    // does 5,750 lookups before any value is read.
    final int _cursorIndexOfTempId = cursor.getColumnIndex("tempId");
    final int _cursorIndexOfDeviceId = cursor.getColumnIndex("deviceId");
    final int _cursorIndexOfDeviceName = cursor.getColumnIndex("deviceName");
    final int _cursorIndexOfDeviceType = cursor.getColumnIndex("deviceType");
    final int _cursorIndexOfDeviceUuid = cursor.getColumnIndex("deviceUuid");
    final int _cursorIndexOfDeviceMeshId = cursor.getColumnIndex("deviceMeshId");
    final int _cursorIndexOfPairingInfo = cursor.getColumnIndex("pairingInfo");
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    final int _cursorIndexOfHwVersion = cursor.getColumnIndex("hwVersion");
    final int _cursorIndexOfSwVersion = cursor.getColumnIndex("swVersion");
    final int _cursorIndexOfFmVersion = cursor.getColumnIndex("fmVersion");
    final int _cursorIndexOfDeviceSequenceNumber = cursor.getColumnIndex("deviceSequenceNumber");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfOrganizationId = cursor.getColumnIndex("organizationId");
    final int _cursorIndexOfElectionStatus = cursor.getColumnIndex("electionStatus");
    final int _cursorIndexOfNodeType = cursor.getColumnIndex("nodeType");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfMinRssi = cursor.getColumnIndex("minRssi");
    final int _cursorIndexOfLayerId = cursor.getColumnIndex("layerId");
    final int _cursorIndexOfNetworkId = cursor.getColumnIndex("networkId");
    final int _cursorIndexOfOrganizationName = cursor.getColumnIndex("organizationName");
    final int _cursorIndexOfGroupName = cursor.getColumnIndex("groupName");
    final int _cursorIndexOfCustomDataString = cursor.getColumnIndex("customDataString");
    final int _cursorIndexOfSecurityCode = cursor.getColumnIndex("securityCode");
    final int _cursorIndexOfControlElement = cursor.getColumnIndex("controlElement");
    final int _cursorIndexOfGroupCapability = cursor.getColumnIndex("groupCapability");
    final int _cursorIndexOfSensorCapability = cursor.getColumnIndex("sensorCapability");
    final int _cursorIndexOfSceneCapability = cursor.getColumnIndex("sceneCapability");
    final int _cursorIndexOfScheduleCapability = cursor.getColumnIndex("scheduleCapability");
    final int _cursorIndexOfBeaconCapability = cursor.getColumnIndex("beaconCapability");
    final int _cursorIndexOfReserveParam = cursor.getColumnIndex("reserveParam");
    final int _cursorIndexOfIconId = cursor.getColumnIndex("iconId");
    final int _cursorIndexOfIconUrl = cursor.getColumnIndex("iconUrl");
    final int _cursorIndexOfDeviceStatus = cursor.getColumnIndex("deviceStatus");
    final int _cursorIndexOfRgb = cursor.getColumnIndex("rgb");
    final int _cursorIndexOfCool = cursor.getColumnIndex("cool");
    final int _cursorIndexOfIntensity = cursor.getColumnIndex("intensity");
    final int _cursorIndexOfConOrNot = cursor.getColumnIndex("conOrNot");
    final int _cursorIndexOfFeedback = cursor.getColumnIndex("feedback");
    final int _cursorIndexOfDeviceCapability = cursor.getColumnIndex("deviceCapability");
    final int _cursorIndexOfLastReportedTimestamp = cursor.getColumnIndex("lastReportedTimestamp");
    final int _cursorIndexOfP1 = cursor.getColumnIndex("P1");
    final int _cursorIndexOfP2 = cursor.getColumnIndex("P2");
    final int _cursorIndexOfParentId = cursor.getColumnIndex("parentId");
    final int _cursorIndexOfMacAdd = cursor.getColumnIndex("macAdd");
    final int _cursorIndexOfSecurityKey = cursor.getColumnIndex("securityKey");
    final int _cursorIndexOfElectionMode = cursor.getColumnIndex("electionMode");
    final int _cursorIndexOfRelayNode = cursor.getColumnIndex("relayNode");
    final int _cursorIndexOfScanResetConfig = cursor.getColumnIndex("scanResetConfig");
    final int _cursorIndexOfTrafficMonitorTime = cursor.getColumnIndex("trafficMonitorTime");
    final int _cursorIndexOfChannelCount = cursor.getColumnIndex("channelCount");
    final int _cursorIndexOfStatusPeriodicTime = cursor.getColumnIndex("statusPeriodicTime");
    final int _cursorIndexOfMaxAmbientLight = cursor.getColumnIndex("maxAmbientLight");
    final int _cursorIndexOfMinAmbientLight = cursor.getColumnIndex("minAmbientLight");
    final int _cursorIndexOfAmbValue = cursor.getColumnIndex("ambValue");
    final int _cursorIndexOfDayMin = cursor.getColumnIndex("dayMin");
    final int _cursorIndexOfDayMax = cursor.getColumnIndex("dayMax");
    final int _cursorIndexOfDeviceAddressCount = cursor.getColumnIndex("deviceAddressCount");
    final int _cursorIndexOfSensorShutAct = cursor.getColumnIndex("sensorShutAct");
    final int _cursorIndexOfSystemLampStatus = cursor.getColumnIndex("systemLampStatus");
    final int _cursorIndexOfDeviceLampStatus = cursor.getColumnIndex("deviceLampStatus");
    final int _cursorIndexOfDeviceDataReset = cursor.getColumnIndex("deviceDataReset");
    final int _cursorIndexOfDimCurve = cursor.getColumnIndex("dimCurve");
    final int _cursorIndexOfDevLdrTimer = cursor.getColumnIndex("devLdrTimer");
    final int _cursorIndexOfAmbientLightStatus = cursor.getColumnIndex("ambientLightStatus");
    final int _cursorIndexOfDevPirTimer = cursor.getColumnIndex("devPirTimer");
    final int _cursorIndexOfDeviceUart = cursor.getColumnIndex("deviceUart");
    final int _cursorIndexOfTurnOnFadeTime = cursor.getColumnIndex("turnOnFadeTime");
    final int _cursorIndexOfTurnOnIntensity = cursor.getColumnIndex("turnOnIntensity");
    final int _cursorIndexOfUwbMode = cursor.getColumnIndex("uwbMode");
    final int _cursorIndexOfAuxPkt = cursor.getColumnIndex("auxPkt");
    final int _cursorIndexOfBaudRate = cursor.getColumnIndex("baudRate");
    final int _cursorIndexOfSensorOutputTimeInterval = cursor.getColumnIndex("sensorOutputTimeInterval");
    final int _cursorIndexOfSensorSensitivity = cursor.getColumnIndex("sensorSensitivity");
    final int _cursorIndexOfSensorDistanceRange = cursor.getColumnIndex("sensorDistanceRange");
    final int _cursorIndexOfPendingStatus = cursor.getColumnIndex("pendingStatus");
    final int _cursorIndexOfSensorEnabled = cursor.getColumnIndex("sensorEnabled");
    final int _cursorIndexOfMinWc = cursor.getColumnIndex("minWc");
    final int _cursorIndexOfMaxWc = cursor.getColumnIndex("maxWc");
    final int _cursorIndexOfMode = cursor.getColumnIndex("mode");
    final int _cursorIndexOfSerialNumber = cursor.getColumnIndex("serialNumber");
    final int _cursorIndexOfPwmFrequency = cursor.getColumnIndex("pwmFrequency");
    final int _cursorIndexOfChannel1Dutycycle = cursor.getColumnIndex("Channel1Dutycycle");
    final int _cursorIndexOfChannel2Dutycycle = cursor.getColumnIndex("Channel2Dutycycle");
    final int _cursorIndexOfMinPwmChannel1 = cursor.getColumnIndex("minPwmChannel1");
    final int _cursorIndexOfMinPwmChannel2 = cursor.getColumnIndex("minPwmChannel2");
    final int _cursorIndexOfMinPwmChannel3 = cursor.getColumnIndex("minPwmChannel3");
    final int _cursorIndexOfMinPwmChannel4 = cursor.getColumnIndex("minPwmChannel4");
    final int _cursorIndexOfMinPwmChannel5 = cursor.getColumnIndex("minPwmChannel5");
    final int _cursorIndexOfAddOnCapability = cursor.getColumnIndex("addOnCapability");
    final int _cursorIndexOfBridgeStatus = cursor.getColumnIndex("bridgeStatus");
    final int _cursorIndexOfUpdateStatus = cursor.getColumnIndex("updateStatus");
    final int _cursorIndexOfMode_enabled = cursor.getColumnIndex("mode_enabled");
    final int _cursorIndexOfDOpID = cursor.getColumnIndex("dOpID");
    final int _cursorIndexOfDRgb = cursor.getColumnIndex("dRgb");
    final int _cursorIndexOfDWc = cursor.getColumnIndex("dWc");
    final int _cursorIndexOfDIntensity = cursor.getColumnIndex("dIntensity");
    final int _cursorIndexOfFadeRate = cursor.getColumnIndex("fadeRate");
    final int _cursorIndexOfFadeTime = cursor.getColumnIndex("fadeTime");
    final int _cursorIndexOfMaxIntensity = cursor.getColumnIndex("maxIntensity");
    final int _cursorIndexOfMinIntensity = cursor.getColumnIndex("minIntensity");
    final int _cursorIndexOfDirection = cursor.getColumnIndex("direction");
    final int _cursorIndexOfSpeed = cursor.getColumnIndex("speed");
    final int _cursorIndexOfRunTime = cursor.getColumnIndex("runTime");
    final int _cursorIndexOfRunInterval = cursor.getColumnIndex("runInterval");
    final int _cursorIndexOfMaintenanceModeInterval = cursor.getColumnIndex("maintenanceModeInterval");
    final int _cursorIndexOfMinTurnOnTemperature = cursor.getColumnIndex("minTurnOnTemperature");
    final int _cursorIndexOfMaxTurnOffTemperature = cursor.getColumnIndex("maxTurnOffTemperature");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfOfflinePriority = cursor.getColumnIndex("offlinePriority");
    final int _cursorIndexOfSyncStatus = cursor.getColumnIndex("syncStatus");
    final int _cursorIndexOfCreatedTime = cursor.getColumnIndex("createdTime");
    final int _cursorIndexOfUpdatedTime = cursor.getColumnIndex("updatedTime");
    final int _cursorIndexOfErrorStatus = cursor.getColumnIndex("errorStatus");
    // A new object is built per row, so each returned DeviceDetails is independent of the others.
    final DeviceDetails _entity = new DeviceDetails();
    // Boxed numeric columns check isNull first, so a NULL column reaches the setter as null
    // instead of the number getLong or getInt would give.
    if (_cursorIndexOfTempId != -1) {
      if (cursor.isNull(_cursorIndexOfTempId)) {
        _entity.setTempId(null);
      } else {
        _entity.setTempId(cursor.getLong(_cursorIndexOfTempId));
      }
    }
    if (_cursorIndexOfDeviceId != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceId)) {
        _entity.setDeviceId(null);
      } else {
        _entity.setDeviceId(cursor.getLong(_cursorIndexOfDeviceId));
      }
    }
    if (_cursorIndexOfDeviceName != -1) {
      // String columns skip the isNull check because Android's SQLite cursor returns null from
      // getString for a NULL column.
      _entity.setDeviceName(cursor.getString(_cursorIndexOfDeviceName));
    }
    if (_cursorIndexOfDeviceType != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceType)) {
        _entity.setDeviceType(null);
      } else {
        // Integer fields are read with getInt although they were written with bindLong; a value
        // that came from an Integer fits in an int, so the round trip keeps it.
        _entity.setDeviceType(cursor.getInt(_cursorIndexOfDeviceType));
      }
    }
    if (_cursorIndexOfDeviceUuid != -1) {
      _entity.setDeviceUuid(cursor.getString(_cursorIndexOfDeviceUuid));
    }
    if (_cursorIndexOfDeviceMeshId != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceMeshId)) {
        _entity.setDeviceMeshId(null);
      } else {
        _entity.setDeviceMeshId(cursor.getInt(_cursorIndexOfDeviceMeshId));
      }
    }
    if (_cursorIndexOfPairingInfo != -1) {
      _entity.setPairingInfo(cursor.getString(_cursorIndexOfPairingInfo));
    }
    if (_cursorIndexOfGroupId != -1) {
      if (cursor.isNull(_cursorIndexOfGroupId)) {
        _entity.setGroupId(null);
      } else {
        _entity.setGroupId(cursor.getLong(_cursorIndexOfGroupId));
      }
    }
    if (_cursorIndexOfHwVersion != -1) {
      _entity.setHwVersion(cursor.getString(_cursorIndexOfHwVersion));
    }
    if (_cursorIndexOfSwVersion != -1) {
      _entity.setSwVersion(cursor.getString(_cursorIndexOfSwVersion));
    }
    if (_cursorIndexOfFmVersion != -1) {
      _entity.setFmVersion(cursor.getString(_cursorIndexOfFmVersion));
    }
    if (_cursorIndexOfDeviceSequenceNumber != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceSequenceNumber)) {
        _entity.setDeviceSequenceNumber(null);
      } else {
        // Read as int, matching the int that updateSequenceNo binds.
        _entity.setDeviceSequenceNumber(cursor.getInt(_cursorIndexOfDeviceSequenceNumber));
      }
    }
    if (_cursorIndexOfTimestamp != -1) {
      _entity.setTimestamp(cursor.getString(_cursorIndexOfTimestamp));
    }
    if (_cursorIndexOfOrganizationId != -1) {
      if (cursor.isNull(_cursorIndexOfOrganizationId)) {
        _entity.setOrganizationId(null);
      } else {
        // Read as long, the same type that the organization lookups and deleteFromLocation bind.
        _entity.setOrganizationId(cursor.getLong(_cursorIndexOfOrganizationId));
      }
    }
    if (_cursorIndexOfElectionStatus != -1) {
      if (cursor.isNull(_cursorIndexOfElectionStatus)) {
        _entity.setElectionStatus(null);
      } else {
        _entity.setElectionStatus(cursor.getInt(_cursorIndexOfElectionStatus));
      }
    }
    if (_cursorIndexOfNodeType != -1) {
      if (cursor.isNull(_cursorIndexOfNodeType)) {
        _entity.setNodeType(null);
      } else {
        _entity.setNodeType(cursor.getInt(_cursorIndexOfNodeType));
      }
    }
    if (_cursorIndexOfLatitude != -1) {
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _entity.setLatitude(null);
      } else {
        // A NULL coordinate stays null instead of becoming 0.0, so a missing location can be told
        // apart from one at zero.
        _entity.setLatitude(cursor.getDouble(_cursorIndexOfLatitude));
      }
    }
    if (_cursorIndexOfLongitude != -1) {
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _entity.setLongitude(null);
      } else {
        _entity.setLongitude(cursor.getDouble(_cursorIndexOfLongitude));
      }
    }
    if (_cursorIndexOfMinRssi != -1) {
      if (cursor.isNull(_cursorIndexOfMinRssi)) {
        _entity.setMinRssi(null);
      } else {
        _entity.setMinRssi(cursor.getInt(_cursorIndexOfMinRssi));
      }
    }
    if (_cursorIndexOfLayerId != -1) {
      if (cursor.isNull(_cursorIndexOfLayerId)) {
        _entity.setLayerId(null);
      } else {
        _entity.setLayerId(cursor.getInt(_cursorIndexOfLayerId));
      }
    }
    if (_cursorIndexOfNetworkId != -1) {
      if (cursor.isNull(_cursorIndexOfNetworkId)) {
        _entity.setNetworkId(null);
      } else {
        // networkId comes back through getInt, while organizationId above uses getLong.
        _entity.setNetworkId(cursor.getInt(_cursorIndexOfNetworkId));
      }
    }
    if (_cursorIndexOfOrganizationName != -1) {
      _entity.setOrganizationName(cursor.getString(_cursorIndexOfOrganizationName));
    }
    if (_cursorIndexOfGroupName != -1) {
      _entity.setGroupName(cursor.getString(_cursorIndexOfGroupName));
    }
    if (_cursorIndexOfCustomDataString != -1) {
      _entity.setCustomDataString(cursor.getString(_cursorIndexOfCustomDataString));
    }
    if (_cursorIndexOfSecurityCode != -1) {
      _entity.setSecurityCode(cursor.getString(_cursorIndexOfSecurityCode));
    }
    if (_cursorIndexOfControlElement != -1) {
      if (cursor.isNull(_cursorIndexOfControlElement)) {
        _entity.setControlElement(null);
      } else {
        _entity.setControlElement(cursor.getInt(_cursorIndexOfControlElement));
      }
    }
    if (_cursorIndexOfGroupCapability != -1) {
      if (cursor.isNull(_cursorIndexOfGroupCapability)) {
        _entity.setGroupCapability(null);
      } else {
        _entity.setGroupCapability(cursor.getInt(_cursorIndexOfGroupCapability));
      }
    }
    if (_cursorIndexOfSensorCapability != -1) {
      if (cursor.isNull(_cursorIndexOfSensorCapability)) {
        _entity.setSensorCapability(null);
      } else {
        _entity.setSensorCapability(cursor.getInt(_cursorIndexOfSensorCapability));
      }
    }
    if (_cursorIndexOfSceneCapability != -1) {
      if (cursor.isNull(_cursorIndexOfSceneCapability)) {
        _entity.setSceneCapability(null);
      } else {
        _entity.setSceneCapability(cursor.getInt(_cursorIndexOfSceneCapability));
      }
    }
    if (_cursorIndexOfScheduleCapability != -1) {
      if (cursor.isNull(_cursorIndexOfScheduleCapability)) {
        _entity.setScheduleCapability(null);
      } else {
        _entity.setScheduleCapability(cursor.getInt(_cursorIndexOfScheduleCapability));
      }
    }
    if (_cursorIndexOfBeaconCapability != -1) {
      if (cursor.isNull(_cursorIndexOfBeaconCapability)) {
        _entity.setBeaconCapability(null);
      } else {
        _entity.setBeaconCapability(cursor.getInt(_cursorIndexOfBeaconCapability));
      }
    }
    if (_cursorIndexOfReserveParam != -1) {
      if (cursor.isNull(_cursorIndexOfReserveParam)) {
        _entity.setReserveParam(null);
      } else {
        _entity.setReserveParam(cursor.getInt(_cursorIndexOfReserveParam));
      }
    }
    if (_cursorIndexOfIconId != -1) {
      if (cursor.isNull(_cursorIndexOfIconId)) {
        _entity.setIconId(null);
      } else {
        _entity.setIconId(cursor.getLong(_cursorIndexOfIconId));
      }
    }
    if (_cursorIndexOfIconUrl != -1) {
      _entity.setIconUrl(cursor.getString(_cursorIndexOfIconUrl));
    }
    if (_cursorIndexOfDeviceStatus != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceStatus)) {
        _entity.setDeviceStatus(null);
      } else {
        _entity.setDeviceStatus(cursor.getInt(_cursorIndexOfDeviceStatus));
      }
    }
    if (_cursorIndexOfRgb != -1) {
      // rgb, like dRgb further down, is a string column and comes back exactly as it was stored.
      _entity.setRgb(cursor.getString(_cursorIndexOfRgb));
    }
    if (_cursorIndexOfCool != -1) {
      if (cursor.isNull(_cursorIndexOfCool)) {
        _entity.setCool(null);
      } else {
        _entity.setCool(cursor.getDouble(_cursorIndexOfCool));
      }
    }
    if (_cursorIndexOfIntensity != -1) {
      if (cursor.isNull(_cursorIndexOfIntensity)) {
        _entity.setIntensity(null);
      } else {
        _entity.setIntensity(cursor.getDouble(_cursorIndexOfIntensity));
      }
    }
    if (_cursorIndexOfConOrNot != -1) {
      if (cursor.isNull(_cursorIndexOfConOrNot)) {
        _entity.setConOrNot(null);
      } else {
        _entity.setConOrNot(cursor.getInt(_cursorIndexOfConOrNot));
      }
    }
    if (_cursorIndexOfFeedback != -1) {
      if (cursor.isNull(_cursorIndexOfFeedback)) {
        _entity.setFeedback(null);
      } else {
        _entity.setFeedback(cursor.getInt(_cursorIndexOfFeedback));
      }
    }
    if (_cursorIndexOfDeviceCapability != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceCapability)) {
        _entity.setDeviceCapability(null);
      } else {
        _entity.setDeviceCapability(cursor.getInt(_cursorIndexOfDeviceCapability));
      }
    }
    if (_cursorIndexOfLastReportedTimestamp != -1) {
      _entity.setLastReportedTimestamp(cursor.getString(_cursorIndexOfLastReportedTimestamp));
    }
    if (_cursorIndexOfP1 != -1) {
      if (cursor.isNull(_cursorIndexOfP1)) {
        _entity.setP1(null);
      } else {
        _entity.setP1(cursor.getInt(_cursorIndexOfP1));
      }
    }
    if (_cursorIndexOfP2 != -1) {
      if (cursor.isNull(_cursorIndexOfP2)) {
        _entity.setP2(null);
      } else {
        _entity.setP2(cursor.getInt(_cursorIndexOfP2));
      }
    }
    if (_cursorIndexOfParentId != -1) {
      if (cursor.isNull(_cursorIndexOfParentId)) {
        _entity.setParentId(null);
      } else {
        _entity.setParentId(cursor.getLong(_cursorIndexOfParentId));
      }
    }
    if (_cursorIndexOfMacAdd != -1) {
      _entity.setMacAdd(cursor.getString(_cursorIndexOfMacAdd));
    }
    if (_cursorIndexOfSecurityKey != -1) {
      _entity.setSecurityKey(cursor.getString(_cursorIndexOfSecurityKey));
    }
    if (_cursorIndexOfElectionMode != -1) {
      if (cursor.isNull(_cursorIndexOfElectionMode)) {
        _entity.setElectionMode(null);
      } else {
        _entity.setElectionMode(cursor.getInt(_cursorIndexOfElectionMode));
      }
    }
    if (_cursorIndexOfRelayNode != -1) {
      if (cursor.isNull(_cursorIndexOfRelayNode)) {
        _entity.setRelayNode(null);
      } else {
        _entity.setRelayNode(cursor.getInt(_cursorIndexOfRelayNode));
      }
    }
    if (_cursorIndexOfScanResetConfig != -1) {
      if (cursor.isNull(_cursorIndexOfScanResetConfig)) {
        _entity.setScanResetConfig(null);
      } else {
        _entity.setScanResetConfig(cursor.getInt(_cursorIndexOfScanResetConfig));
      }
    }
    if (_cursorIndexOfTrafficMonitorTime != -1) {
      if (cursor.isNull(_cursorIndexOfTrafficMonitorTime)) {
        _entity.setTrafficMonitorTime(null);
      } else {
        _entity.setTrafficMonitorTime(cursor.getInt(_cursorIndexOfTrafficMonitorTime));
      }
    }
    if (_cursorIndexOfChannelCount != -1) {
      // Unlike its neighbours, channelCount has no isNull check, matching its unconditional bind,
      // so the setter always gets whatever getInt returns for the column.
      _entity.setChannelCount(cursor.getInt(_cursorIndexOfChannelCount));
    }
    if (_cursorIndexOfStatusPeriodicTime != -1) {
      if (cursor.isNull(_cursorIndexOfStatusPeriodicTime)) {
        _entity.setStatusPeriodicTime(null);
      } else {
        _entity.setStatusPeriodicTime(cursor.getDouble(_cursorIndexOfStatusPeriodicTime));
      }
    }
    if (_cursorIndexOfMaxAmbientLight != -1) {
      if (cursor.isNull(_cursorIndexOfMaxAmbientLight)) {
        _entity.setMaxAmbientLight(null);
      } else {
        _entity.setMaxAmbientLight(cursor.getInt(_cursorIndexOfMaxAmbientLight));
      }
    }
    if (_cursorIndexOfMinAmbientLight != -1) {
      if (cursor.isNull(_cursorIndexOfMinAmbientLight)) {
        _entity.setMinAmbientLight(null);
      } else {
        _entity.setMinAmbientLight(cursor.getInt(_cursorIndexOfMinAmbientLight));
      }
    }
    if (_cursorIndexOfAmbValue != -1) {
      if (cursor.isNull(_cursorIndexOfAmbValue)) {
        _entity.setAmbValue(null);
      } else {
        _entity.setAmbValue(cursor.getInt(_cursorIndexOfAmbValue));
      }
    }
    if (_cursorIndexOfDayMin != -1) {
      if (cursor.isNull(_cursorIndexOfDayMin)) {
        _entity.setDayMin(null);
      } else {
        _entity.setDayMin(cursor.getInt(_cursorIndexOfDayMin));
      }
    }
    if (_cursorIndexOfDayMax != -1) {
      if (cursor.isNull(_cursorIndexOfDayMax)) {
        _entity.setDayMax(null);
      } else {
        _entity.setDayMax(cursor.getInt(_cursorIndexOfDayMax));
      }
    }
    if (_cursorIndexOfDeviceAddressCount != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceAddressCount)) {
        _entity.setDeviceAddressCount(null);
      } else {
        _entity.setDeviceAddressCount(cursor.getInt(_cursorIndexOfDeviceAddressCount));
      }
    }
    if (_cursorIndexOfSensorShutAct != -1) {
      if (cursor.isNull(_cursorIndexOfSensorShutAct)) {
        _entity.setSensorShutAct(null);
      } else {
        _entity.setSensorShutAct(cursor.getInt(_cursorIndexOfSensorShutAct));
      }
    }
    if (_cursorIndexOfSystemLampStatus != -1) {
      if (cursor.isNull(_cursorIndexOfSystemLampStatus)) {
        _entity.setSystemLampStatus(null);
      } else {
        _entity.setSystemLampStatus(cursor.getInt(_cursorIndexOfSystemLampStatus));
      }
    }
    if (_cursorIndexOfDeviceLampStatus != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceLampStatus)) {
        _entity.setDeviceLampStatus(null);
      } else {
        _entity.setDeviceLampStatus(cursor.getInt(_cursorIndexOfDeviceLampStatus));
      }
    }
    if (_cursorIndexOfDeviceDataReset != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceDataReset)) {
        _entity.setDeviceDataReset(null);
      } else {
        _entity.setDeviceDataReset(cursor.getInt(_cursorIndexOfDeviceDataReset));
      }
    }
    if (_cursorIndexOfDimCurve != -1) {
      if (cursor.isNull(_cursorIndexOfDimCurve)) {
        _entity.setDimCurve(null);
      } else {
        _entity.setDimCurve(cursor.getInt(_cursorIndexOfDimCurve));
      }
    }
    if (_cursorIndexOfDevLdrTimer != -1) {
      if (cursor.isNull(_cursorIndexOfDevLdrTimer)) {
        _entity.setDevLdrTimer(null);
      } else {
        _entity.setDevLdrTimer(cursor.getInt(_cursorIndexOfDevLdrTimer));
      }
    }
    if (_cursorIndexOfAmbientLightStatus != -1) {
      if (cursor.isNull(_cursorIndexOfAmbientLightStatus)) {
        _entity.setAmbientLightStatus(null);
      } else {
        _entity.setAmbientLightStatus(cursor.getInt(_cursorIndexOfAmbientLightStatus));
      }
    }
    if (_cursorIndexOfDevPirTimer != -1) {
      if (cursor.isNull(_cursorIndexOfDevPirTimer)) {
        _entity.setDevPirTimer(null);
      } else {
        _entity.setDevPirTimer(cursor.getInt(_cursorIndexOfDevPirTimer));
      }
    }
    if (_cursorIndexOfDeviceUart != -1) {
      if (cursor.isNull(_cursorIndexOfDeviceUart)) {
        _entity.setDeviceUart(null);
      } else {
        _entity.setDeviceUart(cursor.getInt(_cursorIndexOfDeviceUart));
      }
    }
    if (_cursorIndexOfTurnOnFadeTime != -1) {
      if (cursor.isNull(_cursorIndexOfTurnOnFadeTime)) {
        _entity.setTurnOnFadeTime(null);
      } else {
        _entity.setTurnOnFadeTime(cursor.getInt(_cursorIndexOfTurnOnFadeTime));
      }
    }
    if (_cursorIndexOfTurnOnIntensity != -1) {
      if (cursor.isNull(_cursorIndexOfTurnOnIntensity)) {
        _entity.setTurnOnIntensity(null);
      } else {
        _entity.setTurnOnIntensity(cursor.getInt(_cursorIndexOfTurnOnIntensity));
      }
    }
    if (_cursorIndexOfUwbMode != -1) {
      if (cursor.isNull(_cursorIndexOfUwbMode)) {
        _entity.setUwbMode(null);
      } else {
        _entity.setUwbMode(cursor.getInt(_cursorIndexOfUwbMode));
      }
    }
    if (_cursorIndexOfAuxPkt != -1) {
      if (cursor.isNull(_cursorIndexOfAuxPkt)) {
        _entity.setAuxPkt(null);
      } else {
        _entity.setAuxPkt(cursor.getInt(_cursorIndexOfAuxPkt));
      }
    }
    if (_cursorIndexOfBaudRate != -1) {
      if (cursor.isNull(_cursorIndexOfBaudRate)) {
        _entity.setBaudRate(null);
      } else {
        _entity.setBaudRate(cursor.getInt(_cursorIndexOfBaudRate));
      }
    }
    if (_cursorIndexOfSensorOutputTimeInterval != -1) {
      if (cursor.isNull(_cursorIndexOfSensorOutputTimeInterval)) {
        _entity.setSensorOutputTimeInterval(null);
      } else {
        _entity.setSensorOutputTimeInterval(cursor.getInt(_cursorIndexOfSensorOutputTimeInterval));
      }
    }
    if (_cursorIndexOfSensorSensitivity != -1) {
      if (cursor.isNull(_cursorIndexOfSensorSensitivity)) {
        _entity.setSensorSensitivity(null);
      } else {
        _entity.setSensorSensitivity(cursor.getInt(_cursorIndexOfSensorSensitivity));
      }
    }
    if (_cursorIndexOfSensorDistanceRange != -1) {
      if (cursor.isNull(_cursorIndexOfSensorDistanceRange)) {
        _entity.setSensorDistanceRange(null);
      } else {
        _entity.setSensorDistanceRange(cursor.getInt(_cursorIndexOfSensorDistanceRange));
      }
    }
    if (_cursorIndexOfPendingStatus != -1) {
      if (cursor.isNull(_cursorIndexOfPendingStatus)) {
        _entity.setPendingStatus(null);
      } else {
        _entity.setPendingStatus(cursor.getInt(_cursorIndexOfPendingStatus));
      }
    }
    if (_cursorIndexOfSensorEnabled != -1) {
      if (cursor.isNull(_cursorIndexOfSensorEnabled)) {
        _entity.setSensorEnabled(null);
      } else {
        _entity.setSensorEnabled(cursor.getInt(_cursorIndexOfSensorEnabled));
      }
    }
    if (_cursorIndexOfMinWc != -1) {
      if (cursor.isNull(_cursorIndexOfMinWc)) {
        _entity.setMinWc(null);
      } else {
        _entity.setMinWc(cursor.getDouble(_cursorIndexOfMinWc));
      }
    }
    if (_cursorIndexOfMaxWc != -1) {
      if (cursor.isNull(_cursorIndexOfMaxWc)) {
        _entity.setMaxWc(null);
      } else {
        _entity.setMaxWc(cursor.getDouble(_cursorIndexOfMaxWc));
      }
    }
    if (_cursorIndexOfMode != -1) {
      if (cursor.isNull(_cursorIndexOfMode)) {
        _entity.setMode(null);
      } else {
        _entity.setMode(cursor.getInt(_cursorIndexOfMode));
      }
    }
    if (_cursorIndexOfSerialNumber != -1) {
      _entity.setSerialNumber(cursor.getString(_cursorIndexOfSerialNumber));
    }
    if (_cursorIndexOfPwmFrequency != -1) {
      if (cursor.isNull(_cursorIndexOfPwmFrequency)) {
        _entity.setPwmFrequency(null);
      } else {
        // Read with getLong, matching the long it was bound with, so values above the int range
        // survive.
        _entity.setPwmFrequency(cursor.getLong(_cursorIndexOfPwmFrequency));
      }
    }
    if (_cursorIndexOfChannel1Dutycycle != -1) {
      if (cursor.isNull(_cursorIndexOfChannel1Dutycycle)) {
        _entity.setChannel1Dutycycle(null);
      } else {
        _entity.setChannel1Dutycycle(cursor.getInt(_cursorIndexOfChannel1Dutycycle));
      }
    }
    if (_cursorIndexOfChannel2Dutycycle != -1) {
      if (cursor.isNull(_cursorIndexOfChannel2Dutycycle)) {
        _entity.setChannel2Dutycycle(null);
      } else {
        _entity.setChannel2Dutycycle(cursor.getInt(_cursorIndexOfChannel2Dutycycle));
      }
    }
    if (_cursorIndexOfMinPwmChannel1 != -1) {
      if (cursor.isNull(_cursorIndexOfMinPwmChannel1)) {
        _entity.setMinPwmChannel1(null);
      } else {
        _entity.setMinPwmChannel1(cursor.getInt(_cursorIndexOfMinPwmChannel1));
      }
    }
    if (_cursorIndexOfMinPwmChannel2 != -1) {
      if (cursor.isNull(_cursorIndexOfMinPwmChannel2)) {
        _entity.setMinPwmChannel2(null);
      } else {
        _entity.setMinPwmChannel2(cursor.getInt(_cursorIndexOfMinPwmChannel2));
      }
    }
    if (_cursorIndexOfMinPwmChannel3 != -1) {
      if (cursor.isNull(_cursorIndexOfMinPwmChannel3)) {
        _entity.setMinPwmChannel3(null);
      } else {
        _entity.setMinPwmChannel3(cursor.getInt(_cursorIndexOfMinPwmChannel3));
      }
    }
    if (_cursorIndexOfMinPwmChannel4 != -1) {
      if (cursor.isNull(_cursorIndexOfMinPwmChannel4)) {
        _entity.setMinPwmChannel4(null);
      } else {
        _entity.setMinPwmChannel4(cursor.getInt(_cursorIndexOfMinPwmChannel4));
      }
    }
    if (_cursorIndexOfMinPwmChannel5 != -1) {
      if (cursor.isNull(_cursorIndexOfMinPwmChannel5)) {
        _entity.setMinPwmChannel5(null);
      } else {
        _entity.setMinPwmChannel5(cursor.getInt(_cursorIndexOfMinPwmChannel5));
      }
    }
    if (_cursorIndexOfAddOnCapability != -1) {
      if (cursor.isNull(_cursorIndexOfAddOnCapability)) {
        _entity.setAddOnCapability(null);
      } else {
        _entity.setAddOnCapability(cursor.getInt(_cursorIndexOfAddOnCapability));
      }
    }
    if (_cursorIndexOfBridgeStatus != -1) {
      if (cursor.isNull(_cursorIndexOfBridgeStatus)) {
        _entity.setBridgeStatus(null);
      } else {
        _entity.setBridgeStatus(cursor.getInt(_cursorIndexOfBridgeStatus));
      }
    }
    if (_cursorIndexOfUpdateStatus != -1) {
      if (cursor.isNull(_cursorIndexOfUpdateStatus)) {
        _entity.setUpdateStatus(null);
      } else {
        _entity.setUpdateStatus(cursor.getInt(_cursorIndexOfUpdateStatus));
      }
    }
    if (_cursorIndexOfMode_enabled != -1) {
      if (cursor.isNull(_cursorIndexOfMode_enabled)) {
        _entity.setMode_enabled(null);
      } else {
        _entity.setMode_enabled(cursor.getInt(_cursorIndexOfMode_enabled));
      }
    }
    if (_cursorIndexOfDOpID != -1) {
      if (cursor.isNull(_cursorIndexOfDOpID)) {
        _entity.setDOpID(null);
      } else {
        _entity.setDOpID(cursor.getInt(_cursorIndexOfDOpID));
      }
    }
    if (_cursorIndexOfDRgb != -1) {
      _entity.setDRgb(cursor.getString(_cursorIndexOfDRgb));
    }
    if (_cursorIndexOfDWc != -1) {
      if (cursor.isNull(_cursorIndexOfDWc)) {
        _entity.setDWc(null);
      } else {
        _entity.setDWc(cursor.getInt(_cursorIndexOfDWc));
      }
    }
    if (_cursorIndexOfDIntensity != -1) {
      if (cursor.isNull(_cursorIndexOfDIntensity)) {
        _entity.setDIntensity(null);
      } else {
        _entity.setDIntensity(cursor.getInt(_cursorIndexOfDIntensity));
      }
    }
    if (_cursorIndexOfFadeRate != -1) {
      if (cursor.isNull(_cursorIndexOfFadeRate)) {
        _entity.setFadeRate(null);
      } else {
        _entity.setFadeRate(cursor.getInt(_cursorIndexOfFadeRate));
      }
    }
    if (_cursorIndexOfFadeTime != -1) {
      if (cursor.isNull(_cursorIndexOfFadeTime)) {
        _entity.setFadeTime(null);
      } else {
        _entity.setFadeTime(cursor.getInt(_cursorIndexOfFadeTime));
      }
    }
    if (_cursorIndexOfMaxIntensity != -1) {
      if (cursor.isNull(_cursorIndexOfMaxIntensity)) {
        _entity.setMaxIntensity(null);
      } else {
        _entity.setMaxIntensity(cursor.getInt(_cursorIndexOfMaxIntensity));
      }
    }
    if (_cursorIndexOfMinIntensity != -1) {
      if (cursor.isNull(_cursorIndexOfMinIntensity)) {
        _entity.setMinIntensity(null);
      } else {
        _entity.setMinIntensity(cursor.getInt(_cursorIndexOfMinIntensity));
      }
    }
    if (_cursorIndexOfDirection != -1) {
      if (cursor.isNull(_cursorIndexOfDirection)) {
        _entity.setDirection(null);
      } else {
        _entity.setDirection(cursor.getInt(_cursorIndexOfDirection));
      }
    }
    if (_cursorIndexOfSpeed != -1) {
      if (cursor.isNull(_cursorIndexOfSpeed)) {
        _entity.setSpeed(null);
      } else {
        _entity.setSpeed(cursor.getInt(_cursorIndexOfSpeed));
      }
    }
    if (_cursorIndexOfRunTime != -1) {
      if (cursor.isNull(_cursorIndexOfRunTime)) {
        _entity.setRunTime(null);
      } else {
        _entity.setRunTime(cursor.getInt(_cursorIndexOfRunTime));
      }
    }
    if (_cursorIndexOfRunInterval != -1) {
      if (cursor.isNull(_cursorIndexOfRunInterval)) {
        _entity.setRunInterval(null);
      } else {
        _entity.setRunInterval(cursor.getInt(_cursorIndexOfRunInterval));
      }
    }
    if (_cursorIndexOfMaintenanceModeInterval != -1) {
      if (cursor.isNull(_cursorIndexOfMaintenanceModeInterval)) {
        _entity.setMaintenanceModeInterval(null);
      } else {
        _entity.setMaintenanceModeInterval(cursor.getInt(_cursorIndexOfMaintenanceModeInterval));
      }
    }
    if (_cursorIndexOfMinTurnOnTemperature != -1) {
      if (cursor.isNull(_cursorIndexOfMinTurnOnTemperature)) {
        _entity.setMinTurnOnTemperature(null);
      } else {
        _entity.setMinTurnOnTemperature(cursor.getInt(_cursorIndexOfMinTurnOnTemperature));
      }
    }
    if (_cursorIndexOfMaxTurnOffTemperature != -1) {
      if (cursor.isNull(_cursorIndexOfMaxTurnOffTemperature)) {
        _entity.setMaxTurnOffTemperature(null);
      } else {
        _entity.setMaxTurnOffTemperature(cursor.getInt(_cursorIndexOfMaxTurnOffTemperature));
      }
    }
    if (_cursorIndexOfUserId != -1) {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _entity.setUserId(null);
      } else {
        // Read as long, like the other id columns deviceId, groupId, parentId and organizationId.
        _entity.setUserId(cursor.getLong(_cursorIndexOfUserId));
      }
    }
    if (_cursorIndexOfOfflinePriority != -1) {
      if (cursor.isNull(_cursorIndexOfOfflinePriority)) {
        _entity.setOfflinePriority(null);
      } else {
        _entity.setOfflinePriority(cursor.getInt(_cursorIndexOfOfflinePriority));
      }
    }
    if (_cursorIndexOfSyncStatus != -1) {
      if (cursor.isNull(_cursorIndexOfSyncStatus)) {
        _entity.setSyncStatus(null);
      } else {
        _entity.setSyncStatus(cursor.getInt(_cursorIndexOfSyncStatus));
      }
    }
    if (_cursorIndexOfCreatedTime != -1) {
      // Timestamps come back as the strings they were stored as; nothing here parses them.
      _entity.setCreatedTime(cursor.getString(_cursorIndexOfCreatedTime));
    }
    if (_cursorIndexOfUpdatedTime != -1) {
      _entity.setUpdatedTime(cursor.getString(_cursorIndexOfUpdatedTime));
    }
    if (_cursorIndexOfErrorStatus != -1) {
      if (cursor.isNull(_cursorIndexOfErrorStatus)) {
        _entity.setErrorStatus(null);
      } else {
        _entity.setErrorStatus(cursor.getInt(_cursorIndexOfErrorStatus));
      }
    }
    // Fields whose column existed now hold the row's values. The caller owns this object, and the
    // calling method closes the cursor.
    return _entity;
  }
}
