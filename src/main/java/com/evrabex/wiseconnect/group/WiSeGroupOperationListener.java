package com.evrabex.wiseconnect.group;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

/**
 * Extending WiSeGroupOperationCallBack makes implementers also provide gotDeviceToConnect and the
 * deprecated onSuccess/onFailure. Those overloads differ from the ones here by parameter count and
 * types, so both sets coexist.
 */
public interface WiSeGroupOperationListener extends WiSeGroupOperationCallBack{

    /**
     * This method will give the callback on success of a Operation which requested using {@code WiSeGroupDriver}
     *
     * @param wiSeGroup         {@code WiSeGroup} on which operation performed
     * @param requestedOperator the operator which requested for this operation.
     * @param groupAddress      the group address on which this operation was performed.
     */
    void onSuccess(WiSeMeshGroup wiSeGroup, int requestedOperator, long groupAddress);

    /**
     * This method will give the callback on success of a Operation which requested using {@code WiSeGroupDriver}
     *
     * @param wiSeGroup         {@code wiSeGroup} on which operation performed
     * @param requestedOperator the operator which requested for this operation.
     * @param value             returned from the operation
     * @param groupAddress      the group address on which this operation was performed.
     */
    void onSuccess(WiSeMeshGroup wiSeGroup, Object value, int requestedOperator, long groupAddress);

    /**
     * This method will give the callback on failure of a Operation which requested using {@code WiSeGroupDriver}
     *
     * @param wiSeGroup         {@code WiSeMeshGroup} on which operation performed
     * @param wiSeMeshError {@code WiSeMeshError} the error code associated with the failure result
     * @param requestedOperator the operator which requested for this operation
     */
    void onFailure(WiSeMeshGroup wiSeGroup, WiSeMeshError wiSeMeshError, int requestedOperator);
}
