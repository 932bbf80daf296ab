/*
 * Reads and writes DefaultPrivilageDetails rows in tbl_default_privilege through Room. The
 * constructor builds three statement adapters, one each for insert, delete and update, that bind
 * an entity's getters to numbered SQL parameters. Each write method wraps one adapter call in its
 * own transaction. getDefaultPrivilege returns a paging factory whose data sources read the table
 * page by page and rebuild entities from cursor columns. The adapters and the database are shared
 * by every call on this object.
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

import com.evrabex.model.user.DefaultPrivilageDetails;

import java.util.ArrayList;
import java.util.List;

public final class WiSeDefaultPrivilegeDao_Impl implements WiSeDefaultPrivilegeDao {
  /**
   * Every method opens its transactions and queries on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDefaultPrivilageDetails;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDefaultPrivilageDetails;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDefaultPrivilageDetails;

  public WiSeDefaultPrivilegeDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfDefaultPrivilageDetails = new EntityInsertionAdapter<DefaultPrivilageDetails>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a key or unique constraint instead of failing, so
        // in that case the insert returns -1 rather than a row id.
        return "INSERT OR IGNORE INTO `tbl_default_privilege`(`PId`,`userId`,`organizationId`,`privilegeValue`,`indexId`,`defaultPrivilegeValue`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultPrivilageDetails value) {
        // Parameters follow the column list above, 1 through 7; a null boxed value is bound as SQL
        // NULL instead of being unboxed, which would throw NullPointerException.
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
      }
    };
    this.__deletionAdapterOfDefaultPrivilageDetails = new EntityDeletionOrUpdateAdapter<DefaultPrivilageDetails>(database) {
      @Override
      public String createQuery() {
        // Only PId identifies the row; with a null PId the condition PId = NULL is never true in
        // SQL, so nothing is deleted.
        return "DELETE FROM `tbl_default_privilege` WHERE `PId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultPrivilageDetails value) {
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
      }
    };
    this.__updateAdapterOfDefaultPrivilageDetails = new EntityDeletionOrUpdateAdapter<DefaultPrivilageDetails>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and the enclosing transaction then rolls
        // back; the eighth parameter locates the row, so PId is written back with its own value.
        return "UPDATE OR ABORT `tbl_default_privilege` SET `PId` = ?,`userId` = ?,`organizationId` = ?,`privilegeValue` = ?,`indexId` = ?,`defaultPrivilegeValue` = ?,`timestamp` = ? WHERE `PId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultPrivilageDetails value) {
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
        // Parameter 8 feeds the WHERE clause from the same getter as parameter 1.
        if (value.getPId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPId());
        }
      }
    };
  }

  @Override
  public long insert(DefaultPrivilageDetails mPrivilageDetails) {
    // Room rejects this blocking call inside a suspending transaction; the commit happens only if
    // setTransactionSuccessful runs, so an exception skips it and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDefaultPrivilageDetails.insertAndReturnId(mPrivilageDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(ArrayList<DefaultPrivilageDetails> mPrivilageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, and the returned ids follow input order, with -1 where a
      // row was ignored.
      List<Long> _result = __insertionAdapterOfDefaultPrivilageDetails.insertAndReturnIdsList(mPrivilageDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DefaultPrivilageDetails mPrivilageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here; a row that isn't found
      // raises no error.
      __deletionAdapterOfDefaultPrivilageDetails.handle(mPrivilageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DefaultPrivilageDetails mPrivilageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDefaultPrivilageDetails.handle(mPrivilageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DefaultPrivilageDetails> mPrivilageDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated inside the one transaction, so an abort on any of them undoes the
      // ones already applied.
      __updateAdapterOfDefaultPrivilageDetails.handleMultiple(mPrivilageDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, DefaultPrivilageDetails> getDefaultPrivilege() {
    final String _sql = "SELECT * from tbl_default_privilege";
    // The statement has no arguments and is acquired once, so every data source the factory
    // creates shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, DefaultPrivilageDetails>() {
      @Override
      public LimitOffsetDataSource<DefaultPrivilageDetails> create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET and watches
        // tbl_default_privilege, so a write to that table invalidates the source and the paging
        // library creates a new one from this factory.
        return new LimitOffsetDataSource<DefaultPrivilageDetails>(__db, _statement, false, "tbl_default_privilege") {
          @Override
          protected List<DefaultPrivilageDetails> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page and throw if a column is
            // missing, so a SELECT * that no longer returns a column fails loudly instead of
            // reading the wrong slot.
            final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "PId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "privilegeValue");
            final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "indexId");
            final int _cursorIndexOfDefaultPrivilegeValue = CursorUtil.getColumnIndexOrThrow(cursor, "defaultPrivilegeValue");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Sized to the rows of this page only.
            final List<DefaultPrivilageDetails> _result = new ArrayList<DefaultPrivilageDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DefaultPrivilageDetails _item;
              _item = new DefaultPrivilageDetails();
              final Long _tmpPId;
              // getLong returns 0 for NULL, so the isNull check keeps a missing value as null; for
              // example, a row whose userId is NULL yields setUserId(null), not 0.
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
              // getString already returns null for a NULL column, so text columns need no isNull
              // check.
              _tmpPrivilegeValue = cursor.getString(_cursorIndexOfPrivilegeValue);
              _item.setPrivilegeValue(_tmpPrivilegeValue);
              final Integer _tmpIndexId;
              if (cursor.isNull(_cursorIndexOfIndexId)) {
                _tmpIndexId = null;
              } else {
                // indexId is read as an int to match its Integer setter, unlike the Long id
                // columns.
                _tmpIndexId = cursor.getInt(_cursorIndexOfIndexId);
              }
              _item.setIndexId(_tmpIndexId);
              final String _tmpDefaultPrivilegeValue;
              _tmpDefaultPrivilegeValue = cursor.getString(_cursorIndexOfDefaultPrivilegeValue);
              _item.setDefaultPrivilegeValue(_tmpDefaultPrivilegeValue);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
