/*
 * Connects this module's layouts to their generated binding classes for Android data binding. A
 * static table turns each R.layout id into a small local index. getDataBinder switches on that
 * index, checks the root view's tag and builds the matching binding. getLayoutId goes the other
 * way, from a tag string to the R.layout id, and convertBrIdToString turns a BR id into its name.
 * collectDependencies supplies the mappers of the other modules this one depends on, so the
 * data-binding runtime can also use them.
 */
package com.evrabex.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.databinding.FragmentChangeUrlBindingImpl;
import com.evrabex.user.databinding.FragmentDetailsFragmentBindingImpl;
import com.evrabex.user.databinding.FragmentForgotPasswordBindingImpl;
import com.evrabex.user.databinding.FragmentLoginBindingImpl;
import com.evrabex.user.databinding.FragmentResetPasswordBindingImpl;
import com.evrabex.user.databinding.FragmentSignupBindingImpl;
import com.evrabex.user.databinding.FragmentUserDetailBindingImpl;
import com.evrabex.user.databinding.FragmentUserPrivilageBindingImpl;
import com.evrabex.user.databinding.FragmentUserdetailsBindingImpl;
import com.evrabex.user.databinding.RvPrivilageItemBindingImpl;
import com.evrabex.user.databinding.RvPrivilageItemViewsBindingImpl;
import com.evrabex.user.databinding.RvUserItemBindingImpl;
import com.evrabex.user.databinding.UserlistFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout id is not one of this mapper's.
   */
  private static final int LAYOUT_FRAGMENTCHANGEURL = 1;

  private static final int LAYOUT_FRAGMENTDETAILSFRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 5;

  private static final int LAYOUT_FRAGMENTSIGNUP = 6;

  private static final int LAYOUT_FRAGMENTUSERDETAIL = 7;

  /**
   * The indices form a set, not an order: USERDETAILS is 9 and USERPRIVILAGE is 8. Each one only
   * has to be unique, above zero, and match its case label in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTUSERDETAILS = 9;

  private static final int LAYOUT_FRAGMENTUSERPRIVILAGE = 8;

  private static final int LAYOUT_RVPRIVILAGEITEM = 10;

  private static final int LAYOUT_RVPRIVILAGEITEMVIEWS = 11;

  private static final int LAYOUT_RVUSERITEM = 12;

  private static final int LAYOUT_USERLISTFRAGMENT = 13;

  /**
   * The initial capacity of 13 matches the thirteen layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each generated R.layout resource integer is paired with its local index, so the switch in
    // getDataBinder can use small constants instead of resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_url, LAYOUT_FRAGMENTCHANGEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_fragment, LAYOUT_FRAGMENTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_detail, LAYOUT_FRAGMENTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_privilage, LAYOUT_FRAGMENTUSERPRIVILAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_userdetails, LAYOUT_FRAGMENTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_privilage_item, LAYOUT_RVPRIVILAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_privilage_item_views, LAYOUT_RVPRIVILAGEITEMVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_user_item, LAYOUT_RVUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userlist_fragment, LAYOUT_USERLISTFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id missing from the table yields 0, the test below fails, and the
    // method returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table. A known layout whose root view has no tag
      // is a hard error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0 for its layout. That string is the same key
      // getLayoutId maps back to this layout's id.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHANGEURL: {
          if ("layout/fragment_change_url_0".equals(tag)) {
            return new FragmentChangeUrlBindingImpl(component, view);
          }
          // Any other tag value ends up here and throws, so a view is never bound with another
          // layout's binding class.
          throw new IllegalArgumentException("The tag for fragment_change_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSFRAGMENT: {
          if ("layout/fragment_details_fragment_0".equals(tag)) {
            return new FragmentDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAIL: {
          if ("layout/fragment_user_detail_0".equals(tag)) {
            return new FragmentUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPRIVILAGE: {
          if ("layout/fragment_user_privilage_0".equals(tag)) {
            return new FragmentUserPrivilageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_privilage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDETAILS: {
          if ("layout/fragment_userdetails_0".equals(tag)) {
            return new FragmentUserdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPRIVILAGEITEM: {
          if ("layout/rv_privilage_item_0".equals(tag)) {
            return new RvPrivilageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_privilage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPRIVILAGEITEMVIEWS: {
          if ("layout/rv_privilage_item_views_0".equals(tag)) {
            return new RvPrivilageItemViewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_privilage_item_views is invalid. Received: " + tag);
        }
        case  LAYOUT_RVUSERITEM: {
          if ("layout/rv_user_item_0".equals(tag)) {
            return new RvUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLISTFRAGMENT: {
          if ("layout/userlist_fragment_0".equals(tag)) {
            return new UserlistFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlist_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, because every index in the table has a
    // case above that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In this overload a null or empty array returns null before any lookup, and only the first
    // view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so once the tag check passes every known layout falls through to null.
      // None of this module's layouts is bound from an array of views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a tag string into its R.layout id. A null tag and an unknown tag both give 0, the same
   * "not mine" value used by the internal index table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names exist only for ids 0 to 23. Any other id, including the higher BR constants, makes the
    // SparseArray return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The capacity of 3 matches the three mappers added: the androidx base adapters and the mappers
   * of the app_config and model packages. New instances are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrabex.app_config.DataBinderMapperImpl());
    result.add(new com.evrabex.model.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 25 covers the 24 entries, 0 to 23, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Each entry pairs a BR id with that constant's exact field name, for example 18 with
      // "callback", matching BR.callback = 18. Changing a BR value without changing its entry here
      // gives the wrong name.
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
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same thirteen tag-to-layout pairs that getDataBinder checks case by case, keyed by
     * the full tag string.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each key is the layout path plus the _0 suffix that getDataBinder requires. A tag added to
      // a case there needs a matching entry here, or getLayoutId returns 0 for it.
      sKeys.put("layout/fragment_change_url_0", com.evrabex.user.R.layout.fragment_change_url);
      sKeys.put("layout/fragment_details_fragment_0", com.evrabex.user.R.layout.fragment_details_fragment);
      sKeys.put("layout/fragment_forgot_password_0", com.evrabex.user.R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_login_0", com.evrabex.user.R.layout.fragment_login);
      sKeys.put("layout/fragment_reset_password_0", com.evrabex.user.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_signup_0", com.evrabex.user.R.layout.fragment_signup);
      sKeys.put("layout/fragment_user_detail_0", com.evrabex.user.R.layout.fragment_user_detail);
      sKeys.put("layout/fragment_user_privilage_0", com.evrabex.user.R.layout.fragment_user_privilage);
      sKeys.put("layout/fragment_userdetails_0", com.evrabex.user.R.layout.fragment_userdetails);
      sKeys.put("layout/rv_privilage_item_0", com.evrabex.user.R.layout.rv_privilage_item);
      sKeys.put("layout/rv_privilage_item_views_0", com.evrabex.user.R.layout.rv_privilage_item_views);
      sKeys.put("layout/rv_user_item_0", com.evrabex.user.R.layout.rv_user_item);
      sKeys.put("layout/userlist_fragment_0", com.evrabex.user.R.layout.userlist_fragment);
    }
  }
}
