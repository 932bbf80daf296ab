/*
 * Answers the data-binding runtime's lookups for this module. Both getDataBinder overloads and
 * getLayoutId report no match. convertBrIdToString looks an id up in a static table of property
 * names. collectDependencies names the base adapters mapper as the one other mapper to consult.
 * The table sits in a nested holder class, so it is built on first use and after that is only
 * read.
 */
package com.evrabex.model;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the model module, which has no layouts of its own: every layout lookup falls through
 * (null, or 0 for a tag), and only its BR ids are named here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that was never put, such as 47 or -1, and that null is
    // returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM runs the static block below when sKeys is first read, which is the first
   * convertBrIdToString call, so the table costs nothing until then.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 46 go in, 47 entries, so a capacity of 48 leaves one free slot.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Id 0 is _all, the id a change notification carries when any property may have changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "nameError");
      sKeys.put(3, "errorEmail");
      sKeys.put(4, "uiUpdate");
      sKeys.put(5, "privilageData");
      sKeys.put(6, "data");
      sKeys.put(7, "listner");
      sKeys.put(8, "datacloud");
      sKeys.put(9, "errorModel");
      sKeys.put(10, "errorOrganizationName");
      sKeys.put(11, "isSelect");
      sKeys.put(12, "locationsList");
      sKeys.put(13, "userDetails");
      sKeys.put(14, "errorConfirmPassword");
      sKeys.put(15, "errorUserName");
      sKeys.put(16, "data_privilege");
      sKeys.put(17, "userPivlilageList");
      sKeys.put(18, "callback");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "errorPassword");
      sKeys.put(21, "locations");
      sKeys.put(22, "userPasswordError");
      sKeys.put(23, "userNameError");
      sKeys.put(24, "recievedBeaconData");
      sKeys.put(25, "urlConfigData");
      sKeys.put(26, "bleStartTime");
      sKeys.put(27, "fr");
      sKeys.put(28, "dataCount");
      sKeys.put(29, "appConfig");
      sKeys.put(30, "serviceStartTime");
      sKeys.put(31, "errBundleId");
      sKeys.put(32, "beaconReportedTime");
      sKeys.put(33, "state");
      sKeys.put(34, "beaconData");
      sKeys.put(35, "errUrl");
      sKeys.put(36, "serverSyncedTime");
      sKeys.put(37, "bundleId");
      sKeys.put(38, "dataReport");
      sKeys.put(39, "url");
      sKeys.put(40, "reportInterval");
      sKeys.put(41, "allowBarometerScanning");
      sKeys.put(42, "decryptedBeaconData");
      sKeys.put(43, "vm");
      sKeys.put(44, "errBundleName");
      sKeys.put(45, "bundleName");
      sKeys.put(46, "status");
    }
  }
}
