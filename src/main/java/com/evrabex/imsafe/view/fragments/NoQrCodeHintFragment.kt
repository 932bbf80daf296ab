/*
 * Shows a hint screen whose image and message depend on the app mode, and moves on to QR code
 * scanning when the view model reports it. onCreate copies the navigation arguments into
 * TagViewModel and subscribes to its action LiveData. onCreateView inflates the data-bound layout.
 * onViewCreated then picks the picture and text from getAppMode(). Navigation uses the generated
 * Directions class, and the arguments come from the generated Args class.
 */
package com.evrabex.imsafe.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentNoQrCodeBinding
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view_model.TagViewModel

class NoQrCodeHintFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Copies both tag ids from the navigation arguments into the view model's LiveData before
        // the base class runs. Either one may be null, since both arguments default to null.
        mTagViewModel.mScannedTagId.value = args.tagUUID
        mTagViewModel.mScannedTagIdToDisplay.value = args.tagUUIDToDisplay
        // Assigned before super.onCreate, so mViewModel is already set when the base class's
        // onCreate runs.
        mViewModel = mTagViewModel
        super.onCreate(savedInstanceState)
        // Reacts only to the SCAN_QR_CODE status. A null state or any other status falls through
        // the when and does nothing.
        mObserver = Observer { state ->

            when (state?.status) {
                IMSafeConstants.SCAN_QR_CODE -> {
                    // Passes the original arguments on, not the view model's copies, so the scan
                    // screen gets the same two ids.
                    val directions =
                        NoQrCodeHintFragmentDirections.gotoScanQrCodeFragment(args.tagUUID,args.tagUUIDToDisplay)
                    findNavController().navigate(directions)
                }
            }
        }
        // This fragment is the lifecycle owner, so the observer is removed when the fragment is
        // destroyed.
        mViewModel.action.observe(this, mObserver!!)
    }
    lateinit var mBinding: FragmentNoQrCodeBinding
    /**
     * viewModels() scopes the TagViewModel to this fragment and creates it lazily on first access,
     * which happens in onCreate.
     */
    val mTagViewModel: TagViewModel by viewModels()
    val args: NoQrCodeHintFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewModel = mTagViewModel
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_no_qr_code, container, false
        )
        // The cast relies on `mViewModel = mTagViewModel` just above.
        mBinding.vm = mViewModel as TagViewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADMIN mode shows the scan image with txt_scan_no_qr_code, and USER mode shows the no-QR
        // image with txt_scan_qr_code. Any other mode leaves the layout's own image and text
        // unchanged.
        if (mViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN) {
            requireView().findViewById<ImageView>(R.id.iv_logo)
                .setImageResource(R.drawable.img_scan_qr_code)
            requireView().findViewById<TextView>(R.id.tv_msg).text = activity?.getString(R.string.txt_scan_no_qr_code)
        } else if (mViewModel.getAppMode() == IMSafeConstants.AppMode.USER) {
            requireView().findViewById<ImageView>(R.id.iv_logo)
                .setImageResource(R.drawable.img_no_qr_code)
            requireView().findViewById<TextView>(R.id.tv_msg).text = activity?.getString(R.string.txt_scan_qr_code)
        }
    }
}
