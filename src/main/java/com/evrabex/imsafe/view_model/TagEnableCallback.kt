/*
 * Receives the result of a tag activation attempt and routes it into the view model. On success it
 * logs, then sets the BLE tag register action on the main dispatcher. On failure it logs, builds
 * an error message from the error code and passes it to tagActivationFailed.
 */
package com.evrabex.imsafe.view_model

import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.wiseconnect.commissioning.WiSeScanResult
import com.evrabex.wiseconnect.commissioning.WiSeTagEnableCallback
import com.evrabex.wiseconnect.utility.Logger
import com.evrabex.wiseconnect.utility.WiSeMeshError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TagEnableCallback(private val viewModel: TagViewModel) : WiSeTagEnableCallback {

    override fun onTagEnableSuccess(scanResult: WiSeScanResult?) {
        Logger.i(
            viewModel.TAG,
            "doBleOperation() : onTagEnableSuccess() : TAG ACTIVATION SUCCESS...:)"
        )

        // The coroutine is not tied to any lifecycle, so setAction runs on Main whatever thread
        // delivered this callback.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.setAction(IMSafeConstants.BLE_TAG_REGISTER)
            }
        }
    }

    override fun onTagEnableFailed(scanResult: WiSeScanResult?, error: WiSeMeshError?) {
        Logger.e(
            viewModel.TAG,
            "doBleOperation() : onTagEnableFailed() : TAG ACTIVATION FAILED.. :("
        )
        // A null error produces a message ending in "null", because the safe call yields null and
        // string concatenation prints it.
        val errMsg = "Tag activation failed with error code : " + error?.errorCode
        viewModel.tagActivationFailed(IMSafeConstants.TagActivation.BLE_TAG_ACTIVATION_FAILED, errMsg)
    }
}
