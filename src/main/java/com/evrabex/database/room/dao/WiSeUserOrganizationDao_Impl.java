/*
 * Stores and reads organization membership records in the `tbl_users_organization` table through
 * Room, mapping each row to an `OrganizationDetails` with seven columns. The constructor builds
 * three statement adapters for insert, delete and update. Every write method opens its own
 * transaction and hands the entity or list to one of these adapters. Two read paths decode rows
 * the same way: a paged factory that reloads when the table changes, and a direct blocking query
 * filtered by user. All of them share the one `RoomDatabase` passed to the constructor.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.user.OrganizationDetails;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WiSeUserOrganizationDao_Impl implements WiSeUserOrganizationDao {
    /**
     * Database that every adapter, transaction and query in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Writes rows with `INSERT OR IGNORE`, so a row that conflicts with an existing key is skipped
     * rather than failing the call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfOrganizationDetails;

    /**
     * Deletes by `id` alone; no other field of the passed entity is read.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOrganizationDetails;

    /**
     * Rewrites all seven columns of the row whose `id` matches the entity's own `id`.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfOrganizationDetails;

    /**
     * The three adapters are built once here and reused by every write call. Each compiles its SQL
     * from `createQuery` and fills it through `bind`.
     */
    public WiSeUserOrganizationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOrganizationDetails = new EntityInsertionAdapter<OrganizationDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `tbl_users_organization`(`id`,`userId`,`organizationId`,`organizationName`,`parentId`,`networkId`,`permissionId`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder order must match the column list in `createQuery`: id, userId,
            // organizationId, organizationName, parentId, networkId, permissionId. A null field
            // becomes SQL NULL instead of throwing on unboxing. With a null `id`, SQLite can
            // assign the key when `id` is an integer primary key.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrganizationDetails value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrganizationName());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getParentId());
                }
                if (value.getNetworkId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getNetworkId());
                }
                if (value.getPermissionId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getPermissionId());
                }
            }
        };
        this.__deletionAdapterOfOrganizationDetails = new EntityDeletionOrUpdateAdapter<OrganizationDetails>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_users_organization` WHERE `id` = ?";
            }

            // A null `id` binds NULL, and `id = NULL` is never true in SQL, so such an entity
            // deletes nothing.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrganizationDetails value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfOrganizationDetails = new EntityDeletionOrUpdateAdapter<OrganizationDetails>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `tbl_users_organization` SET `id` = ?,`userId` = ?,`organizationId` = ?,`organizationName` = ?,`parentId` = ?,`networkId` = ?,`permissionId` = ? WHERE `id` = ?";
            }

            // Placeholders 1 to 7 set the columns and placeholder 8 fills the WHERE clause, both
            // from `getId()`. For an entity with id 5, ?1 and ?8 are both 5: row 5 is matched and
            // its id is rewritten to 5. The id therefore cannot be changed through this adapter.
            @Override
            public void bind(SupportSQLiteStatement stmt, OrganizationDetails value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId());
                }
                if (value.getOrganizationId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getOrganizationId());
                }
                if (value.getOrganizationName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrganizationName());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getParentId());
                }
                if (value.getNetworkId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getNetworkId());
                }
                if (value.getPermissionId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getPermissionId());
                }
                // Same value as placeholder 1. With a null id, the condition `id = NULL` matches
                // no row, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getId());
                }
            }
        };
    }

    /**
     * Returns the new row id. Because of the IGNORE clause, Room reports -1 when the row was
     * skipped as a conflict.
     */
    @Override
    public long insert(OrganizationDetails project) {
        __db.assertNotSuspendingTransaction();
        // `setTransactionSuccessful` is only reached if the insert did not throw. `endTransaction`
        // in `finally` then commits, or rolls back on failure.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfOrganizationDetails.insertAndReturnId(project);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one id per input element, in order. For three entities where only the second
     * conflicts, the result is [id1, -1, id3]. All rows share one transaction, so an exception
     * rolls back the whole batch.
     */
    @Override
    public List<Long> insert(ArrayList<OrganizationDetails> projects) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfOrganizationDetails.insertAndReturnIdsList(projects);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the delete inside its own transaction. An entity with no matching row is not an error.
     */
    @Override
    public void delete(OrganizationDetails organizationDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfOrganizationDetails.handle(organizationDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * `UPDATE OR ABORT` makes a constraint violation throw. The transaction then ends without
     * being marked successful, and the change is rolled back.
     */
    @Override
    public void update(OrganizationDetails organizationDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfOrganizationDetails.handle(organizationDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each element is updated in turn within one transaction. A failure on any element undoes the
     * updates already made to earlier elements.
     */
    @Override
    public void update(List<? extends OrganizationDetails> organizationDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfOrganizationDetails.handleMultiple(organizationDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a factory rather than data. The paging library calls `create` each time it needs a
     * fresh source, for example after the table changes.
     */
    @Override
    public DataSource.Factory<Integer, OrganizationDetails> getAllOrganizations() {
        final String _sql = "SELECT * from tbl_users_organization ";
        // The statement is acquired once with no arguments and shared by every data source this
        // factory creates. `LimitOffsetDataSource` adds its own LIMIT and OFFSET to page through
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, OrganizationDetails>() {
            @Override
            public LimitOffsetDataSource<OrganizationDetails> create() {
                // Naming the table registers an invalidation observer, so any write through the
                // adapters above invalidates the current source. The paging library then requests
                // a new one from `create`.
                return new LimitOffsetDataSource<OrganizationDetails>(__db, _statement, false, new String[]{"tbl_users_organization"}) {
                    @Override
                    protected List<OrganizationDetails> convertRows(Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                        final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
                        final int _cursorIndexOfPermissionId = CursorUtil.getColumnIndexOrThrow(cursor, "permissionId");
                        // The cursor's row count only sizes the list up front; rows are still
                        // added one by one as the loop advances.
                        final List<OrganizationDetails> _result = new ArrayList<OrganizationDetails>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final OrganizationDetails _item = new OrganizationDetails();
                            // `id` and `permissionId` are read as int, while the other numeric
                            // columns are read as long. A stored value wider than 32 bits in these
                            // two would not survive `getInt` intact.
                            final Integer _tmpId;
                            // Each nullable column is checked with `isNull` first, because
                            // `getInt` and `getLong` return 0 for NULL. That would make a missing
                            // value look like a real 0.
                            if (cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = cursor.getInt(_cursorIndexOfId);
                            }
                            _item.setId(_tmpId);
                            final Long _tmpUserId;
                            if (cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                            }
                            _item.setUserId(_tmpUserId);
                            final Long _tmpOrganizationId;
                            if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                                _tmpOrganizationId = null;
                            } else {
                                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
                            }
                            _item.setOrganizationId(_tmpOrganizationId);
                            final String _tmpOrganizationName;
                            // No `isNull` check is needed here: `getString` returns null for a
                            // NULL column, so the field stays null.
                            _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
                            _item.setOrganizationName(_tmpOrganizationName);
                            final Long _tmpParentId;
                            if (cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                            }
                            _item.setParentId(_tmpParentId);
                            final Long _tmpNetworkId;
                            if (cursor.isNull(_cursorIndexOfNetworkId)) {
                                _tmpNetworkId = null;
                            } else {
                                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
                            }
                            _item.setNetworkId(_tmpNetworkId);
                            final Integer _tmpPermissionId;
                            if (cursor.isNull(_cursorIndexOfPermissionId)) {
                                _tmpPermissionId = null;
                            } else {
                                _tmpPermissionId = cursor.getInt(_cursorIndexOfPermissionId);
                            }
                            _item.setPermissionId(_tmpPermissionId);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    /**
     * Runs synchronously on the calling thread and returns a plain list that does not update
     * later. With no row for the user, the result is an empty list rather than null.
     */
    @Override
    public List<OrganizationDetails> getOrganization(long user) {
        final String _sql = "SELECT * from tbl_users_organization WHERE userId= ?";
        // The `1` reserves one bind slot, matching the single `?` that is filled with `user` just
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, user);
        // The read runs outside any transaction opened here; it only checks that the caller is not
        // inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
            final int _cursorIndexOfPermissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionId");
            // Row decoding repeats the paged path field for field: null checks on numeric columns,
            // int reads for `id` and `permissionId`, and a direct `getString` for the name.
            final List<OrganizationDetails> _result = new ArrayList<OrganizationDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OrganizationDetails _item = new OrganizationDetails();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final Long _tmpOrganizationId;
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                }
                _item.setOrganizationId(_tmpOrganizationId);
                final String _tmpOrganizationName;
                _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
                _item.setOrganizationName(_tmpOrganizationName);
                final Long _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                }
                _item.setParentId(_tmpParentId);
                final Long _tmpNetworkId;
                if (_cursor.isNull(_cursorIndexOfNetworkId)) {
                    _tmpNetworkId = null;
                } else {
                    _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
                }
                _item.setNetworkId(_tmpNetworkId);
                final Integer _tmpPermissionId;
                if (_cursor.isNull(_cursorIndexOfPermissionId)) {
                    _tmpPermissionId = null;
                } else {
                    _tmpPermissionId = _cursor.getInt(_cursorIndexOfPermissionId);
                }
                _item.setPermissionId(_tmpPermissionId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
