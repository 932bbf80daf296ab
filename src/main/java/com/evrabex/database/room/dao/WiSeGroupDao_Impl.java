/*
 * Stores and reads GroupDetails objects in the SQLite table tbl_group_details through Room,
 * mapping 31 columns in both directions. Writes go through three adapters and one shared statement
 * built once in the constructor, and each write method wraps its work in a database transaction
 * that commits only when the adapter returns without throwing. Reads either run a query at once
 * and map the first row, or a count, into the result, or return a paging factory whose data
 * sources load the table page by page and are invalidated whenever the table changes. Every row
 * mapping finds columns by name and keeps SQL NULL as null in each boxed field. The column order
 * in the insert and update SQL must match the parameter indexes used by the bind methods.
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

import com.evrabex.model.group.GroupDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the raw adapter fields declared below: calls such as insertAndReturnId
 * and handle on those raw types would otherwise raise unchecked warnings. The anonymous subclasses
 * created in the constructor carry the GroupDetails type argument.
 */
@SuppressWarnings("unchecked")
public final class WiSeGroupDao_Impl implements WiSeGroupDao {
  /**
   * The database every method works through. It opens and ends the transactions for writes,
   * compiles the adapter statements and runs the read queries via DBUtil.query. The paging data
   * sources also hold it, so that they can watch the table for changes.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole row per object with INSERT OR IGNORE, so an object that clashes with a stored
   * row on a key or constraint is skipped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupDetails;

  /**
   * Picks the row to remove by groupId alone. No other field of the passed object takes part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupDetails;

  /**
   * Rewrites all 31 columns of the row whose groupId equals the object's groupId, taking every
   * value from the passed object.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupDetails;

  /**
   * A reusable statement that changes only groupSequenceNumber. updateSequenceNo acquires it
   * before each use and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSequenceNo;

  /**
   * Builds each write adapter once per DAO instance. Each adapter compiles its SQL through the
   * database when first used and reuses the compiled statement while no other caller holds it. The
   * SQL strings below are therefore the only place where the set of columns written is fixed.
   */
  public WiSeGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupDetails = new EntityInsertionAdapter<GroupDetails>(__db) {
      @Override
      public String createQuery() {
        // The 31 placeholders follow the column list one for one, and bind must set index n for
        // the nth column. Adding or moving a column means changing the list, the placeholder count
        // and the bind indexes together. OR IGNORE turns a constraint clash into a skipped row
        // instead of an exception.
        return "INSERT OR IGNORE INTO `tbl_group_details`(`groupId`,`groupName`,`defaultId`,`iconId`,`iconUrl`,`groupStatus`,`groupMeshId`,`level`,`intensity`,`rgb`,`cool`,`parentGroupId`,`timestamp`,`groupPath`,`groupSequenceNumber`,`organizationId`,`networkId`,`direction`,`speed`,`deviceCount`,`sensorCount`,`organizationName`,`category`,`favPosition`,`operationId`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDetails value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          // The boxed Long is unboxed only on this branch. The value written here is the same key
          // the delete and update adapters match on later, so a row stored with a NULL groupId
          // cannot be reached by them.
          stmt.bindLong(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          // Strings are bound as text without conversion. An empty string stays distinct from NULL
          // in the table and reads back as an empty string, not as null.
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getDefaultId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDefaultId());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIconId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getGroupStatus() == null) {
          stmt.bindNull(6);
        } else {
          // Integer fields are widened to long for binding, since the statement has only a long
          // setter. The read side turns them back into Integer with getInt.
          stmt.bindLong(6, value.getGroupStatus());
        }
        if (value.getGroupMeshId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGroupMeshId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLevel());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(9);
        } else {
          // Intensity and cool are the two real-valued columns. They are bound with bindDouble
          // here and read back with getDouble by every query below.
          stmt.bindDouble(9, value.getIntensity());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRgb());
        }
        if (value.getCool() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getCool());
        }
        if (value.getParentGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getParentGroupId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          // timestamp, createdTime and updatedTime are stored as text exactly as the object holds
          // them. Nothing here parses or formats them, so any SQL comparison or sorting on these
          // columns is textual.
          stmt.bindString(13, value.getTimestamp());
        }
        if (value.getGroupPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupPath());
        }
        if (value.getGroupSequenceNumber() == null) {
          stmt.bindNull(15);
        } else {
          // groupSequenceNumber is written here together with the rest of the row. It can also be
          // changed on its own through updateSequenceNo, which leaves the other columns untouched.
          stmt.bindLong(15, value.getGroupSequenceNumber());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getOrganizationId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNetworkId());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDirection());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSpeed());
        }
        if (value.getDeviceCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDeviceCount());
        }
        if (value.getSensorCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getSensorCount());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrganizationName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCategory());
        }
        if (value.getFavPosition() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getFavPosition());
        }
        if (value.getOperationId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOperationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSyncStatus());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUpdatedTime());
        }
        if (value.getErrorStatus() == null) {
          stmt.bindNull(31);
        } else {
          // errorStatus is parameter 31, the last column. The highest bind index must equal the
          // placeholder count in createQuery, or the statement reports an out-of-range index.
          stmt.bindLong(31, value.getErrorStatus());
        }
      }
    };
    // Deletion needs only the key, so the other fields of the passed object may be stale or empty
    // without any effect.
    this.__deletionAdapterOfGroupDetails = new EntityDeletionOrUpdateAdapter<GroupDetails>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_group_details` WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDetails value) {
        // A null groupId binds SQL NULL, and the condition "groupId = NULL" is never true in SQL.
        // The delete then removes nothing and raises no error.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGroupId());
        }
      }
    };
    // Unlike the insert adapter, this one must bind one extra parameter for the WHERE clause,
    // after the 31 column values.
    this.__updateAdapterOfGroupDetails = new EntityDeletionOrUpdateAdapter<GroupDetails>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this statement. Each caller runs inside
        // a transaction that is marked successful only after the adapter returns, so the whole
        // call is rolled back. Parameters 1 to 31 follow the insert order, and the 32nd is the
        // WHERE key.
        return "UPDATE OR ABORT `tbl_group_details` SET `groupId` = ?,`groupName` = ?,`defaultId` = ?,`iconId` = ?,`iconUrl` = ?,`groupStatus` = ?,`groupMeshId` = ?,`level` = ?,`intensity` = ?,`rgb` = ?,`cool` = ?,`parentGroupId` = ?,`timestamp` = ?,`groupPath` = ?,`groupSequenceNumber` = ?,`organizationId` = ?,`networkId` = ?,`direction` = ?,`speed` = ?,`deviceCount` = ?,`sensorCount` = ?,`organizationName` = ?,`category` = ?,`favPosition` = ?,`operationId` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupDetails value) {
        // Binds the same 31 values in the same order as the insert adapter, so a column change has
        // to be made in both bind methods alike.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getDefaultId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDefaultId());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getIconId());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getGroupStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getGroupStatus());
        }
        if (value.getGroupMeshId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGroupMeshId());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLevel());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getIntensity());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRgb());
        }
        if (value.getCool() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getCool());
        }
        if (value.getParentGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getParentGroupId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimestamp());
        }
        if (value.getGroupPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupPath());
        }
        if (value.getGroupSequenceNumber() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getGroupSequenceNumber());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getOrganizationId());
        }
        if (value.getNetworkId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNetworkId());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDirection());
        }
        if (value.getSpeed() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSpeed());
        }
        if (value.getDeviceCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDeviceCount());
        }
        if (value.getSensorCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getSensorCount());
        }
        if (value.getOrganizationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getOrganizationName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getCategory());
        }
        if (value.getFavPosition() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getFavPosition());
        }
        if (value.getOperationId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getOperationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSyncStatus());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUpdatedTime());
        }
        if (value.getErrorStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getErrorStatus());
        }
        // Parameter 32 repeats groupId from the same object. SET groupId = ? therefore writes back
        // the very value used to find the row, and this adapter cannot move a row to a new key. A
        // null groupId matches no row and leaves the table unchanged.
        if (value.getGroupId() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getGroupId());
        }
      }
    };
    // On acquire, this statement hands out its cached compiled statement when no other caller
    // holds it, and otherwise compiles a fresh one. Release returns the cached statement for the
    // next caller.
    this.__preparedStmtOfUpdateSequenceNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new sequence number and parameter 2 is the row key, matching the bind
        // order in updateSequenceNo.
        final String _query = "UPDATE tbl_group_details SET groupSequenceNumber=? WHERE groupId =?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the id that insertAndReturnId reports.
   * Because the insert uses OR IGNORE, a clash does not throw; the platform statement reports -1
   * when no row went in, so callers detect a skipped row by checking for -1. Any other failure
   * escapes before setTransactionSuccessful, and endTransaction in the finally block then rolls
   * back.
   */
  @Override
  public long insert(GroupDetails groupDetails) {
    // A Room guard run before any database work. It rejects calls made from inside a suspending
    // transaction, where this blocking path must not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object into the shared insert statement and executes it once.
      long _result = __insertionAdapterOfGroupDetails.insertAndReturnId(groupDetails);
      // Marks the transaction for commit. The commit itself happens in endTransaction, and if
      // insertAndReturnId throws, this line is skipped and endTransaction rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The finally block closes the transaction on both the success path and the exception path.
      // Without it an exception would leave the transaction open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a batch in one transaction, so a thrown exception for any element rolls back every row
   * of the call. The returned list holds one id per input element, in input order, with -1 for
   * each element that OR IGNORE skipped. An empty list inserts nothing and yields an empty result.
   * If two elements in the list clash on a key, the later one is skipped.
   */
  @Override
  public List<Long> insert(ArrayList<GroupDetails> groupDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Acquires the insert statement once for the whole list and rebinds it for each element,
      // instead of compiling it per row.
      List<Long> _result = __insertionAdapterOfGroupDetails.insertAndReturnIdsList(groupDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the object's groupId in its own transaction. handle returns how many rows
   * it removed, but that count is dropped here, so a caller cannot tell a deleted row from one
   * that was already missing.
   */
  @Override
  public void delete(GroupDetails groupDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds only groupId and runs the delete once. A throw here skips the commit, so nothing is
      // removed.
      __deletionAdapterOfGroupDetails.handle(groupDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with the object's values, matched by groupId. A missing row is not
   * an error and simply changes nothing. A constraint clash throws and rolls the transaction back.
   */
  @Override
  public void update(GroupDetails groupDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroupDetails.handle(groupDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element in list order inside one transaction. If any element throws, the changes
   * already made for earlier elements are rolled back too. The wildcard type accepts lists of
   * GroupDetails subclasses, and an empty list commits an empty transaction.
   */
  @Override
  public void update(List<? extends GroupDetails> groupDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one bound statement for every element, rebinding all 32 parameters
      // each time.
      __updateAdapterOfGroupDetails.handleMultiple(groupDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets groupSequenceNumber for a single groupId without reading or rewriting the other columns.
   * The caller passes the key directly, so no GroupDetails object is needed. If no row has that
   * groupID, zero rows change and the call still completes normally.
   */
  @Override
  public void updateSequenceNo(long groupID, int sequenceNo) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and the finally block
    // releases it only after endTransaction. That order keeps the statement away from other
    // callers for as long as it may still be running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSequenceNo.acquire();
    int _argIndex = 1;
    // sequenceNo fills the SET placeholder (index 1) and groupID fills the WHERE placeholder
    // (index 2). For example, groupID 42 and sequenceNo 3 run UPDATE tbl_group_details SET
    // groupSequenceNumber=3 WHERE groupId=42. The int sequenceNo is widened to long.
    _stmt.bindLong(_argIndex, sequenceNo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupID);
    // Running even one UPDATE inside begin and end keeps the pattern used by the other writes: a
    // throw from executeUpdateDelete skips setTransactionSuccessful, and the change is rolled
    // back.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, 0 or 1 for a unique key, and that
      // count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next call reuse it. Without the release, the cached
      // statement would stay marked as taken and each later call would compile a new one.
      __preparedStmtOfUpdateSequenceNo.release(_stmt);
    }
  }

  /**
   * Returns a paging factory over every row, with no filter and no ORDER BY, so rows come in
   * whatever order SQLite returns them. No query runs when this method is called. Each data source
   * the factory creates runs its own count and range queries when the pager asks for pages.
   */
  @Override
  public DataSource.Factory<Integer, GroupDetails> getAllGroups() {
    // The data source wraps this text in a subquery for both counting and paging, so the trailing
    // space has no effect.
    final String _sql = "SELECT * from tbl_group_details ";
    // The query object is acquired once, with no arguments, and captured by every data source this
    // factory creates. It is not released in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The paging library calls create each time it needs a new source, for example after the
    // previous one was invalidated by a write to the table.
    return new DataSource.Factory<Integer, GroupDetails>() {
      @Override
      public LimitOffsetDataSource<GroupDetails> create() {
        // Each data source counts the rows of the wrapped query and loads ranges by adding LIMIT
        // and OFFSET. It watches tbl_group_details and becomes invalid after any write to that
        // table, which makes the pager ask the factory for a new source. The false argument runs
        // each load without an enclosing transaction.
        return new LimitOffsetDataSource<GroupDetails>(__db, _statement, false, "tbl_group_details") {
          @Override
          protected List<GroupDetails> convertRows(Cursor cursor) {
            // Columns are found by name rather than by position, because SELECT * returns them in
            // table order. getColumnIndexOrThrow throws IllegalArgumentException when a name is
            // absent, so a table missing any of these 31 columns fails at the first page load
            // instead of yielding half-filled objects.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultId");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
            final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "groupMeshId");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "parentGroupId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(cursor, "groupPath");
            final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "groupSequenceNumber");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCount");
            final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(cursor, "sensorCount");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // The list is presized to the row count of this range, so a 20-row page allocates 20
            // slots up front.
            final List<GroupDetails> _result = new ArrayList<GroupDetails>(cursor.getCount());
            // moveToNext advances from before the first row, so each row of the range is visited
            // exactly once, and an empty range leaves the list empty.
            while(cursor.moveToNext()) {
              final GroupDetails _item;
              _item = new GroupDetails();
              final Long _tmpGroupId;
              // Numeric columns need the isNull test, because getLong and getInt on a SQLite
              // cursor return 0 for NULL. Without the test, a missing groupId could not be told
              // apart from groupId 0.
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final String _tmpGroupName;
              // Text columns skip the null test, because getString already returns null for a SQL
              // NULL and the setter receives it directly.
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              _item.setGroupName(_tmpGroupName);
              final Long _tmpDefaultId;
              if (cursor.isNull(_cursorIndexOfDefaultId)) {
                _tmpDefaultId = null;
              } else {
                _tmpDefaultId = cursor.getLong(_cursorIndexOfDefaultId);
              }
              _item.setDefaultId(_tmpDefaultId);
              final Long _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getLong(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final String _tmpIconUrl;
              _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
              _item.setIconUrl(_tmpIconUrl);
              final Integer _tmpGroupStatus;
              if (cursor.isNull(_cursorIndexOfGroupStatus)) {
                _tmpGroupStatus = null;
              } else {
                _tmpGroupStatus = cursor.getInt(_cursorIndexOfGroupStatus);
              }
              _item.setGroupStatus(_tmpGroupStatus);
              final Integer _tmpGroupMeshId;
              if (cursor.isNull(_cursorIndexOfGroupMeshId)) {
                _tmpGroupMeshId = null;
              } else {
                // Columns the object holds as Integer are read with getInt and Long ones with
                // getLong, matching the boxed type each setter takes.
                _tmpGroupMeshId = cursor.getInt(_cursorIndexOfGroupMeshId);
              }
              _item.setGroupMeshId(_tmpGroupMeshId);
              final Integer _tmpLevel;
              if (cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
              }
              _item.setLevel(_tmpLevel);
              final Double _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                // getDouble returns the stored real value. The null test above is what keeps an
                // unset intensity from becoming 0.0.
                _tmpIntensity = cursor.getDouble(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final String _tmpRgb;
              _tmpRgb = cursor.getString(_cursorIndexOfRgb);
              _item.setRgb(_tmpRgb);
              final Double _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getDouble(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Long _tmpParentGroupId;
              if (cursor.isNull(_cursorIndexOfParentGroupId)) {
                _tmpParentGroupId = null;
              } else {
                _tmpParentGroupId = cursor.getLong(_cursorIndexOfParentGroupId);
              }
              _item.setParentGroupId(_tmpParentGroupId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpGroupPath;
              _tmpGroupPath = cursor.getString(_cursorIndexOfGroupPath);
              _item.setGroupPath(_tmpGroupPath);
              final Integer _tmpGroupSequenceNumber;
              if (cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
                _tmpGroupSequenceNumber = null;
              } else {
                _tmpGroupSequenceNumber = cursor.getInt(_cursorIndexOfGroupSequenceNumber);
              }
              _item.setGroupSequenceNumber(_tmpGroupSequenceNumber);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final Long _tmpNetworkId;
              if (cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
              }
              _item.setNetworkId(_tmpNetworkId);
              final Integer _tmpDirection;
              if (cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
              } else {
                _tmpDirection = cursor.getInt(_cursorIndexOfDirection);
              }
              _item.setDirection(_tmpDirection);
              final Integer _tmpSpeed;
              if (cursor.isNull(_cursorIndexOfSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
              }
              _item.setSpeed(_tmpSpeed);
              final Integer _tmpDeviceCount;
              if (cursor.isNull(_cursorIndexOfDeviceCount)) {
                _tmpDeviceCount = null;
              } else {
                _tmpDeviceCount = cursor.getInt(_cursorIndexOfDeviceCount);
              }
              _item.setDeviceCount(_tmpDeviceCount);
              final Integer _tmpSensorCount;
              if (cursor.isNull(_cursorIndexOfSensorCount)) {
                _tmpSensorCount = null;
              } else {
                _tmpSensorCount = cursor.getInt(_cursorIndexOfSensorCount);
              }
              _item.setSensorCount(_tmpSensorCount);
              final String _tmpOrganizationName;
              _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
              _item.setOrganizationName(_tmpOrganizationName);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
              final Integer _tmpFavPosition;
              if (cursor.isNull(_cursorIndexOfFavPosition)) {
                _tmpFavPosition = null;
              } else {
                _tmpFavPosition = cursor.getInt(_cursorIndexOfFavPosition);
              }
              _item.setFavPosition(_tmpFavPosition);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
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
              // Each object is appended in cursor order, so a list index equals the row's position
              // within the loaded range.
              _result.add(_item);
            }
            // The paging library places this list at the requested offset. Its size can be smaller
            // than requested if rows were deleted between the count and this load.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up one row synchronously by groupId and category together. A row with the right groupId
   * but another category gives null, just as a missing row does. Each call builds a new object
   * that is detached from the table, so changes to it are stored only when it is passed to update.
   */
  @Override
  public GroupDetails getGroupDetails(long groupId, int category) {
    // Both conditions must hold. For groupId 10 and category 2, only a row with groupId 10 and
    // category 2 is returned.
    final String _sql = "SELECT * from tbl_group_details WHERE groupId = ? AND category = ?";
    // Takes a query object from Room's pool with room for two arguments. The finally block
    // releases it back to the pool, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, category);
    // The guard comes after binding but before the query runs, so a misuse is rejected before any
    // database access.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without a transaction, and without asking DBUtil to
    // copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
      final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMeshId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
      final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
      final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(_cursor, "cool");
      final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPath");
      final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSequenceNumber");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorCount");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
      final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
      final GroupDetails _result;
      // Only the first row is mapped, and moveToFirst returns false on an empty result, which
      // yields null. If several rows match, the query has no ORDER BY, so which row comes first is
      // not fixed.
      if(_cursor.moveToFirst()) {
        // Fields are filled in table column order, one setter per column, so every one of the 31
        // fields is set, to null where the column is NULL.
        _result = new GroupDetails();
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final Long _tmpDefaultId;
        if (_cursor.isNull(_cursorIndexOfDefaultId)) {
          _tmpDefaultId = null;
        } else {
          _tmpDefaultId = _cursor.getLong(_cursorIndexOfDefaultId);
        }
        _result.setDefaultId(_tmpDefaultId);
        final Long _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final Integer _tmpGroupStatus;
        if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
          _tmpGroupStatus = null;
        } else {
          _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
        }
        _result.setGroupStatus(_tmpGroupStatus);
        final Integer _tmpGroupMeshId;
        if (_cursor.isNull(_cursorIndexOfGroupMeshId)) {
          _tmpGroupMeshId = null;
        } else {
          _tmpGroupMeshId = _cursor.getInt(_cursorIndexOfGroupMeshId);
        }
        _result.setGroupMeshId(_tmpGroupMeshId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Double _tmpIntensity;
        if (_cursor.isNull(_cursorIndexOfIntensity)) {
          _tmpIntensity = null;
        } else {
          _tmpIntensity = _cursor.getDouble(_cursorIndexOfIntensity);
        }
        _result.setIntensity(_tmpIntensity);
        final String _tmpRgb;
        _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
        _result.setRgb(_tmpRgb);
        final Double _tmpCool;
        if (_cursor.isNull(_cursorIndexOfCool)) {
          _tmpCool = null;
        } else {
          _tmpCool = _cursor.getDouble(_cursorIndexOfCool);
        }
        _result.setCool(_tmpCool);
        final Long _tmpParentGroupId;
        if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
          _tmpParentGroupId = null;
        } else {
          _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
        }
        _result.setParentGroupId(_tmpParentGroupId);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpGroupPath;
        _tmpGroupPath = _cursor.getString(_cursorIndexOfGroupPath);
        _result.setGroupPath(_tmpGroupPath);
        final Integer _tmpGroupSequenceNumber;
        if (_cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
          _tmpGroupSequenceNumber = null;
        } else {
          _tmpGroupSequenceNumber = _cursor.getInt(_cursorIndexOfGroupSequenceNumber);
        }
        _result.setGroupSequenceNumber(_tmpGroupSequenceNumber);
        final Long _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final Long _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final Integer _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final Integer _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final Integer _tmpDeviceCount;
        if (_cursor.isNull(_cursorIndexOfDeviceCount)) {
          _tmpDeviceCount = null;
        } else {
          _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        }
        _result.setDeviceCount(_tmpDeviceCount);
        final Integer _tmpSensorCount;
        if (_cursor.isNull(_cursorIndexOfSensorCount)) {
          _tmpSensorCount = null;
        } else {
          _tmpSensorCount = _cursor.getInt(_cursorIndexOfSensorCount);
        }
        _result.setSensorCount(_tmpSensorCount);
        final String _tmpOrganizationName;
        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        _result.setOrganizationName(_tmpOrganizationName);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final Integer _tmpFavPosition;
        if (_cursor.isNull(_cursorIndexOfFavPosition)) {
          _tmpFavPosition = null;
        } else {
          _tmpFavPosition = _cursor.getInt(_cursorIndexOfFavPosition);
        }
        _result.setFavPosition(_tmpFavPosition);
        final Integer _tmpOperationId;
        if (_cursor.isNull(_cursorIndexOfOperationId)) {
          _tmpOperationId = null;
        } else {
          _tmpOperationId = _cursor.getInt(_cursorIndexOfOperationId);
        }
        _result.setOperationId(_tmpOperationId);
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
        // A null return means no row matched both conditions. A missing row is not reported by an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, for example when
      // getColumnIndexOrThrow finds a column missing.
      _cursor.close();
      // Releasing after closing the cursor returns the argument holder to Room's pool for the next
      // query of similar size.
      _statement.release();
    }
  }

  /**
   * Returns a paging factory limited to one category. The category is bound once here, so every
   * data source from this factory keeps filtering by that value, and a different category needs a
   * new call.
   */
  @Override
  public DataSource.Factory<Integer, GroupDetails> getAllGroupsWithCategory(int category) {
    // Rows whose category is NULL never satisfy category = ?, so they never appear in any
    // category's pages.
    final String _sql = "SELECT * from tbl_group_details WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int category is widened to long and compared numerically with the stored column.
    _statement.bindLong(_argIndex, category);
    return new DataSource.Factory<Integer, GroupDetails>() {
      @Override
      public LimitOffsetDataSource<GroupDetails> create() {
        // Invalidation watches the whole table, not only this category. A write to a row of any
        // category therefore invalidates the current data source and causes a reload.
        return new LimitOffsetDataSource<GroupDetails>(__db, _statement, false, "tbl_group_details") {
          @Override
          protected List<GroupDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultId");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
            final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "groupMeshId");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "parentGroupId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(cursor, "groupPath");
            final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "groupSequenceNumber");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCount");
            final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(cursor, "sensorCount");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // Even when the filter matches nothing, the column lookups above still run, so a
            // missing column fails even for an empty page.
            final List<GroupDetails> _result = new ArrayList<GroupDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GroupDetails _item;
              _item = new GroupDetails();
              final Long _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              _item.setGroupName(_tmpGroupName);
              final Long _tmpDefaultId;
              if (cursor.isNull(_cursorIndexOfDefaultId)) {
                _tmpDefaultId = null;
              } else {
                _tmpDefaultId = cursor.getLong(_cursorIndexOfDefaultId);
              }
              _item.setDefaultId(_tmpDefaultId);
              final Long _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getLong(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final String _tmpIconUrl;
              _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
              _item.setIconUrl(_tmpIconUrl);
              final Integer _tmpGroupStatus;
              if (cursor.isNull(_cursorIndexOfGroupStatus)) {
                _tmpGroupStatus = null;
              } else {
                _tmpGroupStatus = cursor.getInt(_cursorIndexOfGroupStatus);
              }
              _item.setGroupStatus(_tmpGroupStatus);
              final Integer _tmpGroupMeshId;
              if (cursor.isNull(_cursorIndexOfGroupMeshId)) {
                _tmpGroupMeshId = null;
              } else {
                _tmpGroupMeshId = cursor.getInt(_cursorIndexOfGroupMeshId);
              }
              _item.setGroupMeshId(_tmpGroupMeshId);
              final Integer _tmpLevel;
              if (cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
              }
              _item.setLevel(_tmpLevel);
              final Double _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                _tmpIntensity = cursor.getDouble(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final String _tmpRgb;
              _tmpRgb = cursor.getString(_cursorIndexOfRgb);
              _item.setRgb(_tmpRgb);
              final Double _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getDouble(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Long _tmpParentGroupId;
              if (cursor.isNull(_cursorIndexOfParentGroupId)) {
                _tmpParentGroupId = null;
              } else {
                _tmpParentGroupId = cursor.getLong(_cursorIndexOfParentGroupId);
              }
              _item.setParentGroupId(_tmpParentGroupId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpGroupPath;
              _tmpGroupPath = cursor.getString(_cursorIndexOfGroupPath);
              _item.setGroupPath(_tmpGroupPath);
              final Integer _tmpGroupSequenceNumber;
              if (cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
                _tmpGroupSequenceNumber = null;
              } else {
                _tmpGroupSequenceNumber = cursor.getInt(_cursorIndexOfGroupSequenceNumber);
              }
              _item.setGroupSequenceNumber(_tmpGroupSequenceNumber);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final Long _tmpNetworkId;
              if (cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
              }
              _item.setNetworkId(_tmpNetworkId);
              final Integer _tmpDirection;
              if (cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
              } else {
                _tmpDirection = cursor.getInt(_cursorIndexOfDirection);
              }
              _item.setDirection(_tmpDirection);
              final Integer _tmpSpeed;
              if (cursor.isNull(_cursorIndexOfSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
              }
              _item.setSpeed(_tmpSpeed);
              final Integer _tmpDeviceCount;
              if (cursor.isNull(_cursorIndexOfDeviceCount)) {
                _tmpDeviceCount = null;
              } else {
                _tmpDeviceCount = cursor.getInt(_cursorIndexOfDeviceCount);
              }
              _item.setDeviceCount(_tmpDeviceCount);
              final Integer _tmpSensorCount;
              if (cursor.isNull(_cursorIndexOfSensorCount)) {
                _tmpSensorCount = null;
              } else {
                _tmpSensorCount = cursor.getInt(_cursorIndexOfSensorCount);
              }
              _item.setSensorCount(_tmpSensorCount);
              final String _tmpOrganizationName;
              _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
              _item.setOrganizationName(_tmpOrganizationName);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              // In this factory, every row's category equals the bound argument, because the WHERE
              // clause filters on it. The value is still read from the row rather than copied from
              // the argument.
              _item.setCategory(_tmpCategory);
              final Integer _tmpFavPosition;
              if (cursor.isNull(_cursorIndexOfFavPosition)) {
                _tmpFavPosition = null;
              } else {
                _tmpFavPosition = cursor.getInt(_cursorIndexOfFavPosition);
              }
              _item.setFavPosition(_tmpFavPosition);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Narrows the paging factory to rows that match both the category and the organizationId. Rows
   * with a NULL organizationId never match any argument. Both values are fixed when the factory is
   * created.
   */
  @Override
  public DataSource.Factory<Integer, GroupDetails> getAllGroupsWithCategory(int category,
      long organizationId) {
    // The two conditions are joined with AND. Changing either condition here also changes the row
    // count that the data source uses to size the pages.
    final String _sql = "SELECT * from tbl_group_details WHERE category = ? AND organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows the placeholders in the SQL text: category first, then organizationId.
    // For category 2 and organization 7, the filter becomes category = 2 AND organizationId = 7.
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    return new DataSource.Factory<Integer, GroupDetails>() {
      @Override
      public LimitOffsetDataSource<GroupDetails> create() {
        // The data source counts over the filtered query, so the pager sizes its list to the
        // matching groups rather than to the whole table.
        return new LimitOffsetDataSource<GroupDetails>(__db, _statement, false, "tbl_group_details") {
          @Override
          protected List<GroupDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultId");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
            final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "groupMeshId");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "parentGroupId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(cursor, "groupPath");
            final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "groupSequenceNumber");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCount");
            final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(cursor, "sensorCount");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // getCount here covers only the rows inside the current LIMIT and OFFSET window, not
            // every group that matches the filter.
            final List<GroupDetails> _result = new ArrayList<GroupDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GroupDetails _item;
              _item = new GroupDetails();
              final Long _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              _item.setGroupName(_tmpGroupName);
              final Long _tmpDefaultId;
              if (cursor.isNull(_cursorIndexOfDefaultId)) {
                _tmpDefaultId = null;
              } else {
                _tmpDefaultId = cursor.getLong(_cursorIndexOfDefaultId);
              }
              _item.setDefaultId(_tmpDefaultId);
              final Long _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getLong(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final String _tmpIconUrl;
              _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
              _item.setIconUrl(_tmpIconUrl);
              final Integer _tmpGroupStatus;
              if (cursor.isNull(_cursorIndexOfGroupStatus)) {
                _tmpGroupStatus = null;
              } else {
                _tmpGroupStatus = cursor.getInt(_cursorIndexOfGroupStatus);
              }
              _item.setGroupStatus(_tmpGroupStatus);
              final Integer _tmpGroupMeshId;
              if (cursor.isNull(_cursorIndexOfGroupMeshId)) {
                _tmpGroupMeshId = null;
              } else {
                _tmpGroupMeshId = cursor.getInt(_cursorIndexOfGroupMeshId);
              }
              _item.setGroupMeshId(_tmpGroupMeshId);
              final Integer _tmpLevel;
              if (cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
              }
              _item.setLevel(_tmpLevel);
              final Double _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                _tmpIntensity = cursor.getDouble(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final String _tmpRgb;
              _tmpRgb = cursor.getString(_cursorIndexOfRgb);
              _item.setRgb(_tmpRgb);
              final Double _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getDouble(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Long _tmpParentGroupId;
              if (cursor.isNull(_cursorIndexOfParentGroupId)) {
                _tmpParentGroupId = null;
              } else {
                _tmpParentGroupId = cursor.getLong(_cursorIndexOfParentGroupId);
              }
              _item.setParentGroupId(_tmpParentGroupId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpGroupPath;
              _tmpGroupPath = cursor.getString(_cursorIndexOfGroupPath);
              _item.setGroupPath(_tmpGroupPath);
              final Integer _tmpGroupSequenceNumber;
              if (cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
                _tmpGroupSequenceNumber = null;
              } else {
                _tmpGroupSequenceNumber = cursor.getInt(_cursorIndexOfGroupSequenceNumber);
              }
              _item.setGroupSequenceNumber(_tmpGroupSequenceNumber);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              // The organizationId read back always equals the bound argument, because the filter
              // selected on it.
              _item.setOrganizationId(_tmpOrganizationId);
              final Long _tmpNetworkId;
              if (cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
              }
              _item.setNetworkId(_tmpNetworkId);
              final Integer _tmpDirection;
              if (cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
              } else {
                _tmpDirection = cursor.getInt(_cursorIndexOfDirection);
              }
              _item.setDirection(_tmpDirection);
              final Integer _tmpSpeed;
              if (cursor.isNull(_cursorIndexOfSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
              }
              _item.setSpeed(_tmpSpeed);
              final Integer _tmpDeviceCount;
              if (cursor.isNull(_cursorIndexOfDeviceCount)) {
                _tmpDeviceCount = null;
              } else {
                _tmpDeviceCount = cursor.getInt(_cursorIndexOfDeviceCount);
              }
              _item.setDeviceCount(_tmpDeviceCount);
              final Integer _tmpSensorCount;
              if (cursor.isNull(_cursorIndexOfSensorCount)) {
                _tmpSensorCount = null;
              } else {
                _tmpSensorCount = cursor.getInt(_cursorIndexOfSensorCount);
              }
              _item.setSensorCount(_tmpSensorCount);
              final String _tmpOrganizationName;
              _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
              _item.setOrganizationName(_tmpOrganizationName);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
              final Integer _tmpFavPosition;
              if (cursor.isNull(_cursorIndexOfFavPosition)) {
                _tmpFavPosition = null;
              } else {
                _tmpFavPosition = cursor.getInt(_cursorIndexOfFavPosition);
              }
              _item.setFavPosition(_tmpFavPosition);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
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
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up one row synchronously by category, groupMeshId and organizationId, and returns null
   * when none matches. meshId is compared as an integer with the groupMeshId column, which the
   * object holds as an Integer.
   */
  @Override
  public GroupDetails getGroup(int category, int meshId, long organizationId) {
    // All three conditions must hold at once. For category 1, meshId 5 and organization 7, a row
    // with meshId 5 in organization 8 is not returned.
    final String _sql = "SELECT * from tbl_group_details WHERE category = ? AND groupMeshId= ? AND organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    // meshId is bound second to match its placeholder position in the SQL. Moving a condition in
    // the SQL text means moving this bind with it.
    _statement.bindLong(_argIndex, meshId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
      final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMeshId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
      final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
      final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(_cursor, "cool");
      final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPath");
      final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSequenceNumber");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorCount");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
      final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
      final GroupDetails _result;
      // If several rows share this mesh id, category and organization, one of them is mapped, and
      // which one is not fixed, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new GroupDetails();
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final Long _tmpDefaultId;
        if (_cursor.isNull(_cursorIndexOfDefaultId)) {
          _tmpDefaultId = null;
        } else {
          _tmpDefaultId = _cursor.getLong(_cursorIndexOfDefaultId);
        }
        _result.setDefaultId(_tmpDefaultId);
        final Long _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final Integer _tmpGroupStatus;
        if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
          _tmpGroupStatus = null;
        } else {
          _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
        }
        _result.setGroupStatus(_tmpGroupStatus);
        final Integer _tmpGroupMeshId;
        if (_cursor.isNull(_cursorIndexOfGroupMeshId)) {
          _tmpGroupMeshId = null;
        } else {
          _tmpGroupMeshId = _cursor.getInt(_cursorIndexOfGroupMeshId);
        }
        // The groupMeshId read back equals the meshId argument whenever a row was found.
        _result.setGroupMeshId(_tmpGroupMeshId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Double _tmpIntensity;
        if (_cursor.isNull(_cursorIndexOfIntensity)) {
          _tmpIntensity = null;
        } else {
          _tmpIntensity = _cursor.getDouble(_cursorIndexOfIntensity);
        }
        _result.setIntensity(_tmpIntensity);
        final String _tmpRgb;
        _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
        _result.setRgb(_tmpRgb);
        final Double _tmpCool;
        if (_cursor.isNull(_cursorIndexOfCool)) {
          _tmpCool = null;
        } else {
          _tmpCool = _cursor.getDouble(_cursorIndexOfCool);
        }
        _result.setCool(_tmpCool);
        final Long _tmpParentGroupId;
        if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
          _tmpParentGroupId = null;
        } else {
          _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
        }
        _result.setParentGroupId(_tmpParentGroupId);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpGroupPath;
        _tmpGroupPath = _cursor.getString(_cursorIndexOfGroupPath);
        _result.setGroupPath(_tmpGroupPath);
        final Integer _tmpGroupSequenceNumber;
        if (_cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
          _tmpGroupSequenceNumber = null;
        } else {
          _tmpGroupSequenceNumber = _cursor.getInt(_cursorIndexOfGroupSequenceNumber);
        }
        _result.setGroupSequenceNumber(_tmpGroupSequenceNumber);
        final Long _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final Long _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final Integer _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final Integer _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final Integer _tmpDeviceCount;
        if (_cursor.isNull(_cursorIndexOfDeviceCount)) {
          _tmpDeviceCount = null;
        } else {
          _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        }
        _result.setDeviceCount(_tmpDeviceCount);
        final Integer _tmpSensorCount;
        if (_cursor.isNull(_cursorIndexOfSensorCount)) {
          _tmpSensorCount = null;
        } else {
          _tmpSensorCount = _cursor.getInt(_cursorIndexOfSensorCount);
        }
        _result.setSensorCount(_tmpSensorCount);
        final String _tmpOrganizationName;
        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        _result.setOrganizationName(_tmpOrganizationName);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final Integer _tmpFavPosition;
        if (_cursor.isNull(_cursorIndexOfFavPosition)) {
          _tmpFavPosition = null;
        } else {
          _tmpFavPosition = _cursor.getInt(_cursorIndexOfFavPosition);
        }
        _result.setFavPosition(_tmpFavPosition);
        final Integer _tmpOperationId;
        if (_cursor.isNull(_cursorIndexOfOperationId)) {
          _tmpOperationId = null;
        } else {
          _tmpOperationId = _cursor.getInt(_cursorIndexOfOperationId);
        }
        _result.setOperationId(_tmpOperationId);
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row synchronously by exact groupName within a category and organization. Under
   * SQLite's default BINARY collation, = compares case-sensitively, so "Kitchen" does not find
   * "kitchen", unlike the LIKE used by search.
   */
  @Override
  public GroupDetails getGroup(int category, String groupName, long organizationId) {
    // Only whole-name equality is tested here. Substring matching is left to search.
    final String _sql = "SELECT * from tbl_group_details WHERE category = ? AND groupName= ? AND organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    // A null groupName binds SQL NULL, and "groupName = NULL" is never true, so the method returns
    // null even when rows with a NULL name exist.
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
      final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMeshId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
      final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "rgb");
      final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(_cursor, "cool");
      final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(_cursor, "groupPath");
      final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSequenceNumber");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCount");
      final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorCount");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favPosition");
      final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePriority");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "errorStatus");
      final GroupDetails _result;
      // If two groups share this name within the same category and organization, only one comes
      // back, and which one is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new GroupDetails();
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final Long _tmpDefaultId;
        if (_cursor.isNull(_cursorIndexOfDefaultId)) {
          _tmpDefaultId = null;
        } else {
          _tmpDefaultId = _cursor.getLong(_cursorIndexOfDefaultId);
        }
        _result.setDefaultId(_tmpDefaultId);
        final Long _tmpIconId;
        if (_cursor.isNull(_cursorIndexOfIconId)) {
          _tmpIconId = null;
        } else {
          _tmpIconId = _cursor.getLong(_cursorIndexOfIconId);
        }
        _result.setIconId(_tmpIconId);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final Integer _tmpGroupStatus;
        if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
          _tmpGroupStatus = null;
        } else {
          _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
        }
        _result.setGroupStatus(_tmpGroupStatus);
        final Integer _tmpGroupMeshId;
        if (_cursor.isNull(_cursorIndexOfGroupMeshId)) {
          _tmpGroupMeshId = null;
        } else {
          _tmpGroupMeshId = _cursor.getInt(_cursorIndexOfGroupMeshId);
        }
        _result.setGroupMeshId(_tmpGroupMeshId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _result.setLevel(_tmpLevel);
        final Double _tmpIntensity;
        if (_cursor.isNull(_cursorIndexOfIntensity)) {
          _tmpIntensity = null;
        } else {
          _tmpIntensity = _cursor.getDouble(_cursorIndexOfIntensity);
        }
        _result.setIntensity(_tmpIntensity);
        final String _tmpRgb;
        _tmpRgb = _cursor.getString(_cursorIndexOfRgb);
        _result.setRgb(_tmpRgb);
        final Double _tmpCool;
        if (_cursor.isNull(_cursorIndexOfCool)) {
          _tmpCool = null;
        } else {
          _tmpCool = _cursor.getDouble(_cursorIndexOfCool);
        }
        _result.setCool(_tmpCool);
        final Long _tmpParentGroupId;
        if (_cursor.isNull(_cursorIndexOfParentGroupId)) {
          _tmpParentGroupId = null;
        } else {
          _tmpParentGroupId = _cursor.getLong(_cursorIndexOfParentGroupId);
        }
        _result.setParentGroupId(_tmpParentGroupId);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpGroupPath;
        _tmpGroupPath = _cursor.getString(_cursorIndexOfGroupPath);
        _result.setGroupPath(_tmpGroupPath);
        final Integer _tmpGroupSequenceNumber;
        if (_cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
          _tmpGroupSequenceNumber = null;
        } else {
          _tmpGroupSequenceNumber = _cursor.getInt(_cursorIndexOfGroupSequenceNumber);
        }
        _result.setGroupSequenceNumber(_tmpGroupSequenceNumber);
        final Long _tmpOrganizationId;
        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
          _tmpOrganizationId = null;
        } else {
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        }
        _result.setOrganizationId(_tmpOrganizationId);
        final Long _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getLong(_cursorIndexOfNetworkId);
        }
        _result.setNetworkId(_tmpNetworkId);
        final Integer _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final Integer _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getInt(_cursorIndexOfSpeed);
        }
        _result.setSpeed(_tmpSpeed);
        final Integer _tmpDeviceCount;
        if (_cursor.isNull(_cursorIndexOfDeviceCount)) {
          _tmpDeviceCount = null;
        } else {
          _tmpDeviceCount = _cursor.getInt(_cursorIndexOfDeviceCount);
        }
        _result.setDeviceCount(_tmpDeviceCount);
        final Integer _tmpSensorCount;
        if (_cursor.isNull(_cursorIndexOfSensorCount)) {
          _tmpSensorCount = null;
        } else {
          _tmpSensorCount = _cursor.getInt(_cursorIndexOfSensorCount);
        }
        _result.setSensorCount(_tmpSensorCount);
        final String _tmpOrganizationName;
        _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        _result.setOrganizationName(_tmpOrganizationName);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _result.setCategory(_tmpCategory);
        final Integer _tmpFavPosition;
        if (_cursor.isNull(_cursorIndexOfFavPosition)) {
          _tmpFavPosition = null;
        } else {
          _tmpFavPosition = _cursor.getInt(_cursorIndexOfFavPosition);
        }
        _result.setFavPosition(_tmpFavPosition);
        final Integer _tmpOperationId;
        if (_cursor.isNull(_cursorIndexOfOperationId)) {
          _tmpOperationId = null;
        } else {
          _tmpOperationId = _cursor.getInt(_cursorIndexOfOperationId);
        }
        _result.setOperationId(_tmpOperationId);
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
        _result = null;
      }
      // A null return means no group has this exact name in the given category and organization.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the matching rows with a single query. The long return type holds counts beyond the int
   * range.
   */
  @Override
  public long getTotalNumberOfGroups(int category, long organizationId) {
    // COUNT(*) counts rows regardless of NULL values in other columns. Rows with a NULL category
    // or organizationId still fail the equality tests and are not counted.
    final String _sql = "SELECT Count(*) FROM tbl_group_details WHERE category = ? AND organizationId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // COUNT(*) without GROUP BY always yields exactly one row, which holds 0 when nothing
      // matches. The else branch only covers a cursor that has no rows at all.
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column the count query returns.
        _result = _cursor.getLong(0);
      } else {
        // The fallback matches what COUNT(*) would report for no matches, so callers see 0 either
        // way.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a paging factory over the groups whose name contains query as a substring, within one
   * category and organization. SQLite's LIKE ignores case for ASCII letters by default, so "kit"
   * matches "Kitchen" and "KIT". The query is not escaped, so % and _ inside it act as wildcards;
   * for example, "a_c" matches "abc".
   */
  @Override
  public DataSource.Factory<Integer, GroupDetails> search(int category, String query,
      long organizationId) {
    // The || operator builds the pattern '%' + query + '%' inside SQL, so the query text stays a
    // bound parameter and is never pasted into the SQL string. An empty query gives the pattern
    // '%%', which matches every non-null name.
    final String _sql = "SELECT * from tbl_group_details WHERE category = ? AND organizationId = ? AND groupName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    // A null query makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL is never true, so the
    // factory pages over no rows at all.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The pattern is fixed when the factory is created. Each new search term needs a new call,
    // while later table writes only invalidate the sources and reload them with the same term.
    return new DataSource.Factory<Integer, GroupDetails>() {
      @Override
      public LimitOffsetDataSource<GroupDetails> create() {
        // Each data source runs the LIKE query again for the count and for every range, so the
        // matches reflect the table as it is at each load.
        return new LimitOffsetDataSource<GroupDetails>(__db, _statement, false, "tbl_group_details") {
          @Override
          protected List<GroupDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int _cursorIndexOfDefaultId = CursorUtil.getColumnIndexOrThrow(cursor, "defaultId");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
            final int _cursorIndexOfGroupMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "groupMeshId");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "parentGroupId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfGroupPath = CursorUtil.getColumnIndexOrThrow(cursor, "groupPath");
            final int _cursorIndexOfGroupSequenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "groupSequenceNumber");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(cursor, "networkId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            final int _cursorIndexOfDeviceCount = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCount");
            final int _cursorIndexOfSensorCount = CursorUtil.getColumnIndexOrThrow(cursor, "sensorCount");
            final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(cursor, "organizationName");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfFavPosition = CursorUtil.getColumnIndexOrThrow(cursor, "favPosition");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // Pages of a search are mapped exactly as in the other factories, so a field added to
            // one mapping must be added to all five row mappings in this class.
            final List<GroupDetails> _result = new ArrayList<GroupDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GroupDetails _item;
              _item = new GroupDetails();
              final Long _tmpGroupId;
              if (cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = cursor.getLong(_cursorIndexOfGroupId);
              }
              _item.setGroupId(_tmpGroupId);
              final String _tmpGroupName;
              _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
              // The stored name contains the query text, but its letter case may differ from the
              // query because of LIKE's case handling.
              _item.setGroupName(_tmpGroupName);
              final Long _tmpDefaultId;
              if (cursor.isNull(_cursorIndexOfDefaultId)) {
                _tmpDefaultId = null;
              } else {
                _tmpDefaultId = cursor.getLong(_cursorIndexOfDefaultId);
              }
              _item.setDefaultId(_tmpDefaultId);
              final Long _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getLong(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final String _tmpIconUrl;
              _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
              _item.setIconUrl(_tmpIconUrl);
              final Integer _tmpGroupStatus;
              if (cursor.isNull(_cursorIndexOfGroupStatus)) {
                _tmpGroupStatus = null;
              } else {
                _tmpGroupStatus = cursor.getInt(_cursorIndexOfGroupStatus);
              }
              _item.setGroupStatus(_tmpGroupStatus);
              final Integer _tmpGroupMeshId;
              if (cursor.isNull(_cursorIndexOfGroupMeshId)) {
                _tmpGroupMeshId = null;
              } else {
                _tmpGroupMeshId = cursor.getInt(_cursorIndexOfGroupMeshId);
              }
              _item.setGroupMeshId(_tmpGroupMeshId);
              final Integer _tmpLevel;
              if (cursor.isNull(_cursorIndexOfLevel)) {
                _tmpLevel = null;
              } else {
                _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
              }
              _item.setLevel(_tmpLevel);
              final Double _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                _tmpIntensity = cursor.getDouble(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final String _tmpRgb;
              _tmpRgb = cursor.getString(_cursorIndexOfRgb);
              _item.setRgb(_tmpRgb);
              final Double _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getDouble(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Long _tmpParentGroupId;
              if (cursor.isNull(_cursorIndexOfParentGroupId)) {
                _tmpParentGroupId = null;
              } else {
                _tmpParentGroupId = cursor.getLong(_cursorIndexOfParentGroupId);
              }
              _item.setParentGroupId(_tmpParentGroupId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpGroupPath;
              _tmpGroupPath = cursor.getString(_cursorIndexOfGroupPath);
              _item.setGroupPath(_tmpGroupPath);
              final Integer _tmpGroupSequenceNumber;
              if (cursor.isNull(_cursorIndexOfGroupSequenceNumber)) {
                _tmpGroupSequenceNumber = null;
              } else {
                _tmpGroupSequenceNumber = cursor.getInt(_cursorIndexOfGroupSequenceNumber);
              }
              _item.setGroupSequenceNumber(_tmpGroupSequenceNumber);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final Long _tmpNetworkId;
              if (cursor.isNull(_cursorIndexOfNetworkId)) {
                _tmpNetworkId = null;
              } else {
                _tmpNetworkId = cursor.getLong(_cursorIndexOfNetworkId);
              }
              _item.setNetworkId(_tmpNetworkId);
              final Integer _tmpDirection;
              if (cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
              } else {
                _tmpDirection = cursor.getInt(_cursorIndexOfDirection);
              }
              _item.setDirection(_tmpDirection);
              final Integer _tmpSpeed;
              if (cursor.isNull(_cursorIndexOfSpeed)) {
                _tmpSpeed = null;
              } else {
                _tmpSpeed = cursor.getInt(_cursorIndexOfSpeed);
              }
              _item.setSpeed(_tmpSpeed);
              final Integer _tmpDeviceCount;
              if (cursor.isNull(_cursorIndexOfDeviceCount)) {
                _tmpDeviceCount = null;
              } else {
                _tmpDeviceCount = cursor.getInt(_cursorIndexOfDeviceCount);
              }
              _item.setDeviceCount(_tmpDeviceCount);
              final Integer _tmpSensorCount;
              if (cursor.isNull(_cursorIndexOfSensorCount)) {
                _tmpSensorCount = null;
              } else {
                _tmpSensorCount = cursor.getInt(_cursorIndexOfSensorCount);
              }
              _item.setSensorCount(_tmpSensorCount);
              final String _tmpOrganizationName;
              _tmpOrganizationName = cursor.getString(_cursorIndexOfOrganizationName);
              _item.setOrganizationName(_tmpOrganizationName);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
              final Integer _tmpFavPosition;
              if (cursor.isNull(_cursorIndexOfFavPosition)) {
                _tmpFavPosition = null;
              } else {
                _tmpFavPosition = cursor.getInt(_cursorIndexOfFavPosition);
              }
              _item.setFavPosition(_tmpFavPosition);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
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
              // Only rows that passed all three conditions reach this point, so every item has the
              // requested category and organizationId.
              _result.add(_item);
            }
            // The list keeps cursor order, and with no ORDER BY in the search SQL, that order is
            // whatever SQLite returns for the filtered rows.
            return _result;
          }
        };
      }
    };
  }
}
