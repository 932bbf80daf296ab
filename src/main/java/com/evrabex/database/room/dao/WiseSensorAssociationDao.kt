/*
 * Exposes only the inherited insert, update and delete for WiseSensorAssociation rows.
 */
package com.evrabex.database.room.dao

import androidx.room.Dao
import com.evrabex.model.associations.WiseSensorAssociation

@Dao
interface WiseSensorAssociationDao  : BaseDao<WiseSensorAssociation>
