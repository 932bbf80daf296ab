/*
 * Stores schedule records in the SQLite table tbl_schedule_details through Room and hands them
 * back as pageable lists. Each write method opens a transaction on the shared RoomDatabase and
 * passes the entity to one of three statement adapters built in the constructor. Those adapters
 * bind the 25 ScheduleDetails fields by position, and the transaction commits only if the adapter
 * returns without throwing. The two read methods return DataSource.Factory objects whose
 * LimitOffsetDataSource pages re-run a SELECT and rebuild each row into a ScheduleDetails column
 * by column, turning SQL NULL into null. Delete and update find rows by schedulerId, while insert
 * silently skips rows that conflict; because the paging sources observe the table, writes made
 * here invalidate loaded pages.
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

import com.evrabex.model.schedule.ScheduleDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked warnings are suppressed because the three adapter fields below use raw types while the
 * anonymous instances assigned to them are typed to ScheduleDetails.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WiSeScheduleDao_Impl implements WiSeScheduleDao {
  // The one database every adapter, transaction and paging source in this class works against;
  // passing a different instance to any of them would split transactions from the table observers.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert call; the adapter keeps the INSERT
  // statement and rebinds it for each entity.
  private final EntityInsertionAdapter __insertionAdapterOfScheduleDetails;

  // Deletes by schedulerId alone; all other fields of the entity passed in are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScheduleDetails;

  // Rewrites all 25 columns of the row whose schedulerId matches the entity's own schedulerId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfScheduleDetails;

  // Only wires the three adapters to the database; no SQL runs here, since each adapter compiles
  // its statement the first time it is used.
  public WiSeScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleDetails = new EntityInsertionAdapter<ScheduleDetails>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting row, for example one whose key already exists, a silent
        // no-op instead of an exception. The 25 placeholders map one-to-one, in order, onto the
        // column list, so the bind indexes below must follow the same order.
        return "INSERT OR IGNORE INTO `tbl_schedule_details`(`schedulerId`,`id`,`schedulerName`,`organizationId`,`schedulerMeshId`,`startTime`,`endTime`,`iconId`,`days`,`operationId`,`timestamp`,`recurrence`,`rgb`,`intensity`,`cool`,`warmCool`,`schedulerStatus`,`pendingStatus`,`category`,`userId`,`offlinePriority`,`syncStatus`,`createdTime`,`updatedTime`,`errorStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDetails value) {
        // Every field follows the same pattern: a null getter result binds SQL NULL, otherwise the
        // value is bound at its 1-based position. Numbers go through bindLong and text through
        // bindString. Example: a schedule with schedulerId 7 and no name binds 7 at position 1 and
        // NULL at position 3.
        if (value.getSchedulerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSchedulerId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSchedulerName() == null) {
          stmt.bindNull(3);
        } else {
          // Text columns such as the name and the time fields are stored exactly as the strings
          // the entity holds; no parsing or formatting happens here.
          stmt.bindString(3, value.getSchedulerName());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrganizationId());
        }
        if (value.getSchedulerMeshId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSchedulerMeshId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIconId());
        }
        if (value.getDays() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDays());
        }
        if (value.getOperationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOperationId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimestamp());
        }
        if (value.getRecurrence() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRecurrence());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRgb());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getIntensity());
        }
        if (value.getCool() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCool());
        }
        if (value.getWarmCool() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getWarmCool());
        }
        if (value.getSchedulerStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSchedulerStatus());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPendingStatus());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCategory());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSyncStatus());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUpdatedTime());
        }
        // Position 25 is the last placeholder; adding a column means extending both the column
        // list and this sequence, or the statement fails on a missing bind.
        if (value.getErrorStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getErrorStatus());
        }
      }
    };
    this.__deletionAdapterOfScheduleDetails = new EntityDeletionOrUpdateAdapter<ScheduleDetails>(__db) {
      @Override
      public String createQuery() {
        // The key match is the only condition, so one call removes at most the row sharing that
        // schedulerId.
        return "DELETE FROM `tbl_schedule_details` WHERE `schedulerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDetails value) {
        // A null schedulerId binds NULL, and in SQL `schedulerId = NULL` is never true, so the
        // delete matches no row and fails silently.
        if (value.getSchedulerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSchedulerId());
        }
      }
    };
    this.__updateAdapterOfScheduleDetails = new EntityDeletionOrUpdateAdapter<ScheduleDetails>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw, which the update
        // methods turn into a rollback. The SET list writes every column, so a null field in the
        // entity overwrites the stored value with NULL.
        return "UPDATE OR ABORT `tbl_schedule_details` SET `schedulerId` = ?,`id` = ?,`schedulerName` = ?,`organizationId` = ?,`schedulerMeshId` = ?,`startTime` = ?,`endTime` = ?,`iconId` = ?,`days` = ?,`operationId` = ?,`timestamp` = ?,`recurrence` = ?,`rgb` = ?,`intensity` = ?,`cool` = ?,`warmCool` = ?,`schedulerStatus` = ?,`pendingStatus` = ?,`category` = ?,`userId` = ?,`offlinePriority` = ?,`syncStatus` = ?,`createdTime` = ?,`updatedTime` = ?,`errorStatus` = ? WHERE `schedulerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDetails value) {
        // Positions 1 to 25 repeat the insert adapter's binding order for the SET clause; the two
        // blocks must be kept in step when columns change.
        if (value.getSchedulerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSchedulerId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSchedulerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchedulerName());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrganizationId());
        }
        if (value.getSchedulerMeshId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSchedulerMeshId());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndTime());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getIconId());
        }
        if (value.getDays() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDays());
        }
        if (value.getOperationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOperationId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimestamp());
        }
        if (value.getRecurrence() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRecurrence());
        }
        if (value.getRgb() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRgb());
        }
        if (value.getIntensity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getIntensity());
        }
        if (value.getCool() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCool());
        }
        if (value.getWarmCool() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getWarmCool());
        }
        if (value.getSchedulerStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSchedulerStatus());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPendingStatus());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCategory());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getUserId());
        }
        if (value.getOfflinePriority() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getOfflinePriority());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSyncStatus());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUpdatedTime());
        }
        if (value.getErrorStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getErrorStatus());
        }
        // Position 26 fills the WHERE clause with the same schedulerId bound at position 1, so the
        // key is written back to itself. A null schedulerId matches nothing, and the update then
        // changes no row.
        if (value.getSchedulerId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSchedulerId());
        }
      }
    };
  }

  // Inserts one schedule in its own transaction and returns the SQLite row id. If OR IGNORE
  // skipped the row, the value is -1.
  @Override
  public long insert(ScheduleDetails schedule) {
    // Room rejects this blocking call inside a coroutine-based transaction and throws instead of
    // risking a deadlock, so it must run outside one.
    __db.assertNotSuspendingTransaction();
    // begin, mark successful, end in finally: endTransaction commits only if
    // setTransactionSuccessful ran first, otherwise it rolls back.
    __db.beginTransaction();
    try {
      // Example: inserting a schedule whose schedulerId already exists leaves the stored row
      // untouched and yields -1 rather than an exception.
      long _result = __insertionAdapterOfScheduleDetails.insertAndReturnId(schedule);
      // Reached only when the insert returned normally; an exception skips it, and the finally
      // block then rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction and returns one id per element, in list order.
  @Override
  public List<Long> insert(ArrayList<ScheduleDetails> scheduleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting elements are skipped one by one and show up as -1 in the result. Example: for
      // three schedules where only the second already exists, the result looks like [r1, -1, r3].
      List<Long> _result = __insertionAdapterOfScheduleDetails.insertAndReturnIdsList(scheduleList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose schedulerId equals the entity's inside a transaction; an entity with no
  // matching row leaves the table unchanged.
  @Override
  public void delete(ScheduleDetails schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped, so callers cannot
      // tell a real delete from a miss.
      __deletionAdapterOfScheduleDetails.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same schedulerId with every field of the given
  // schedule.
  @Override
  public void update(ScheduleDetails schedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation throws from OR ABORT, so setTransactionSuccessful is skipped and
      // the finally block rolls back.
      __updateAdapterOfScheduleDetails.handle(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each element in turn under one shared transaction. If any element aborts, the updates
  // already applied to earlier elements are rolled back as well.
  @Override
  public void update(List<? extends ScheduleDetails> standardScheduleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is dropped, like in the single update, so
      // elements whose schedulerId matches nothing pass unnoticed.
      __updateAdapterOfScheduleDetails.handleMultiple(standardScheduleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Pages through every stored schedule; the factory can create any number of data sources, and
  // all of them share the one query acquired below.
  @Override
  public DataSource.Factory<Integer, ScheduleDetails> getAllSchedules() {
    // With no WHERE or ORDER BY, rows come back in whatever order SQLite scans them, and the pages
    // follow that order.
    final String _sql = "SELECT * from tbl_schedule_details ";
    // A pooled query with zero arguments; the factory and each data source it makes keep this
    // object for their whole lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ScheduleDetails>() {
      @Override
      public LimitOffsetDataSource<ScheduleDetails> create() {
        // LimitOffsetDataSource counts the rows and then loads pages by adding LIMIT and OFFSET to
        // this query. It watches tbl_schedule_details and invalidates itself when the table
        // changes; false means pages are not loaded inside a transaction.
        return new LimitOffsetDataSource<ScheduleDetails>(__db, _statement, false, "tbl_schedule_details") {
          @Override
          protected List<ScheduleDetails> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, not once per row. A column
            // missing from the result makes getColumnIndexOrThrow throw, so a renamed column must
            // be renamed here too.
            final int _cursorIndexOfSchedulerId = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerName");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfSchedulerMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerMeshId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "days");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(cursor, "warmCool");
            final int _cursorIndexOfSchedulerStatus = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerStatus");
            final int _cursorIndexOfPendingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "pendingStatus");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // The list is sized up front to the page's row count, which avoids regrowing it while
            // rows are added.
            final List<ScheduleDetails> _result = new ArrayList<ScheduleDetails>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row; an empty page yields an empty list.
            while(cursor.moveToNext()) {
              final ScheduleDetails _item;
              _item = new ScheduleDetails();
              final Long _tmpSchedulerId;
              // Numeric columns need an isNull check because getLong and getInt return 0 for NULL.
              // Example: a stored NULL schedulerId gives null here instead of 0.
              if (cursor.isNull(_cursorIndexOfSchedulerId)) {
                _tmpSchedulerId = null;
              } else {
                _tmpSchedulerId = cursor.getLong(_cursorIndexOfSchedulerId);
              }
              _item.setSchedulerId(_tmpSchedulerId);
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpSchedulerName;
              // Text columns skip the null check because getString already returns null for a NULL
              // cell.
              _tmpSchedulerName = cursor.getString(_cursorIndexOfSchedulerName);
              _item.setSchedulerName(_tmpSchedulerName);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final Integer _tmpSchedulerMeshId;
              if (cursor.isNull(_cursorIndexOfSchedulerMeshId)) {
                _tmpSchedulerMeshId = null;
              } else {
                // schedulerMeshId is written with bindLong but read with getInt into an Integer,
                // so the entity's Integer type sets the range of values it can read back.
                _tmpSchedulerMeshId = cursor.getInt(_cursorIndexOfSchedulerMeshId);
              }
              _item.setSchedulerMeshId(_tmpSchedulerMeshId);
              final String _tmpStartTime;
              _tmpStartTime = cursor.getString(_cursorIndexOfStartTime);
              _item.setStartTime(_tmpStartTime);
              final String _tmpEndTime;
              _tmpEndTime = cursor.getString(_cursorIndexOfEndTime);
              _item.setEndTime(_tmpEndTime);
              final Integer _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getInt(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final Integer _tmpDays;
              if (cursor.isNull(_cursorIndexOfDays)) {
                _tmpDays = null;
              } else {
                _tmpDays = cursor.getInt(_cursorIndexOfDays);
              }
              _item.setDays(_tmpDays);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final Integer _tmpRecurrence;
              if (cursor.isNull(_cursorIndexOfRecurrence)) {
                _tmpRecurrence = null;
              } else {
                _tmpRecurrence = cursor.getInt(_cursorIndexOfRecurrence);
              }
              _item.setRecurrence(_tmpRecurrence);
              final Integer _tmpRgb;
              if (cursor.isNull(_cursorIndexOfRgb)) {
                _tmpRgb = null;
              } else {
                _tmpRgb = cursor.getInt(_cursorIndexOfRgb);
              }
              _item.setRgb(_tmpRgb);
              final Integer _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                _tmpIntensity = cursor.getInt(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final Integer _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getInt(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Integer _tmpWarmCool;
              if (cursor.isNull(_cursorIndexOfWarmCool)) {
                _tmpWarmCool = null;
              } else {
                _tmpWarmCool = cursor.getInt(_cursorIndexOfWarmCool);
              }
              _item.setWarmCool(_tmpWarmCool);
              final Integer _tmpSchedulerStatus;
              if (cursor.isNull(_cursorIndexOfSchedulerStatus)) {
                _tmpSchedulerStatus = null;
              } else {
                _tmpSchedulerStatus = cursor.getInt(_cursorIndexOfSchedulerStatus);
              }
              _item.setSchedulerStatus(_tmpSchedulerStatus);
              final Integer _tmpPendingStatus;
              if (cursor.isNull(_cursorIndexOfPendingStatus)) {
                _tmpPendingStatus = null;
              } else {
                _tmpPendingStatus = cursor.getInt(_cursorIndexOfPendingStatus);
              }
              _item.setPendingStatus(_tmpPendingStatus);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
              // userId, like schedulerId, id and organizationId, is read as a Long, while the
              // other numeric columns are read as Integer; each matches the type its setter
              // expects.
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
              // Each row becomes a new ScheduleDetails, so no object is shared between rows or
              // pages.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Same paging as getAllSchedules, limited to rows whose category column equals the argument.
  @Override
  public DataSource.Factory<Integer, ScheduleDetails> getAllSceneSchedules(final int category) {
    // Rows with a NULL category never equal the bound value, so they never appear in these pages.
    final String _sql = "SELECT * from tbl_schedule_details where category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category is bound once, when this method is called; every data source the factory
    // creates later reuses that value. Paging a different category needs a new call.
    _statement.bindLong(_argIndex, category);
    return new DataSource.Factory<Integer, ScheduleDetails>() {
      @Override
      public LimitOffsetDataSource<ScheduleDetails> create() {
        // Watches the same table as the unfiltered source, so any write to tbl_schedule_details
        // invalidates these pages too, even if it changes another category.
        return new LimitOffsetDataSource<ScheduleDetails>(__db, _statement, false, "tbl_schedule_details") {
          @Override
          protected List<ScheduleDetails> convertRows(Cursor cursor) {
            final int _cursorIndexOfSchedulerId = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfSchedulerName = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerName");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfSchedulerMeshId = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerMeshId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(cursor, "iconId");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(cursor, "days");
            final int _cursorIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "operationId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfRecurrence = CursorUtil.getColumnIndexOrThrow(cursor, "recurrence");
            final int _cursorIndexOfRgb = CursorUtil.getColumnIndexOrThrow(cursor, "rgb");
            final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "intensity");
            final int _cursorIndexOfCool = CursorUtil.getColumnIndexOrThrow(cursor, "cool");
            final int _cursorIndexOfWarmCool = CursorUtil.getColumnIndexOrThrow(cursor, "warmCool");
            final int _cursorIndexOfSchedulerStatus = CursorUtil.getColumnIndexOrThrow(cursor, "schedulerStatus");
            final int _cursorIndexOfPendingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "pendingStatus");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfOfflinePriority = CursorUtil.getColumnIndexOrThrow(cursor, "offlinePriority");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
            final int _cursorIndexOfErrorStatus = CursorUtil.getColumnIndexOrThrow(cursor, "errorStatus");
            // The capacity comes from the filtered page's row count, which can be zero when no
            // schedule has this category.
            final List<ScheduleDetails> _result = new ArrayList<ScheduleDetails>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ScheduleDetails _item;
              _item = new ScheduleDetails();
              // As in the unfiltered source, the boxed numeric fields check isNull first so that
              // NULL stays null and does not turn into 0.
              final Long _tmpSchedulerId;
              if (cursor.isNull(_cursorIndexOfSchedulerId)) {
                _tmpSchedulerId = null;
              } else {
                _tmpSchedulerId = cursor.getLong(_cursorIndexOfSchedulerId);
              }
              _item.setSchedulerId(_tmpSchedulerId);
              final Long _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getLong(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpSchedulerName;
              _tmpSchedulerName = cursor.getString(_cursorIndexOfSchedulerName);
              _item.setSchedulerName(_tmpSchedulerName);
              final Long _tmpOrganizationId;
              if (cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              }
              _item.setOrganizationId(_tmpOrganizationId);
              final Integer _tmpSchedulerMeshId;
              if (cursor.isNull(_cursorIndexOfSchedulerMeshId)) {
                _tmpSchedulerMeshId = null;
              } else {
                _tmpSchedulerMeshId = cursor.getInt(_cursorIndexOfSchedulerMeshId);
              }
              _item.setSchedulerMeshId(_tmpSchedulerMeshId);
              final String _tmpStartTime;
              _tmpStartTime = cursor.getString(_cursorIndexOfStartTime);
              _item.setStartTime(_tmpStartTime);
              final String _tmpEndTime;
              _tmpEndTime = cursor.getString(_cursorIndexOfEndTime);
              _item.setEndTime(_tmpEndTime);
              final Integer _tmpIconId;
              if (cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = cursor.getInt(_cursorIndexOfIconId);
              }
              _item.setIconId(_tmpIconId);
              final Integer _tmpDays;
              if (cursor.isNull(_cursorIndexOfDays)) {
                _tmpDays = null;
              } else {
                _tmpDays = cursor.getInt(_cursorIndexOfDays);
              }
              _item.setDays(_tmpDays);
              final Integer _tmpOperationId;
              if (cursor.isNull(_cursorIndexOfOperationId)) {
                _tmpOperationId = null;
              } else {
                _tmpOperationId = cursor.getInt(_cursorIndexOfOperationId);
              }
              _item.setOperationId(_tmpOperationId);
              final String _tmpTimestamp;
              _tmpTimestamp = cursor.getString(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final Integer _tmpRecurrence;
              if (cursor.isNull(_cursorIndexOfRecurrence)) {
                _tmpRecurrence = null;
              } else {
                _tmpRecurrence = cursor.getInt(_cursorIndexOfRecurrence);
              }
              _item.setRecurrence(_tmpRecurrence);
              final Integer _tmpRgb;
              if (cursor.isNull(_cursorIndexOfRgb)) {
                _tmpRgb = null;
              } else {
                _tmpRgb = cursor.getInt(_cursorIndexOfRgb);
              }
              _item.setRgb(_tmpRgb);
              final Integer _tmpIntensity;
              if (cursor.isNull(_cursorIndexOfIntensity)) {
                _tmpIntensity = null;
              } else {
                _tmpIntensity = cursor.getInt(_cursorIndexOfIntensity);
              }
              _item.setIntensity(_tmpIntensity);
              final Integer _tmpCool;
              if (cursor.isNull(_cursorIndexOfCool)) {
                _tmpCool = null;
              } else {
                _tmpCool = cursor.getInt(_cursorIndexOfCool);
              }
              _item.setCool(_tmpCool);
              final Integer _tmpWarmCool;
              if (cursor.isNull(_cursorIndexOfWarmCool)) {
                _tmpWarmCool = null;
              } else {
                _tmpWarmCool = cursor.getInt(_cursorIndexOfWarmCool);
              }
              _item.setWarmCool(_tmpWarmCool);
              final Integer _tmpSchedulerStatus;
              if (cursor.isNull(_cursorIndexOfSchedulerStatus)) {
                _tmpSchedulerStatus = null;
              } else {
                _tmpSchedulerStatus = cursor.getInt(_cursorIndexOfSchedulerStatus);
              }
              _item.setSchedulerStatus(_tmpSchedulerStatus);
              final Integer _tmpPendingStatus;
              if (cursor.isNull(_cursorIndexOfPendingStatus)) {
                _tmpPendingStatus = null;
              } else {
                _tmpPendingStatus = cursor.getInt(_cursorIndexOfPendingStatus);
              }
              _item.setPendingStatus(_tmpPendingStatus);
              final Integer _tmpCategory;
              if (cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              }
              _item.setCategory(_tmpCategory);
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
              // Rows are added in cursor order, so the page keeps the order in which SQLite
              // returned the matching rows.
              _result.add(_item);
            }
            // The page list goes to the paging library, which joins consecutive pages into the
            // list that observers see.
            return _result;
          }
        };
      }
    };
  }
}
