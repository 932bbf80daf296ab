/*
 * Maps WiSeLocation objects to and from rows of the tbl_organizations SQLite table through Room's
 * RoomDatabase. The constructor builds three statement adapters (insert, delete by organizationId,
 * full-row update), and the write methods run them inside their own transaction so each call
 * commits or rolls back as a unit. Read methods either page through the whole table via a
 * DataSource.Factory or fetch the first row matching one key, copying all fifteen columns into a
 * new WiSeLocation. Nullable numeric columns are checked with isNull before reading, so SQL NULL
 * comes back as Java null rather than 0.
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

import com.evrabex.model.organisation.WiSeLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WiSeOrganizationDao on top of a single RoomDatabase, and holds no state besides that
 * database and the adapters built from it in the constructor.
 */
@SuppressWarnings("unchecked")
public final class WiSeOrganizationDao_Impl implements WiSeOrganizationDao {
  /**
   * Database that owns the connection and transactions; every adapter and query here runs against
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR IGNORE statement; used by both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWiSeLocation;

  /**
   * Binds only organizationId into a DELETE; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWiSeLocation;

  /**
   * Binds all columns plus the WHERE key into an UPDATE OR ABORT; used by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWiSeLocation;

  /**
   * Creates the three adapters once, so the SQL text and binding order are fixed for the life of
   * this object.
   */
  public WiSeOrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWiSeLocation = new EntityInsertionAdapter<WiSeLocation>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a table constraint be skipped silently instead of
        // throwing; the insert then reports -1 as its row id.
        return "INSERT OR IGNORE INTO `tbl_organizations`(`organizationId`,`organizationName`,`timestamp`,`networkId`,`filePath`,`iconId`,`assetTransferOnly`,`rootOrgId`,`favPosition`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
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
        // assetTransferOnly is an Integer; it is read into a local once, and bindLong widens it to
        // long after the null check.
        final Integer _tmp;
        _tmp = value.getAssetTransferOnly();
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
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
      }
    };
    // Deletes by organizationId alone; no other field of the passed object affects which row is
    // removed.
    this.__deletionAdapterOfWiSeLocation = new EntityDeletionOrUpdateAdapter<WiSeLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_organizations` WHERE `organizationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
        // A null id binds NULL, and `organizationId = NULL` is never true in SQL, so the delete
        // then removes nothing.
        if (value.getOrganizationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOrganizationId());
        }
      }
    };
    this.__updateAdapterOfWiSeLocation = new EntityDeletionOrUpdateAdapter<WiSeLocation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement, unlike the insert,
        // which skips the row.
        return "UPDATE OR ABORT `tbl_organizations` SET `organizationId` = ?,`organizationName` = ?,`timestamp` = ?,`networkId` = ?,`filePath` = ?,`iconId` = ?,`assetTransferOnly` = ?,`rootOrgId` = ?,`favPosition` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `organizationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiSeLocation value) {
        // Indexes 1 to 15 fill the SET list in column order, matching the insert binder; index 16
        // is the WHERE key bound at the end.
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
        final Integer _tmp;
        _tmp = value.getAssetTransferOnly();
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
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
        // The WHERE key is taken from the same object as the SET values, so with organizationId 7
        // the statement sets organizationId = 7 WHERE organizationId = 7; changing the id on the
        // object targets a different row instead of renaming the old one.
        if (value.getOrganizationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getOrganizationId());
        }
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the new row id, or -1 when OR IGNORE
   * skipped the row.
   */
  @Override
  public long insert(WiSeLocation location) {
    // Room's check that this blocking call is not made from a thread where a suspending
    // transaction is in progress; it throws before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWiSeLocation.insertAndReturnId(location);
      // Marks the transaction successful only after the insert returns; if the insert throws, the
      // finally block ends the transaction without this mark and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns ids in the same order as the input, with
   * -1 in the slot of any row that was ignored; an empty list yields an empty result.
   */
  @Override
  public List<Long> insert(ArrayList<WiSeLocation> locationArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfWiSeLocation.insertAndReturnIdsList(locationArrayList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose organizationId equals the object's id, in its own transaction; a missing
   * row is not an error.
   */
  @Override
  public void delete(WiSeLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWiSeLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the matching row; the count of affected rows from handle is dropped,
   * so a call that matches no row looks the same as a call that succeeds.
   */
  @Override
  public void update(WiSeLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWiSeLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element in one shared transaction; if any statement throws (for example, an OR
   * ABORT constraint failure), setTransactionSuccessful is never reached and the earlier updates
   * in the batch are rolled back too.
   */
  @Override
  public void update(List<? extends WiSeLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWiSeLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a factory for paged reads of the whole table; nothing is queried until the paging
   * library calls create and loads a page.
   */
  @Override
  public DataSource.Factory<Integer, WiSeLocation> getAllOrganizations() {
    // There is no ORDER BY, so the order of rows across pages follows whatever order SQLite scans
    // them in.
    final String _sql = "SELECT * from tbl_organizations ";
    // The statement has zero arguments and is created once here; each data source built by create
    // reuses this same object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, WiSeLocation>() {
      @Override
      public LimitOffsetDataSource<WiSeLocation> create() {
        // The false argument keeps page queries outside a transaction. Passing the table name
        // makes the data source watch tbl_organizations and invalidate itself when that table
        // changes, so the paging library then asks the factory for a fresh source.
        return new LimitOffsetDataSource<WiSeLocation>(__db, _statement, false, "tbl_organizations") {
          @Override
          protected List<WiSeLocation> convertRows(Cursor cursor) {
            // Column positions are looked up by name, so the order of columns that SELECT *
            // returns does not matter; a missing column throws instead of reading the wrong data.
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfAssetTransferOnly = CursorUtil.getColumnIndexOrThrow(cursor, "assetTransferOnly");
            final int _cursorIndexOfRootOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "rootOrgId");
            final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // Sizes the list to the row count of this page so that adding the rows does not need
            // to grow it.
            final List<WiSeLocation> _result = new ArrayList<WiSeLocation>(cursor.getCount());
            while(cursor.moveToNext()) {
              final WiSeLocation _item;
              _item = new WiSeLocation();
              final Long _tmpOrganizationId;
              // getLong returns 0 for a NULL column, so the isNull check keeps an unknown id
              // separate from a real id of 0.
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final String _tmpOrganizationName;
              // String columns need no null check, because getString already returns null for SQL
              // NULL.
              _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
              _item.setOrganizationName(_tmpOrganizationName);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final Long _tmpNetworkId;
              if (cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
              }
              _item.setNetworkId(_tmpNetworkId);
              final String _tmpFilePath;
              _tmpFilePath = cursor.getString(_cursorIndexOfFilePath);
              _item.setFilePath(_tmpFilePath);
              final Long _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getLong(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              // Integer columns follow the same rule as the Long ones: isNull first, then getInt,
              // so NULL stays null instead of becoming 0.
              final Integer _tmpAssetTransferOnly;
              if (cursor.isNull(_cursorIndexOfAssetTransferOnly)) {
                _tmpAssetTransferOnly = null;
              } else {
                _tmpAssetTransferOnly = cursor.getInt(_cursorIndexOfAssetTransferOnly);
              }
              _item.setAssetTransferOnly(_tmpAssetTransferOnly);
              final Long _tmpRootOrgId;
              if (cursor.isNull(_cursorIndexOfRootOrgId)) {
                _tmpRootOrgId = null;
              } else {
                _tmpRootOrgId = cursor.getLong(_cursorIndexOfRootOrgId);
              }
              _item.setRootOrgId(_tmpRootOrgId);
              final Integer _tmpFavPosition;
              if (cursor.isNull(_cursorIndexOfFavPosition)) {
                _tmpFavPosition = null;
              } else {
                _tmpFavPosition = cursor.getInt(_cursorIndexOfFavPosition);
              }
              _item.setFavPosition(_tmpFavPosition);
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
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              _item.setCreatedTime(_tmpCreatedTime);
              final String _tmpUpdatedTime;
              _tmpUpdatedTime = cursor.getString(_cursorIndexOfUpdatedTime);
              _item.setUpdatedTime(_tmpUpdatedTime);
              final Integer _tmpErrorStatus;
              if (cursor.isNull(_cursorIndexOfErrorStatus)) {
                _tmpErrorStatus = null;
              } else {
                _tmpErrorStatus = cursor.getInt(_cursorIndexOfErrorStatus);
              }
              _item.setErrorStatus(_tmpErrorStatus);
              // Rows are added in cursor order, so the list has the same order as the page the
              // data source asked for.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up a row by networkId and returns it as a new WiSeLocation, or null if no row matches.
   */
  @Override
  public WiSeLocation getLocation(long networkId) {
    final String _sql = "SELECT * from tbl_organizations WHERE networkId= ?";
    // Takes a statement with one argument slot from Room's shared pool; it must be released in the
    // finally block so the slot can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any transaction; the cursor it returns must be closed, which the
    // finally block does on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfAssetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
      final int _cursorIndexOfRootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
      final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
      final WiSeLocation _result;
      // Only the first row is read; if several rows share this networkId, which one comes back
      // depends on SQLite's row order, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new WiSeLocation();
        final Long _tmpOrganizationId;
        // Same null handling as the paged reader: isNull before getLong or getInt, plain getString
        // for text.
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpOrganizationName;
        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        _result.setOrganizationName(_tmpOrganizationName);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final Long _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final Long _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
        final Integer _tmpAssetTransferOnly;
        if (_cursor.isNull(_cursorIndexOfAssetTransferOnly)) {
          _tmpAssetTransferOnly = null;
        } else {
          _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfAssetTransferOnly);
        }
        _result.setAssetTransferOnly(_tmpAssetTransferOnly);
        final Long _tmpRootOrgId;
        if (_cursor.isNull(_cursorIndexOfRootOrgId)) {
          _tmpRootOrgId = null;
        } else {
          _tmpRootOrgId = _cursor.getLong(_cursorIndexOfRootOrgId);
        }
        _result.setRootOrgId(_tmpRootOrgId);
        final Integer _tmpFavPosition;
        if (_cursor.isNull(_cursorIndexOfFavPosition)) {
          _tmpFavPosition = null;
        } else {
          _tmpFavPosition = _cursor.getInt(_cursorIndexOfFavPosition);
        }
        _result.setFavPosition(_tmpFavPosition);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Integer _tmpOfflinePriority;
        if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
          _tmpOfflinePriority = null;
        } else {
          _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
        }
        _result.setOfflinePriority(_tmpOfflinePriority);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _result.setSyncStatus(_tmpSyncStatus);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        _result.setUpdatedTime(_tmpUpdatedTime);
        final Integer _tmpErrorStatus;
        if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
          _tmpErrorStatus = null;
        } else {
          _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
        }
        _result.setErrorStatus(_tmpErrorStatus);
      } else {
        // No row matched, so callers must handle a null result rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the statement; both run even when a column lookup
      // throws, so neither the cursor nor the pooled statement is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the row whose organizationId equals the argument, or null if there is none.
   */
  @Override
  public WiSeLocation getCurrentLocation(Long organizationId) {
    final String _sql = "SELECT * from tbl_organizations WHERE organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and `organizationId = NULL` never matches in SQL, so a null id
    // always makes this method return null.
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, organizationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfAssetTransferOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTransferOnly");
      final int _cursorIndexOfRootOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "rootOrgId");
      final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
      final WiSeLocation _result;
      // As in getLocation, only the first matching row is copied into the result.
      if(_cursor.moveToFirst()) {
        _result = new WiSeLocation();
        final Long _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpOrganizationName;
        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        _result.setOrganizationName(_tmpOrganizationName);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final Long _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final Long _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
        final Integer _tmpAssetTransferOnly;
        if (_cursor.isNull(_cursorIndexOfAssetTransferOnly)) {
          _tmpAssetTransferOnly = null;
        } else {
          _tmpAssetTransferOnly = _cursor.getInt(_cursorIndexOfAssetTransferOnly);
        }
        _result.setAssetTransferOnly(_tmpAssetTransferOnly);
        final Long _tmpRootOrgId;
        if (_cursor.isNull(_cursorIndexOfRootOrgId)) {
          _tmpRootOrgId = null;
        } else {
          _tmpRootOrgId = _cursor.getLong(_cursorIndexOfRootOrgId);
        }
        _result.setRootOrgId(_tmpRootOrgId);
        final Integer _tmpFavPosition;
        if (_cursor.isNull(_cursorIndexOfFavPosition)) {
          _tmpFavPosition = null;
        } else {
          _tmpFavPosition = _cursor.getInt(_cursorIndexOfFavPosition);
        }
        _result.setFavPosition(_tmpFavPosition);
        final Long _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final Integer _tmpOfflinePriority;
        if (_cursor.isNull(_cursorIndexOfOfflinePriority)) {
          _tmpOfflinePriority = null;
        } else {
          _tmpOfflinePriority = _cursor.getInt(_cursorIndexOfOfflinePriority);
        }
        _result.setOfflinePriority(_tmpOfflinePriority);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _result.setSyncStatus(_tmpSyncStatus);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        _result.setUpdatedTime(_tmpUpdatedTime);
        final Integer _tmpErrorStatus;
        if (_cursor.isNull(_cursorIndexOfErrorStatus)) {
          _tmpErrorStatus = null;
        } else {
          _tmpErrorStatus = _cursor.getInt(_cursorIndexOfErrorStatus);
        }
        _result.setErrorStatus(_tmpErrorStatus);
      } else {
        // Returning null here is how callers learn that no row has this organizationId.
        _result = null;
      }
      return _result;
    } finally {
      // Frees the cursor and returns the statement to Room's pool on every exit, including when
      // building the result throws.
      _cursor.close();
      _statement.release();
    }
  }
}
