/*
 * This single activity hosts the navigation graph, the toolbar and a drawer, and it routes toolbar
 * and back presses by app mode and by the fragment on screen. At creation it checks that GPS is
 * on, then starts location updates or prompts for location settings. It requests location
 * permissions, and it asks again after the user returns from the app's settings page. A broadcast
 * receiver lives from onStart to onStop and relaunches the activity when an expiry broadcast
 * arrives. Sign-out and actionOnService pass work on to UserViewModel and EndlessService.
 */
package com.evrabex.imsafe.view

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.EndlessService
import com.evrabex.imsafe.R
import com.evrabex.imsafe.log
import com.evrabex.imsafe.view.fragments.AdminHomeFragment
import com.evrabex.imsafe.view.fragments.AdminLoginFragmentCompat
import com.evrabex.imsafe.view.fragments.IAmHereFragment
import com.evrabex.imsafe.view.fragments.IAmInQuarantineFragment
import com.evrabex.imsafe.view.fragments.LauncherFragment
import com.evrabex.imsafe.view.fragments.NoQrCodeHintFragment
import com.evrabex.imsafe.view.fragments.NotificationFragment
import com.evrabex.imsafe.view.fragments.RegisterTagFragment
import com.evrabex.imsafe.view.fragments.ScanNearByTagsFragment
import com.evrabex.imsafe.view.fragments.ScanTagFragment
import com.evrabex.imsafe.view.fragments.TagScanFragment
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.ServiceUtility
import com.evrabex.imsafe.view_model.LocationViewModel
import com.evrabex.imsafe.view_model.UserViewModel
import com.evrabex.wiseconnect.utility.Logger

/**
 * The activity serves as the drawer's item listener and as the click listener for the header's
 * sign-out button.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * This is the sign-out button in the drawer header, wired to onClick in initUI.
     */
    private var btn_sign_out: AppCompatButton? = null
    /**
     * The receiver is non-null only between registerReceiver in onStart and unRegisterReceiver in
     * onStop.
     */
    var mQuarantineValidityReceiver: QuarantineValidityReceiver? = null

    /**
     * The receiver keeps a reference to the activity so that it can finish that instance when the
     * quarantine is reported expired.
     */
    class QuarantineValidityReceiver(val activity: MainActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without the "isExpired" extra reads as false, so nothing happens.
            val isExpired = intent?.getBooleanExtra("isExpired",false)!!
            if (isExpired) {
                // The current instance finishes and a fresh MainActivity starts, which replaces
                // the screen stack below this activity.
                activity.finish()
                context?.startActivity(Intent(context,MainActivity::class.java))
            }
        }

    }

    /**
     * This field is assigned in onCreate from LocationViewModel's shared instance, and onPause and
     * onResume use it.
     */
    lateinit var locationViewModel: LocationViewModel
    /**
     * This is assigned to the activity itself in onCreate, and every method that uses it must run
     * after that.
     */
    lateinit var context: Context
    private var toolbar: Toolbar? = null
    private var drawerLayout: DrawerLayout? = null
    /**
     * doubleTapExit arms this flag, and a delayed task clears it 2000 ms later.
     */
    var doubleBackToExitPressedOnce = false
    private var navigationView: NavigationView? = null
    val TAG = MainActivity::class.java.getSimpleName()
    val mUserViewModel: UserViewModel by viewModels()
    var tv_safe: TextView? = null
    /**
     * The lazy delegate builds the preferences on first use, after the activity is attached and
     * can act as a Context.
     */
    val pref by lazy { ArixaSharedPreferance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        context = this

        setTitle("Endless Service")
        // initUI has to run first because it assigns mNavController. Reading that lateinit before
        // this point would throw UninitializedPropertyAccessException.
        initUI()

        navigationView?.let {
            NavigationUI.setupWithNavController(
                it,
                mNavController
            );
        }

        // This listener replaces the one that NavigationUI installed on the previous line. Drawer
        // taps therefore only check the item and close the drawer, and they do not navigate.
        navigationView?.setNavigationItemSelectedListener(this)
        // This assigns the same nav host's controller a second time through the Activity extension
        // function.
        mNavController = findNavController(R.id.my_nav_host_fragment)

        locationViewModel = LocationViewModel.getInstance(application)!!

        checkRunTimePermission()

        // Screens start with the toolbar hidden and the drawer locked closed, until setToolbar,
        // setToolbarTitle or enableDisbaleDrawer(true) is called.
        toolbar?.visibility = View.GONE
        enableDisbaleDrawer(false)

        toolbar?.setNavigationOnClickListener {
            val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.my_nav_host_fragment);
            // The first child fragment of the nav host is taken as the destination now on screen.
            val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)

            // Only in ADMIN mode on AdminHomeFragment does the navigation icon toggle the drawer.
            // Every other case treats it as the back button.
            if(mUserViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN){
                when (currentFragment) {
                    is AdminHomeFragment -> {
                        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout!!.closeDrawer(GravityCompat.START)
                        } else {
                            drawerLayout!!.openDrawer(GravityCompat.START)
                            // The header name is refreshed each time the drawer opens, because the
                            // login preferences may have changed since initUI.
                            setUserNane()
                        }
                    }
                    else -> {
                        onBackPressed()
                    }
                }
            }else{
                onBackPressed()
            }
        }

        checkLocation()
    }

    private fun checkLocation() {
        // Only the GPS provider is checked. An enabled network provider alone still leads to the
        // settings prompt.
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gps_enabled = false
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!gps_enabled) {
            showAlertLocation()
        } else {
            // Updates start here only when GPS is already on at creation. Turning it on from the
            // prompt does not come back through this call.
            locationViewModel.getLocationUpdates(application)
        }
    }

    /**
     * The dialog cannot be dismissed from outside. Settings opens the system location settings,
     * and Cancel only closes the dialog.
     */
    private fun showAlertLocation() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(context.getString(R.string.msg_location_turn_off))
        builder.setPositiveButton(context.getString(R.string.settings)) { it: DialogInterface?, which: Int ->
            val intent: Intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
        builder.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface?, i: Int -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * A new receiver for the "QUARANTINE_VALIDITY" action is created on each onStart and stored so
     * that onStop can remove it.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("QUARANTINE_VALIDITY")
        mQuarantineValidityReceiver =
            QuarantineValidityReceiver(this)
        context.registerReceiver(mQuarantineValidityReceiver, filter)
    }

    /**
     * An exception thrown while unregistering is swallowed. Nulling the field makes a second call
     * do nothing.
     */
    private fun unRegisterReceiver() {
        try {
            mQuarantineValidityReceiver?.let {
                context.unregisterReceiver(mQuarantineValidityReceiver)
                mQuarantineValidityReceiver = null
            }
        } catch (error: Exception) {

        }
    }

    private fun initUI() {
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nvView)
        mNavController = Navigation.findNavController(
            this,
            R.id.my_nav_host_fragment
        )
        // The drawer's first header view holds the sign-out button, the user name and the version
        // label.
        val headerView: View? = navigationView?.getHeaderView(0)
        btn_sign_out = headerView?.findViewById(R.id.btn_sign_out)
        btn_sign_out?.setOnClickListener(this)
        tv_safe = headerView?.findViewById(R.id.tv_safe)
        setUserNane()

        val tv_version = headerView?.findViewById<TextView>(R.id.tv_version)
        // The version label is built from a fixed string, not from BuildConfig.
        tv_version?.text=getString(R.string.version) + ": 1.4.3"
    }

    /**
     * The display name is preferred. TextUtils.isEmpty treats both null and "" as empty, so either
     * one falls back to the login user name.
     */
    private fun setUserNane() {
        if (tv_safe == null) return

        var userName =
            pref.getStringPrefValue(ArixaSharedPreferance.Constants.LOGGED_IN_USER_DISPLAY_NAME);
        if (TextUtils.isEmpty(userName)) {
            userName = pref.getStringPrefValue(ArixaSharedPreferance.Constants.LOGGED_IN_USER_NAME);
        }
        tv_safe?.setText(userName);
    }

    /**
     * In the deliver build, setupDeliverAppToolbar runs after the icon is set and replaces it with
     * the tinted back arrow, so the id passed in is overridden there.
     */
    fun setToolbar(title: String?, id: Int) {
        toolbar?.setNavigationIcon(id)
        setToolbarTitle(title)
        if(BuildConfig.IS_DELIVER_APP) setupDeliverAppToolbar()
    }

    /**
     * Nothing changes when the toolbar has no navigation icon.
     */
    fun setToolbarNavigationIconColor(color: Int) {
        toolbar?.navigationIcon?.setTint(color)
    }

    fun setupDeliverAppToolbar() {
        setToolbarTitleColor(this.getColor(R.color.colorPrimaryDark))
        setToolbarColor(this.getColor(R.color.colorPrimary))
        toolbar?.navigationIcon = getToolbarIconWithColor(this.getColor(R.color.colorPrimaryDark))
    }

    /**
     * The back arrow is wrapped so that DrawableCompat can tint it. The method returns null if the
     * drawable cannot be loaded.
     */
    fun getToolbarIconWithColor(color: Int): Drawable? {
        val backArrow =
            AppCompatResources.getDrawable(context, R.drawable.ic_back_arrow_new)
        val wrapDrawable = backArrow?.let { DrawableCompat.wrap(it) }
        if (wrapDrawable != null) {
            DrawableCompat.setTint(wrapDrawable, color)
        }
        return wrapDrawable
    }

    fun setToolbarColor(color: Int) {
        toolbar?.setBackgroundColor(color)
    }

    /**
     * Setting a title also shows the toolbar, which undoes hideToolbar.
     */
    fun setToolbarTitle(title: String?) {
        toolbar?.title = title
        toolbar?.visibility = View.VISIBLE
    }

    /**
     * Like setToolbarTitle, this makes the toolbar visible again.
     */
    fun setToolbarTitleColor(color: Int) {
        toolbar?.setTitleTextColor(color)
        toolbar?.visibility = View.VISIBLE
    }

    fun hideToolbar() {
        toolbar?.visibility = View.GONE
    }

    /**
     * With false the drawer is locked closed, so neither a swipe nor the toolbar can open it. With
     * true it is unlocked.
     */
    fun enableDisbaleDrawer(status: Boolean) {
        if (!status)
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        else
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Returning true shows the item as selected. No navigation happens here because the drawer
     * only closes.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        item.isChecked = true
        drawerLayout!!.closeDrawers()
        drawerLayout?.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is stopped on destroy only in ADMIN mode. In USER mode it keeps running
        // after the activity is gone.
        if(mUserViewModel.getAppMode()==IMSafeConstants.AppMode.ADMIN){
            actionOnService(Actions.STOP)
        }
    }

    /**
     * The method sends an action to EndlessService as the Intent action, with checkForSerialNo as
     * an extra. The default false marks an ordinary start.
     */
    fun actionOnService(action: Actions, checkForSerialNo:Boolean = false) {
        // This makes sure that the calling thread has a Looper before the service is queried and
        // started.
        if(Looper.myLooper()==null){
            Looper.prepare()
        }
        // The instance is created only so that its class can be used for the running check and for
        // the Intent.
        val endlessService = EndlessService()
        val isServiceRunning = ServiceUtility.isMyServiceRunning(this, endlessService.javaClass)
        // Only a plain START is skipped while the service runs; STOP and a serial-number START
        // reach the running service.
        if(isServiceRunning && action == Actions.START && !checkForSerialNo){
            Logger.i(TAG,"Endless Service Running and hence not starting it again...:)")
            return
        }

        val intent = Intent(this, endlessService.javaClass)
        intent.action = action.name
        intent.putExtra("checkForSerialNo",checkForSerialNo)
        // On API 26 and above, the service is launched through startForegroundService, which
        // requires the service to call startForeground soon after. Older versions use a plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            log("Starting the service in >=26 Mode")
            val started = ContextCompat.startForegroundService(this, intent)
            Log.d(TAG, "actionOnService() : Service started : ${started}")
            return
        }

        log("Starting the service in < 26 Mode")
        Log.d(TAG, "actionOnService() : Service started : ${startService(intent)}")
    }

     /**
      * For example, with fine location granted but background location denied, the condition is
      * false and nothing is requested.
      */
     fun checkRunTimePermission() {
          // Request location permissions only when none of them is granted
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (ActivityCompat.checkSelfPermission(
                      context,
                      Manifest.permission.ACCESS_FINE_LOCATION
                  ) != PackageManager.PERMISSION_GRANTED &&
                  ActivityCompat.checkSelfPermission(
                      context,
                      Manifest.permission.ACCESS_COARSE_LOCATION
                  ) != PackageManager.PERMISSION_GRANTED &&
                  ActivityCompat.checkSelfPermission(
                      context,
                      Manifest.permission.ACCESS_BACKGROUND_LOCATION
                  ) != PackageManager.PERMISSION_GRANTED
              ) {
                  // Request code 10 is what onRequestPermissionsResult matches on.
                  requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION), 10)

              } }

        }

    /**
     * The controller is assigned in initUI and again in onCreate, and the toolbar and back
     * handling use it to navigate.
     */
    lateinit var mNavController: NavController
    /**
     * An open drawer closes first. On LauncherFragment the activity finishes. Otherwise the app
     * mode and build type pick a fixed route back for each fragment, and back presses on fragments
     * not listed do nothing.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
        } else {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment);
            val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
            if(currentFragment is LauncherFragment){
                finish()
                return
            }

            // The ADMIN test comes first, so an admin build type takes this branch even when the
            // stored mode is USER.
            if ((mUserViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN || BuildConfig.APP_BUILD_TYPE ==
                        BuildConfig.APP_BUILD_TYPE_ADMIN)) {
                // On the admin login screen, an admin-only build exits with a double tap. A
                // combined build returns to the launcher.
                if(currentFragment is AdminLoginFragmentCompat){
                    if(BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_ADMIN) doubleTapExit()
                    else mNavController.navigate(R.id.popUpToLauncherFragment)
                }else if(currentFragment is AdminHomeFragment){
                    doubleTapExit()
                }else if (currentFragment is ScanTagFragment) {
                    mNavController.navigate(R.id.popUpToAdminHomeFragment)
                } else if (currentFragment is RegisterTagFragment) {
                    mNavController.navigate(R.id.popUpToScanTagFragment)
                }  else if (currentFragment is NoQrCodeHintFragment) {
                    mNavController.navigate(R.id.goBackToScanTagFragment)
                } else if (currentFragment is ScanNearByTagsFragment) {
                    mNavController.navigate(R.id.goBackToNoQrCodeFragment)
                }
            } else if ((mUserViewModel.getAppMode() == IMSafeConstants.AppMode.USER || BuildConfig.APP_BUILD_TYPE ==
                        BuildConfig.APP_BUILD_TYPE_USER)) {
                if (currentFragment is ScanTagFragment) {
                    // A user-only build treats the scan screen as its root and exits with a double
                    // tap. Other builds return to the launcher.
                    if(BuildConfig.APP_BUILD_TYPE == BuildConfig.APP_BUILD_TYPE_USER) {
                        doubleTapExit()
                    } else mNavController.navigate(R.id.popUpToLauncherFragment)
                } else if (currentFragment is RegisterTagFragment) {
                    mNavController.navigate(R.id.popUpToScanTagFragment)
                } else if (currentFragment is IAmInQuarantineFragment || currentFragment is IAmHereFragment) {
                    doubleTapExit()
                }else if (currentFragment is NotificationFragment) {
                    mNavController.navigate(R.id.goBackToIAmHereFragment)
                } else if (currentFragment is NoQrCodeHintFragment) {
                    mNavController.navigate(R.id.goBackToScanTagFragment)
                } else if (currentFragment is ScanNearByTagsFragment) {
                    mNavController.navigate(R.id.goBackToNoQrCodeFragment)
                } else if (currentFragment is TagScanFragment) {
                    mNavController.navigate(R.id.popUpBackToScanTagFragment)
                }
            }else{
                finish()
            }
        }
    }

    /**
     * The first press shows a snackbar and arms the flag. A second press within 2000 ms finishes
     * the activity, and after that window the next press counts as a first press again.
     */
    private fun doubleTapExit() {

        if (doubleBackToExitPressedOnce) {
            finish()
        } else {
            doubleBackToExitPressedOnce = true
            val msg = context.getString(R.string.msg_doubleTapExit)
            showSnackBar(msg)
            // A Handler created without arguments uses the current thread's Looper, which is the
            // main thread for back presses.
            Handler().postDelayed(Runnable {
                doubleBackToExitPressedOnce = false
            }, 2000)
        }
    }

    /**
     * The snackbar is anchored to the window's content view, so it works whichever fragment is
     * showing.
     */
    fun showSnackBar(msg: String) {
        Snackbar.make(window.decorView.findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // Only grantResults[0] is checked. In the request order that entry is coarse location.
            if (grantResults.size > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
            ) {
                // The rationale check uses fine location. After "don't ask again" it returns
                // false, so no dialog appears and the denial stands.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    val alertDialog = AlertDialog.Builder(context)
                    alertDialog.setTitle("Permission Required")
                    alertDialog.setCancelable(false)
                    alertDialog.setMessage("You have to Allow permission to access user location")
                    alertDialog.setPositiveButton("Settings", object :
                        DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The Intent opens this app's own details page in system settings,
                            // found through its package URI.
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                    "package",
                                    context.packageName, null
                                )
                            );
                            // Request code 1001 triggers the permission re-check in
                            // onActivityResult.
                            startActivityForResult(
                                intent,
                                1001
                            )
                        }

                    })
                    val dialog = alertDialog.create()
                    dialog.show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This check runs when the settings screen returns. Any of the three permissions still
        // missing at that moment triggers a new request with code 10.
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                } else {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ), 10
                    )
                }
            }
        }

    }

    /**
     * Only the header's sign-out button is handled. Other views that use this listener are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_sign_out) {
            drawerLayout!!.closeDrawer(GravityCompat.START)
            doLogoutAlert()
        }
    }

    /**
     * Sign-out waits for confirmation. The positive button clears the data, finishes this instance
     * and starts a fresh MainActivity, while the negative button only closes the dialog.
     */
    fun doLogoutAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.signout))
        builder.setCancelable(false)
        builder.setMessage(context.getString(R.string.msg_sign_out))
        builder.setPositiveButton(context.getString(R.string.signout), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Data is cleared before the relaunch, so doLogout has already been called when
                // the new instance starts.
                clearAppData()
                finish()
                startActivity(Intent(this@MainActivity, MainActivity::class.java))
            }
        })
        builder.setNegativeButton(context.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->

            dialog.cancel()
        })
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * With the default false, doLogout is asked to keep the app id. Passing true asks it to clear
     * the app id too.
     */
    fun clearAppData(clearAppId:Boolean = false) {
        mUserViewModel.doLogout(clearAppId)
    }

    override fun onPause() {
        super.onPause()
        // Updates pause whenever the activity leaves the foreground, and they pair with
        // startLocationUpdates in onResume.
        locationViewModel?.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        locationViewModel?.startLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only while the activity is started. Expiry broadcasts sent
        // while it is stopped are not received here.
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        unRegisterReceiver()
    }
}
