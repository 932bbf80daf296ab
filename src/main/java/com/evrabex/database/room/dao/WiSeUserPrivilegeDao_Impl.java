/*
 * Implements the user-privilege DAO on Room, reading and writing rows of `tbl_user_privilege` as
 * `UserPrivilageDetails` objects. Insert, delete and update each run through an adapter built once
 * in the constructor, which binds an entity's fields to a cached SQL statement; the public method
 * wraps that call in its own transaction. Bulk deletion by user and organization reuses one shared
 * statement that is acquired and released around each call. The read methods never query straight
 * away: each binds its arguments to a query and returns a paging factory. Each data source from
 * that factory loads pages with LIMIT/OFFSET and maps cursor rows back to entities with identical
 * conversion code.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.user.UserPrivilageDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared without type arguments, so calls made on them would otherwise
 * raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class WiSeUserPrivilegeDao_Impl implements WiSeUserPrivilegeDao {
  /**
   * Every write method opens and closes its transaction on this database. Every paging data source
   * also reads through it and watches its invalidation of `tbl_user_privilege`.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement and its binder; used by both `insert` overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserPrivilageDetails;

  /**
   * Deletes one row matched by its `PId` only; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserPrivilageDetails;

  /**
   * Rewrites every column of the row whose `PId` equals the entity's `PId`; used by both `update`
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserPrivilageDetails;

  /**
   * A single compiled DELETE shared across calls; `deleteUserPrivilege` must release it after each
   * use so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPrivilege;

  /**
   * All adapters and the shared statement are created here, so they exist before any DAO method
   * runs. Their SQL is supplied through `createQuery`, and each one keeps its compiled statement
   * for this database.
   */
  public WiSeUserPrivilegeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPrivilageDetails = new EntityInsertionAdapter<UserPrivilageDetails>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a table constraint, such as a key already present, is
        // skipped silently rather than throwing or replacing the stored row.
        return "INSERT OR IGNORE INTO `tbl_user_privilege`(`PId`,`userId`,`organizationId`,`privilegeValue`,`indexId`,`defaultPrivilegeValue`,`timestamp`,`name`,`menuMappingId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPrivilageDetails value) {
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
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
        if (value.getPrivilegeValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrivilegeValue());
        }
        if (value.getIndexId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIndexId());
        }
        if (value.getDefaultPrivilegeValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultPrivilegeValue());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        // `menuMappingId` is bound without a null check; `convertRows` reads it as an `int` and
        // passes it to `setMenuMappingId`.
        stmt.bindLong(9, value.getMenuMappingId());
      }
    };
    this.__deletionAdapterOfUserPrivilageDetails = new EntityDeletionOrUpdateAdapter<UserPrivilageDetails>(__db) {
      @Override
      public String createQuery() {
        // Only the key column decides which row is removed, so an entity loaded earlier can be
        // passed back to delete its row.
        return "DELETE FROM `tbl_user_privilege` WHERE `PId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPrivilageDetails value) {
        // With a null `PId` the WHERE clause becomes `PId = NULL`, which is never true in SQL, so
        // nothing is deleted.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
      }
    };
    this.__updateAdapterOfUserPrivilageDetails = new EntityDeletionOrUpdateAdapter<UserPrivilageDetails>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The tenth
        // placeholder is the WHERE key, separate from the nine SET values.
        return "UPDATE OR ABORT `tbl_user_privilege` SET `PId` = ?,`userId` = ?,`organizationId` = ?,`privilegeValue` = ?,`indexId` = ?,`defaultPrivilegeValue` = ?,`timestamp` = ?,`name` = ?,`menuMappingId` = ? WHERE `PId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPrivilageDetails value) {
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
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
        if (value.getPrivilegeValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrivilegeValue());
        }
        if (value.getIndexId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIndexId());
        }
        if (value.getDefaultPrivilegeValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultPrivilegeValue());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        stmt.bindLong(9, value.getMenuMappingId());
        // The WHERE key comes from the same `getPId()` as SET position 1, so an update can never
        // change a row's `PId`. The entity must carry the key of the row already stored. A null
        // `PId` matches no row.
        if (value.getPId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPId());
        }
      }
    };
    this.__preparedStmtOfDeleteUserPrivilege = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one user within one organization. The first `?` is the user id and
        // the second is the organization id, which matches the binding order in
        // `deleteUserPrivilege`.
        final String _query = "DELETE FROM tbl_user_privilege WHERE userId= ? AND organizationId= ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(UserPrivilageDetails userPrivilageDetailsEntity) {
    // Room throws here if a suspending (coroutine) transaction is active, since a blocking call
    // inside it could deadlock.
    __db.assertNotSuspendingTransaction();
    // Because `setTransactionSuccessful` is reached only after the insert succeeds, an exception
    // makes `endTransaction` roll back.
    __db.beginTransaction();
    try {
      // Returns the new row id. For a row skipped by OR IGNORE, no row is written and the Android
      // SQLite layer reports -1.
      long _result = __insertionAdapterOfUserPrivilageDetails.insertAndReturnId(userPrivilageDetailsEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(ArrayList<UserPrivilageDetails> userPrivilageDetailsEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, and the ids come back in list order. For example,
      // three entities where the second conflicts with a stored key give `[id1, -1, id3]`, and the
      // other two rows are still kept. An empty list gives an empty result.
      List<Long> _result = __insertionAdapterOfUserPrivilageDetails.insertAndReturnIdsList(userPrivilageDetailsEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserPrivilageDetails userPrivilageDetailsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by `handle` is discarded, so callers cannot tell whether a
      // matching row existed.
      __deletionAdapterOfUserPrivilageDetails.handle(userPrivilageDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserPrivilageDetails userPrivilageDetailsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the UPDATE aborts on a constraint, the exception skips `setTransactionSuccessful`, so
      // `endTransaction` rolls the transaction back. Entities whose `PId` matches no row change
      // nothing and raise no error.
      __updateAdapterOfUserPrivilageDetails.handle(userPrivilageDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends UserPrivilageDetails> userPrivilageDetailsEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated inside one transaction. One aborting row therefore rolls back the
      // rows already updated in this call, so the list is applied all or nothing.
      __updateAdapterOfUserPrivilageDetails.handleMultiple(userPrivilageDetailsEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserPrivilege(long userId, long organizationId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which stays unavailable to other callers until
    // `release` runs in the `finally` block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPrivilege.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL: position 1 is `userId` and position 2 is `organizationId`,
    // even though neither value can be null here.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      // The statement runs inside a transaction, so deletion of all matching rows is atomic. The
      // count of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction before releasing the statement keeps the statement held until the
      // transaction is closed. Because both steps are in `finally`, the statement is released even
      // when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteUserPrivilege.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, UserPrivilageDetails> getAllPrivilege() {
    // No WHERE clause, so pages cover the whole table in SQLite's natural row order.
    final String _sql = "SELECT * from tbl_user_privilege";
    // The query is acquired once per call to this method and shared by every data source the
    // returned factory creates, so each invalidation reloads with the same SQL and arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UserPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<UserPrivilageDetails> create() {
        // The data source wraps the query to count rows and load pages with LIMIT/OFFSET, and
        // `false` means page loads do not run inside a transaction. Naming the table lets Room
        // invalidate the source when the table changes, after which the pager asks this factory
        // for a new one.
        return new LimitOffsetDataSource<UserPrivilageDetails>(__db, _statement, false, "tbl_user_privilege") {
          @Override
          protected List<UserPrivilageDetails> convertRows(Cursor cursor) {
            // Column positions are looked up once per page, not once per row. A missing column
            // throws an `IllegalArgumentException` before any row is read.
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfMenuMappingId = CursorUtil.getColumnIndexOrThrow(cursor, "menuMappingId");
            // The list is sized to the page cursor's row count, so a page of 20 rows allocates
            // space for 20 items without growing.
            final List<UserPrivilageDetails> _result = new ArrayList<UserPrivilageDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPrivilageDetails _item;
              _item = new UserPrivilageDetails();
              final Long _tmpPId;
              // Nullable integer columns are checked with `isNull` first, because `getLong` on
              // NULL would not give null. A row whose `PId` is NULL yields `setPId(null)`, not 0.
              if (cursor.isNull(_cursorIndexOfPId)) {
                _tmpPId = null;
              } else {
                _tmpPId = cursor.getLong(_cursorIndexOfPId);
              }
              _item.setPId(_tmpPId);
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
              final String _tmpPrivilegeValue;
              // String columns need no null check: `getString` on a NULL column returns null,
              // which passes straight to the setter.
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Long _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                _tmpIndexId = cursor.getLong(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpMenuMappingId;
              // `menuMappingId` is read as a primitive, so a NULL stored in that column would come
              // back as 0 rather than null.
              _tmpMenuMappingId = cursor.getInt(_cursorIndexOfMenuMappingId);
              _item.setMenuMappingId(_tmpMenuMappingId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, UserPrivilageDetails> getDefaultPrivilage() {
    // Runs exactly the same unfiltered query as `getAllPrivilege`, so both factories page over the
    // same rows.
    final String _sql = "SELECT * from tbl_user_privilege";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UserPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<UserPrivilageDetails> create() {
        // Watches the same table, so any write through this DAO invalidates sources from this
        // factory as well.
        return new LimitOffsetDataSource<UserPrivilageDetails>(__db, _statement, false, "tbl_user_privilege") {
          @Override
          protected List<UserPrivilageDetails> convertRows(Cursor cursor) {
            // Row conversion here is identical to the other paged queries; changing the entity's
            // columns means updating every copy together.
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfMenuMappingId = CursorUtil.getColumnIndexOrThrow(cursor, "menuMappingId");
            final List<UserPrivilageDetails> _result = new ArrayList<UserPrivilageDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPrivilageDetails _item;
              _item = new UserPrivilageDetails();
              final Long _tmpPId;
              if (cursor.isNull(_cursorIndexOfPId)) {
                _tmpPId = null;
              } else {
                _tmpPId = cursor.getLong(_cursorIndexOfPId);
              }
              _item.setPId(_tmpPId);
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
              final String _tmpPrivilegeValue;
              // A NULL `privilegeValue` reaches the entity as null, while NULL integer columns are
              // handled explicitly just above and below.
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Long _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                _tmpIndexId = cursor.getLong(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpMenuMappingId;
              // As in every copy, a NULL `menuMappingId` becomes 0.
              _tmpMenuMappingId = cursor.getInt(_cursorIndexOfMenuMappingId);
              _item.setMenuMappingId(_tmpMenuMappingId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, UserPrivilageDetails> getPrivilegeByUserId(Long userId) {
    // Returns privileges for one user across every organization.
    final String _sql = "SELECT * from tbl_user_privilege WHERE userId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `userId` binds SQL NULL, making the filter `userId = NULL`. That is never true, so
    // the factory yields only empty pages rather than rows with a NULL user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, UserPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<UserPrivilageDetails> create() {
        // The bound argument stays on the shared query, so every data source created after an
        // invalidation filters by the same user.
        return new LimitOffsetDataSource<UserPrivilageDetails>(__db, _statement, false, "tbl_user_privilege") {
          @Override
          protected List<UserPrivilageDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfMenuMappingId = CursorUtil.getColumnIndexOrThrow(cursor, "menuMappingId");
            // With no matching rows, the cursor is empty, the loop does not run and an empty list
            // is returned.
            final List<UserPrivilageDetails> _result = new ArrayList<UserPrivilageDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPrivilageDetails _item;
              _item = new UserPrivilageDetails();
              final Long _tmpPId;
              if (cursor.isNull(_cursorIndexOfPId)) {
                _tmpPId = null;
              } else {
                _tmpPId = cursor.getLong(_cursorIndexOfPId);
              }
              _item.setPId(_tmpPId);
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
              final String _tmpPrivilegeValue;
              // Strings are copied as stored, with no trimming or conversion.
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Long _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                _tmpIndexId = cursor.getLong(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpMenuMappingId;
              _tmpMenuMappingId = cursor.getInt(_cursorIndexOfMenuMappingId);
              _item.setMenuMappingId(_tmpMenuMappingId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, UserPrivilageDetails> getAllUserPrivilageWithInOrg(
      long organizationId) {
    // Returns privileges of every user in one organization. Because `organizationId` is a
    // primitive `long`, this filter can never bind NULL.
    final String _sql = "SELECT * from tbl_user_privilege WHERE organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Single placeholder at position 1, matching the count of 1 passed to `acquire`.
    _statement.bindLong(_argIndex, organizationId);
    return new DataSource.Factory<Integer, UserPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<UserPrivilageDetails> create() {
        // Each created source re-runs the count query when it loads, so the first page after an
        // invalidation reflects rows added or removed in the meantime.
        return new LimitOffsetDataSource<UserPrivilageDetails>(__db, _statement, false, "tbl_user_privilege") {
          @Override
          protected List<UserPrivilageDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfMenuMappingId = CursorUtil.getColumnIndexOrThrow(cursor, "menuMappingId");
            // The page cursor is produced by the data source and closed after conversion, so this
            // method only reads forward through it.
            final List<UserPrivilageDetails> _result = new ArrayList<UserPrivilageDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPrivilageDetails _item;
              _item = new UserPrivilageDetails();
              final Long _tmpPId;
              if (cursor.isNull(_cursorIndexOfPId)) {
                _tmpPId = null;
              } else {
                _tmpPId = cursor.getLong(_cursorIndexOfPId);
              }
              _item.setPId(_tmpPId);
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
              final String _tmpPrivilegeValue;
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Long _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                _tmpIndexId = cursor.getLong(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpMenuMappingId;
              _tmpMenuMappingId = cursor.getInt(_cursorIndexOfMenuMappingId);
              // Stored as an `int`, as in the insert and update binders.
              _item.setMenuMappingId(_tmpMenuMappingId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, UserPrivilageDetails> getAllUserPrivilageWithUserOrg(
      long organizationId, Long userId) {
    // The placeholder count of 2 must match the number of `?` markers in this SQL, or binding
    // position 2 would fail.
    final String _sql = "SELECT * from tbl_user_privilege WHERE userId= ? AND organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The method takes `organizationId` first, but the SQL filters on `userId` first, so the user
    // id binds at position 1 and the organization id at 2. Reordering either side without the
    // other would swap the filters.
    int _argIndex = 1;
    // A null `userId` makes the `userId = NULL` condition never true, so no rows are returned for
    // any organization.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    return new DataSource.Factory<Integer, UserPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<UserPrivilageDetails> create() {
        // Invalidation is tied to the table, not to this user and organization, so writes to other
        // users' rows also cause a reload.
        return new LimitOffsetDataSource<UserPrivilageDetails>(__db, _statement, false, "tbl_user_privilege") {
          @Override
          protected List<UserPrivilageDetails> convertRows(Cursor cursor) {
            // The same nine columns are resolved by name, so the conversion does not rely on the
            // column order of `SELECT *`.
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfMenuMappingId = CursorUtil.getColumnIndexOrThrow(cursor, "menuMappingId");
            final List<UserPrivilageDetails> _result = new ArrayList<UserPrivilageDetails>(cursor.getCount());
            // Each cursor row becomes a fresh entity, so the returned objects share no state with
            // each other or with earlier pages.
            while(cursor.moveToNext()) {
              final UserPrivilageDetails _item;
              _item = new UserPrivilageDetails();
              final Long _tmpPId;
              if (cursor.isNull(_cursorIndexOfPId)) {
                _tmpPId = null;
              } else {
                _tmpPId = cursor.getLong(_cursorIndexOfPId);
              }
              _item.setPId(_tmpPId);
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
              final String _tmpPrivilegeValue;
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Long _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                _tmpIndexId = cursor.getLong(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpMenuMappingId;
              _tmpMenuMappingId = cursor.getInt(_cursorIndexOfMenuMappingId);
              _item.setMenuMappingId(_tmpMenuMappingId);
              // Rows are appended in cursor order, so page order follows the row order SQLite
              // returns for this query.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
