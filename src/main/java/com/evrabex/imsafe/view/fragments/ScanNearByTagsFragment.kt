/*
 * Runs a BLE tag scan and routes the user according to the app mode and the status codes that
 * TagViewModel posts. onCreate copies the tag IDs from the navigation arguments into the view
 * model and subscribes to its action LiveData. onViewCreated starts the scan and registers a
 * property callback on tagScanObserver, which hides the progress bar and alerts when no beacon was
 * found. Status codes then lead to tag activation, registration, end-user registration or
 * retry/cancel dialogs that restart the scan or pop back. The scan callback is removed in
 * onDestroyView and scanning stops in onDetach.
 */
package com.evrabex.imsafe.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.databinding.FragmentScanQrCodeBinding
import com.evrabex.imsafe.log
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view_model.TagViewModel

class ScanNearByTagsFragment : BaseFragment() {
    lateinit var mBinding : FragmentScanQrCodeBinding
    val mTagViewModel : TagViewModel by viewModels()
    val args : ScanNearByTagsFragmentArgs by navArgs()
    private var mTagScanCallback : Observable.OnPropertyChangedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigation arguments are copied into the view model here, before anything reads
        // them; startScan later decides its argument from whether tagUUID is empty.
        mViewModel = mTagViewModel
        mTagViewModel.mScannedTagId.value = args.tagUUID
        mTagViewModel.mScannedTagIdToDisplay.value = args.tagUUIDToDisplay
        super.onCreate(savedInstanceState)
        // Reacts to the status codes posted by the tag view model
        mObserver = Observer<IMSafeState> {
            when (it?.status) {
                IMSafeConstants.SUBMIT_TAG_CLICK -> {
                    goToNextPage()
                }
                IMSafeConstants.BLE_TAG_REGISTER -> {
                    goToRegistration()
                }
                IMSafeConstants.Tag.INVALID_TAG_LENGTH->{
                    (mViewModel as TagViewModel).tagError?.value = activity?.getString(R.string.err_invalid_tag_length)
                }
                IMSafeConstants.Tag.INVALID_TAG_DATA->{
                    (mViewModel as TagViewModel).tagError?.value = activity?.getString(R.string.err_invalid_tag_data)
                }
                IMSafeConstants.Tag.INVALID_IM_SAFE_TAG_DATA->{
                    (mViewModel as TagViewModel).tagError?.value = activity?.getString(R.string.err_invalid_tag_uuid)
                }
                IMSafeConstants.DO_END_USER_REGISTRATION -> {
                    doEndUserRegistration()
                }
                IMSafeConstants.BLE_TAG_REGISTER_FAILED -> {
                    tagActivationFailed()
                }
                IMSafeConstants.BLE_TAG_NOT_FOUND -> {
                    tagNotFoundAlert()
                }
                else ->{
                    // Any status not matched above is checked against the damage codes first, then
                    // the failure codes; a status in neither group is ignored.
                    val status = it?.status!!
                    if (IMSafeConstants.hasTagDamaged(status)){
                        alertTagHasDamaged()
                    }else if(IMSafeConstants.isTagFailureError(status)){
                        // An empty or null message falls back to a generic text, so status 5 with
                        // no msg shows "Tag activation failed with error code : 5".
                        val failMsg = if (it?.msg.isNullOrEmpty()){
                            "Tag activation failed with error code : $status"
                        } else it?.msg
                        tagActivationFailed(msg = failMsg)
                    }

                }
            }
        }
        // The fragment is the lifecycle owner here, so this observer is removed when this
        // fragment is destroyed.
        mViewModel.action.observe(this,mObserver!!)

    }

    /**
     * The message defaults to the tag_activation_fail string, and " ErrorCode: <status>" is
     * appended only when status is passed. Retry calls activateTag again, and Cancel pops back to
     * the scan-tag destination.
     */
    private fun tagActivationFailed(msg : String? = activity?.getString(R.string.tag_activation_fail),status : Int?=null) {
        activity?.let {
            showDialog(message = if (status == null) msg else "$msg ErrorCode: $status",okMsg = it.getString(R.string.retry),cancelMsg = it.getString(R.string.cancel), clickListener = object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        mTagViewModel.activateTag()
                    }else if(which==DialogInterface.BUTTON_NEGATIVE){
                        findNavController().navigate(R.id.popUpToScanTagFragment)
                    }
                }


            })
        }
    }


    /**
     * Fills the tag_has_damaged format with the beacon details. Pressing OK reports the tamper
     * before navigating away, so the report is sent while the view model is still in use.
     */
    private fun alertTagHasDamaged() {
        val msg = String.format(getString(R.string.tag_has_damaged),mTagViewModel.getBeaconDetails())
        activity?.let {
            showDialog(msg, it.getString(R.string.ok), object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        mTagViewModel.reportTagHasTampered()
                        findNavController().navigate(R.id.popUpToScanTagFragment)
                    }
                }


            })
        }
    }

    /**
     * The listener ignores which button was pressed, so any click on the success dialog pops back
     * to home.
     */
    private fun tagActivationSuccess() {
        activity?.let {
            showDialog(it.getString(R.string.tag_activation_success), it.getString(R.string.ok), object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    findNavController().navigate(R.id.popUpToHomeFragment)
                }

            })
        }
    }

    /**
     * Clears the busy flag and sets the action to IDLE before branching. In ADMIN mode the tag is
     * activated if needed, otherwise registration follows; in USER mode the tag is saved locally
     * first. Any other mode does nothing.
     */
    fun goToNextPage()
    {
        mTagViewModel.apiCallOnGoing.set(false)
        mTagViewModel.setAction(IMSafeConstants.IDLE)
        if (mViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN){
            if (mTagViewModel.activationRequired()){
                mTagViewModel.activateTag()
            }else{
                goToRegistration()
            }
        }else if (mViewModel.getAppMode() == IMSafeConstants.AppMode.USER){
            (mViewModel as TagViewModel).saveTagInLocal()
            findNavController().navigate(R.id.goToBleIAmInQuarantineFragment)
        }
    }

    /**
     * The build flag chooses between opening the registration screen with the scanned tag ID and
     * showing the activation-success dialog at once.
     */
    private fun goToRegistration() {
        if (BuildConfig.IS_USER_REGISTRATION_REQUIRED) {
            val direction = ScanNearByTagsFragmentDirections.gotoRegistration(tagUUID = mTagViewModel.mScannedTagId.value)
            findNavController().navigate(direction)
        }else{
            tagActivationSuccess()
        }
    }


    /**
     * registerEndUser may return null, and then nothing is observed. Each response clears the busy
     * flag, and an invalid-quarantine message stops handling early. Status 1 or 2 saves the user
     * details and starts the service; 2 goes to the I-am-here screen, and 1 goes to the quarantine
     * screen. Any other non-negative status shows the server message, and a negative status shows
     * nothing.
     */
    private fun doEndUserRegistration() {
        val data: MutableLiveData<QurantineUserLoginResponse>? = mTagViewModel.registerEndUser()
        data?.observe(this, Observer<QurantineUserLoginResponse> {
            mTagViewModel.apiCallOnGoing.set(false)
            val invalidMsg = mViewModel.isQuarantineInvalid(it)
            if (!invalidMsg.isNullOrEmpty()){
                showInvalidQuarantineAlert(invalidMsg)
                return@Observer
            }
            when {
                it.status == 1 || it.status == 2 -> {
                    (mViewModel as TagViewModel).saveEndUserDetails(it)
                    (activity as MainActivity).actionOnService(Actions.START)
                    if (it.status == 2){
                        (mViewModel as TagViewModel).setImInQuarantineRegistration()
                        findNavController().navigate(R.id.goToIAmHereFragment)
                    }else {
                        findNavController().navigate(R.id.goToBleIAmInQuarantineFragment)
                    }
                }
                it.status!! >= 0 -> {
                    mTagViewModel.apiCallOnGoing.set(false)
                    showDialog(it.message,activity?.getString(android.R.string.ok))
                    log("fail")
                }
            }
            // Swaps in a fresh, empty LiveData for mUserLoginResponse once a response has been
            // handled, unless the invalid-quarantine branch returned first.
            mTagViewModel.mUserLoginResponse = MutableLiveData<QurantineUserLoginResponse>()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding  = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scan_qr_code,
            container,
            false
        )
        mBinding.vm = mViewModel as TagViewModel
        mBinding.lifecycleOwner = this
        return mBinding.root
    }
    /**
     * startScan calls requireView, so it can only run from here onward, not in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startScan()
        mTagViewModel.processMsg.set(getString(R.string.submit))
        // Fires on any property change of tagScanObserver. The progress bar is always hidden,
        // while showAlert only acts when no beacon was found.
        mTagScanCallback = object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                stopProgress()
                showAlert()
            }
        }
        (mViewModel as TagViewModel).tagScanObserver.addOnPropertyChangedCallback(mTagScanCallback!!)
        // Prefills the tag field when a tag ID came in through the navigation arguments.
        if (!TextUtils.isEmpty(args.tagUUID)){
            requireView().findViewById<EditText>(R.id.et_tagId).setText(args.tagUUID)
        }
        // The mode picks the logo and the prompt text; in any other mode the layout defaults stay.
        if (mViewModel.getAppMode() == IMSafeConstants.AppMode.ADMIN){
            requireView().findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.img_no_qr_code)
            requireView().findViewById<TextView>(R.id.tv_scanMsg).apply {
                text = activity?.getString(R.string.txt_scan_qr_code)
            }
        } else if (mViewModel.getAppMode() == IMSafeConstants.AppMode.USER){
            requireView().findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.img_scan_qr_code)
            requireView().findViewById<TextView>(R.id.tv_scanMsg).apply {
                text = activity?.getString(R.string.txt_press_once)
            }
        }
    }

    /**
     * Passes true to the view model when a tag ID was supplied through the arguments, then shows
     * the progress overlay until stopProgress hides it.
     */
    fun startScan(){
        (mViewModel as TagViewModel).startScan(!TextUtils.isEmpty(args.tagUUID))

        requireView().findViewById<View>(R.id.llProgressBar).apply {
            visibility = View.VISIBLE
        }
    }
    /**
     * Runs from the scan callback, so the dialog is posted to the UI thread. Retry clears mBeacon
     * before rescanning so the next result is checked afresh.
     */
    private fun showAlert(){
        if (mTagViewModel.mBeacon == null){
                activity?.runOnUiThread {
                    showDialog(activity?.getString(R.string.scan_tag_notfound), okMsg = getString(R.string.retry), cancelMsg = getString(R.string.cancel), clickListener = object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            if (which == DialogInterface.BUTTON_POSITIVE){
                                mTagViewModel.mBeacon = null
                                startScan()
                            }
                            else if (which==DialogInterface.BUTTON_NEGATIVE){
                                findNavController().navigate(R.id.popUpToScanTagFragment)
                            }
                        }

                    } )
                }

        }
    }

    /**
     * Shows the same retry/cancel dialog as showAlert but without the beacon check, for the
     * explicit BLE_TAG_NOT_FOUND status.
     */
    private fun tagNotFoundAlert(){
        activity?.runOnUiThread {
            showDialog(activity?.getString(R.string.scan_tag_notfound), okMsg = getString(R.string.retry), cancelMsg = getString(R.string.cancel), clickListener = object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE){
                        mTagViewModel.mBeacon = null
                        startScan()
                    }
                    else if (which==DialogInterface.BUTTON_NEGATIVE){
                        findNavController().navigate(R.id.popUpToScanTagFragment)
                    }
                }

            } )
        }
    }

    /**
     * Posted to the UI thread because it is called from the scan property callback.
     */
    fun stopProgress()
    {
        activity?.runOnUiThread {
            requireView().findViewById<View>(R.id.llProgressBar)?.visibility = View.GONE
        }

    }
    /**
     * The dialog cannot be cancelled by back or outside taps, so one of its buttons must be used.
     * Positive clicks are forwarded to the listener, or cancel the dialog when there is none;
     * negative clicks are forwarded and then cancel the dialog. context!! requires the fragment to
     * be attached.
     */
    override fun showDialog(message: String?,okMsg:String?,cancelMsg:String?,clickListener:DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(okMsg, DialogInterface.OnClickListener { dialog, _ ->
                if (clickListener==null) dialog.cancel() else clickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE)
            })
            .setNegativeButton(cancelMsg, DialogInterface.OnClickListener { dialog, _ ->
                clickListener?.onClick(dialog,DialogInterface.BUTTON_NEGATIVE)
                dialog.cancel()
            })
        val alert: AlertDialog = builder.create()
        alert.setTitle(R.string.app_name)
        alert.show()
    }

    /**
     * The scan callback calls requireView through stopProgress, which would throw once the view is
     * gone, so it is removed before the view is torn down.
     */
    override fun onDestroyView() {
        mTagScanCallback?.let { (mViewModel as TagViewModel).tagScanObserver.removeOnPropertyChangedCallback(it) }
        mTagScanCallback = null
        super.onDestroyView()
    }

    /**
     * Stops the BLE scan once the fragment leaves its activity, even though the view model itself
     * may still be in use.
     */
    override fun onDetach() {
        super.onDetach()
        (mViewModel as TagViewModel).stopScan()
    }
}
