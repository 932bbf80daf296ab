/*
 * Hosts the user navigation graph in a NavHostFragment that fills the content view and is made the
 * primary navigation fragment, which Screens.nav and screen read. commitNow makes it ready when
 * onCreate returns.
 */
package com.evrabex.user

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

/** The README's host: an activity showing the user screens' graph. */
class UserScreensActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = NavHostFragment.create(R.xml.user_nav_graph)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }
}
