/*
 * Implements the sensor-association DAO on Room. The constructor builds three statement adapters
 * (insert, delete and update), each pairing an SQL string with a binder that copies a
 * WiseSensorAssociation's nullable numeric getters into positional parameters. Each public method
 * runs exactly one adapter call inside its own database transaction, so a list insert or update
 * commits as a whole or not at all. Delete and update both find their row by deviceSensorId alone.
 */
package com.evrabex.database.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrabex.model.associations.WiseSensorAssociation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WiseSensorAssociationDao_Impl implements WiseSensorAssociationDao {
  // Every method opens and ends its transaction on this database, and all three adapters are built
  // against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWiseSensorAssociation;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWiseSensorAssociation;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWiseSensorAssociation;

  public WiseSensorAssociationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement uses INSERT OR IGNORE, insertAndReturnId yields the new rowid, or -1
    // when a conflicting row is skipped rather than written.
    this.__insertionAdapterOfWiseSensorAssociation = new EntityInsertionAdapter<WiseSensorAssociation>(__db) {
      @Override
      public String createQuery() {
        // The thirteen columns are listed in the same order as the bind indices below, so adding
        // or moving a column means renumbering every bind call after it.
        return "INSERT OR IGNORE INTO `tbl_sensor_association`(`deviceSensorId`,`organizationId`,`grpDvc`,`grpDvcId`,`deviceId`,`sensorId`,`controlElement`,`sensorElement`,`triggerPriority`,`action`,`sequenceNumber`,`channel`,`pendingStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiseSensorAssociation value) {
        if (value.getDeviceSensorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDeviceSensorId());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrganizationId());
        }
        if (value.getGrpDvc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGrpDvc());
        }
        if (value.getGrpDvcId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGrpDvcId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDeviceId());
        }
        if (value.getSensorId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSensorId());
        }
        if (value.getControlElement() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getControlElement());
        }
        if (value.getSensorElement() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSensorElement());
        }
        if (value.getTriggerPriority() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTriggerPriority());
        }
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAction());
        }
        if (value.getSequenceNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSequenceNumber());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getChannel());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPendingStatus());
        }
      }
    };
    // Only deviceSensorId is bound, so the other fields of the passed object play no part in which
    // row is removed.
    this.__deletionAdapterOfWiseSensorAssociation = new EntityDeletionOrUpdateAdapter<WiseSensorAssociation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_sensor_association` WHERE `deviceSensorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiseSensorAssociation value) {
        // A null id binds NULL, and because `= NULL` is never true in SQL, the delete then matches
        // no row.
        if (value.getDeviceSensorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDeviceSensorId());
        }
      }
    };
    // Fourteen parameters: the thirteen SET values, followed by the WHERE key.
    this.__updateAdapterOfWiseSensorAssociation = new EntityDeletionOrUpdateAdapter<WiseSensorAssociation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw; the exception leaves update before
        // setTransactionSuccessful, so endTransaction rolls the whole transaction back.
        return "UPDATE OR ABORT `tbl_sensor_association` SET `deviceSensorId` = ?,`organizationId` = ?,`grpDvc` = ?,`grpDvcId` = ?,`deviceId` = ?,`sensorId` = ?,`controlElement` = ?,`sensorElement` = ?,`triggerPriority` = ?,`action` = ?,`sequenceNumber` = ?,`channel` = ?,`pendingStatus` = ? WHERE `deviceSensorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WiseSensorAssociation value) {
        if (value.getDeviceSensorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDeviceSensorId());
        }
        if (value.getOrganizationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrganizationId());
        }
        if (value.getGrpDvc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGrpDvc());
        }
        if (value.getGrpDvcId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGrpDvcId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDeviceId());
        }
        if (value.getSensorId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSensorId());
        }
        if (value.getControlElement() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getControlElement());
        }
        if (value.getSensorElement() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSensorElement());
        }
        if (value.getTriggerPriority() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTriggerPriority());
        }
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAction());
        }
        if (value.getSequenceNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSequenceNumber());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getChannel());
        }
        if (value.getPendingStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPendingStatus());
        }
        // The WHERE key reuses the same getter as SET parameter 1, so this statement can never
        // move a row to a different deviceSensorId. It only rewrites the other columns of the row
        // already holding that id.
        if (value.getDeviceSensorId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDeviceSensorId());
        }
      }
    };
  }

  @Override
  public long insert(WiseSensorAssociation wiseSensorAssociation) {
    // This is Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The result is committed only if setTransactionSuccessful was reached. If the adapter throws,
    // endTransaction in the finally block rolls the transaction back and the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWiseSensorAssociation.insertAndReturnId(wiseSensorAssociation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(ArrayList<WiseSensorAssociation> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the input order, with -1 for each ignored row. An empty list
      // yields an empty result and commits nothing.
      List<Long> _result = __insertionAdapterOfWiseSensorAssociation.insertAndReturnIdsList(devices);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WiseSensorAssociation wiseSensorAssociation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so a missing row goes
      // unreported.
      __deletionAdapterOfWiseSensorAssociation.handle(wiseSensorAssociation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WiseSensorAssociation wiseSensorAssociation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this deviceSensorId, nothing changes and no error is raised.
      __updateAdapterOfWiseSensorAssociation.handle(wiseSensorAssociation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends WiseSensorAssociation> associations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs once per element inside this single transaction, so a conflict on any
      // element also undoes the updates already applied to the elements before it.
      __updateAdapterOfWiseSensorAssociation.handleMultiple(associations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
