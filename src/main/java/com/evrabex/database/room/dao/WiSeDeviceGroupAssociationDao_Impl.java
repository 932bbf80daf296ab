/*
 * Stores and loads DeviceGroupAssociation records in the table
 * tbl_device_group_association_details through Room, mapping each of the entity's thirty fields to
 * a column of the same name. The constructor builds three statement adapters once, for insert,
 * delete and update. Every write method runs its adapter call inside its own transaction, so a
 * single entity or a whole list commits or rolls back as one unit. Reads acquire a pooled
 * RoomSQLiteQuery, bind their arguments, walk the cursor and copy every column into a fresh
 * entity, keeping SQL NULL as Java null rather than 0. One read returns LiveData that re-runs
 * whenever the table changes; the other three run at once on the calling thread and return a plain
 * list.
 */
package com.evrabex.database.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.associations.DeviceGroupAssociation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All reads and writes go through the one database handle passed to the constructor. The SQL text
 * and bind order of the three adapters are fixed for the life of the instance, so the column order
 * in each createQuery string, the bind indexes and the names read back from the cursor must be
 * kept in step whenever a column is added, removed or renamed.
 */
public final class WiSeDeviceGroupAssociationDao_Impl implements WiSeDeviceGroupAssociationDao {
    /**
     * Database handle used to open transactions, run queries and reach the invalidation tracker
     * that drives the LiveData read.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter whose statement is INSERT OR IGNORE. A row that would break a constraint of
     * the table, such as a duplicate key, is skipped instead of raising an exception, and the id
     * methods then report -1 for it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDeviceGroupAssociation;
    /**
     * Delete adapter keyed only by deviceGroupAssociationId. Of the entity it is handed, it reads
     * only that field.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceGroupAssociation;
    /**
     * Update adapter that rewrites all thirty columns of the row whose deviceGroupAssociationId
     * matches the entity's. It needs thirty-one bound values because the key is bound twice.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceGroupAssociation;

    /**
     * Each adapter pairs a createQuery string with a bind method, and the adapters prepare and
     * reuse that statement for every later call. The numbered placeholders in each string must
     * line up one to one with the indexes used in bind, or values land in the wrong columns
     * without any error.
     */
    public WiSeDeviceGroupAssociationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The insert statement lists its columns explicitly, so its bind order comes from this
        // list and not from the order of the table's columns.
        this.__insertionAdapterOfDeviceGroupAssociation = new EntityInsertionAdapter<DeviceGroupAssociation>(__db) {
            // Thirty columns and thirty placeholders, in the same order as the bind indexes below:
            // index 1 is deviceGroupAssociationId, index 30 is errorStatus.
            public String createQuery() {
                // Binding NULL at index 1 leaves the choice of key to SQLite. Whether a new id is
                // assigned then depends on how the table declares that column.
                return "INSERT OR IGNORE INTO `tbl_device_group_association_details`(`deviceGroupAssociationId`,`deviceId`,`groupId`,`category`,`controlElement`,`timestamp`,`groupName`,`path`,`bleStatus`,`mapId`,`action`,`propertyEnable`,`propertyDetails`,`parentGroupId`,`senPendStatus`,`senEleValue`,`status`,`customEnabled`,`rgbColor`,`intensity`,`warmCool`,`direction`,`fanSpeed`,`doOperationId`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the prepared statement. Every getter is tested for null
            // first: bindLong takes a primitive long, so a null Long or Integer would throw
            // NullPointerException on unboxing. A null field is therefore written as SQL NULL,
            // never as 0 or an empty string.
            public void bind(SupportSQLiteStatement stmt, DeviceGroupAssociation value) {
                if (value.getDeviceGroupAssociationId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Long getter unboxes straight into the long parameter, so no cast is
                    // needed here, unlike the Integer fields further down.
                    stmt.bindLong(1, value.getDeviceGroupAssociationId());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    // deviceId and groupId are Long fields bound the same way as the key, so ids
                    // above the int range are kept whole.
                    stmt.bindLong(2, value.getDeviceId());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGroupId());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    // Integer fields are unboxed and widened by the (long) cast. SQLite stores
                    // them as 64-bit integers and the readers take them back with getInt, so a
                    // value of 3 written here comes back as 3.
                    stmt.bindLong(4, (long) value.getCategory());
                }
                if (value.getControlElement() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long) value.getControlElement());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    // timestamp is bound as text exactly as the entity holds it. Nothing here
                    // parses or formats it, so its format is whatever the caller set.
                    stmt.bindString(6, value.getTimestamp());
                }
                if (value.getGroupName() == null) {
                    stmt.bindNull(7);
                } else {
                    // groupName is stored on each association row, so the same group name can
                    // appear on many rows, one per device in the group.
                    stmt.bindString(7, value.getGroupName());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPath());
                }
                if (value.getBleStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    // bleStatus, mapId, action and propertyEnable follow the same Integer pattern:
                    // null becomes SQL NULL, and any other value is widened to long.
                    stmt.bindLong(9, (long) value.getBleStatus());
                }
                if (value.getMapId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, (long) value.getMapId());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, (long) value.getAction());
                }
                if (value.getPropertyEnable() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, (long) value.getPropertyEnable());
                }
                if (value.getPropertyDetails() == null) {
                    stmt.bindNull(13);
                } else {
                    // propertyDetails goes in as one opaque string; this class never looks inside
                    // it.
                    stmt.bindString(13, value.getPropertyDetails());
                }
                if (value.getParentGroupId() == null) {
                    stmt.bindNull(14);
                } else {
                    // parentGroupId is a Long like the id fields. It is the column that
                    // getUniqueAssociationsInSpace filters on.
                    stmt.bindLong(14, value.getParentGroupId());
                }
                if (value.getSenPendStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, (long) value.getSenPendStatus());
                }
                if (value.getSenEleValue() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, (long) value.getSenEleValue());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, (long) value.getStatus());
                }
                if (value.getCustomEnabled() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, (long) value.getCustomEnabled());
                }
                if (value.getRgbColor() == null) {
                    stmt.bindNull(19);
                } else {
                    // rgbColor is bound as a string, not as a packed integer, so any change to its
                    // format happens in the entity and not here.
                    stmt.bindString(19, value.getRgbColor());
                }
                if (value.getIntensity() == null) {
                    stmt.bindNull(20);
                } else {
                    // intensity, warmCool, direction and fanSpeed are Integer fields bound as
                    // longs. No range checks are made, so any int the entity holds is written
                    // unchanged.
                    stmt.bindLong(20, (long) value.getIntensity());
                }
                if (value.getWarmCool() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, (long) value.getWarmCool());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, (long) value.getDirection());
                }
                if (value.getFanSpeed() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, (long) value.getFanSpeed());
                }
                if (value.getDoOperationId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, (long) value.getDoOperationId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(25);
                } else {
                    // userId is bound from a Long, like the id fields, so no cast appears.
                    stmt.bindLong(25, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, (long) value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, (long) value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(28);
                } else {
                    // createdTime and updatedTime are stored as text. Neither this insert nor the
                    // update below fills them in, so they hold whatever the caller set on the
                    // entity, including null.
                    stmt.bindString(28, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getUpdatedTime());
                }
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(30);
                } else {
                    // errorStatus is the last bound value and fills the thirtieth placeholder.
                    stmt.bindLong(30, (long) value.getErrorStatus());
                }
            }
        };
        // Delete adapter. Its handle method returns the number of rows removed, and delete()
        // discards that count.
        this.__deletionAdapterOfDeviceGroupAssociation = new EntityDeletionOrUpdateAdapter<DeviceGroupAssociation>(__db) {
            public String createQuery() {
                // Matching only the key means an entity whose other fields are out of date still
                // deletes its row.
                return "DELETE FROM `tbl_device_group_association_details` WHERE `deviceGroupAssociationId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, DeviceGroupAssociation value) {
                if (value.getDeviceGroupAssociationId() == null) {
                    // A null key binds NULL, and "= NULL" is never true in SQL, so such an entity
                    // deletes nothing and raises no error.
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDeviceGroupAssociationId());
                }
            }
        };
        // Update adapter that sets every column from the entity, the key column included, and
        // finds the row by that same key.
        this.__updateAdapterOfDeviceGroupAssociation = new EntityDeletionOrUpdateAdapter<DeviceGroupAssociation>(__db) {
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint conflict throw and undo this statement. In
                // update() the exception skips setTransactionSuccessful, so the whole transaction
                // rolls back. Thirty SET placeholders and one WHERE placeholder make thirty-one
                // parameters.
                return "UPDATE OR ABORT `tbl_device_group_association_details` SET `deviceGroupAssociationId` = ?,`deviceId` = ?,`groupId` = ?,`category` = ?,`controlElement` = ?,`timestamp` = ?,`groupName` = ?,`path` = ?,`bleStatus` = ?,`mapId` = ?,`action` = ?,`propertyEnable` = ?,`propertyDetails` = ?,`parentGroupId` = ?,`senPendStatus` = ?,`senEleValue` = ?,`status` = ?,`customEnabled` = ?,`rgbColor` = ?,`intensity` = ?,`warmCool` = ?,`direction` = ?,`fanSpeed` = ?,`doOperationId` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `deviceGroupAssociationId` = ?";
            }

            // Indexes 1 to 30 are bound exactly as in the insert adapter; index 31 repeats the key
            // for the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, DeviceGroupAssociation value) {
                if (value.getDeviceGroupAssociationId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The key is bound at index 1 as a SET value as well, so the key column is
                    // rewritten with its own value.
                    stmt.bindLong(1, value.getDeviceGroupAssociationId());
                }
                if (value.getDeviceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDeviceId());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGroupId());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, (long) value.getCategory());
                }
                if (value.getControlElement() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, (long) value.getControlElement());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTimestamp());
                }
                if (value.getGroupName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupName());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(8);
                } else {
                    // path is copied as text like the other string fields. A null path on the
                    // entity clears the stored path, because the update writes every column.
                    stmt.bindString(8, value.getPath());
                }
                if (value.getBleStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, (long) value.getBleStatus());
                }
                if (value.getMapId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, (long) value.getMapId());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, (long) value.getAction());
                }
                if (value.getPropertyEnable() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, (long) value.getPropertyEnable());
                }
                if (value.getPropertyDetails() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPropertyDetails());
                }
                if (value.getParentGroupId() == null) {
                    stmt.bindNull(14);
                } else {
                    // A null parentGroupId on the entity writes NULL to the row, and the row then
                    // no longer matches getUniqueAssociationsInSpace for any parent.
                    stmt.bindLong(14, value.getParentGroupId());
                }
                if (value.getSenPendStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, (long) value.getSenPendStatus());
                }
                if (value.getSenEleValue() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, (long) value.getSenEleValue());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, (long) value.getStatus());
                }
                if (value.getCustomEnabled() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, (long) value.getCustomEnabled());
                }
                if (value.getRgbColor() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getRgbColor());
                }
                if (value.getIntensity() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, (long) value.getIntensity());
                }
                if (value.getWarmCool() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, (long) value.getWarmCool());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, (long) value.getDirection());
                }
                if (value.getFanSpeed() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, (long) value.getFanSpeed());
                }
                if (value.getDoOperationId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, (long) value.getDoOperationId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(25);
                } else {
                    // userId is rewritten on every update, so an entity loaded with its userId and
                    // saved back keeps it, while one built from scratch without it clears the
                    // column.
                    stmt.bindLong(25, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, (long) value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, (long) value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getUpdatedTime());
                }
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, (long) value.getErrorStatus());
                }
                // Index 31 feeds the WHERE clause. Example: an entity with id 7 becomes SET
                // deviceGroupAssociationId = 7, ... WHERE deviceGroupAssociationId = 7. A null id
                // matches no row, and the update then changes nothing and raises no error.
                if (value.getDeviceGroupAssociationId() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindLong(31, value.getDeviceGroupAssociationId());
                }
            }
        };
    }

    /**
     * Inserts one entity and returns its row id, or -1 when OR IGNORE skipped it because of a
     * conflict.
     */
    @Override
    public long insert(final DeviceGroupAssociation deviceGroupAssociation) {
        // Room's guard against this blocking call being made while a coroutine-based transaction
        // holds the database; it throws instead of letting the call wait.
        __db.assertNotSuspendingTransaction();
        // The transaction begins here, is marked successful only after the adapter returns, and
        // ends in finally. If the adapter throws, endTransaction runs without the success flag and
        // the insert is rolled back.
        __db.beginTransaction();
        try {
            // insertAndReturnId binds the entity through the insert adapter, executes it and
            // returns SQLite's row id for the new row.
            long _result = __insertionAdapterOfDeviceGroupAssociation.insertAndReturnId(deviceGroupAssociation);
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so the transaction is committed
            // before the caller receives the id.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts a batch in one transaction and returns one id per element in input order, with -1
     * for any element that was skipped. An empty list commits an empty transaction and returns an
     * empty list.
     */
    @Override
    public List<Long> insert(final ArrayList<DeviceGroupAssociation> deviceGroupAssociations) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes each element in turn on the same prepared statement,
            // collecting each row id as it goes.
            List<Long> _result = __insertionAdapterOfDeviceGroupAssociation.insertAndReturnIdsList(deviceGroupAssociations);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // If any element throws, the rows already inserted from this list are rolled back as
            // well, so the batch never lands in part.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose deviceGroupAssociationId equals the entity's, inside its own
     * transaction.
     */
    @Override
    public void delete(final DeviceGroupAssociation deviceGroupAssociation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds only the key and runs the DELETE. The caller gets no row count, so a
            // key that matches nothing looks the same as a successful delete.
            __deletionAdapterOfDeviceGroupAssociation.handle(deviceGroupAssociation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites all thirty columns of the matching row. Any field left null on the entity becomes
     * NULL in the table, so a caller that means to change one field should load the full row
     * first.
     */
    @Override
    public void update(final DeviceGroupAssociation deviceGroupAssociation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An exception from OR ABORT leaves handle before setTransactionSuccessful, and the
            // finally block then rolls the update back.
            __updateAdapterOfDeviceGroupAssociation.handle(deviceGroupAssociation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates a list of entities as one unit: either every UPDATE commits, or none does if any of
     * them throws. Elements whose key matches no row are passed over without error.
     */
    @Override
    public void update(final List<? extends DeviceGroupAssociation> deviceGroupAssociations) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update statement once per element, rebinding all thirty-one
            // parameters each time.
            __updateAdapterOfDeviceGroupAssociation.handleMultiple(deviceGroupAssociations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns LiveData over every row of the table; no group filter is applied. Room runs the
     * query on its background executor when the LiveData becomes active, and again whenever the
     * invalidation tracker sees a write to tbl_device_group_association_details. Each insert,
     * update or delete made through this class therefore reaches observers as a fresh list.
     */
    @Override
    public LiveData<List<DeviceGroupAssociation>> getAssosiationsForGroup() {
        // There is no WHERE clause and no ORDER BY, so row order is whatever SQLite returns.
        final String _sql = "SELECT * FROM tbl_device_group_association_details";
        // Zero arguments. The statement is acquired once here and reused by every re-run of the
        // Callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the tracker which writes invalidate this LiveData, and false
        // means each re-query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tbl_device_group_association_details"}, false, new Callable<List<DeviceGroupAssociation>>() {
            // The pooled statement is released only when the Callable itself is finalized, because
            // every re-run needs the statement to stay valid.
            @Override
            protected void finalize() {
                _statement.release();
            }

            // Each call opens a new cursor on the shared statement, maps every row and closes the
            // cursor. The statement is not released here, unlike in the one-shot reads below.
            @Override
            public List<DeviceGroupAssociation> call() throws Exception {
                // false asks DBUtil to return the cursor as it is, without first copying it into
                // memory.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if a name is absent, so a table missing any of
                    // the thirty columns fails here instead of yielding half-filled entities.
                    final int _cursorIndexOfDeviceGroupAssociationId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupAssociationId");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfControlElement = CursorUtil.getColumnIndexOrThrow(_cursor, "controlElement");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfBleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bleStatus");
                    final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfPropertyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyEnable");
                    final int _cursorIndexOfPropertyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyDetails");
                    final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
                    final int _cursorIndexOfSenPendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "senPendStatus");
                    final int _cursorIndexOfSenEleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senEleValue");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCustomEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customEnabled");
                    final int _cursorIndexOfRgbColor = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbColor");
                    final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
                    final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(_cursor, "warmCool");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    final int _cursorIndexOfFanSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "fanSpeed");
                    final int _cursorIndexOfDoOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "doOperationId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
                    final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
                    // The list is sized to the cursor's row count so it does not grow while being
                    // filled. Zero rows give an empty list, never null.
                    final List<DeviceGroupAssociation> _result = new ArrayList<DeviceGroupAssociation>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and returns false after the last.
                    while (_cursor.moveToNext()) {
                        final DeviceGroupAssociation _item;
                        // Each row gets a new entity built with the no-argument constructor and
                        // filled through setters, so no entity is shared between rows or between
                        // re-runs.
                        _item = new DeviceGroupAssociation();
                        final Long _tmpDeviceGroupAssociationId;
                        // isNull is checked before getLong because getLong returns 0 for NULL,
                        // which would make a missing id look like id 0.
                        if (_cursor.isNull(_cursorIndexOfDeviceGroupAssociationId)) {
                            _tmpDeviceGroupAssociationId = null;
                        } else {
                            _tmpDeviceGroupAssociationId = _cursor.getLong(_cursorIndexOfDeviceGroupAssociationId);
                        }
                        _item.setDeviceGroupAssociationId(_tmpDeviceGroupAssociationId);
                        final Long _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                        }
                        _item.setDeviceId(_tmpDeviceId);
                        final Long _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                        }
                        _item.setGroupId(_tmpGroupId);
                        final Integer _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            // Integer columns are read with getInt behind the same isNull guard,
                            // so a stored NULL stays null while a stored 0 stays 0.
                            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final Integer _tmpControlElement;
                        if (_cursor.isNull(_cursorIndexOfControlElement)) {
                            _tmpControlElement = null;
                        } else {
                            _tmpControlElement = _cursor.getInt(_cursorIndexOfControlElement);
                        }
                        _item.setControlElement(_tmpControlElement);
                        final String _tmpTimestamp;
                        // Text columns skip the isNull test because getString already returns null
                        // for a NULL value.
                        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        _item.setGroupName(_tmpGroupName);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        _item.setPath(_tmpPath);
                        final Integer _tmpBleStatus;
                        if (_cursor.isNull(_cursorIndexOfBleStatus)) {
                            _tmpBleStatus = null;
                        } else {
                            _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
                        }
                        _item.setBleStatus(_tmpBleStatus);
                        final Integer _tmpMapId;
                        if (_cursor.isNull(_cursorIndexOfMapId)) {
                            _tmpMapId = null;
                        } else {
                            _tmpMapId = _cursor.getInt(_cursorIndexOfMapId);
                        }
                        _item.setMapId(_tmpMapId);
                        final Integer _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                        }
                        _item.setAction(_tmpAction);
                        final Integer _tmpPropertyEnable;
                        if (_cursor.isNull(_cursorIndexOfPropertyEnable)) {
                            _tmpPropertyEnable = null;
                        } else {
                            _tmpPropertyEnable = _cursor.getInt(_cursorIndexOfPropertyEnable);
                        }
                        _item.setPropertyEnable(_tmpPropertyEnable);
                        final String _tmpPropertyDetails;
                        _tmpPropertyDetails = _cursor.getString(_cursorIndexOfPropertyDetails);
                        _item.setPropertyDetails(_tmpPropertyDetails);
                        final Long _tmpParentGroupId;
                        if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
                            _tmpParentGroupId = null;
                        } else {
                            // parentGroupId is read with getLong to match the Long it was written
                            // from.
                            _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
                        }
                        _item.setParentGroupId(_tmpParentGroupId);
                        final Integer _tmpSenPendStatus;
                        if (_cursor.isNull(_cursorIndexOfSenPendStatus)) {
                            _tmpSenPendStatus = null;
                        } else {
                            _tmpSenPendStatus = _cursor.getInt(_cursorIndexOfSenPendStatus);
                        }
                        _item.setSenPendStatus(_tmpSenPendStatus);
                        final Integer _tmpSenEleValue;
                        if (_cursor.isNull(_cursorIndexOfSenEleValue)) {
                            _tmpSenEleValue = null;
                        } else {
                            _tmpSenEleValue = _cursor.getInt(_cursorIndexOfSenEleValue);
                        }
                        _item.setSenEleValue(_tmpSenEleValue);
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final Integer _tmpCustomEnabled;
                        if (_cursor.isNull(_cursorIndexOfCustomEnabled)) {
                            _tmpCustomEnabled = null;
                        } else {
                            _tmpCustomEnabled = _cursor.getInt(_cursorIndexOfCustomEnabled);
                        }
                        _item.setCustomEnabled(_tmpCustomEnabled);
                        final String _tmpRgbColor;
                        _tmpRgbColor = _cursor.getString(_cursorIndexOfRgbColor);
                        _item.setRgbColor(_tmpRgbColor);
                        final Integer _tmpIntensity;
                        if (_cursor.isNull(_cursorIndexOfIntensity)) {
                            _tmpIntensity = null;
                        } else {
                            _tmpIntensity = _cursor.getInt(_cursorIndexOfIntensity);
                        }
                        _item.setIntensity(_tmpIntensity);
                        final Integer _tmpWarmCool;
                        if (_cursor.isNull(_cursorIndexOfWarmCool)) {
                            _tmpWarmCool = null;
                        } else {
                            _tmpWarmCool = _cursor.getInt(_cursorIndexOfWarmCool);
                        }
                        _item.setWarmCool(_tmpWarmCool);
                        final Integer _tmpDirection;
                        if (_cursor.isNull(_cursorIndexOfDirection)) {
                            _tmpDirection = null;
                        } else {
                            _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                        }
                        _item.setDirection(_tmpDirection);
                        final Integer _tmpFanSpeed;
                        if (_cursor.isNull(_cursorIndexOfFanSpeed)) {
                            _tmpFanSpeed = null;
                        } else {
                            _tmpFanSpeed = _cursor.getInt(_cursorIndexOfFanSpeed);
                        }
                        _item.setFanSpeed(_tmpFanSpeed);
                        final Integer _tmpDoOperationId;
                        if (_cursor.isNull(_cursorIndexOfDoOperationId)) {
                            _tmpDoOperationId = null;
                        } else {
                            _tmpDoOperationId = _cursor.getInt(_cursorIndexOfDoOperationId);
                        }
                        _item.setDoOperationId(_tmpDoOperationId);
                        final Long _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            // userId is read as a long, keeping the full range it was written
                            // with.
                            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        }
                        _item.setUserId(_tmpUserId);
                        final Integer _tmpOfflinePriority;
                        if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
                            _tmpOfflinePriority = null;
                        } else {
                            _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
                        }
                        _item.setOfflinePriority(_tmpOfflinePriority);
                        final Integer _tmpSyncStatus;
                        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                            _tmpSyncStatus = null;
                        } else {
                            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        }
                        _item.setSyncStatus(_tmpSyncStatus);
                        final String _tmpCreatedTime;
                        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                        _item.setCreatedTime(_tmpCreatedTime);
                        final String _tmpUpdatedTime;
                        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                        _item.setUpdatedTime(_tmpUpdatedTime);
                        final Integer _tmpErrorStatus;
                        if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
                            _tmpErrorStatus = null;
                        } else {
                            _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
                        }
                        _item.setErrorStatus(_tmpErrorStatus);
                        // The entity is added only after all thirty setters have run, so each list
                        // element is complete.
                        _result.add(_item);
                    }
                    // The finally block still closes the cursor after this return; the returned
                    // list holds no reference to it.
                    return _result;
                } finally {
                    // Closing on every path, including a throw from the column lookup, keeps each
                    // re-query from leaving a cursor open.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs at once on the calling thread and returns every association whose groupId equals
     * pGroupId. A null argument binds NULL, and groupId = NULL is never true in SQL, so null
     * returns an empty list rather than the rows that have no group.
     */
    @Override
    public List<DeviceGroupAssociation> getAssosiationsForGroup(Long pGroupId) {
        final String _sql = "SELECT * FROM tbl_device_group_association_details WHERE groupId = ?";
        // acquire takes a statement sized for one argument from Room's shared pool; the finally
        // block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Parameter indexes are 1-based, so the single placeholder is index 1.
        int _argIndex = 1;
        if (pGroupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, pGroupId);
        }
        // Same guard as the write methods: it throws for a blocking call made during a
        // coroutine-based transaction.
        __db.assertNotSuspendingTransaction();
        // A one-shot query. Unlike the LiveData read, it is not re-run when the table changes, so
        // callers get the rows as they stood at this moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Same lookup by name as the LiveData read. A renamed column makes this throw before
            // any row is read.
            final int _cursorIndexOfDeviceGroupAssociationId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupAssociationId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfControlElement = CursorUtil.getColumnIndexOrThrow(_cursor, "controlElement");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfBleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bleStatus");
            final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfPropertyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyEnable");
            final int _cursorIndexOfPropertyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyDetails");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
            final int _cursorIndexOfSenPendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "senPendStatus");
            final int _cursorIndexOfSenEleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senEleValue");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCustomEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customEnabled");
            final int _cursorIndexOfRgbColor = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbColor");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
            final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(_cursor, "warmCool");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfFanSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "fanSpeed");
            final int _cursorIndexOfDoOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "doOperationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            // Zero matching rows give an empty list with capacity zero.
            final List<DeviceGroupAssociation> _result = new ArrayList<DeviceGroupAssociation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceGroupAssociation _item;
                _item = new DeviceGroupAssociation();
                final Long _tmpDeviceGroupAssociationId;
                // The null check keeps a NULL key distinct from a key of 0.
                if (_cursor.isNull(_cursorIndexOfDeviceGroupAssociationId)) {
                    _tmpDeviceGroupAssociationId = null;
                } else {
                    _tmpDeviceGroupAssociationId = _cursor.getLong(_cursorIndexOfDeviceGroupAssociationId);
                }
                _item.setDeviceGroupAssociationId(_tmpDeviceGroupAssociationId);
                final Long _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final Long _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final Integer _tmpCategory;
                // Guarding category keeps a stored NULL from coming back as category 0, which
                // could match a later category filter.
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final Integer _tmpControlElement;
                if (_cursor.isNull(_cursorIndexOfControlElement)) {
                    _tmpControlElement = null;
                } else {
                    _tmpControlElement = _cursor.getInt(_cursorIndexOfControlElement);
                }
                _item.setControlElement(_tmpControlElement);
                final String _tmpTimestamp;
                // getString yields null for NULL text, so no guard is needed.
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                _item.setPath(_tmpPath);
                final Integer _tmpBleStatus;
                if (_cursor.isNull(_cursorIndexOfBleStatus)) {
                    _tmpBleStatus = null;
                } else {
                    _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
                }
                _item.setBleStatus(_tmpBleStatus);
                final Integer _tmpMapId;
                if (_cursor.isNull(_cursorIndexOfMapId)) {
                    _tmpMapId = null;
                } else {
                    _tmpMapId = _cursor.getInt(_cursorIndexOfMapId);
                }
                _item.setMapId(_tmpMapId);
                final Integer _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                }
                _item.setAction(_tmpAction);
                final Integer _tmpPropertyEnable;
                if (_cursor.isNull(_cursorIndexOfPropertyEnable)) {
                    _tmpPropertyEnable = null;
                } else {
                    _tmpPropertyEnable = _cursor.getInt(_cursorIndexOfPropertyEnable);
                }
                _item.setPropertyEnable(_tmpPropertyEnable);
                final String _tmpPropertyDetails;
                _tmpPropertyDetails = _cursor.getString(_cursorIndexOfPropertyDetails);
                _item.setPropertyDetails(_tmpPropertyDetails);
                final Long _tmpParentGroupId;
                if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
                    _tmpParentGroupId = null;
                } else {
                    _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
                }
                _item.setParentGroupId(_tmpParentGroupId);
                final Integer _tmpSenPendStatus;
                if (_cursor.isNull(_cursorIndexOfSenPendStatus)) {
                    _tmpSenPendStatus = null;
                } else {
                    _tmpSenPendStatus = _cursor.getInt(_cursorIndexOfSenPendStatus);
                }
                _item.setSenPendStatus(_tmpSenPendStatus);
                final Integer _tmpSenEleValue;
                if (_cursor.isNull(_cursorIndexOfSenEleValue)) {
                    _tmpSenEleValue = null;
                } else {
                    _tmpSenEleValue = _cursor.getInt(_cursorIndexOfSenEleValue);
                }
                _item.setSenEleValue(_tmpSenEleValue);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final Integer _tmpCustomEnabled;
                if (_cursor.isNull(_cursorIndexOfCustomEnabled)) {
                    _tmpCustomEnabled = null;
                } else {
                    _tmpCustomEnabled = _cursor.getInt(_cursorIndexOfCustomEnabled);
                }
                _item.setCustomEnabled(_tmpCustomEnabled);
                final String _tmpRgbColor;
                _tmpRgbColor = _cursor.getString(_cursorIndexOfRgbColor);
                _item.setRgbColor(_tmpRgbColor);
                final Integer _tmpIntensity;
                if (_cursor.isNull(_cursorIndexOfIntensity)) {
                    _tmpIntensity = null;
                } else {
                    _tmpIntensity = _cursor.getInt(_cursorIndexOfIntensity);
                }
                _item.setIntensity(_tmpIntensity);
                final Integer _tmpWarmCool;
                if (_cursor.isNull(_cursorIndexOfWarmCool)) {
                    _tmpWarmCool = null;
                } else {
                    _tmpWarmCool = _cursor.getInt(_cursorIndexOfWarmCool);
                }
                _item.setWarmCool(_tmpWarmCool);
                final Integer _tmpDirection;
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _tmpDirection = null;
                } else {
                    _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                }
                _item.setDirection(_tmpDirection);
                final Integer _tmpFanSpeed;
                if (_cursor.isNull(_cursorIndexOfFanSpeed)) {
                    _tmpFanSpeed = null;
                } else {
                    _tmpFanSpeed = _cursor.getInt(_cursorIndexOfFanSpeed);
                }
                _item.setFanSpeed(_tmpFanSpeed);
                final Integer _tmpDoOperationId;
                if (_cursor.isNull(_cursorIndexOfDoOperationId)) {
                    _tmpDoOperationId = null;
                } else {
                    _tmpDoOperationId = _cursor.getInt(_cursorIndexOfDoOperationId);
                }
                _item.setDoOperationId(_tmpDoOperationId);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
                }
                _item.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                _item.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
                }
                _item.setErrorStatus(_tmpErrorStatus);
                // Rows are appended in cursor order, and no sort is applied.
                _result.add(_item);
            }
            // The finally block runs after this return, closing the cursor and releasing the
            // statement before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both steps run
            // even if mapping throws.
            _cursor.close();
            // After release the pool may hand this statement to another query, so nothing here may
            // keep a reference to it.
            _statement.release();
        }
    }

    /**
     * Returns one association per distinct groupId among rows with the given category. The select
     * list has no aggregate function, so SQLite fills the other columns of each result from one
     * row of its group without saying which. Rows with a NULL groupId form a single group of their
     * own.
     */
    @Override
    public List<DeviceGroupAssociation> getUniqueAssosiations(int category) {
        // Example: rows (group 5, category 2), (group 5, category 2), (group 9, category 2) and
        // (group 5, category 1) queried with category 2 give two results, one for group 5 and one
        // for group 9.
        final String _sql = "SELECT * FROM tbl_device_group_association_details WHERE category = ? GROUP BY groupId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // category is a primitive int, so there is no null case; it is widened to long for
        // binding.
        _statement.bindLong(_argIndex, (long) category);
        __db.assertNotSuspendingTransaction();
        // Synchronous read on the calling thread, with no change tracking.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are looked up by name, so the GROUP BY does not change which index holds
            // each field.
            final int _cursorIndexOfDeviceGroupAssociationId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupAssociationId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfControlElement = CursorUtil.getColumnIndexOrThrow(_cursor, "controlElement");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfBleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bleStatus");
            final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfPropertyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyEnable");
            final int _cursorIndexOfPropertyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyDetails");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
            final int _cursorIndexOfSenPendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "senPendStatus");
            final int _cursorIndexOfSenEleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senEleValue");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCustomEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customEnabled");
            final int _cursorIndexOfRgbColor = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbColor");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
            final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(_cursor, "warmCool");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfFanSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "fanSpeed");
            final int _cursorIndexOfDoOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "doOperationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            // The result holds one entry per group, not per matching row, so its size can be
            // smaller than the number of associations in that category.
            final List<DeviceGroupAssociation> _result = new ArrayList<DeviceGroupAssociation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceGroupAssociation _item;
                // Each grouped row is mapped into its own entity, with the same null handling as
                // the other reads.
                _item = new DeviceGroupAssociation();
                final Long _tmpDeviceGroupAssociationId;
                if (_cursor.isNull(_cursorIndexOfDeviceGroupAssociationId)) {
                    _tmpDeviceGroupAssociationId = null;
                } else {
                    _tmpDeviceGroupAssociationId = _cursor.getLong(_cursorIndexOfDeviceGroupAssociationId);
                }
                _item.setDeviceGroupAssociationId(_tmpDeviceGroupAssociationId);
                final Long _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final Long _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    // groupId is unique across the results of this query, since each group yields
                    // exactly one row.
                    _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final Integer _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    // Every result has the category that was asked for, because the WHERE clause
                    // filters before grouping.
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final Integer _tmpControlElement;
                if (_cursor.isNull(_cursorIndexOfControlElement)) {
                    _tmpControlElement = null;
                } else {
                    _tmpControlElement = _cursor.getInt(_cursorIndexOfControlElement);
                }
                _item.setControlElement(_tmpControlElement);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                _item.setPath(_tmpPath);
                final Integer _tmpBleStatus;
                if (_cursor.isNull(_cursorIndexOfBleStatus)) {
                    _tmpBleStatus = null;
                } else {
                    _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
                }
                _item.setBleStatus(_tmpBleStatus);
                final Integer _tmpMapId;
                if (_cursor.isNull(_cursorIndexOfMapId)) {
                    _tmpMapId = null;
                } else {
                    _tmpMapId = _cursor.getInt(_cursorIndexOfMapId);
                }
                _item.setMapId(_tmpMapId);
                final Integer _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                }
                _item.setAction(_tmpAction);
                final Integer _tmpPropertyEnable;
                if (_cursor.isNull(_cursorIndexOfPropertyEnable)) {
                    _tmpPropertyEnable = null;
                } else {
                    _tmpPropertyEnable = _cursor.getInt(_cursorIndexOfPropertyEnable);
                }
                _item.setPropertyEnable(_tmpPropertyEnable);
                final String _tmpPropertyDetails;
                _tmpPropertyDetails = _cursor.getString(_cursorIndexOfPropertyDetails);
                _item.setPropertyDetails(_tmpPropertyDetails);
                final Long _tmpParentGroupId;
                if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
                    _tmpParentGroupId = null;
                } else {
                    _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
                }
                _item.setParentGroupId(_tmpParentGroupId);
                final Integer _tmpSenPendStatus;
                if (_cursor.isNull(_cursorIndexOfSenPendStatus)) {
                    _tmpSenPendStatus = null;
                } else {
                    _tmpSenPendStatus = _cursor.getInt(_cursorIndexOfSenPendStatus);
                }
                _item.setSenPendStatus(_tmpSenPendStatus);
                final Integer _tmpSenEleValue;
                if (_cursor.isNull(_cursorIndexOfSenEleValue)) {
                    _tmpSenEleValue = null;
                } else {
                    _tmpSenEleValue = _cursor.getInt(_cursorIndexOfSenEleValue);
                }
                _item.setSenEleValue(_tmpSenEleValue);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final Integer _tmpCustomEnabled;
                if (_cursor.isNull(_cursorIndexOfCustomEnabled)) {
                    _tmpCustomEnabled = null;
                } else {
                    _tmpCustomEnabled = _cursor.getInt(_cursorIndexOfCustomEnabled);
                }
                _item.setCustomEnabled(_tmpCustomEnabled);
                final String _tmpRgbColor;
                _tmpRgbColor = _cursor.getString(_cursorIndexOfRgbColor);
                _item.setRgbColor(_tmpRgbColor);
                final Integer _tmpIntensity;
                if (_cursor.isNull(_cursorIndexOfIntensity)) {
                    _tmpIntensity = null;
                } else {
                    _tmpIntensity = _cursor.getInt(_cursorIndexOfIntensity);
                }
                _item.setIntensity(_tmpIntensity);
                final Integer _tmpWarmCool;
                if (_cursor.isNull(_cursorIndexOfWarmCool)) {
                    _tmpWarmCool = null;
                } else {
                    _tmpWarmCool = _cursor.getInt(_cursorIndexOfWarmCool);
                }
                _item.setWarmCool(_tmpWarmCool);
                final Integer _tmpDirection;
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _tmpDirection = null;
                } else {
                    _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                }
                _item.setDirection(_tmpDirection);
                final Integer _tmpFanSpeed;
                if (_cursor.isNull(_cursorIndexOfFanSpeed)) {
                    _tmpFanSpeed = null;
                } else {
                    _tmpFanSpeed = _cursor.getInt(_cursorIndexOfFanSpeed);
                }
                _item.setFanSpeed(_tmpFanSpeed);
                final Integer _tmpDoOperationId;
                if (_cursor.isNull(_cursorIndexOfDoOperationId)) {
                    _tmpDoOperationId = null;
                } else {
                    _tmpDoOperationId = _cursor.getInt(_cursorIndexOfDoOperationId);
                }
                _item.setDoOperationId(_tmpDoOperationId);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
                }
                _item.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                _item.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
                }
                _item.setErrorStatus(_tmpErrorStatus);
                // Entities are appended in the order SQLite returns the groups; no ORDER BY is
                // given.
                _result.add(_item);
            }
            // The finally block closes the cursor and releases the statement after this return.
            return _result;
        } finally {
            _cursor.close();
            // The pooled statement goes back to Room here; the next acquire of the same SQL may
            // reuse it.
            _statement.release();
        }
    }

    /**
     * Works like getUniqueAssosiations but also requires parentGroupId to equal the given value,
     * giving one row per groupId under that parent. A null parentGroupId matches nothing, because
     * parentGroupId = NULL is never true, so rows whose parent is NULL cannot be fetched this way.
     */
    @Override
    public List<DeviceGroupAssociation> getUniqueAssociationsInSpace(int category,
            Long parentGroupId) {
        // Example: category 1 with parent 4 keeps only the rows that have both values, then
        // collapses them by groupId. Rows under parent 4 in groups 10 and 11 give two results.
        final String _sql = "SELECT * FROM tbl_device_group_association_details WHERE category = ? AND parentGroupId = ? GROUP BY groupId";
        // Two arguments: index 1 is category and index 2 is parentGroupId, matching the order of
        // the placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) category);
        // The index is set to 2 explicitly, so the parent value binds to the second placeholder
        // whatever happens to the category bind above.
        _argIndex = 2;
        if (parentGroupId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The Long unboxes to long only in this branch, after the null test.
            _statement.bindLong(_argIndex, parentGroupId);
        }
        // Same guard as the other blocking methods, run before the query touches the database.
        __db.assertNotSuspendingTransaction();
        // One-shot read with the cursor used as returned; it is not observed for later changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfDeviceGroupAssociationId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceGroupAssociationId");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfControlElement = CursorUtil.getColumnIndexOrThrow(_cursor, "controlElement");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfBleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bleStatus");
            final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfPropertyEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyEnable");
            final int _cursorIndexOfPropertyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyDetails");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
            final int _cursorIndexOfSenPendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "senPendStatus");
            final int _cursorIndexOfSenEleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "senEleValue");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCustomEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "customEnabled");
            final int _cursorIndexOfRgbColor = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbColor");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
            final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(_cursor, "warmCool");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfFanSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "fanSpeed");
            final int _cursorIndexOfDoOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "doOperationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            // An empty result, whether from no match or from a null parent, comes back as an empty
            // list, not null.
            final List<DeviceGroupAssociation> _result = new ArrayList<DeviceGroupAssociation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceGroupAssociation _item;
                _item = new DeviceGroupAssociation();
                final Long _tmpDeviceGroupAssociationId;
                if (_cursor.isNull(_cursorIndexOfDeviceGroupAssociationId)) {
                    _tmpDeviceGroupAssociationId = null;
                } else {
                    _tmpDeviceGroupAssociationId = _cursor.getLong(_cursorIndexOfDeviceGroupAssociationId);
                }
                _item.setDeviceGroupAssociationId(_tmpDeviceGroupAssociationId);
                final Long _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
                }
                _item.setDeviceId(_tmpDeviceId);
                final Long _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final Integer _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final Integer _tmpControlElement;
                if (_cursor.isNull(_cursorIndexOfControlElement)) {
                    _tmpControlElement = null;
                } else {
                    _tmpControlElement = _cursor.getInt(_cursorIndexOfControlElement);
                }
                _item.setControlElement(_tmpControlElement);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                _item.setPath(_tmpPath);
                final Integer _tmpBleStatus;
                if (_cursor.isNull(_cursorIndexOfBleStatus)) {
                    _tmpBleStatus = null;
                } else {
                    _tmpBleStatus = _cursor.getInt(_cursorIndexOfBleStatus);
                }
                _item.setBleStatus(_tmpBleStatus);
                final Integer _tmpMapId;
                if (_cursor.isNull(_cursorIndexOfMapId)) {
                    _tmpMapId = null;
                } else {
                    _tmpMapId = _cursor.getInt(_cursorIndexOfMapId);
                }
                _item.setMapId(_tmpMapId);
                final Integer _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getInt(_cursorIndexOfAction);
                }
                _item.setAction(_tmpAction);
                final Integer _tmpPropertyEnable;
                if (_cursor.isNull(_cursorIndexOfPropertyEnable)) {
                    _tmpPropertyEnable = null;
                } else {
                    _tmpPropertyEnable = _cursor.getInt(_cursorIndexOfPropertyEnable);
                }
                _item.setPropertyEnable(_tmpPropertyEnable);
                final String _tmpPropertyDetails;
                _tmpPropertyDetails = _cursor.getString(_cursorIndexOfPropertyDetails);
                _item.setPropertyDetails(_tmpPropertyDetails);
                final Long _tmpParentGroupId;
                if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
                    _tmpParentGroupId = null;
                } else {
                    // Every result carries the requested parentGroupId, since the WHERE clause
                    // keeps only those rows.
                    _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
                }
                _item.setParentGroupId(_tmpParentGroupId);
                final Integer _tmpSenPendStatus;
                if (_cursor.isNull(_cursorIndexOfSenPendStatus)) {
                    _tmpSenPendStatus = null;
                } else {
                    _tmpSenPendStatus = _cursor.getInt(_cursorIndexOfSenPendStatus);
                }
                _item.setSenPendStatus(_tmpSenPendStatus);
                final Integer _tmpSenEleValue;
                if (_cursor.isNull(_cursorIndexOfSenEleValue)) {
                    _tmpSenEleValue = null;
                } else {
                    _tmpSenEleValue = _cursor.getInt(_cursorIndexOfSenEleValue);
                }
                _item.setSenEleValue(_tmpSenEleValue);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final Integer _tmpCustomEnabled;
                if (_cursor.isNull(_cursorIndexOfCustomEnabled)) {
                    _tmpCustomEnabled = null;
                } else {
                    _tmpCustomEnabled = _cursor.getInt(_cursorIndexOfCustomEnabled);
                }
                _item.setCustomEnabled(_tmpCustomEnabled);
                final String _tmpRgbColor;
                _tmpRgbColor = _cursor.getString(_cursorIndexOfRgbColor);
                _item.setRgbColor(_tmpRgbColor);
                final Integer _tmpIntensity;
                if (_cursor.isNull(_cursorIndexOfIntensity)) {
                    _tmpIntensity = null;
                } else {
                    _tmpIntensity = _cursor.getInt(_cursorIndexOfIntensity);
                }
                _item.setIntensity(_tmpIntensity);
                final Integer _tmpWarmCool;
                if (_cursor.isNull(_cursorIndexOfWarmCool)) {
                    _tmpWarmCool = null;
                } else {
                    _tmpWarmCool = _cursor.getInt(_cursorIndexOfWarmCool);
                }
                _item.setWarmCool(_tmpWarmCool);
                final Integer _tmpDirection;
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _tmpDirection = null;
                } else {
                    _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
                }
                _item.setDirection(_tmpDirection);
                final Integer _tmpFanSpeed;
                if (_cursor.isNull(_cursorIndexOfFanSpeed)) {
                    _tmpFanSpeed = null;
                } else {
                    _tmpFanSpeed = _cursor.getInt(_cursorIndexOfFanSpeed);
                }
                _item.setFanSpeed(_tmpFanSpeed);
                final Integer _tmpDoOperationId;
                if (_cursor.isNull(_cursorIndexOfDoOperationId)) {
                    _tmpDoOperationId = null;
                } else {
                    _tmpDoOperationId = _cursor.getInt(_cursorIndexOfDoOperationId);
                }
                _item.setDoOperationId(_tmpDoOperationId);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
                }
                _item.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                _item.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
                }
                _item.setErrorStatus(_tmpErrorStatus);
                // Each group contributes one entity, built from whichever row SQLite picked for
                // that group.
                _result.add(_item);
            }
            // After this return the finally block closes the cursor and releases the statement.
            return _result;
        } finally {
            _cursor.close();
            // Releasing last, after the cursor is closed, keeps the statement from going back to
            // the pool while a cursor still reads from it.
            _statement.release();
        }
    }
}
