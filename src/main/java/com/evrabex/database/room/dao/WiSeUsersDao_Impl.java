/*
 * Implements the users DAO on top of a Room database, mapping UserListDetails objects to and from
 * the tbl_users table. The constructor builds three statement adapters: one for INSERT OR IGNORE,
 * one for DELETE by userId and one for UPDATE by userId. Each adapter binds the object's fields
 * into its SQL. Every write method wraps one adapter call in a transaction that it opens, marks
 * successful only after the adapter returns, and ends in a finally block, so an exception rolls
 * the write back. Reads go the other way: getAllUsers gives the paging layer a factory whose pages
 * are turned into objects column by column, and getUser returns one row or null.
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

import com.evrabex.model.user.UserListDetails;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "Convert2Diamond", "ConstantConditions"})
public final class WiSeUsersDao_Impl implements WiSeUsersDao {
    // Database that every adapter and query runs against; it also supplies the begin, success and
    // end transaction calls used by each write method.
    private final RoomDatabase __db;
    // Declared raw, but built for UserListDetails below. Because of OR IGNORE, a row that breaks a
    // uniqueness constraint, such as an existing userId, is skipped instead of failing, and the
    // insert then reports -1 as its row id.
    private final EntityInsertionAdapter __insertionAdapterOfUserListDetails;
    // Matches rows by userId alone, so the other fields of the object passed to delete play no
    // part.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserListDetails;
    // Rewrites all nine columns of the row whose userId matches; OR ABORT makes a constraint
    // violation fail the statement, which then throws out of update.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserListDetails;

    // Each adapter supplies its SQL through createQuery and its values through bind, so the
    // placeholder positions in bind must follow the column order written in that SQL.
    public WiSeUsersDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserListDetails = new EntityInsertionAdapter<UserListDetails>(__db) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `tbl_users`(`userId`,`userName`,`name`,`userEmail`,`userDisplayName`,`userType`,`userStatus`,`timestamp`,`organizationCount`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Fills the nine placeholders in the INSERT's column order; each field that is null is
            // bound as SQL NULL rather than skipped, so positions never shift.
            public void bind(SupportSQLiteStatement stmt, UserListDetails value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The null check above is what keeps unboxing the Long into bindLong from
                    // throwing a NullPointerException.
                    stmt.bindLong(1, value.getUserId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getUserEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserEmail());
                }
                if (value.getUserDisplayName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserDisplayName());
                }
                if (value.getUserType() == null) {
                    stmt.bindNull(6);
                } else {
                    // userType, userStatus and organizationCount go in as integers, while
                    // timestamp is bound as text, the same types the read paths below use to read
                    // them back.
                    stmt.bindLong(6, value.getUserType());
                }
                if (value.getUserStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getUserStatus());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTimestamp());
                }
                if (value.getOrganizationCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOrganizationCount());
                }
            }
        };
        this.__deletionAdapterOfUserListDetails = new EntityDeletionOrUpdateAdapter<UserListDetails>(__db) {
            public String createQuery() {
                return "DELETE FROM `tbl_users` WHERE `userId` = ?";
            }

            // Only one placeholder exists, the userId in the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, UserListDetails value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUserId());
                }
            }
        };
        this.__updateAdapterOfUserListDetails = new EntityDeletionOrUpdateAdapter<UserListDetails>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `tbl_users` SET `userId` = ?,`userName` = ?,`name` = ?,`userEmail` = ?,`userDisplayName` = ?,`userType` = ?,`userStatus` = ?,`timestamp` = ?,`organizationCount` = ? WHERE `userId` = ?";
            }

            // Ten placeholders: the nine SET values in table order, then the userId again for the
            // WHERE clause.
            public void bind(SupportSQLiteStatement stmt, UserListDetails value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUserId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getUserEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserEmail());
                }
                if (value.getUserDisplayName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserDisplayName());
                }
                if (value.getUserType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUserType());
                }
                if (value.getUserStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getUserStatus());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTimestamp());
                }
                if (value.getOrganizationCount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOrganizationCount());
                }
                // Slot 10 repeats the userId from slot 1, so the row keeps its id. When userId is
                // null, the clause becomes userId = NULL, which is never true in SQL, so no row is
                // updated and no error is raised.
                if (value.getUserId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getUserId());
                }
            }
        };
    }

    // Inserts one user in its own transaction and returns the new row id, or -1 when the IGNORE
    // clause skipped the row.
    public long insert(UserListDetails userListDetails) {
        // Throws before any work starts if called while a suspending transaction is active.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        long insertedId;
        try {
            insertedId = this.__insertionAdapterOfUserListDetails.insertAndReturnId(userListDetails);
            // Reached only when the insert returned normally; if it threw, this line is skipped
            // and endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    // Inserts the whole list in one transaction, so either all rows commit or none do. The result
    // holds one id per element in input order, with -1 for each skipped row; for example, three
    // users where the second already exists yield [id, -1, id]. An empty list returns an empty
    // list.
    public List<Long> insert(ArrayList<UserListDetails> userListDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        // Raw List holding the Long ids from the adapter, returned as List<Long> without
        // conversion.
        List insertedIds;
        try {
            insertedIds = this.__insertionAdapterOfUserListDetails.insertAndReturnIdsList(userListDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    // Deletes the row whose userId equals the argument's. The affected-row count from handle is
    // discarded, so a missing row and a deleted one look the same to the caller.
    public void delete(UserListDetails brandDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfUserListDetails.handle(brandDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Overwrites every column of the matching row with the argument's fields, nulls included, so a
    // partly filled object clears the columns it leaves null.
    public void update(UserListDetails brandDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfUserListDetails.handle(brandDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Runs the update for each element in one transaction; if any element throws, the updates
    // already applied to earlier elements are rolled back as well.
    public void update(List<? extends UserListDetails> userListDetails) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfUserListDetails.handleMultiple(userListDetails);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Returns a paging factory rather than rows: nothing is queried here, and each page is fetched
    // later by wrapping the SELECT with LIMIT and OFFSET.
    public DataSource.Factory<Integer, UserListDetails> getAllUsers() {
        // Acquired once and shared by every data source this factory creates; it has no arguments
        // to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from tbl_users", 0);
        return new DataSource.Factory<Integer, UserListDetails>() {
            public LimitOffsetDataSource<UserListDetails> create() {
                // Listing tbl_users lets the data source invalidate itself when that table
                // changes, so the paging layer calls create again for fresh data; false means
                // pages are not loaded inside a transaction.
                return new LimitOffsetDataSource<UserListDetails>(__db, _statement, false, new String[]{"tbl_users"}) {
                    // Column indexes are looked up by name, so SELECT * works whatever the
                    // physical column order; a missing column throws IllegalArgumentException
                    // instead of reading the wrong field.
                    protected List<UserListDetails> convertRows(Cursor cursor) {
                        int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(cursor, "userEmail");
                        int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "userDisplayName");
                        int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
                        int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(cursor, "userStatus");
                        int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                        int _cursorIndexOfOrganizationCount = CursorUtil.getColumnIndexOrThrow(cursor, "organizationCount");

                        // Sized to the page's row count. moveToNext then reads every row, starting
                        // from the cursor's position before the first.
                        List<UserListDetails> _result = new ArrayList<UserListDetails>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final UserListDetails _item = new UserListDetails();
                            Long _tmpUserId;
                            // Numeric columns are checked with isNull first, because getLong and
                            // getInt would return 0 for NULL. Text columns rely on getString
                            // returning null for NULL.
                            if (cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
                            }
                            _item.setUserId(_tmpUserId);
                            final String _tmpUserName;
                            _tmpUserName = cursor.getString(_cursorIndexOfUserName);
                            _item.setUserName(_tmpUserName);
                            final String _tmpName;
                            _tmpName = cursor.getString(_cursorIndexOfName);
                            _item.setName(_tmpName);
                            final String _tmpUserEmail;
                            _tmpUserEmail = cursor.getString(_cursorIndexOfUserEmail);
                            _item.setUserEmail(_tmpUserEmail);
                            final String _tmpUserDisplayName;
                            _tmpUserDisplayName = cursor.getString(_cursorIndexOfUserDisplayName);
                            _item.setUserDisplayName(_tmpUserDisplayName);
                            final Integer _tmpUserType;
                            if (cursor.isNull(_cursorIndexOfUserType)) {
                                _tmpUserType = null;
                            } else {
                                _tmpUserType = cursor.getInt(_cursorIndexOfUserType);
                            }
                            _item.setUserType(_tmpUserType);
                            final Integer _tmpUserStatus;
                            if (cursor.isNull(_cursorIndexOfUserStatus)) {
                                _tmpUserStatus = null;
                            } else {
                                _tmpUserStatus = cursor.getInt(_cursorIndexOfUserStatus);
                            }
                            _item.setUserStatus(_tmpUserStatus);
                            final String _tmpTimestamp;
                            _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
                            _item.setTimestamp(_tmpTimestamp);
                            final Integer _tmpOrganizationCount;
                            if (cursor.isNull(_cursorIndexOfOrganizationCount)) {
                                _tmpOrganizationCount = null;
                            } else {
                                _tmpOrganizationCount = cursor.getInt(_cursorIndexOfOrganizationCount);
                            }
                            _item.setOrganizationCount(_tmpOrganizationCount);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Looks up one user by userId on the caller's thread and returns null when no row matches. A
    // null argument binds NULL, and userId = NULL matches nothing, so that also yields null.
    public UserListDetails getUser(Long brandId) {
        // Borrowed from Room's shared query pool with one argument slot; the finally block returns
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from tbl_users WHERE userId= ?", 1);
        int _argIndex = 1;
        if (brandId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, brandId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
            final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisplayName");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userStatus");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfOrganizationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationCount");
            final UserListDetails _result;
            // Only the first row is mapped; any further rows with the same userId would be
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new UserListDetails();
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _result.setUserName(_tmpUserName);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                _result.setUserEmail(_tmpUserEmail);
                final String _tmpUserDisplayName;
                _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
                _result.setUserDisplayName(_tmpUserDisplayName);
                final Integer _tmpUserType;
                if (_cursor.isNull(_cursorIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
                }
                _result.setUserType(_tmpUserType);
                final Integer _tmpUserStatus;
                if (_cursor.isNull(_cursorIndexOfUserStatus)) {
                    _tmpUserStatus = null;
                } else {
                    _tmpUserStatus = _cursor.getInt(_cursorIndexOfUserStatus);
                }
                _result.setUserStatus(_tmpUserStatus);
                final String _tmpTimestamp;
                _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final Integer _tmpOrganizationCount;
                if (_cursor.isNull(_cursorIndexOfOrganizationCount)) {
                    _tmpOrganizationCount = null;
                } else {
                    _tmpOrganizationCount = _cursor.getInt(_cursorIndexOfOrganizationCount);
                }
                _result.setOrganizationCount(_tmpOrganizationCount);
            } else {
                // No matching row: the caller gets null rather than an empty object.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every exit, including when
            // mapping throws; the cursor is closed before the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

}
