/*
 * Stores and reads ScheduleAssociationDetails records in the SQLite table
 * tbl_schedule_association_details through Room. The constructor builds three statement adapters
 * (insert, delete, update) on one RoomDatabase, and each write method wraps its adapter call in
 * its own transaction. Inserts skip rows that hit a constraint conflict, while update and delete
 * find their row by deviceId. Reads go through a paging DataSource.Factory whose data sources turn
 * each cursor page back into ScheduleAssociationDetails objects, with one column per field in a
 * fixed order.
 */
package com.evrabex.database.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.schedule.ScheduleAssociationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the WiseScheduleAssociationDao contract. The SQL text, the bind indexes and the
 * cursor column names must all follow the same seventeen columns, so adding or renaming a field
 * means editing all four places.
 */
public final class WiseScheduleAssociationDao_Impl
        implements WiseScheduleAssociationDao {
    /**
     * Shared by the three adapters and by every paging data source; each write method opens and
     * ends its transaction on this instance.
     */
    private final RoomDatabase __db;
    /**
     * Binds all seventeen columns, with placeholders 1 to 17 in the order of the INSERT column
     * list.
     */
    private final EntityInsertionAdapter __insertionAdapterOfScheduleAssociationDetails;
    /**
     * Binds only deviceId, the single placeholder in its DELETE statement.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScheduleAssociationDetails;
    /**
     * Binds eighteen placeholders: seventeen SET values and then deviceId again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfScheduleAssociationDetails;

    /**
     * Only stores the database and builds the adapters. Nothing is written or read until one of
     * the DAO methods is called.
     */
    public WiseScheduleAssociationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduleAssociationDetails = new EntityInsertionAdapter<ScheduleAssociationDetails>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing
                // the statement. The insert methods then report -1 for that row instead of a row
                // id.
                return "INSERT OR IGNORE INTO `tbl_schedule_association_details`(`deviceId`,`sceneId`,`schedulerId`,`action`,`category`,`pendingStatus`,`tempId`,`organizationId`,`status`,`statusMessage`,`timestamp`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleAssociationDetails value) {
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDeviceId());
                }
                if (value.getSceneId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSceneId());
                }
                if (value.getSchedulerId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSchedulerId());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAction());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCategory());
                }
                if (value.getPendingStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPendingStatus());
                }
                if (value.getTempId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTempId());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getOrganizationId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getStatus());
                }
                // statusMessage is text, so it goes through bindString. A null message is stored
                // as SQL NULL, not as an empty string.
                if (value.getStatusMessage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getStatusMessage());
                }
                // The timestamp is held as a String and stored as text, not as a number. The
                // createdTime and updatedTime columns below work the same way.
                if (value.getTimestamp() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTimestamp());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUpdatedTime());
                }
                // errorStatus is the last placeholder, 17. A new column would need placeholder 18
                // here and a matching shift of the WHERE index in the update adapter.
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getErrorStatus());
                }
            }
        };
        this.__deletionAdapterOfScheduleAssociationDetails = new EntityDeletionOrUpdateAdapter<ScheduleAssociationDetails>(__db) {
            @Override
            public String createQuery() {
                // Only deviceId decides which rows are removed, and every other field of the
                // passed object is ignored. If deviceId is null, the clause becomes deviceId =
                // NULL, which is never true in SQL, so no row is deleted.
                return "DELETE FROM `tbl_schedule_association_details` WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleAssociationDetails value) {
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDeviceId());
                }
            }
        };
        this.__updateAdapterOfScheduleAssociationDetails = new EntityDeletionOrUpdateAdapter<ScheduleAssociationDetails>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this one statement and throw. The
                // same deviceId is bound both in the SET list and in the WHERE clause, so deviceId
                // acts as the row key and this adapter cannot change it. An object whose deviceId
                // matches no row updates nothing.
                return "UPDATE OR ABORT `tbl_schedule_association_details` SET `deviceId` = ?,`sceneId` = ?,`schedulerId` = ?,`action` = ?,`category` = ?,`pendingStatus` = ?,`tempId` = ?,`organizationId` = ?,`status` = ?,`statusMessage` = ?,`timestamp` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleAssociationDetails value) {
                // Placeholders 1 to 17 follow the same order as the insert binding, so both
                // adapters write the columns identically.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDeviceId());
                }
                if (value.getSceneId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSceneId());
                }
                if (value.getSchedulerId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getSchedulerId());
                }
                if (value.getAction() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAction());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getCategory());
                }
                if (value.getPendingStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getPendingStatus());
                }
                if (value.getTempId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTempId());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getOrganizationId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getStatus());
                }
                if (value.getStatusMessage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getStatusMessage());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTimestamp());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUpdatedTime());
                }
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getErrorStatus());
                }
                // Placeholder 18 is the WHERE deviceId value. It reuses the getter from
                // placeholder 1, which is why the update can find a row but never move it to a new
                // deviceId.
                if (value.getDeviceId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getDeviceId());
                }
            }
        };
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row. The assert rejects calls made
     * from inside a suspending Room transaction, whose transaction is tied to a coroutine and not
     * to this thread.
     */
    @Override
    public long insert(final ScheduleAssociationDetails details) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId runs the INSERT OR IGNORE statement with this object's values
            // bound.
            long _result = __insertionAdapterOfScheduleAssociationDetails.insertAndReturnId(details);
            // The transaction must be marked successful before the return. Otherwise
            // endTransaction in the finally block would roll the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // This runs on both success and exception. A thrown error means
            // setTransactionSuccessful was never reached, so the work is rolled back.
            __db.endTransaction();
        }
    }

    /**
     * All rows are inserted in one transaction. The returned ids follow the input order, and -1
     * marks each row that was ignored because of a conflict. For example, inserting three objects
     * where the second clashes gives a result such as [row id, -1, row id].
     */
    @Override
    public List<Long> insert(final ArrayList<ScheduleAssociationDetails> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and the earlier rows of
            // this list are rolled back as well.
            List<Long> _result = __insertionAdapterOfScheduleAssociationDetails.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the rows whose deviceId matches details. handle returns the number of affected rows,
     * but that count is dropped here.
     */
    @Override
    public void delete(final ScheduleAssociationDetails details) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The deletion adapter binds only the deviceId of details before running the DELETE
            // statement.
            __deletionAdapterOfScheduleAssociationDetails.handle(details);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites all seventeen columns of the row whose deviceId matches. Null fields in details
     * become NULL in the table, so callers must fill in every value they want to keep.
     */
    @Override
    public void update(final ScheduleAssociationDetails details) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the eighteen placeholders and runs UPDATE OR ABORT once.
            __updateAdapterOfScheduleAssociationDetails.handle(details);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the update once per element inside one transaction. If one element aborts on a
     * constraint, the exception skips setTransactionSuccessful, so updates already applied to
     * earlier elements are rolled back too.
     */
    @Override
    public void update(final List<? extends ScheduleAssociationDetails> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple loops over the list with the same compiled statement and rebinds it
            // for each element.
            __updateAdapterOfScheduleAssociationDetails.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The returned factory is the entry point for paged reading of every association row. Each
     * data source it creates loads pages with LIMIT and OFFSET added to the query.
     */
    @Override
    public DataSource.Factory<Integer,ScheduleAssociationDetails> getAllAssociations() {
        // There is no ORDER BY clause, so the row order, and with it what each offset page
        // contains, is whatever order SQLite scans the table in.
        final String _sql = "SELECT * from tbl_schedule_association_details ";
        // Zero is the number of bind arguments. The one acquired statement is captured by the
        // factory and shared by every data source it creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, ScheduleAssociationDetails>() {
            @Override
            public LimitOffsetDataSource<ScheduleAssociationDetails> create() {
                // false means pages are not loaded inside a transaction. The table-name array lets
                // the data source watch tbl_schedule_association_details, so any write through
                // this DAO invalidates it and the paging library asks create() for a fresh one.
                return new LimitOffsetDataSource<ScheduleAssociationDetails>(__db, _statement, false,new String[]{"tbl_schedule_association_details"}) {
                    @Override
                    protected List<ScheduleAssociationDetails> convertRows(Cursor cursor) {
                        // Column indexes are looked up by name once per page. If a column is
                        // missing from the result, getColumnIndexOrThrow throws instead of
                        // returning -1.
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                        final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(cursor, "sceneId");
                        final int _cursorIndexOfSchedulerId = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerId");
                        final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
                        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        final int _cursorIndexOfPendingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "pendingStatus");
                        final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(cursor, "tempId");
                        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(cursor, "statusMessage");
                        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
                        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
                        final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
                        // The cursor count sizes the list up front. An empty page gives count zero
                        // and an empty list.
                        final List<ScheduleAssociationDetails> _result = new ArrayList<ScheduleAssociationDetails>(cursor.getCount());
                        // The cursor starts before its first row, so each moveToNext call advances
                        // to the next row and returns false after the last one.
                        while(cursor.moveToNext()) {
                            final ScheduleAssociationDetails _item;
                            _item = new ScheduleAssociationDetails();
                            final Long _tmpDeviceId;
                            // The isNull check comes first so that a NULL column leaves the field
                            // null instead of being read as the number 0.
                            if (cursor.isNull(_cursorIndexOfDeviceId)) {
                                _tmpDeviceId = null;
                            } else {
                                _tmpDeviceId = cursor.getLong(_cursorIndexOfDeviceId);
                            }
                            _item.setDeviceId(_tmpDeviceId);
                            final Long _tmpSceneId;
                            if (cursor.isNull(_cursorIndexOfSceneId)) {
                                _tmpSceneId = null;
                            } else {
                                _tmpSceneId = cursor.getLong(_cursorIndexOfSceneId);
                            }
                            _item.setSceneId(_tmpSceneId);
                            final Long _tmpSchedulerId;
                            if (cursor.isNull(_cursorIndexOfSchedulerId)) {
                                _tmpSchedulerId = null;
                            } else {
                                _tmpSchedulerId = cursor.getLong(_cursorIndexOfSchedulerId);
                            }
                            _item.setSchedulerId(_tmpSchedulerId);
                            // Integer fields are read with getInt and boxed, while Long fields use
                            // getLong, matching the field types of the setters.
                            final Integer _tmpAction;
                            if (cursor.isNull(_cursorIndexOfAction)) {
                                _tmpAction = null;
                            } else {
                                _tmpAction = cursor.getInt(_cursorIndexOfAction);
                            }
                            _item.setAction(_tmpAction);
                            final Integer _tmpCategory;
                            if (cursor.isNull(_cursorIndexOfCategory)) {
                                _tmpCategory = null;
                            } else {
                                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
                            }
                            _item.setCategory(_tmpCategory);
                            final Integer _tmpPendingStatus;
                            if (cursor.isNull(_cursorIndexOfPendingStatus)) {
                                _tmpPendingStatus = null;
                            } else {
                                _tmpPendingStatus = cursor.getInt(_cursorIndexOfPendingStatus);
                            }
                            _item.setPendingStatus(_tmpPendingStatus);
                            final Long _tmpTempId;
                            if (cursor.isNull(_cursorIndexOfTempId)) {
                                _tmpTempId = null;
                            } else {
                                _tmpTempId = cursor.getLong(_cursorIndexOfTempId);
                            }
                            _item.setTempId(_tmpTempId);
                            final Long _tmpOrganizationId;
                            if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                                _tmpOrganizationId = null;
                            } else {
                                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
                            }
                            _item.setOrganizationId(_tmpOrganizationId);
                            final Integer _tmpStatus;
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                            }
                            _item.setStatus(_tmpStatus);
                            // getString returns null for a NULL column, so string fields need no
                            // separate isNull check.
                            final String _tmpStatusMessage;
                            _tmpStatusMessage = cursor.getString(_cursorIndexOfStatusMessage);
                            _item.setStatusMessage(_tmpStatusMessage);
                            final String _tmpTimestamp;
                            _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
                            _item.setTimestamp(_tmpTimestamp);
                            final Long _tmpUserId;
                            if (cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                            }
                            _item.setUserId(_tmpUserId);
                            final Integer _tmpOfflinePriority;
                            if (cursor.isNull(_cursorIndexOfOfflinePriority)) {
                                _tmpOfflinePriority = null;
                            } else {
                                _tmpOfflinePriority = cursor.getInt(_cursorIndexOfOfflinePriority);
                            }
                            _item.setOfflinePriority(_tmpOfflinePriority);
                            final Integer _tmpSyncStatus;
                            if (cursor.isNull(_cursorIndexOfSyncStatus)) {
                                _tmpSyncStatus = null;
                            } else {
                                _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
                            }
                            _item.setSyncStatus(_tmpSyncStatus);
                            // createdTime and updatedTime come back as the same text the bind step
                            // stored.
                            final String _tmpCreatedTime;
                            _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
                            _item.setCreatedTime(_tmpCreatedTime);
                            final String _tmpUpdatedTime;
                            _tmpUpdatedTime = cursor.getString(_cursorIndexOfUpdatedTime);
                            _item.setUpdatedTime(_tmpUpdatedTime);
                            final Integer _tmpErrorStatus;
                            // errorStatus is the last column mapped. A new column would need an
                            // index lookup above and a matching read here.
                            if (cursor.isNull(_cursorIndexOfErrorStatus)) {
                                _tmpErrorStatus = null;
                            } else {
                                _tmpErrorStatus = cursor.getInt(_cursorIndexOfErrorStatus);
                            }
                            _item.setErrorStatus(_tmpErrorStatus);
                            // Rows are added in cursor order, which keeps each page in the order
                            // SQLite returned.
                            _result.add(_item);
                        }
                        // The list holds exactly the rows of this page. The paging library joins
                        // pages by their offsets.
                        return _result;
                    }
                };
            }
        };
    }

}
