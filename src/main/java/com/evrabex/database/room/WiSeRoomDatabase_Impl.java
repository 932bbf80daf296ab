/*
 * Backs the abstract WiSeRoomDatabase with a concrete Room database over eleven SQLite tables.
 * While Room initialises the database it calls createOpenHelper and createInvalidationTracker. The
 * open helper's delegate then creates the tables on a fresh file, checks each table's shape
 * against the expected columns after migrations, and on every open stores the connection, starts
 * invalidation tracking and forwards create and open events to registered callbacks.
 * clearAllTables empties the same eleven tables in one transaction and then compacts the file.
 * Each DAO accessor builds its implementation on first use, caches it in a volatile field under a
 * lock on this instance, and returns that same object on every later call.
 */
package com.evrabex.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evrabex.database.room.dao.LocationDao;
import com.evrabex.database.room.dao.LocationDao_Impl;
import com.evrabex.database.room.dao.WiSeDefaultPrivilegeDao;
import com.evrabex.database.room.dao.WiSeDefaultPrivilegeDao_Impl;
import com.evrabex.database.room.dao.WiSeDeviceDao;
import com.evrabex.database.room.dao.WiSeDeviceDao_Impl;
import com.evrabex.database.room.dao.WiSeDeviceGroupAssociationDao;
import com.evrabex.database.room.dao.WiSeDeviceGroupAssociationDao_Impl;
import com.evrabex.database.room.dao.WiSeGroupDao;
import com.evrabex.database.room.dao.WiSeGroupDao_Impl;
import com.evrabex.database.room.dao.WiSeOrganizationDao;
import com.evrabex.database.room.dao.WiSeOrganizationDao_Impl;
import com.evrabex.database.room.dao.WiSeScheduleDao;
import com.evrabex.database.room.dao.WiSeScheduleDao_Impl;
import com.evrabex.database.room.dao.WiSeUserOrganizationDao;
import com.evrabex.database.room.dao.WiSeUserOrganizationDao_Impl;
import com.evrabex.database.room.dao.WiSeUserPrivilegeDao;
import com.evrabex.database.room.dao.WiSeUserPrivilegeDao_Impl;
import com.evrabex.database.room.dao.WiSeUsersDao;
import com.evrabex.database.room.dao.WiSeUsersDao_Impl;
import com.evrabex.database.room.dao.WiseScheduleAssociationDao;
import com.evrabex.database.room.dao.WiseScheduleAssociationDao_Impl;
import com.evrabex.database.room.dao.WiseSensorAssociationDao;
import com.evrabex.database.room.dao.WiseSensorAssociationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database type whose table list appears in five places that have to agree:
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables.
 * Adding, removing or renaming a table or column without updating every one of them, together with
 * the schema version and identity hash given to RoomOpenHelper, makes opening or upgrading the
 * file fail with an exception.
 */
public final class WiSeRoomDatabase_Impl extends WiSeRoomDatabase {
    /**
     * Cached DAO instances, one per accessor below. Each stays null until its accessor first runs
     * and is then not reassigned. volatile lets the unlocked null check in an accessor see an
     * instance that another thread fully built and published inside the synchronized block.
     */
    private volatile LocationDao _locationDao;
    private volatile WiSeDefaultPrivilegeDao _wiSeDefaultPrivilegeDao;
    private volatile WiSeDeviceDao _wiSeDeviceDao;
    private volatile WiSeDeviceGroupAssociationDao _wiSeDeviceGroupAssociationDao;
    private volatile WiSeGroupDao _wiSeGroupDao;
    private volatile WiSeOrganizationDao _wiSeOrganizationDao;
    private volatile WiSeScheduleDao _wiSeScheduleDao;
    private volatile WiSeUserOrganizationDao _wiSeUserOrganizationDao;
    private volatile WiSeUserPrivilegeDao _wiSeUserPrivilegeDao;
    private volatile WiSeUsersDao _wiSeUsersDao;
    private volatile WiseScheduleAssociationDao _wiseScheduleAssociationDao;
    private volatile WiseSensorAssociationDao _wiseSensorAssociationDao;

    /**
     * Called by RoomDatabase during initialisation; the returned helper owns the SQLite connection
     * that every DAO built below reaches through this database.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the helper through the configured factory, taking the file name and context from
        // the configuration, and attaches a RoomOpenHelper that drives the delegate below. The 3
        // given to the delegate is the schema version that SQLite compares with the file's stored
        // user version to choose between create, upgrade or plain open. The first hash string is
        // the same value createAllTables writes into room_master_table. On open, RoomOpenHelper
        // compares the stored value with it or with the second string, and a match with neither
        // stops the open with an exception.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            // Runs when SQLite finds a new file, or after dropAllTables during a destructive
            // fallback. IF NOT EXISTS turns each statement into a no-op for a table that is
            // already present, so this method does not alter an existing table's columns.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // organizationId is the single-column primary key with declared type INTEGER. In
                // SQLite that makes it an alias of the rowid, so a row inserted with a null
                // organizationId gets the next rowid instead of storing null. The same rule holds
                // for groupId, tempId, schedulerId, the association deviceId and userId in the
                // keyed tables below.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_organizations` (`organizationId` INTEGER, `organizationName` TEXT, `timestamp` TEXT, `networkId` INTEGER, `filePath` TEXT, `iconId` INTEGER, `assetTransferOnly` INTEGER, `rootOrgId` INTEGER, `favPosition` INTEGER, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER, PRIMARY KEY(`organizationId`))");
                // No foreign keys or indexes are declared on this or any other table here. SQLite
                // therefore does not check groupId, organizationId or parentGroupId values against
                // other tables; any such consistency depends on the DAOs.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_group_details` (`groupId` INTEGER, `groupName` TEXT, `defaultId` INTEGER, `iconId` INTEGER, `iconUrl` TEXT, `groupStatus` INTEGER, `groupMeshId` INTEGER, `level` INTEGER, `intensity` REAL, `rgb` TEXT, `cool` REAL, `parentGroupId` INTEGER, `timestamp` TEXT, `groupPath` TEXT, `groupSequenceNumber` INTEGER, `organizationId` INTEGER, `networkId` INTEGER, `direction` INTEGER, `speed` INTEGER, `deviceCount` INTEGER, `sensorCount` INTEGER, `organizationName` TEXT, `category` INTEGER, `favPosition` INTEGER, `operationId` INTEGER, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER, PRIMARY KEY(`groupId`))");
                // Keyed by tempId rather than deviceId, so deviceId can repeat or be null across
                // rows. channelCount is the one NOT NULL column in this table: an insert that
                // leaves it null fails with a constraint error, while every other column accepts
                // null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_device_details` (`tempId` INTEGER, `deviceId` INTEGER, `deviceName` TEXT, `deviceType` INTEGER, `deviceUuid` TEXT, `deviceMeshId` INTEGER, `pairingInfo` TEXT, `groupId` INTEGER, `hwVersion` TEXT, `swVersion` TEXT, `fmVersion` TEXT, `deviceSequenceNumber` INTEGER, `timestamp` TEXT, `organizationId` INTEGER, `electionStatus` INTEGER, `nodeType` INTEGER, `latitude` REAL, `longitude` REAL, `minRssi` INTEGER, `layerId` INTEGER, `networkId` INTEGER, `organizationName` TEXT, `groupName` TEXT, `customDataString` TEXT, `securityCode` TEXT, `controlElement` INTEGER, `groupCapability` INTEGER, `sensorCapability` INTEGER, `sceneCapability` INTEGER, `scheduleCapability` INTEGER, `beaconCapability` INTEGER, `reserveParam` INTEGER, `iconId` INTEGER, `iconUrl` TEXT, `deviceStatus` INTEGER, `rgb` TEXT, `cool` REAL, `intensity` REAL, `conOrNot` INTEGER, `feedback` INTEGER, `deviceCapability` INTEGER, `lastReportedTimestamp` TEXT, `P1` INTEGER, `P2` INTEGER, `parentId` INTEGER, `macAdd` TEXT, `securityKey` TEXT, `electionMode` INTEGER, `relayNode` INTEGER, `scanResetConfig` INTEGER, `trafficMonitorTime` INTEGER, `channelCount` INTEGER NOT NULL, `statusPeriodicTime` REAL, `maxAmbientLight` INTEGER, `minAmbientLight` INTEGER, `ambValue` INTEGER, `dayMin` INTEGER, `dayMax` INTEGER, `deviceAddressCount` INTEGER, `sensorShutAct` INTEGER, `systemLampStatus` INTEGER, `deviceLampStatus` INTEGER, `deviceDataReset` INTEGER, `dimCurve` INTEGER, `devLdrTimer` INTEGER, `ambientLightStatus` INTEGER, `devPirTimer` INTEGER, `deviceUart` INTEGER, `turnOnFadeTime` INTEGER, `turnOnIntensity` INTEGER, `uwbMode` INTEGER, `auxPkt` INTEGER, `baudRate` INTEGER, `sensorOutputTimeInterval` INTEGER, `sensorSensitivity` INTEGER, `sensorDistanceRange` INTEGER, `pendingStatus` INTEGER, `sensorEnabled` INTEGER, `minWc` REAL, `maxWc` REAL, `mode` INTEGER, `serialNumber` TEXT, `pwmFrequency` INTEGER, `Channel1Dutycycle` INTEGER, `Channel2Dutycycle` INTEGER, `minPwmChannel1` INTEGER, `minPwmChannel2` INTEGER, `minPwmChannel3` INTEGER, `minPwmChannel4` INTEGER, `minPwmChannel5` INTEGER, `addOnCapability` INTEGER, `bridgeStatus` INTEGER, `updateStatus` INTEGER, `mode_enabled` INTEGER, `dOpID` INTEGER, `dRgb` TEXT, `dWc` INTEGER, `dIntensity` INTEGER, `fadeRate` INTEGER, `fadeTime` INTEGER, `maxIntensity` INTEGER, `minIntensity` INTEGER, `direction` INTEGER, `speed` INTEGER, `runTime` INTEGER, `runInterval` INTEGER, `maintenanceModeInterval` INTEGER, `minTurnOnTemperature` INTEGER, `maxTurnOffTemperature` INTEGER, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER, PRIMARY KEY(`tempId`))");
                // Keyed by schedulerId, with a separate id column that has no constraint. Unlike
                // the group and device tables, rgb, intensity and cool are declared INTEGER here.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_schedule_details` (`schedulerId` INTEGER, `id` INTEGER, `schedulerName` TEXT, `organizationId` INTEGER, `schedulerMeshId` INTEGER, `startTime` TEXT, `endTime` TEXT, `iconId` INTEGER, `days` INTEGER, `operationId` INTEGER, `timestamp` TEXT, `recurrence` INTEGER, `rgb` INTEGER, `intensity` INTEGER, `cool` INTEGER, `warmCool` INTEGER, `schedulerStatus` INTEGER, `pendingStatus` INTEGER, `category` INTEGER, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER, PRIMARY KEY(`schedulerId`))");
                // The primary key is deviceId, not schedulerId, so the table holds at most one row
                // per deviceId. Whether a second association for the same device replaces the
                // first, is ignored or fails depends on the conflict handling of the statement
                // that inserts it.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_schedule_association_details` (`deviceId` INTEGER, `sceneId` INTEGER, `schedulerId` INTEGER, `action` INTEGER, `category` INTEGER, `pendingStatus` INTEGER, `tempId` INTEGER, `organizationId` INTEGER, `status` INTEGER, `statusMessage` TEXT, `timestamp` TEXT, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER, PRIMARY KEY(`deviceId`))");
                // PId is INTEGER PRIMARY KEY AUTOINCREMENT: SQLite hands out increasing ids,
                // records the highest in sqlite_sequence and does not reuse the ids of deleted
                // rows. menuMappingId is the only NOT NULL column in this table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user_privilege` (`PId` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `organizationId` INTEGER, `privilegeValue` TEXT, `indexId` INTEGER, `defaultPrivilegeValue` TEXT, `timestamp` TEXT, `name` TEXT, `menuMappingId` INTEGER NOT NULL)");
                // Keyed by userId alone, so one row per user; organizationCount is a plain stored
                // number and is not derived from tbl_users_organization.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_users` (`userId` INTEGER, `userName` TEXT, `name` TEXT, `userEmail` TEXT, `userDisplayName` TEXT, `userType` INTEGER, `userStatus` INTEGER, `timestamp` TEXT, `organizationCount` INTEGER, PRIMARY KEY(`userId`))");
                // Uses a surrogate AUTOINCREMENT id, so nothing in the schema stops duplicate
                // userId and organizationId pairs.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_users_organization` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `organizationId` INTEGER, `organizationName` TEXT, `parentId` INTEGER, `networkId` INTEGER, `permissionId` INTEGER)");
                // Shares the first seven columns of tbl_user_privilege but has no name or
                // menuMappingId, and so no NOT NULL column at all.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_default_privilege` (`PId` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `organizationId` INTEGER, `privilegeValue` TEXT, `indexId` INTEGER, `defaultPrivilegeValue` TEXT, `timestamp` TEXT)");
                // Surrogate AUTOINCREMENT key with deviceId and groupId as plain columns, so one
                // device can be linked to several groups and the same pair can be stored twice.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_device_group_association_details` (`deviceGroupAssociationId` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceId` INTEGER, `groupId` INTEGER, `category` INTEGER, `controlElement` INTEGER, `timestamp` TEXT, `groupName` TEXT, `path` TEXT, `bleStatus` INTEGER, `mapId` INTEGER, `action` INTEGER, `propertyEnable` INTEGER, `propertyDetails` TEXT, `parentGroupId` INTEGER, `senPendStatus` INTEGER, `senEleValue` INTEGER, `status` INTEGER, `customEnabled` INTEGER, `rgbColor` TEXT, `intensity` INTEGER, `warmCool` INTEGER, `direction` INTEGER, `fanSpeed` INTEGER, `doOperationId` INTEGER, `userId` INTEGER, `offlinePriority` INTEGER, `syncStatus` INTEGER, `createdTime` TEXT, `updatedTime` TEXT, `errorStatus` INTEGER)");
                // AUTOINCREMENT deviceSensorId as key. grpDvc, grpDvcId, deviceId and sensorId are
                // stored as plain integers without constraints.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tbl_sensor_association` (`deviceSensorId` INTEGER PRIMARY KEY AUTOINCREMENT, `organizationId` INTEGER, `grpDvc` INTEGER, `grpDvcId` INTEGER, `deviceId` INTEGER, `sensorId` INTEGER, `controlElement` INTEGER, `sensorElement` INTEGER, `triggerPriority` INTEGER, `action` INTEGER, `sequenceNumber` INTEGER, `channel` INTEGER, `pendingStatus` INTEGER)");
                // Bookkeeping table that RoomOpenHelper reads on every open to verify the schema
                // identity. It is created together with the data tables so that a new file carries
                // it from the start.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so running creation again
                // overwrites the stored hash instead of adding a second row. The hash written here
                // has to equal the first hash passed to RoomOpenHelper, or the next open fails its
                // identity check.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1036d439c7103bf0aa8a8a34c020e579\")");
            }

            // Used by RoomOpenHelper when an upgrade or downgrade has no migration path and
            // destructive fallback is allowed; createAllTables runs right after it.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // IF EXISTS on every DROP keeps a file with some tables missing from aborting the
                // sequence. room_master_table is left in place, and createAllTables then rewrites
                // its single row.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_organizations`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_group_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_device_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_schedule_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_schedule_association_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_user_privilege`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_users`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_users_organization`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_default_privilege`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_device_group_association_details`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tbl_sensor_association`");
            }

            // Called once, after createAllTables, when the file has just been created.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no RoomDatabase.Callback was registered, so the guard
                // avoids a NullPointerException. The callbacks are invoked in list order, each
                // with the same new connection.
                if (WiSeRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = WiSeRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WiSeRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // Called on every open, after any create or upgrade has completed and the identity
            // check has passed.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored first because the base class and the DAOs reach the
                // database through mDatabase. The invalidation tracker is then set up on the same
                // connection before any callback's onOpen runs, so callbacks receive a database
                // whose tracking is already in place.
                WiSeRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                WiSeRoomDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (WiSeRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = WiSeRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) WiSeRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Runs before migrations are applied.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's full-text-search sync triggers from the file before migrations
                // alter tables. None of the eleven tables created above is a virtual FTS table, so
                // this affects only such triggers if they already exist in the file.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Left empty: with no FTS tables in createAllTables, there are no sync triggers to
            // reinstall after migrating.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Runs after RoomOpenHelper has applied migrations. An exception thrown here escapes
            // the upgrade, so the open fails instead of the app running against a schema the DAOs
            // do not expect.
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // For each table it builds the expected TableInfo from a column map and compares
                // it with TableInfo.read, which reads the table as it exists in the file. Each
                // Column gives the name, declared type, a NOT NULL flag, and a primary-key
                // position where 1 marks the key column and 0 any other. The map capacity equals
                // the table's column count, 15 here. Columns are keyed by name, so their order in
                // the file does not matter, but a missing, extra, retyped or differently nullable
                // column makes the comparison fail.
                HashMap hashMap = new HashMap(15);
                hashMap.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 1));
                hashMap.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0));
                hashMap.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
                hashMap.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
                hashMap.put("assetTransferOnly", new TableInfo.Column("assetTransferOnly", "INTEGER", false, 0));
                hashMap.put("rootOrgId", new TableInfo.Column("rootOrgId", "INTEGER", false, 0));
                hashMap.put("favPosition", new TableInfo.Column("favPosition", "INTEGER", false, 0));
                hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                // The two empty sets are the expected foreign keys and indexes, so the expected
                // shape of this table has neither.
                TableInfo tableInfo = new TableInfo("tbl_organizations", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "tbl_organizations");
                // Example: a migration that creates tbl_organizations without the errorStatus
                // column reads back with 14 columns against 15 expected, so equals returns false
                // and the exception below is thrown.
                if (!tableInfo.equals(read)) {
                    // The message names the table and the model class it maps to, then prints the
                    // expected and found shapes one after the other. A failed upgrade can be
                    // diagnosed by comparing the two column lists.
                    throw new IllegalStateException("Migration didn't properly handle tbl_organizations(com.evrabex.model.organisation.WiSeLocation).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // tbl_group_details: 31 columns keyed by groupId at position 1. intensity and cool
                // are expected as REAL, so a migration that declares them INTEGER fails this
                // check.
                HashMap hashMap2 = new HashMap(31);
                hashMap2.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 1));
                hashMap2.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
                hashMap2.put("defaultId", new TableInfo.Column("defaultId", "INTEGER", false, 0));
                hashMap2.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
                hashMap2.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                hashMap2.put("groupStatus", new TableInfo.Column("groupStatus", "INTEGER", false, 0));
                hashMap2.put("groupMeshId", new TableInfo.Column("groupMeshId", "INTEGER", false, 0));
                hashMap2.put("level", new TableInfo.Column("level", "INTEGER", false, 0));
                hashMap2.put("intensity", new TableInfo.Column("intensity", "REAL", false, 0));
                hashMap2.put("rgb", new TableInfo.Column("rgb", "TEXT", false, 0));
                hashMap2.put("cool", new TableInfo.Column("cool", "REAL", false, 0));
                hashMap2.put("parentGroupId", new TableInfo.Column("parentGroupId", "INTEGER", false, 0));
                hashMap2.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap2.put("groupPath", new TableInfo.Column("groupPath", "TEXT", false, 0));
                hashMap2.put("groupSequenceNumber", new TableInfo.Column("groupSequenceNumber", "INTEGER", false, 0));
                hashMap2.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap2.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0));
                hashMap2.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0));
                hashMap2.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0));
                hashMap2.put("deviceCount", new TableInfo.Column("deviceCount", "INTEGER", false, 0));
                hashMap2.put("sensorCount", new TableInfo.Column("sensorCount", "INTEGER", false, 0));
                hashMap2.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0));
                hashMap2.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
                hashMap2.put("favPosition", new TableInfo.Column("favPosition", "INTEGER", false, 0));
                hashMap2.put("operationId", new TableInfo.Column("operationId", "INTEGER", false, 0));
                hashMap2.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap2.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap2.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap2.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap2.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap2.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                // Like the other checks, this one has no foreign keys or indexes on the expected
                // side.
                TableInfo tableInfo2 = new TableInfo("tbl_group_details", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "tbl_group_details");
                if (!tableInfo2.equals(read2)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_group_details(com.evrabex.model.group.GroupDetails).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // tbl_device_details: the largest map, keyed by tempId at position 1, with
                // deviceId as an ordinary nullable column.
                HashMap hashMap3 = new HashMap(115);
                hashMap3.put("tempId", new TableInfo.Column("tempId", "INTEGER", false, 1));
                hashMap3.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0));
                hashMap3.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
                hashMap3.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", false, 0));
                hashMap3.put("deviceUuid", new TableInfo.Column("deviceUuid", "TEXT", false, 0));
                hashMap3.put("deviceMeshId", new TableInfo.Column("deviceMeshId", "INTEGER", false, 0));
                hashMap3.put("pairingInfo", new TableInfo.Column("pairingInfo", "TEXT", false, 0));
                hashMap3.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0));
                hashMap3.put("hwVersion", new TableInfo.Column("hwVersion", "TEXT", false, 0));
                hashMap3.put("swVersion", new TableInfo.Column("swVersion", "TEXT", false, 0));
                hashMap3.put("fmVersion", new TableInfo.Column("fmVersion", "TEXT", false, 0));
                hashMap3.put("deviceSequenceNumber", new TableInfo.Column("deviceSequenceNumber", "INTEGER", false, 0));
                hashMap3.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap3.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap3.put("electionStatus", new TableInfo.Column("electionStatus", "INTEGER", false, 0));
                hashMap3.put("nodeType", new TableInfo.Column("nodeType", "INTEGER", false, 0));
                hashMap3.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
                hashMap3.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
                hashMap3.put("minRssi", new TableInfo.Column("minRssi", "INTEGER", false, 0));
                hashMap3.put("layerId", new TableInfo.Column("layerId", "INTEGER", false, 0));
                hashMap3.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0));
                hashMap3.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0));
                hashMap3.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
                hashMap3.put("customDataString", new TableInfo.Column("customDataString", "TEXT", false, 0));
                hashMap3.put("securityCode", new TableInfo.Column("securityCode", "TEXT", false, 0));
                hashMap3.put("controlElement", new TableInfo.Column("controlElement", "INTEGER", false, 0));
                hashMap3.put("groupCapability", new TableInfo.Column("groupCapability", "INTEGER", false, 0));
                hashMap3.put("sensorCapability", new TableInfo.Column("sensorCapability", "INTEGER", false, 0));
                hashMap3.put("sceneCapability", new TableInfo.Column("sceneCapability", "INTEGER", false, 0));
                hashMap3.put("scheduleCapability", new TableInfo.Column("scheduleCapability", "INTEGER", false, 0));
                hashMap3.put("beaconCapability", new TableInfo.Column("beaconCapability", "INTEGER", false, 0));
                hashMap3.put("reserveParam", new TableInfo.Column("reserveParam", "INTEGER", false, 0));
                hashMap3.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
                hashMap3.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                hashMap3.put("deviceStatus", new TableInfo.Column("deviceStatus", "INTEGER", false, 0));
                hashMap3.put("rgb", new TableInfo.Column("rgb", "TEXT", false, 0));
                hashMap3.put("cool", new TableInfo.Column("cool", "REAL", false, 0));
                hashMap3.put("intensity", new TableInfo.Column("intensity", "REAL", false, 0));
                hashMap3.put("conOrNot", new TableInfo.Column("conOrNot", "INTEGER", false, 0));
                hashMap3.put("feedback", new TableInfo.Column("feedback", "INTEGER", false, 0));
                hashMap3.put("deviceCapability", new TableInfo.Column("deviceCapability", "INTEGER", false, 0));
                hashMap3.put("lastReportedTimestamp", new TableInfo.Column("lastReportedTimestamp", "TEXT", false, 0));
                hashMap3.put("P1", new TableInfo.Column("P1", "INTEGER", false, 0));
                hashMap3.put("P2", new TableInfo.Column("P2", "INTEGER", false, 0));
                hashMap3.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0));
                hashMap3.put("macAdd", new TableInfo.Column("macAdd", "TEXT", false, 0));
                hashMap3.put("securityKey", new TableInfo.Column("securityKey", "TEXT", false, 0));
                hashMap3.put("electionMode", new TableInfo.Column("electionMode", "INTEGER", false, 0));
                hashMap3.put("relayNode", new TableInfo.Column("relayNode", "INTEGER", false, 0));
                hashMap3.put("scanResetConfig", new TableInfo.Column("scanResetConfig", "INTEGER", false, 0));
                hashMap3.put("trafficMonitorTime", new TableInfo.Column("trafficMonitorTime", "INTEGER", false, 0));
                // The only column in this table flagged NOT NULL, matching the NOT NULL in
                // createAllTables. Example: a migration that adds channelCount as a plain INTEGER
                // reads back with notNull false against true expected, so this check throws
                // although every other column matches. SQLite also requires a non-null default
                // whenever ALTER TABLE ADD COLUMN adds a NOT NULL column.
                hashMap3.put("channelCount", new TableInfo.Column("channelCount", "INTEGER", true, 0));
                hashMap3.put("statusPeriodicTime", new TableInfo.Column("statusPeriodicTime", "REAL", false, 0));
                hashMap3.put("maxAmbientLight", new TableInfo.Column("maxAmbientLight", "INTEGER", false, 0));
                hashMap3.put("minAmbientLight", new TableInfo.Column("minAmbientLight", "INTEGER", false, 0));
                hashMap3.put("ambValue", new TableInfo.Column("ambValue", "INTEGER", false, 0));
                hashMap3.put("dayMin", new TableInfo.Column("dayMin", "INTEGER", false, 0));
                hashMap3.put("dayMax", new TableInfo.Column("dayMax", "INTEGER", false, 0));
                hashMap3.put("deviceAddressCount", new TableInfo.Column("deviceAddressCount", "INTEGER", false, 0));
                hashMap3.put("sensorShutAct", new TableInfo.Column("sensorShutAct", "INTEGER", false, 0));
                hashMap3.put("systemLampStatus", new TableInfo.Column("systemLampStatus", "INTEGER", false, 0));
                hashMap3.put("deviceLampStatus", new TableInfo.Column("deviceLampStatus", "INTEGER", false, 0));
                hashMap3.put("deviceDataReset", new TableInfo.Column("deviceDataReset", "INTEGER", false, 0));
                hashMap3.put("dimCurve", new TableInfo.Column("dimCurve", "INTEGER", false, 0));
                hashMap3.put("devLdrTimer", new TableInfo.Column("devLdrTimer", "INTEGER", false, 0));
                hashMap3.put("ambientLightStatus", new TableInfo.Column("ambientLightStatus", "INTEGER", false, 0));
                hashMap3.put("devPirTimer", new TableInfo.Column("devPirTimer", "INTEGER", false, 0));
                hashMap3.put("deviceUart", new TableInfo.Column("deviceUart", "INTEGER", false, 0));
                hashMap3.put("turnOnFadeTime", new TableInfo.Column("turnOnFadeTime", "INTEGER", false, 0));
                hashMap3.put("turnOnIntensity", new TableInfo.Column("turnOnIntensity", "INTEGER", false, 0));
                hashMap3.put("uwbMode", new TableInfo.Column("uwbMode", "INTEGER", false, 0));
                hashMap3.put("auxPkt", new TableInfo.Column("auxPkt", "INTEGER", false, 0));
                hashMap3.put("baudRate", new TableInfo.Column("baudRate", "INTEGER", false, 0));
                hashMap3.put("sensorOutputTimeInterval", new TableInfo.Column("sensorOutputTimeInterval", "INTEGER", false, 0));
                hashMap3.put("sensorSensitivity", new TableInfo.Column("sensorSensitivity", "INTEGER", false, 0));
                hashMap3.put("sensorDistanceRange", new TableInfo.Column("sensorDistanceRange", "INTEGER", false, 0));
                hashMap3.put("pendingStatus", new TableInfo.Column("pendingStatus", "INTEGER", false, 0));
                hashMap3.put("sensorEnabled", new TableInfo.Column("sensorEnabled", "INTEGER", false, 0));
                hashMap3.put("minWc", new TableInfo.Column("minWc", "REAL", false, 0));
                hashMap3.put("maxWc", new TableInfo.Column("maxWc", "REAL", false, 0));
                hashMap3.put("mode", new TableInfo.Column("mode", "INTEGER", false, 0));
                hashMap3.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
                hashMap3.put("pwmFrequency", new TableInfo.Column("pwmFrequency", "INTEGER", false, 0));
                hashMap3.put("Channel1Dutycycle", new TableInfo.Column("Channel1Dutycycle", "INTEGER", false, 0));
                hashMap3.put("Channel2Dutycycle", new TableInfo.Column("Channel2Dutycycle", "INTEGER", false, 0));
                hashMap3.put("minPwmChannel1", new TableInfo.Column("minPwmChannel1", "INTEGER", false, 0));
                hashMap3.put("minPwmChannel2", new TableInfo.Column("minPwmChannel2", "INTEGER", false, 0));
                hashMap3.put("minPwmChannel3", new TableInfo.Column("minPwmChannel3", "INTEGER", false, 0));
                hashMap3.put("minPwmChannel4", new TableInfo.Column("minPwmChannel4", "INTEGER", false, 0));
                hashMap3.put("minPwmChannel5", new TableInfo.Column("minPwmChannel5", "INTEGER", false, 0));
                hashMap3.put("addOnCapability", new TableInfo.Column("addOnCapability", "INTEGER", false, 0));
                hashMap3.put("bridgeStatus", new TableInfo.Column("bridgeStatus", "INTEGER", false, 0));
                hashMap3.put("updateStatus", new TableInfo.Column("updateStatus", "INTEGER", false, 0));
                hashMap3.put("mode_enabled", new TableInfo.Column("mode_enabled", "INTEGER", false, 0));
                hashMap3.put("dOpID", new TableInfo.Column("dOpID", "INTEGER", false, 0));
                hashMap3.put("dRgb", new TableInfo.Column("dRgb", "TEXT", false, 0));
                hashMap3.put("dWc", new TableInfo.Column("dWc", "INTEGER", false, 0));
                hashMap3.put("dIntensity", new TableInfo.Column("dIntensity", "INTEGER", false, 0));
                hashMap3.put("fadeRate", new TableInfo.Column("fadeRate", "INTEGER", false, 0));
                hashMap3.put("fadeTime", new TableInfo.Column("fadeTime", "INTEGER", false, 0));
                hashMap3.put("maxIntensity", new TableInfo.Column("maxIntensity", "INTEGER", false, 0));
                hashMap3.put("minIntensity", new TableInfo.Column("minIntensity", "INTEGER", false, 0));
                hashMap3.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0));
                hashMap3.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0));
                hashMap3.put("runTime", new TableInfo.Column("runTime", "INTEGER", false, 0));
                hashMap3.put("runInterval", new TableInfo.Column("runInterval", "INTEGER", false, 0));
                hashMap3.put("maintenanceModeInterval", new TableInfo.Column("maintenanceModeInterval", "INTEGER", false, 0));
                hashMap3.put("minTurnOnTemperature", new TableInfo.Column("minTurnOnTemperature", "INTEGER", false, 0));
                hashMap3.put("maxTurnOffTemperature", new TableInfo.Column("maxTurnOffTemperature", "INTEGER", false, 0));
                hashMap3.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap3.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap3.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap3.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap3.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap3.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                // The comparison covers only this table's columns; the column list in
                // createAllTables and this map have to be changed together.
                TableInfo tableInfo3 = new TableInfo("tbl_device_details", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "tbl_device_details");
                if (!tableInfo3.equals(read3)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_device_details(com.evrabex.model.device.DeviceDetails).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // tbl_schedule_details: rgb, intensity and cool are expected as INTEGER here,
                // while the group and device checks expect rgb as TEXT and intensity and cool as
                // REAL. Each table's check uses its own types, so columns copied between tables
                // keep their table's type.
                HashMap hashMap4 = new HashMap(25);
                hashMap4.put("schedulerId", new TableInfo.Column("schedulerId", "INTEGER", false, 1));
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
                hashMap4.put("schedulerName", new TableInfo.Column("schedulerName", "TEXT", false, 0));
                hashMap4.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap4.put("schedulerMeshId", new TableInfo.Column("schedulerMeshId", "INTEGER", false, 0));
                hashMap4.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
                hashMap4.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
                hashMap4.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
                hashMap4.put("days", new TableInfo.Column("days", "INTEGER", false, 0));
                hashMap4.put("operationId", new TableInfo.Column("operationId", "INTEGER", false, 0));
                hashMap4.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap4.put("recurrence", new TableInfo.Column("recurrence", "INTEGER", false, 0));
                hashMap4.put("rgb", new TableInfo.Column("rgb", "INTEGER", false, 0));
                hashMap4.put("intensity", new TableInfo.Column("intensity", "INTEGER", false, 0));
                hashMap4.put("cool", new TableInfo.Column("cool", "INTEGER", false, 0));
                hashMap4.put("warmCool", new TableInfo.Column("warmCool", "INTEGER", false, 0));
                hashMap4.put("schedulerStatus", new TableInfo.Column("schedulerStatus", "INTEGER", false, 0));
                hashMap4.put("pendingStatus", new TableInfo.Column("pendingStatus", "INTEGER", false, 0));
                hashMap4.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
                hashMap4.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap4.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap4.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap4.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap4.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap4.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                TableInfo tableInfo4 = new TableInfo("tbl_schedule_details", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "tbl_schedule_details");
                if (!tableInfo4.equals(read4)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_schedule_details(com.evrabex.model.schedule.ScheduleDetails).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // tbl_schedule_association_details: deviceId carries primary-key position 1,
                // matching PRIMARY KEY(deviceId) in createAllTables, and schedulerId is an
                // ordinary column.
                HashMap hashMap5 = new HashMap(17);
                hashMap5.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 1));
                hashMap5.put("sceneId", new TableInfo.Column("sceneId", "INTEGER", false, 0));
                hashMap5.put("schedulerId", new TableInfo.Column("schedulerId", "INTEGER", false, 0));
                hashMap5.put("action", new TableInfo.Column("action", "INTEGER", false, 0));
                hashMap5.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
                hashMap5.put("pendingStatus", new TableInfo.Column("pendingStatus", "INTEGER", false, 0));
                hashMap5.put("tempId", new TableInfo.Column("tempId", "INTEGER", false, 0));
                hashMap5.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap5.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                hashMap5.put("statusMessage", new TableInfo.Column("statusMessage", "TEXT", false, 0));
                hashMap5.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap5.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap5.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap5.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap5.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap5.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap5.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                TableInfo tableInfo5 = new TableInfo("tbl_schedule_association_details", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "tbl_schedule_association_details");
                if (!tableInfo5.equals(read5)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_schedule_association_details(com.evrabex.model.schedule.ScheduleAssociationDetails).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                // tbl_user_privilege: PId is expected with notNull false even though it is the
                // AUTOINCREMENT key, because the table declares it without NOT NULL and SQLite
                // reports it that way.
                HashMap hashMap6 = new HashMap(9);
                hashMap6.put("PId", new TableInfo.Column("PId", "INTEGER", false, 1));
                hashMap6.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap6.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap6.put("privilegeValue", new TableInfo.Column("privilegeValue", "TEXT", false, 0));
                hashMap6.put("indexId", new TableInfo.Column("indexId", "INTEGER", false, 0));
                hashMap6.put("defaultPrivilegeValue", new TableInfo.Column("defaultPrivilegeValue", "TEXT", false, 0));
                hashMap6.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                // menuMappingId is the one column expected NOT NULL in this table, in line with
                // its declaration in createAllTables.
                hashMap6.put("menuMappingId", new TableInfo.Column("menuMappingId", "INTEGER", true, 0));
                TableInfo tableInfo6 = new TableInfo("tbl_user_privilege", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "tbl_user_privilege");
                if (!tableInfo6.equals(read6)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_user_privilege(com.evrabex.model.user.UserPrivilageDetails).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                // tbl_users: nine columns keyed by userId.
                HashMap hashMap7 = new HashMap(9);
                hashMap7.put("userId", new TableInfo.Column("userId", "INTEGER", false, 1));
                hashMap7.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
                hashMap7.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap7.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0));
                hashMap7.put("userDisplayName", new TableInfo.Column("userDisplayName", "TEXT", false, 0));
                hashMap7.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0));
                hashMap7.put("userStatus", new TableInfo.Column("userStatus", "INTEGER", false, 0));
                hashMap7.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap7.put("organizationCount", new TableInfo.Column("organizationCount", "INTEGER", false, 0));
                TableInfo tableInfo7 = new TableInfo("tbl_users", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "tbl_users");
                if (!tableInfo7.equals(read7)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_users(com.evrabex.model.user.UserListDetails).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                // tbl_users_organization: the expected key is the surrogate id, so userId and
                // organizationId are plain columns that may repeat.
                HashMap hashMap8 = new HashMap(7);
                hashMap8.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                hashMap8.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap8.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap8.put("organizationName", new TableInfo.Column("organizationName", "TEXT", false, 0));
                hashMap8.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0));
                hashMap8.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0));
                hashMap8.put("permissionId", new TableInfo.Column("permissionId", "INTEGER", false, 0));
                TableInfo tableInfo8 = new TableInfo("tbl_users_organization", hashMap8, new HashSet(0), new HashSet(0));
                TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "tbl_users_organization");
                if (!tableInfo8.equals(read8)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_users_organization(com.evrabex.model.user.OrganizationDetails).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                }
                // tbl_default_privilege: same key and first seven columns as the
                // tbl_user_privilege check, without name and menuMappingId. The two tables are
                // validated separately, so a change to one does not relax the other.
                HashMap hashMap9 = new HashMap(7);
                hashMap9.put("PId", new TableInfo.Column("PId", "INTEGER", false, 1));
                hashMap9.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap9.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap9.put("privilegeValue", new TableInfo.Column("privilegeValue", "TEXT", false, 0));
                hashMap9.put("indexId", new TableInfo.Column("indexId", "INTEGER", false, 0));
                hashMap9.put("defaultPrivilegeValue", new TableInfo.Column("defaultPrivilegeValue", "TEXT", false, 0));
                hashMap9.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                TableInfo tableInfo9 = new TableInfo("tbl_default_privilege", hashMap9, new HashSet(0), new HashSet(0));
                TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "tbl_default_privilege");
                if (!tableInfo9.equals(read9)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_default_privilege(com.evrabex.model.user.DefaultPrivilageDetails).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
                }
                // tbl_device_group_association_details: 30 columns keyed by
                // deviceGroupAssociationId. Here the colour is rgbColor as TEXT, while intensity
                // and warmCool are INTEGER.
                HashMap hashMap10 = new HashMap(30);
                hashMap10.put("deviceGroupAssociationId", new TableInfo.Column("deviceGroupAssociationId", "INTEGER", false, 1));
                hashMap10.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0));
                hashMap10.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0));
                hashMap10.put("category", new TableInfo.Column("category", "INTEGER", false, 0));
                hashMap10.put("controlElement", new TableInfo.Column("controlElement", "INTEGER", false, 0));
                hashMap10.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
                hashMap10.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
                hashMap10.put("path", new TableInfo.Column("path", "TEXT", false, 0));
                hashMap10.put("bleStatus", new TableInfo.Column("bleStatus", "INTEGER", false, 0));
                hashMap10.put("mapId", new TableInfo.Column("mapId", "INTEGER", false, 0));
                hashMap10.put("action", new TableInfo.Column("action", "INTEGER", false, 0));
                hashMap10.put("propertyEnable", new TableInfo.Column("propertyEnable", "INTEGER", false, 0));
                hashMap10.put("propertyDetails", new TableInfo.Column("propertyDetails", "TEXT", false, 0));
                hashMap10.put("parentGroupId", new TableInfo.Column("parentGroupId", "INTEGER", false, 0));
                hashMap10.put("senPendStatus", new TableInfo.Column("senPendStatus", "INTEGER", false, 0));
                hashMap10.put("senEleValue", new TableInfo.Column("senEleValue", "INTEGER", false, 0));
                hashMap10.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                hashMap10.put("customEnabled", new TableInfo.Column("customEnabled", "INTEGER", false, 0));
                hashMap10.put("rgbColor", new TableInfo.Column("rgbColor", "TEXT", false, 0));
                hashMap10.put("intensity", new TableInfo.Column("intensity", "INTEGER", false, 0));
                hashMap10.put("warmCool", new TableInfo.Column("warmCool", "INTEGER", false, 0));
                hashMap10.put("direction", new TableInfo.Column("direction", "INTEGER", false, 0));
                hashMap10.put("fanSpeed", new TableInfo.Column("fanSpeed", "INTEGER", false, 0));
                hashMap10.put("doOperationId", new TableInfo.Column("doOperationId", "INTEGER", false, 0));
                hashMap10.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
                hashMap10.put("offlinePriority", new TableInfo.Column("offlinePriority", "INTEGER", false, 0));
                hashMap10.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
                hashMap10.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
                hashMap10.put("updatedTime", new TableInfo.Column("updatedTime", "TEXT", false, 0));
                hashMap10.put("errorStatus", new TableInfo.Column("errorStatus", "INTEGER", false, 0));
                TableInfo tableInfo10 = new TableInfo("tbl_device_group_association_details", hashMap10, new HashSet(0), new HashSet(0));
                TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "tbl_device_group_association_details");
                if (!tableInfo10.equals(read10)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_device_group_association_details(com.evrabex.model.associations.DeviceGroupAssociation).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
                }
                // tbl_sensor_association is checked last. If all eleven comparisons pass, the
                // method returns normally and the upgrade proceeds.
                HashMap hashMap11 = new HashMap(13);
                hashMap11.put("deviceSensorId", new TableInfo.Column("deviceSensorId", "INTEGER", false, 1));
                hashMap11.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", false, 0));
                hashMap11.put("grpDvc", new TableInfo.Column("grpDvc", "INTEGER", false, 0));
                hashMap11.put("grpDvcId", new TableInfo.Column("grpDvcId", "INTEGER", false, 0));
                hashMap11.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0));
                hashMap11.put("sensorId", new TableInfo.Column("sensorId", "INTEGER", false, 0));
                hashMap11.put("controlElement", new TableInfo.Column("controlElement", "INTEGER", false, 0));
                hashMap11.put("sensorElement", new TableInfo.Column("sensorElement", "INTEGER", false, 0));
                hashMap11.put("triggerPriority", new TableInfo.Column("triggerPriority", "INTEGER", false, 0));
                hashMap11.put("action", new TableInfo.Column("action", "INTEGER", false, 0));
                hashMap11.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", false, 0));
                hashMap11.put("channel", new TableInfo.Column("channel", "INTEGER", false, 0));
                hashMap11.put("pendingStatus", new TableInfo.Column("pendingStatus", "INTEGER", false, 0));
                TableInfo tableInfo11 = new TableInfo("tbl_sensor_association", hashMap11, new HashSet(0), new HashSet(0));
                TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "tbl_sensor_association");
                if (!tableInfo11.equals(read11)) {
                    throw new IllegalStateException("Migration didn't properly handle tbl_sensor_association(com.evrabex.model.associations.WiseSensorAssociation).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
                }
            }
        }, "1036d439c7103bf0aa8a8a34c020e579", "a3d1cddabc2d996d76284a02a023aa44")).build());
    }

    /**
     * Called by RoomDatabase during initialisation to build the tracker that notifies observers
     * when these tables change.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The names passed after
        // them are the tables the tracker can watch, so an observer registered for a table name
        // missing from this list is rejected by the tracker. A table added to createAllTables has
        // to be listed here as well.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tbl_organizations", "tbl_group_details", "tbl_device_details", "tbl_schedule_details", "tbl_schedule_association_details", "tbl_user_privilege", "tbl_users", "tbl_users_organization", "tbl_default_privilege", "tbl_device_group_association_details", "tbl_sensor_association");
    }

    /**
     * Empties every data table but keeps the schema and room_master_table, so the next open still
     * passes the identity check.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // Obtains the writable connection and opens the file if it is not open yet.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction. If any DELETE throws, setTransactionSuccessful
            // is skipped and endTransaction in the finally block rolls every table back, so either
            // all eleven tables end up empty or none do.
            super.beginTransaction();
            // With no foreign keys between the tables, the delete order does not matter for
            // constraints. DELETE does not reset the AUTOINCREMENT counters kept in
            // sqlite_sequence: if the last PId issued in tbl_user_privilege was 100, the first row
            // inserted after clearing gets 101.
            writableDatabase.execSQL("DELETE FROM `tbl_organizations`");
            writableDatabase.execSQL("DELETE FROM `tbl_group_details`");
            writableDatabase.execSQL("DELETE FROM `tbl_device_details`");
            writableDatabase.execSQL("DELETE FROM `tbl_schedule_details`");
            writableDatabase.execSQL("DELETE FROM `tbl_schedule_association_details`");
            writableDatabase.execSQL("DELETE FROM `tbl_user_privilege`");
            writableDatabase.execSQL("DELETE FROM `tbl_users`");
            writableDatabase.execSQL("DELETE FROM `tbl_users_organization`");
            writableDatabase.execSQL("DELETE FROM `tbl_default_privilege`");
            writableDatabase.execSQL("DELETE FROM `tbl_device_group_association_details`");
            writableDatabase.execSQL("DELETE FROM `tbl_sensor_association`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is closed before the
            // file-level steps that follow.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If a caller invoked clearAllTables
            // within its own open transaction, inTransaction is still true after endTransaction
            // and the step is skipped. Otherwise VACUUM rebuilds the file to release the space
            // freed by the deletes.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazily creates and caches the organization DAO with double-checked locking. Two threads
     * calling it at once may both see null; the first to take the lock builds the instance, and
     * the second then finds it set and returns the same object.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeOrganizationDao organizationDao() {
        WiSeOrganizationDao wiSeOrganizationDao;
        // Fast path: once the instance exists it is returned without taking the lock.
        if (this._wiSeOrganizationDao != null) {
            return this._wiSeOrganizationDao;
        }
        // Locks on this database instance. Every accessor below uses the same lock, so the
        // first-time creation of any DAO waits while another DAO is being created.
        synchronized (this) {
            // Checked again under the lock, because another thread may have created the instance
            // between the unlocked check and this point. The field is assigned only here, so one
            // WiSeOrganizationDao_Impl is built per database.
            if (this._wiSeOrganizationDao == null) {
                this._wiSeOrganizationDao = new WiSeOrganizationDao_Impl(this);
            }
            // Read into a local while still holding the lock, so the method returns the instance
            // this block saw.
            wiSeOrganizationDao = this._wiSeOrganizationDao;
        }
        return wiSeOrganizationDao;
    }

    /**
     * Same double-checked creation, caching a LocationDao_Impl in _locationDao. It is a separate
     * object from the organization DAO although both are built on this database.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public LocationDao locationDao() {
        LocationDao locationDao;
        if (this._locationDao != null) {
            return this._locationDao;
        }
        synchronized (this) {
            // Created at most once, because it is assigned only while the lock is held and the
            // field is still null.
            if (this._locationDao == null) {
                this._locationDao = new LocationDao_Impl(this);
            }
            locationDao = this._locationDao;
        }
        return locationDao;
    }

    /**
     * Same pattern for the group DAO, caching a WiSeGroupDao_Impl in _wiSeGroupDao on first call.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeGroupDao groupDao() {
        WiSeGroupDao wiSeGroupDao;
        if (this._wiSeGroupDao != null) {
            return this._wiSeGroupDao;
        }
        synchronized (this) {
            // The recheck under the lock stops a second thread that passed the unlocked null check
            // from replacing an instance that is already published.
            if (this._wiSeGroupDao == null) {
                this._wiSeGroupDao = new WiSeGroupDao_Impl(this);
            }
            wiSeGroupDao = this._wiSeGroupDao;
        }
        return wiSeGroupDao;
    }

    /**
     * Same pattern for the device DAO; the cached WiSeDeviceDao_Impl is built with this database
     * and reused for the life of this instance.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeDeviceDao deviceDao() {
        WiSeDeviceDao wiSeDeviceDao;
        if (this._wiSeDeviceDao != null) {
            return this._wiSeDeviceDao;
        }
        synchronized (this) {
            // Creation happens only inside the lock and only while the field is null.
            if (this._wiSeDeviceDao == null) {
                this._wiSeDeviceDao = new WiSeDeviceDao_Impl(this);
            }
            wiSeDeviceDao = this._wiSeDeviceDao;
        }
        return wiSeDeviceDao;
    }

    /**
     * Same pattern for the schedule DAO, caching a WiSeScheduleDao_Impl in _wiSeScheduleDao.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeScheduleDao scheduleDao() {
        WiSeScheduleDao wiSeScheduleDao;
        if (this._wiSeScheduleDao != null) {
            return this._wiSeScheduleDao;
        }
        synchronized (this) {
            // After another thread's first call has finished, the unlocked check above returns
            // this instance directly.
            if (this._wiSeScheduleDao == null) {
                this._wiSeScheduleDao = new WiSeScheduleDao_Impl(this);
            }
            wiSeScheduleDao = this._wiSeScheduleDao;
        }
        return wiSeScheduleDao;
    }

    /**
     * Same pattern for the schedule association DAO. The accessor returns the
     * WiseScheduleAssociationDao type, whose name is spelled differently from the WiSe-prefixed
     * DAOs.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiseScheduleAssociationDao scheduleAssociationDao() {
        WiseScheduleAssociationDao wiseScheduleAssociationDao;
        if (this._wiseScheduleAssociationDao != null) {
            return this._wiseScheduleAssociationDao;
        }
        synchronized (this) {
            if (this._wiseScheduleAssociationDao == null) {
                this._wiseScheduleAssociationDao = new WiseScheduleAssociationDao_Impl(this);
            }
            wiseScheduleAssociationDao = this._wiseScheduleAssociationDao;
        }
        return wiseScheduleAssociationDao;
    }

    /**
     * Same pattern for the user privilege DAO, caching a WiSeUserPrivilegeDao_Impl in
     * _wiSeUserPrivilegeDao on first use.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeUserPrivilegeDao userPrivilegeDao() {
        WiSeUserPrivilegeDao wiSeUserPrivilegeDao;
        if (this._wiSeUserPrivilegeDao != null) {
            return this._wiSeUserPrivilegeDao;
        }
        synchronized (this) {
            if (this._wiSeUserPrivilegeDao == null) {
                this._wiSeUserPrivilegeDao = new WiSeUserPrivilegeDao_Impl(this);
            }
            wiSeUserPrivilegeDao = this._wiSeUserPrivilegeDao;
        }
        return wiSeUserPrivilegeDao;
    }

    /**
     * Same pattern for the users DAO. A single WiSeUsersDao_Impl is built per database instance
     * and returned on every later call.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeUsersDao usersDao() {
        WiSeUsersDao wiSeUsersDao;
        if (this._wiSeUsersDao != null) {
            return this._wiSeUsersDao;
        }
        synchronized (this) {
            if (this._wiSeUsersDao == null) {
                this._wiSeUsersDao = new WiSeUsersDao_Impl(this);
            }
            wiSeUsersDao = this._wiSeUsersDao;
        }
        return wiSeUsersDao;
    }

    /**
     * Same pattern; userOrgDao returns the WiSeUserOrganizationDao cached in
     * _wiSeUserOrganizationDao.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeUserOrganizationDao userOrgDao() {
        WiSeUserOrganizationDao wiSeUserOrganizationDao;
        if (this._wiSeUserOrganizationDao != null) {
            return this._wiSeUserOrganizationDao;
        }
        synchronized (this) {
            if (this._wiSeUserOrganizationDao == null) {
                this._wiSeUserOrganizationDao = new WiSeUserOrganizationDao_Impl(this);
            }
            wiSeUserOrganizationDao = this._wiSeUserOrganizationDao;
        }
        return wiSeUserOrganizationDao;
    }

    /**
     * Same pattern; defaultPrivilageDao, named as it stands, returns the WiSeDefaultPrivilegeDao
     * cached in _wiSeDefaultPrivilegeDao.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeDefaultPrivilegeDao defaultPrivilageDao() {
        WiSeDefaultPrivilegeDao wiSeDefaultPrivilegeDao;
        if (this._wiSeDefaultPrivilegeDao != null) {
            return this._wiSeDefaultPrivilegeDao;
        }
        synchronized (this) {
            if (this._wiSeDefaultPrivilegeDao == null) {
                this._wiSeDefaultPrivilegeDao = new WiSeDefaultPrivilegeDao_Impl(this);
            }
            wiSeDefaultPrivilegeDao = this._wiSeDefaultPrivilegeDao;
        }
        return wiSeDefaultPrivilegeDao;
    }

    /**
     * Same pattern for the device-group association DAO, caching a
     * WiSeDeviceGroupAssociationDao_Impl on first call.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiSeDeviceGroupAssociationDao deviceGroupAssociationDao() {
        WiSeDeviceGroupAssociationDao wiSeDeviceGroupAssociationDao;
        if (this._wiSeDeviceGroupAssociationDao != null) {
            return this._wiSeDeviceGroupAssociationDao;
        }
        synchronized (this) {
            if (this._wiSeDeviceGroupAssociationDao == null) {
                this._wiSeDeviceGroupAssociationDao = new WiSeDeviceGroupAssociationDao_Impl(this);
            }
            wiSeDeviceGroupAssociationDao = this._wiSeDeviceGroupAssociationDao;
        }
        return wiSeDeviceGroupAssociationDao;
    }

    /**
     * Last accessor, same pattern for the sensor association DAO, caching a
     * WiseSensorAssociationDao_Impl in _wiseSensorAssociationDao. Like the others, it shares the
     * lock on this instance.
     */
    @Override // com.evrabex.database.room.WiSeRoomDatabase
    public WiseSensorAssociationDao sensorAssociationDao() {
        WiseSensorAssociationDao wiseSensorAssociationDao;
        if (this._wiseSensorAssociationDao != null) {
            return this._wiseSensorAssociationDao;
        }
        synchronized (this) {
            if (this._wiseSensorAssociationDao == null) {
                this._wiseSensorAssociationDao = new WiseSensorAssociationDao_Impl(this);
            }
            wiseSensorAssociationDao = this._wiseSensorAssociationDao;
        }
        return wiseSensorAssociationDao;
    }
}
