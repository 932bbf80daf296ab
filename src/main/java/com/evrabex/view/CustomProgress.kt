/*
 * A bottom-sheet dialog that inflates the progress-bar layout through data binding and hands
 * itself to the layout as its fragment variable. groupId and isEdit are public mutable fields that
 * nothing in this class reads.
 */
package com.evrabex.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrabex.app_config.R
import com.evrabex.app_config.databinding.LayoutProgressBarDialogBinding

/**
 * CustomProgress  of Group
 * Class is mainly use for show progression dialog
 */

class CustomProgress : BottomSheetDialogFragment() {
    val TAG: String = javaClass.simpleName

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutProgressBarDialogBinding
    var groupId = 0L
    var isEdit = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.layout_progress_bar_dialog,container,false)
        // Without this, layout expressions that refer to the fragment variable cannot reach this
        // instance.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
