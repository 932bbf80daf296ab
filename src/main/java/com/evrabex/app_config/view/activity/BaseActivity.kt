/*
 * Base activity that only forwards onCreate to AppCompatActivity, adding no behavior.
 */
package com.evrabex.app_config.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
