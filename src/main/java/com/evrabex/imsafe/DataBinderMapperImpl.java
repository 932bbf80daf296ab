/*
 * Turns inflated root views into their binding objects for the sixteen layouts of this module. A
 * resource layout id is first translated by INTERNAL_LAYOUT_ID_LOOKUP into a small local number.
 * The view's tag string is then checked against the one expected for that layout before the
 * matching binding class is built. getLayoutId goes the other way, from tag string to resource id,
 * and convertBrIdToString maps a BR id to its property name. collectDependencies lists the mappers
 * of other modules, which can resolve layouts and ids not known here.
 */
package com.evrabex.imsafe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.databinding.ActivityDummyBindingImpl;
import com.evrabex.imsafe.databinding.FragmentAdminHomeBindingImpl;
import com.evrabex.imsafe.databinding.FragmentAdminLoginBindingImpl;
import com.evrabex.imsafe.databinding.FragmentIAmHereBindingImpl;
import com.evrabex.imsafe.databinding.FragmentIAmInQuarantineBindingImpl;
import com.evrabex.imsafe.databinding.FragmentLauncherBindingImpl;
import com.evrabex.imsafe.databinding.FragmentNoQrCodeBindingImpl;
import com.evrabex.imsafe.databinding.FragmentNotificationsBindingImpl;
import com.evrabex.imsafe.databinding.FragmentOrderDialogBindingImpl;
import com.evrabex.imsafe.databinding.FragmentRegisterTagBindingImpl;
import com.evrabex.imsafe.databinding.FragmentScanQrCodeBindingImpl;
import com.evrabex.imsafe.databinding.FragmentScanTagBindingImpl;
import com.evrabex.imsafe.databinding.FragmentTagScanBindingImpl;
import com.evrabex.imsafe.databinding.FragmentUrlConfigBindingImpl;
import com.evrabex.imsafe.databinding.RvAdminHomeBindingImpl;
import com.evrabex.imsafe.databinding.RvAlertsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup table is static and is filled once, when its class is
 * loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray.get returns for an absent key, means
   * the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYDUMMY = 1;

  private static final int LAYOUT_FRAGMENTADMINHOME = 2;

  private static final int LAYOUT_FRAGMENTADMINLOGIN = 3;

  private static final int LAYOUT_FRAGMENTIAMHERE = 4;

  private static final int LAYOUT_FRAGMENTIAMINQUARANTINE = 5;

  private static final int LAYOUT_FRAGMENTLAUNCHER = 6;

  private static final int LAYOUT_FRAGMENTNOQRCODE = 7;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 8;

  private static final int LAYOUT_FRAGMENTORDERDIALOG = 9;

  private static final int LAYOUT_FRAGMENTREGISTERTAG = 10;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 11;

  private static final int LAYOUT_FRAGMENTSCANTAG = 12;

  private static final int LAYOUT_FRAGMENTTAGSCAN = 13;

  private static final int LAYOUT_FRAGMENTURLCONFIG = 14;

  private static final int LAYOUT_RVADMINHOME = 15;

  private static final int LAYOUT_RVALERTS = 16;

  /**
   * Capacity 16 matches the sixteen entries put below; keys are R.layout resource ids, and values
   * are the LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each resource id must map to a distinct local number, since a shared number would make the
    // switch build the wrong binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dummy, LAYOUT_ACTIVITYDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_home, LAYOUT_FRAGMENTADMINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_login, LAYOUT_FRAGMENTADMINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_am_here, LAYOUT_FRAGMENTIAMHERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_i_am_in_quarantine, LAYOUT_FRAGMENTIAMINQUARANTINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launcher, LAYOUT_FRAGMENTLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_qr_code, LAYOUT_FRAGMENTNOQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_dialog, LAYOUT_FRAGMENTORDERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_tag, LAYOUT_FRAGMENTREGISTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_tag, LAYOUT_FRAGMENTSCANTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_scan, LAYOUT_FRAGMENTTAGSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_url_config, LAYOUT_FRAGMENTURLCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_admin_home, LAYOUT_RVADMINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_alerts, LAYOUT_RVALERTS);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not in the table. Example:
   * R.layout.rv_alerts maps to 16, and the view must then carry the tag "layout/rv_alerts_0" or an
   * IllegalArgumentException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Lookup is a binary search over sorted keys, and a missing key reads back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip straight to the null return without touching the view's tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag is treated as an error, not a miss, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDUMMY: {
          // Only this exact string is accepted; equals is called on the literal, so a tag that is
          // not a String just fails the match and reaches the throw below.
          if("layout/activity_dummy_0".equals(tag)) {
            return new ActivityDummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMINHOME: {
          if("layout/fragment_admin_home_0".equals(tag)) {
            return new FragmentAdminHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMINLOGIN: {
          if("layout/fragment_admin_login_0".equals(tag)) {
            return new FragmentAdminLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIAMHERE: {
          if("layout/fragment_i_am_here_0".equals(tag)) {
            return new FragmentIAmHereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_i_am_here is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIAMINQUARANTINE: {
          if("layout/fragment_i_am_in_quarantine_0".equals(tag)) {
            return new FragmentIAmInQuarantineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_i_am_in_quarantine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHER: {
          if("layout/fragment_launcher_0".equals(tag)) {
            return new FragmentLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOQRCODE: {
          if("layout/fragment_no_qr_code_0".equals(tag)) {
            return new FragmentNoQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDIALOG: {
          if("layout/fragment_order_dialog_0".equals(tag)) {
            return new FragmentOrderDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERTAG: {
          if("layout/fragment_register_tag_0".equals(tag)) {
            return new FragmentRegisterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANQRCODE: {
          if("layout/fragment_scan_qr_code_0".equals(tag)) {
            return new FragmentScanQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANTAG: {
          if("layout/fragment_scan_tag_0".equals(tag)) {
            return new FragmentScanTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGSCAN: {
          if("layout/fragment_tag_scan_0".equals(tag)) {
            return new FragmentTagScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTURLCONFIG: {
          if("layout/fragment_url_config_0".equals(tag)) {
            return new FragmentUrlConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_url_config is invalid. Received: " + tag);
        }
        case  LAYOUT_RVADMINHOME: {
          if("layout/rv_admin_home_0".equals(tag)) {
            return new RvAdminHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_admin_home is invalid. Received: " + tag);
        }
        case  LAYOUT_RVALERTS: {
          if("layout/rv_alerts_0".equals(tag)) {
            return new RvAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_alerts is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because every mapped case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-root form: no layout in this module is handled by it, so the switch below has no cases
   * and even a mapped id yields null after the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view form, the first root's tag must be present whenever the layout is
      // mapped.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id; for example "layout/rv_alerts_0" gives
   * R.layout.rv_alerts, while null and unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map sits in a nested holder class, so it is only filled the first time this line runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, for example 19 gives "viewModel"; ids outside 0 to 46
   * give null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding the androidx base adapters mapper and three module
   * mappers, so layouts and BR ids outside this module are resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrabex.app_config.DataBinderMapperImpl());
    result.add(new com.evrabex.model.DataBinderMapperImpl());
    result.add(new com.evrabex.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * Number-to-name table mirroring BR, loaded only on the first convertBrIdToString call; capacity
   * 48 leaves room above the 47 entries put here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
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

  /**
   * Tag-to-resource table for getLayoutId; its keys are the tag strings getDataBinder compares
   * against, so a new layout needs a switch case, an entry here and one in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_dummy_0", com.evrabex.imsafe.R.layout.activity_dummy);
      sKeys.put("layout/fragment_admin_home_0", com.evrabex.imsafe.R.layout.fragment_admin_home);
      sKeys.put("layout/fragment_admin_login_0", com.evrabex.imsafe.R.layout.fragment_admin_login);
      sKeys.put("layout/fragment_i_am_here_0", com.evrabex.imsafe.R.layout.fragment_i_am_here);
      sKeys.put("layout/fragment_i_am_in_quarantine_0", com.evrabex.imsafe.R.layout.fragment_i_am_in_quarantine);
      sKeys.put("layout/fragment_launcher_0", com.evrabex.imsafe.R.layout.fragment_launcher);
      sKeys.put("layout/fragment_no_qr_code_0", com.evrabex.imsafe.R.layout.fragment_no_qr_code);
      sKeys.put("layout/fragment_notifications_0", com.evrabex.imsafe.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_order_dialog_0", com.evrabex.imsafe.R.layout.fragment_order_dialog);
      sKeys.put("layout/fragment_register_tag_0", com.evrabex.imsafe.R.layout.fragment_register_tag);
      sKeys.put("layout/fragment_scan_qr_code_0", com.evrabex.imsafe.R.layout.fragment_scan_qr_code);
      sKeys.put("layout/fragment_scan_tag_0", com.evrabex.imsafe.R.layout.fragment_scan_tag);
      sKeys.put("layout/fragment_tag_scan_0", com.evrabex.imsafe.R.layout.fragment_tag_scan);
      sKeys.put("layout/fragment_url_config_0", com.evrabex.imsafe.R.layout.fragment_url_config);
      sKeys.put("layout/rv_admin_home_0", com.evrabex.imsafe.R.layout.rv_admin_home);
      sKeys.put("layout/rv_alerts_0", com.evrabex.imsafe.R.layout.rv_alerts);
    }
  }
}
