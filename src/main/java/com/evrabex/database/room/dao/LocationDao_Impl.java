/*
 * Stores, updates, deletes and reads WiSeLocation rows in the SQLite table tbl_organizations
 * through Room, and maps each object to and from one row of fifteen columns. The constructor
 * builds the insert, delete and update adapters and two shared delete statements once, so each
 * write method only needs to wrap them in a transaction. Reads take the other path: each query
 * builds a RoomSQLiteQuery, runs it into a Cursor, looks up the column indexes by name and copies
 * every column into a new WiSeLocation. All these methods share one RoomDatabase. Lookups and
 * deletes by a plain long key match networkId, while the entity-based delete and update match
 * organizationId.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.organisation.WiSeLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationDao on top of one RoomDatabase. Every method runs on the calling thread, and
 * none of them switches threads or caches results.
 */
public final class LocationDao_Impl implements LocationDao {
    /**
     * The database that every statement, transaction and query in this class runs against. It is
     * passed to each adapter and shared statement so they compile against the same connection
     * pool.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR IGNORE. A row whose key conflicts with an existing row is
     * skipped and does not replace that row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWiSeLocation;

    /**
     * Deletes one row chosen by the organizationId of the object it is given. No other column is
     * checked.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWiSeLocation;

    /**
     * Overwrites all fifteen columns of the row whose organizationId equals the object's
     * organizationId.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfWiSeLocation;

    /**
     * Reusable statement that empties the whole table. It has no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reusable statement that deletes by networkId, not by organizationId, and takes one bound
     * parameter.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Builds every adapter and shared statement up front. Their SQL is compiled on first use and
     * reused afterwards, so the write methods do not parse SQL again on each call.
     */
    public LocationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the fifteen WiSeLocation properties to the fifteen placeholders in the same order
        // as the column list. Adding or moving a column means changing the column list, the VALUES
        // count and every bind index together.
        this.__insertionAdapterOfWiSeLocation = new EntityInsertionAdapter<WiSeLocation>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE means a conflict on a unique or primary-key column leaves the old row
                // untouched, and the insert reports row id -1 for that object.
                return "INSERT OR IGNORE INTO `tbl_organizations`(`organizationId`,`organizationName`,`timestamp`,`networkId`,`filePath`,`iconId`,`assetTransferOnly`,`rootOrgId`,`favPosition`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable property is bound as SQL NULL when it is null, because a null Long or
            // Integer cannot be unboxed. Otherwise it is bound as a long or string value at its
            // fixed 1-based position.
            @Override
            public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    // Placeholder 1 carries organizationId, the key that the delete and update
                    // adapters later use in their WHERE clauses.
                    stmt.bindLong(1, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(2);
                } else {
                    // String columns use bindString. For example, organizationName "North" goes to
                    // placeholder 2 as text.
                    stmt.bindString(2, value.getOrganizationName());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTimestamp());
                }
                if (value.getNetworkId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNetworkId());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFilePath());
                }
                if (value.getIconId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getIconId());
                }
                // assetTransferOnly is read back later as an Integer, but it is bound with
                // bindLong. For example, 1 is widened to 1L for placeholder 7, and the stored
                // value is the same.
                if (value.getAssetTransferOnly() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getAssetTransferOnly());
                }
                if (value.getRootOrgId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getRootOrgId());
                }
                if (value.getFavPosition() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getFavPosition());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUpdatedTime());
                }
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    // Placeholder 15 is the last of the fifteen. Its index must match the
                    // fifteenth column in the INSERT list above.
                    stmt.bindLong(15, value.getErrorStatus());
                }
            }
        };
        // The delete adapter binds only the key. The other fields of the object are ignored, so a
        // stale copy with the right organizationId still deletes the row.
        this.__deletionAdapterOfWiSeLocation = new EntityDeletionOrUpdateAdapter<WiSeLocation>(__db) {
            @Override
            public String createQuery() {
                // If organizationId is null, the bound NULL makes the condition "organizationId =
                // NULL", which SQL never treats as true, so no row is deleted.
                return "DELETE FROM `tbl_organizations` WHERE `organizationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
                // Placeholder 1 is the only parameter of the delete statement.
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getOrganizationId());
                }
            }
        };
        // The update adapter binds placeholders 1 to 15 for the SET list and then placeholder 16
        // for the WHERE key.
        this.__updateAdapterOfWiSeLocation = new EntityDeletionOrUpdateAdapter<WiSeLocation>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception
                // instead of skipping the row silently. The caller's transaction then rolls back
                // because setTransactionSuccessful is never reached.
                return "UPDATE OR ABORT `tbl_organizations` SET `organizationId` = ?,`organizationName` = ?,`timestamp` = ?,`networkId` = ?,`filePath` = ?,`iconId` = ?,`assetTransferOnly` = ?,`rootOrgId` = ?,`favPosition` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `organizationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
                // The SET bindings repeat the insert bindings index for index, so the two must be
                // changed together.
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrganizationName());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTimestamp());
                }
                if (value.getNetworkId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNetworkId());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFilePath());
                }
                if (value.getIconId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getIconId());
                }
                if (value.getAssetTransferOnly() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getAssetTransferOnly());
                }
                if (value.getRootOrgId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getRootOrgId());
                }
                if (value.getFavPosition() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getFavPosition());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getUserId());
                }
                if (value.getOfflinePriority() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getOfflinePriority());
                }
                if (value.getSyncStatus() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSyncStatus());
                }
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCreatedTime());
                }
                if (value.getUpdatedTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUpdatedTime());
                }
                if (value.getErrorStatus() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getErrorStatus());
                }
                // organizationId is bound a second time at placeholder 16 for the WHERE clause. If
                // it is null, no row matches and the update changes nothing, without raising an
                // error.
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getOrganizationId());
                }
            }
        };
        // Shared statement for deleteAll. It is acquired and released around each use so the
        // compiled statement can be reused.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tbl_organizations";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on networkId. For example, delete(42) removes every row with networkId
                // 42, which may be more than one row.
                final String _query = "DELETE  FROM tbl_organizations WHERE  networkId= ?";
                return _query;
            }
        };
    }

    /**
     * Inserts one location inside its own transaction. It returns the new row id, or -1 when OR
     * IGNORE skipped the row because of a key conflict.
     */
    @Override
    public long insert(WiSeLocation location) {
        // Throws IllegalStateException if the calling thread is inside a coroutine transaction of
        // this database, where blocking calls are not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in the finally block rolls it back.
            long _result = __insertionAdapterOfWiSeLocation.insertAndReturnId(location);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so an exception on any element rolls back every
     * earlier insert in the batch.
     */
    @Override
    public List<Long> insert(ArrayList<WiSeLocation> locations) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per list element, in list order, with -1 for each element skipped as
            // a conflict. For example, three locations where the second clashes give [n, -1, m].
            List<Long> _result = __insertionAdapterOfWiSeLocation.insertAndReturnIdsList(locations);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose organizationId matches the given object. Nothing happens if no row
     * matches or the id is null.
     */
    @Override
    public void delete(WiSeLocation location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The number of rows deleted is not returned to the caller.
            __deletionAdapterOfWiSeLocation.handle(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces every column of the row that has the same organizationId, including columns the
     * caller left null, which become NULL in the table.
     */
    @Override
    public void update(WiSeLocation location) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows is discarded, so a missing row goes unreported.
            __updateAdapterOfWiSeLocation.handle(location);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each list element in turn inside a single transaction. If one update throws, all
     * earlier updates in the list are rolled back too.
     */
    @Override
    public void update(List<? extends WiSeLocation> locations) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the same compiled UPDATE once per element. An empty list changes nothing and
            // commits an empty transaction.
            __updateAdapterOfWiSeLocation.handleMultiple(locations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row of tbl_organizations in one transaction.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only in the finally
        // block, after endTransaction. This keeps a second caller from reusing the same compiled
        // statement while it is still running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, but that value is not passed
            // on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing here, after every path including a failure, returns the shared statement
            // so the next caller can reuse it and does not have to compile a new one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes by networkId, not by organizationId. It removes every row whose networkId equals id,
     * or none if no row matches.
     */
    @Override
    public void delete(long id) {
        __db.assertNotSuspendingTransaction();
        // The parameter is bound to the acquired statement before the transaction starts. The
        // binding lasts only until the statement is released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns a paging factory instead of a list. Each DataSource it creates reads pages with
     * LIMIT and OFFSET over the query below.
     */
    @Override
    public DataSource.Factory<Integer, WiSeLocation> getLiveDataLocations() {
        // Rows come in ascending order of the timestamp column. Timestamps are stored as strings,
        // so the order is text order, not numeric.
        final String _sql = "SELECT * from tbl_organizations ORDER BY timestamp ASC";
        // The query has no parameters, so its argument count is 0. This single query object is
        // shared by every DataSource the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Paging calls create() again after the data is invalidated. Each new source reruns the
        // same query from the start.
        return new DataSource.Factory<Integer, WiSeLocation>() {
            @Override
            public LimitOffsetDataSource<WiSeLocation> create() {
                // The last argument names the table to observe. Any write to tbl_organizations
                // through Room invalidates the current source, and the paged list then reloads.
                // The false argument runs page queries without wrapping them in a transaction.
                return new LimitOffsetDataSource<WiSeLocation>(__db, _statement, false, "tbl_organizations") {
                    @Override
                    protected List<WiSeLocation> convertRows(Cursor cursor) {
                        // Column positions are looked up by name once per page, not once per row.
                        // A missing column throws IllegalArgumentException instead of reading the
                        // wrong column.
                        final int _cursorIndexOforganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                        final int _cursorIndexOforganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
                        final int _cursorIndexOftimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        final int _cursorIndexOfnetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
                        final int _cursorIndexOffilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                        final int _cursorIndexOficonId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
                        final int _cursorIndexOfassetTransferOnly = CursorUtil.getColumnIndexOrThrow(cursor, "assetTransferOnly");
                        final int _cursorIndexOfrootOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "rootOrgId");
                        final int _cursorIndexOffavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
                        final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int _cursorIndexOfofflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
                        final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                        final int _cursorIndexOfcreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                        final int _cursorIndexOfupdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
                        final int _cursorIndexOferrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
                        // The initial capacity equals the number of rows in the page, so adding
                        // the rows does not need to grow the list.
                        final List<WiSeLocation> _result = new ArrayList<WiSeLocation>(cursor.getCount());
                        // The cursor starts before the first row, so moveToNext both advances and
                        // ends the loop after the last row. An empty page returns an empty list.
                        while(cursor.moveToNext()) {
                            final WiSeLocation _item;
                            _item = new WiSeLocation();
                            final Long _tmpOrganizationId;
                            // Numeric columns are checked with isNull first, because getLong on a
                            // NULL column returns 0, and 0 would be indistinguishable from a real
                            // id of 0.
                            if (cursor.isNull(_cursorIndexOforganizationId)) {
                                _tmpOrganizationId = null;
                            } else {
                                _tmpOrganizationId = cursor.getLong(_cursorIndexOforganizationId);
                            }
                            _item.setOrganizationId(_tmpOrganizationId);
                            final String _tmpOrganizationName;
                            // Text columns skip the null check. getString returns null for a NULL
                            // column, so the value passes straight through.
                            _tmpOrganizationName = cursor.getString(_cursorIndexOforganizationName);
                            _item.setOrganizationName(_tmpOrganizationName);
                            final String _tmpTimestamp;
                            _tmpTimestamp = cursor.getString(_cursorIndexOftimestamp);
                            _item.setTimestamp(_tmpTimestamp);
                            final Long _tmpNetworkId;
                            if (cursor.isNull(_cursorIndexOfnetworkId)) {
                                _tmpNetworkId = null;
                            } else {
                                _tmpNetworkId = cursor.getLong(_cursorIndexOfnetworkId);
                            }
                            _item.setNetworkId(_tmpNetworkId);
                            final String _tmpFilePath;
                            _tmpFilePath = cursor.getString(_cursorIndexOffilePath);
                            _item.setFilePath(_tmpFilePath);
                            final Long _tmpIconId;
                            if (cursor.isNull(_cursorIndexOficonId)) {
                                _tmpIconId = null;
                            } else {
                                _tmpIconId = cursor.getLong(_cursorIndexOficonId);
                            }
                            _item.setIconId(_tmpIconId);
                            final Integer _tmpAssetTransferOnly;
                            if (cursor.isNull(_cursorIndexOfassetTransferOnly)) {
                                _tmpAssetTransferOnly = null;
                            } else {
                                // The five Integer columns (assetTransferOnly, favPosition,
                                // offlinePriority, syncStatus, errorStatus) are read with getInt.
                                // A stored value outside the int range would be cut down to 32
                                // bits.
                                _tmpAssetTransferOnly = cursor.getInt(_cursorIndexOfassetTransferOnly);
                            }
                            _item.setAssetTransferOnly(_tmpAssetTransferOnly);
                            final Long _tmpRootOrgId;
                            if (cursor.isNull(_cursorIndexOfrootOrgId)) {
                                _tmpRootOrgId = null;
                            } else {
                                _tmpRootOrgId = cursor.getLong(_cursorIndexOfrootOrgId);
                            }
                            _item.setRootOrgId(_tmpRootOrgId);
                            final Integer _tmpFavPosition;
                            if (cursor.isNull(_cursorIndexOffavPosition)) {
                                _tmpFavPosition = null;
                            } else {
                                _tmpFavPosition = cursor.getInt(_cursorIndexOffavPosition);
                            }
                            _item.setFavPosition(_tmpFavPosition);
                            final Long _tmpUserId;
                            if (cursor.isNull(_cursorIndexOfuserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = cursor.getLong(_cursorIndexOfuserId);
                            }
                            _item.setUserId(_tmpUserId);
                            final Integer _tmpOfflinePriority;
                            if (cursor.isNull(_cursorIndexOfofflinePriority)) {
                                _tmpOfflinePriority = null;
                            } else {
                                _tmpOfflinePriority = cursor.getInt(_cursorIndexOfofflinePriority);
                            }
                            _item.setOfflinePriority(_tmpOfflinePriority);
                            final Integer _tmpSyncStatus;
                            if (cursor.isNull(_cursorIndexOfsyncStatus)) {
                                _tmpSyncStatus = null;
                            } else {
                                _tmpSyncStatus = cursor.getInt(_cursorIndexOfsyncStatus);
                            }
                            _item.setSyncStatus(_tmpSyncStatus);
                            final String _tmpCreatedTime;
                            _tmpCreatedTime = cursor.getString(_cursorIndexOfcreatedTime);
                            _item.setCreatedTime(_tmpCreatedTime);
                            final String _tmpUpdatedTime;
                            _tmpUpdatedTime = cursor.getString(_cursorIndexOfupdatedTime);
                            _item.setUpdatedTime(_tmpUpdatedTime);
                            final Integer _tmpErrorStatus;
                            if (cursor.isNull(_cursorIndexOferrorStatus)) {
                                _tmpErrorStatus = null;
                            } else {
                                _tmpErrorStatus = cursor.getInt(_cursorIndexOferrorStatus);
                            }
                            _item.setErrorStatus(_tmpErrorStatus);
                            // Each row becomes a new object, and the page keeps the cursor's row
                            // order.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Loads the whole table at once into a list, ordered by timestamp, using the same row mapping
     * as the paging source.
     */
    @Override
    public List<WiSeLocation> getLocations() {
        // An empty table gives an empty list, never null.
        final String _sql = "SELECT * from tbl_organizations  ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument means no CancellationSignal is used. The query runs to completion on
        // the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are found once before the loop and reused for every row. The mapping
            // below must be kept the same as in convertRows and in the single-row lookups.
            final int _cursorIndexOforganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOforganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final int _cursorIndexOftimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfnetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
            final int _cursorIndexOffilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOficonId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final int _cursorIndexOfassetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
            final int _cursorIndexOfrootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
            final int _cursorIndexOffavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
            final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfofflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfcreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfupdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOferrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            // The list is sized from the cursor's row count, which is the full table size here.
            final List<WiSeLocation> _result = new ArrayList<WiSeLocation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WiSeLocation _item;
                _item = new WiSeLocation();
                final Long _tmpOrganizationId;
                // A NULL organizationId is kept as null on the object. It is not turned into 0.
                if (_cursor.isNull(_cursorIndexOforganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOforganizationId);
                }
                _item.setOrganizationId(_tmpOrganizationId);
                final String _tmpOrganizationName;
                _tmpOrganizationName = _cursor.getString(_cursorIndexOforganizationName);
                _item.setOrganizationName(_tmpOrganizationName);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOftimestamp);
                _item.setTimestamp(_tmpTimestamp);
                final Long _tmpNetworkId;
                if (_cursor.isNull(_cursorIndexOfnetworkId)) {
                    _tmpNetworkId = null;
                } else {
                    _tmpNetworkId = _cursor.getLong(_cursorIndexOfnetworkId);
                }
                _item.setNetworkId(_tmpNetworkId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOffilePath);
                _item.setFilePath(_tmpFilePath);
                final Long _tmpIconId;
                if (_cursor.isNull(_cursorIndexOficonId)) {
                    _tmpIconId = null;
                } else {
                    _tmpIconId = _cursor.getLong(_cursorIndexOficonId);
                }
                _item.setIconId(_tmpIconId);
                final Integer _tmpAssetTransferOnly;
                if (_cursor.isNull(_cursorIndexOfassetTransferOnly)) {
                    _tmpAssetTransferOnly = null;
                } else {
                    _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfassetTransferOnly);
                }
                _item.setAssetTransferOnly(_tmpAssetTransferOnly);
                final Long _tmpRootOrgId;
                if (_cursor.isNull(_cursorIndexOfrootOrgId)) {
                    _tmpRootOrgId = null;
                } else {
                    _tmpRootOrgId = _cursor.getLong(_cursorIndexOfrootOrgId);
                }
                _item.setRootOrgId(_tmpRootOrgId);
                final Integer _tmpFavPosition;
                if (_cursor.isNull(_cursorIndexOffavPosition)) {
                    _tmpFavPosition = null;
                } else {
                    _tmpFavPosition = _cursor.getInt(_cursorIndexOffavPosition);
                }
                _item.setFavPosition(_tmpFavPosition);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfuserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfuserId);
                }
                _item.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfofflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfofflinePriority);
                }
                _item.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _item.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfcreatedTime);
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfupdatedTime);
                _item.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOferrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOferrorStatus);
                }
                _item.setErrorStatus(_tmpErrorStatus);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, but the finally block still
            // closes the cursor and releases the query.
            return _result;
        } finally {
            // The cursor is closed before the query object is released, because the query is
            // returned to Room's shared pool and may be reused right away.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row count of tbl_organizations as a long.
     */
    @Override
    public long getTotalNumberOfLocations() {
        // COUNT(*) without GROUP BY always yields exactly one row, 0 for an empty table, so the
        // first branch below is the one that normally runs.
        final String _sql = "SELECT Count(*) FROM tbl_organizations";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final long _result;
            // The count is the only column, so it is read at index 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // Fallback when the cursor has no row. The method then reports 0 instead of
                // throwing.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a location by networkId, not by organizationId. It returns null when nothing
     * matches.
     */
    @Override
    public WiSeLocation getLocation(long id) {
        // The query has no ORDER BY. If several rows share the networkId, which one comes first is
        // not fixed.
        final String _sql = "SELECT * from tbl_organizations WHERE networkId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long is bound at placeholder 1. For example, getLocation(42) runs the query with
        // networkId = 42.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOforganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOforganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final int _cursorIndexOftimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfnetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
            final int _cursorIndexOffilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOficonId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final int _cursorIndexOfassetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
            final int _cursorIndexOfrootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
            final int _cursorIndexOffavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
            final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfofflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfcreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfupdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOferrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            final WiSeLocation _result;
            // Only the first row is read. Any further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                _result = new WiSeLocation();
                final Long _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOforganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOforganizationId);
                }
                _result.setOrganizationId(_tmpOrganizationId);
                final String _tmpOrganizationName;
                _tmpOrganizationName = _cursor.getString(_cursorIndexOforganizationName);
                _result.setOrganizationName(_tmpOrganizationName);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOftimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final Long _tmpNetworkId;
                if (_cursor.isNull(_cursorIndexOfnetworkId)) {
                    _tmpNetworkId = null;
                } else {
                    _tmpNetworkId = _cursor.getLong(_cursorIndexOfnetworkId);
                }
                _result.setNetworkId(_tmpNetworkId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOffilePath);
                _result.setFilePath(_tmpFilePath);
                final Long _tmpIconId;
                if (_cursor.isNull(_cursorIndexOficonId)) {
                    _tmpIconId = null;
                } else {
                    _tmpIconId = _cursor.getLong(_cursorIndexOficonId);
                }
                _result.setIconId(_tmpIconId);
                final Integer _tmpAssetTransferOnly;
                if (_cursor.isNull(_cursorIndexOfassetTransferOnly)) {
                    _tmpAssetTransferOnly = null;
                } else {
                    _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfassetTransferOnly);
                }
                _result.setAssetTransferOnly(_tmpAssetTransferOnly);
                final Long _tmpRootOrgId;
                if (_cursor.isNull(_cursorIndexOfrootOrgId)) {
                    _tmpRootOrgId = null;
                } else {
                    _tmpRootOrgId = _cursor.getLong(_cursorIndexOfrootOrgId);
                }
                _result.setRootOrgId(_tmpRootOrgId);
                final Integer _tmpFavPosition;
                if (_cursor.isNull(_cursorIndexOffavPosition)) {
                    _tmpFavPosition = null;
                } else {
                    _tmpFavPosition = _cursor.getInt(_cursorIndexOffavPosition);
                }
                _result.setFavPosition(_tmpFavPosition);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfuserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfuserId);
                }
                _result.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfofflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfofflinePriority);
                }
                _result.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _result.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfcreatedTime);
                _result.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfupdatedTime);
                _result.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOferrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOferrorStatus);
                }
                _result.setErrorStatus(_tmpErrorStatus);
            } else {
                // No matching row gives null, so callers must check for null before using the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the row by its organizationId and returns it, or null when no row has that id.
     */
    @Override
    public WiSeLocation getLocationFormOrgId(long orgId) {
        // organizationId is the key the update and delete adapters match on, so this lookup finds
        // the same row they would change.
        final String _sql = "SELECT * from tbl_organizations WHERE organizationId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOforganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOforganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final int _cursorIndexOftimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfnetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
            final int _cursorIndexOffilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOficonId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final int _cursorIndexOfassetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
            final int _cursorIndexOfrootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
            final int _cursorIndexOffavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
            final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfofflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfcreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfupdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOferrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            final WiSeLocation _result;
            // At most one row is read. If more than one row matched, only the first would be used.
            if(_cursor.moveToFirst()) {
                _result = new WiSeLocation();
                final Long _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOforganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOforganizationId);
                }
                _result.setOrganizationId(_tmpOrganizationId);
                final String _tmpOrganizationName;
                _tmpOrganizationName = _cursor.getString(_cursorIndexOforganizationName);
                _result.setOrganizationName(_tmpOrganizationName);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOftimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final Long _tmpNetworkId;
                if (_cursor.isNull(_cursorIndexOfnetworkId)) {
                    _tmpNetworkId = null;
                } else {
                    _tmpNetworkId = _cursor.getLong(_cursorIndexOfnetworkId);
                }
                _result.setNetworkId(_tmpNetworkId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOffilePath);
                _result.setFilePath(_tmpFilePath);
                final Long _tmpIconId;
                if (_cursor.isNull(_cursorIndexOficonId)) {
                    _tmpIconId = null;
                } else {
                    _tmpIconId = _cursor.getLong(_cursorIndexOficonId);
                }
                _result.setIconId(_tmpIconId);
                final Integer _tmpAssetTransferOnly;
                if (_cursor.isNull(_cursorIndexOfassetTransferOnly)) {
                    _tmpAssetTransferOnly = null;
                } else {
                    _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfassetTransferOnly);
                }
                _result.setAssetTransferOnly(_tmpAssetTransferOnly);
                final Long _tmpRootOrgId;
                if (_cursor.isNull(_cursorIndexOfrootOrgId)) {
                    _tmpRootOrgId = null;
                } else {
                    _tmpRootOrgId = _cursor.getLong(_cursorIndexOfrootOrgId);
                }
                _result.setRootOrgId(_tmpRootOrgId);
                final Integer _tmpFavPosition;
                if (_cursor.isNull(_cursorIndexOffavPosition)) {
                    _tmpFavPosition = null;
                } else {
                    _tmpFavPosition = _cursor.getInt(_cursorIndexOffavPosition);
                }
                _result.setFavPosition(_tmpFavPosition);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfuserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfuserId);
                }
                _result.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfofflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfofflinePriority);
                }
                _result.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _result.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfcreatedTime);
                _result.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfupdatedTime);
                _result.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOferrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOferrorStatus);
                }
                _result.setErrorStatus(_tmpErrorStatus);
            } else {
                // An unknown organizationId gives null, not an empty object.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a location by exact organizationName. The comparison is done by SQLite's = operator
     * with the column's collation.
     */
    @Override
    public WiSeLocation getLocation(String organizationName) {
        final String _sql = "SELECT * from tbl_organizations WHERE organizationName= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. "organizationName = NULL" is never true in SQL, so a
        // null argument always returns null, even if rows with a NULL name exist.
        if (organizationName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, organizationName);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs only after the parameter is bound. Running it with nothing bound would
        // compare the column against NULL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOforganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOforganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final int _cursorIndexOftimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfnetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
            final int _cursorIndexOffilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOficonId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
            final int _cursorIndexOfassetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
            final int _cursorIndexOfrootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
            final int _cursorIndexOffavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
            final int _cursorIndexOfuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfofflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
            final int _cursorIndexOfsyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfcreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfupdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
            final int _cursorIndexOferrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
            final WiSeLocation _result;
            // When several locations share a name, the first row the query returns is used, and
            // the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                _result = new WiSeLocation();
                final Long _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOforganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOforganizationId);
                }
                _result.setOrganizationId(_tmpOrganizationId);
                final String _tmpOrganizationName;
                _tmpOrganizationName = _cursor.getString(_cursorIndexOforganizationName);
                _result.setOrganizationName(_tmpOrganizationName);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOftimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final Long _tmpNetworkId;
                if (_cursor.isNull(_cursorIndexOfnetworkId)) {
                    _tmpNetworkId = null;
                } else {
                    _tmpNetworkId = _cursor.getLong(_cursorIndexOfnetworkId);
                }
                _result.setNetworkId(_tmpNetworkId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOffilePath);
                _result.setFilePath(_tmpFilePath);
                final Long _tmpIconId;
                if (_cursor.isNull(_cursorIndexOficonId)) {
                    _tmpIconId = null;
                } else {
                    _tmpIconId = _cursor.getLong(_cursorIndexOficonId);
                }
                _result.setIconId(_tmpIconId);
                final Integer _tmpAssetTransferOnly;
                if (_cursor.isNull(_cursorIndexOfassetTransferOnly)) {
                    _tmpAssetTransferOnly = null;
                } else {
                    _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfassetTransferOnly);
                }
                _result.setAssetTransferOnly(_tmpAssetTransferOnly);
                final Long _tmpRootOrgId;
                if (_cursor.isNull(_cursorIndexOfrootOrgId)) {
                    _tmpRootOrgId = null;
                } else {
                    _tmpRootOrgId = _cursor.getLong(_cursorIndexOfrootOrgId);
                }
                _result.setRootOrgId(_tmpRootOrgId);
                final Integer _tmpFavPosition;
                if (_cursor.isNull(_cursorIndexOffavPosition)) {
                    _tmpFavPosition = null;
                } else {
                    _tmpFavPosition = _cursor.getInt(_cursorIndexOffavPosition);
                }
                _result.setFavPosition(_tmpFavPosition);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfuserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfuserId);
                }
                _result.setUserId(_tmpUserId);
                final Integer _tmpOfflinePriority;
                if (_cursor.isNull(_cursorIndexOfofflinePriority)) {
                    _tmpOfflinePriority = null;
                } else {
                    _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfofflinePriority);
                }
                _result.setOfflinePriority(_tmpOfflinePriority);
                final Integer _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfsyncStatus)) {
                    _tmpSyncStatus = null;
                } else {
                    _tmpSyncStatus = _cursor.getInt(_cursorIndexOfsyncStatus);
                }
                _result.setSyncStatus(_tmpSyncStatus);
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfcreatedTime);
                _result.setCreatedTime(_tmpCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfupdatedTime);
                _result.setUpdatedTime(_tmpUpdatedTime);
                final Integer _tmpErrorStatus;
                if (_cursor.isNull(_cursorIndexOferrorStatus)) {
                    _tmpErrorStatus = null;
                } else {
                    _tmpErrorStatus = _cursor.getInt(_cursorIndexOferrorStatus);
                }
                _result.setErrorStatus(_tmpErrorStatus);
            } else {
                // No row with that name gives null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when
            // getColumnIndexOrThrow throws above, so neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }
}
