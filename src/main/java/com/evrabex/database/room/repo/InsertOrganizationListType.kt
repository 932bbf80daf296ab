/*
 * Captures List<OrganizationDetails> as a Gson type, so the repository's insert can parse
 * organization JSON arrays.
 */
package com.evrabex.database.room.repo

import com.google.gson.reflect.TypeToken
import com.evrabex.model.user.OrganizationDetails

class InsertOrganizationListType : TypeToken<List<OrganizationDetails>>()
