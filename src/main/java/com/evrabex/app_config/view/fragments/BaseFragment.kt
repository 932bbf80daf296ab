package com.evrabex.app_config.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrabex.app_config.model.WiSeModuleInstance
import com.evrabex.app_config.view.callbacks.WiSeModuleUiCallback
import com.evrabex.view.CustomProgress

open class BaseFragment : Fragment(), WiSeModuleUiCallback {
    val dialogFragment: CustomProgress = CustomProgress()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TODO("not implemented")
    }


    fun showProgress() {
        val ft = this.childFragmentManager.beginTransaction()
        // Removes an earlier fragment tagged "dialog" in the same transaction before this dialog
        // is shown under that tag.
        val prev = this.childFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        dialogFragment.isCancelable = false
        dialogFragment.show(ft, "dialog")
    }

    fun showAlertForAppRegistration() {

    }
    fun dismissProgress() {
        dialogFragment?.dismiss()
    }

    override fun doNextAction(instance: WiSeModuleInstance, vararg params: Any) {

    }
}
