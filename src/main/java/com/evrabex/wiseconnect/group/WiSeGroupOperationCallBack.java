package com.evrabex.wiseconnect.group;

import android.bluetooth.BluetoothDevice;

/**
 * Implementers of WiSeGroupOperationListener must also implement these methods. Note that the
 * deprecated onSuccess takes the operator as a long, while onFailure takes it as an int.
 */
public interface WiSeGroupOperationCallBack {

    /**
     * Under Development
     * <p>
     * This method is given as a placeholder while performing group specific operations in future.
     *
     * @param bluetoothDevice BluetoothDevice object.
     * @param groupAddress    Group Address of the group on which operation is going to be performed.
     * @param operationType   operation type which going to be performed.
     * @return predefined RSSI value to perform the operation.
     */
    byte[] gotDeviceToConnect(BluetoothDevice bluetoothDevice, long groupAddress, int operationType);

    /**
     * This method will give the callback on success of a Operation which requested using {@code WiSeGroupDriver}
     *
     * @param wiSeGroup        Group on which operation performed
     * @param requestedOperator the operator which requested for this operation.
     */
    @Deprecated
    void onSuccess(WiSeMeshGroup wiSeGroup, long requestedOperator);

    /**
     * This method will give the callback on failure of a Operation which requested using {@code WiSeGroupDriver}
     *
     * @param wiSeGroup        Group on which operation performed
     * @param requestedOperator the operator which requested for this operation.
     *                          you can get the error reason here.
     */
    @Deprecated
    void onFailure(WiSeMeshGroup wiSeGroup, int requestedOperator);
}
