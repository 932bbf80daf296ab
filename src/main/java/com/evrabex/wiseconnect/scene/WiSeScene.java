package com.evrabex.wiseconnect.scene;

import android.content.Context;

import com.evrabex.wiseconnect.group.WiSeGroupOperationData;
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener;
import com.evrabex.wiseconnect.group.WiSeGroupOperationTypes;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * A class to represent a scene.
 */
public class WiSeScene extends WiSeMeshGroup {

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getSceneOperationType() {
        return mSceneOperationType;
    }

    /**
     * Set the scene operation type.
     * An invalid type falls back to 512.
     *
     * @param mesh_scene_operationType scene operation type
     * @throws WiSeIllegalArgumentException
     */
    public void setSceneOperationType(int mesh_scene_operationType) throws WiSeIllegalArgumentException {
        // The value is stored before the check because isValidOperationType reads the field, not
        // the argument. Any unlisted value ends as 512, so this body never throws.
        this.mSceneOperationType = mesh_scene_operationType;
        if (!isValidOperationType()) {
            mSceneOperationType = 512;
        }
    }

    /**
     * Returns the mesh scene id.
     *
     * @return mesh id of this scene
     */
    public int getSceneMeshId() {
        // The scene mesh id is the base group id. A scene keeps no id of its own.
        return super.getGroupId();
    }

    /**
     * Set the mesh id for this mesh scene
     *
     * @param mesh_scene_meshId scene mesh id
     * @throws WiSeIllegalArgumentException
     */
    public void setSceneMeshId(int mesh_scene_meshId) throws WiSeIllegalArgumentException {
        // The check runs before the base setter, so an invalid id leaves the current group id
        // unchanged.
        if (!MeshBaseValidator.isValidGroupId(mesh_scene_meshId)) {
            throw new WiSeIllegalArgumentException("Invalid mesh id. Check MeshBaseValidator#isValidGroupId(sceneMeshId) before calling this method.");
        }
        super.setGroupId(mesh_scene_meshId);
    }

    /**
     * Validates if the provided scene operation type is valid or not.
     *
     * @return true if operation type is correct
     * false if operation type is incorrect
     */
    public boolean isValidOperationType() {
        // Valid values are 510 to 518, 525 and 526. The values 519 to 524 are rejected.
        switch (this.mSceneOperationType) {
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
            case 525:
            case 526:
                return true;
            default:
                return false;
        }
    }

    /**
     * Invoke a scene. Results of the operation will be notified using {@link WiSeGroupOperationListener}
     *
     * @param context          Application context or activity context
     * @param operationHandler Call back the status of the scene operation
     * @return WiSeMeshStatus Status of the method call and not the operation
     */
    public WiSeMeshStatus invoke(Context context, WiSeGroupOperationListener operationHandler) {
        // Each call builds a new operation record with this scene as the group. The ack flag is
        // read from the base at call time.
        WiSeGroupOperationData groupOperationData = new WiSeGroupOperationData();
        groupOperationData.setWiSeGroup(WiSeScene.this);
        // This fixed operation type is sent. mSceneOperationType is not passed to the operation.
        groupOperationData.setOperationType(WiSeGroupOperationTypes.WISE_MESH_SCENE_INVOKE);
        groupOperationData.setIsWithAck(super.isWithAck());
        // The context is stored on this object before the group operation starts.
        setContext(context);
        return operateWiSeGroup(groupOperationData, operationHandler);
    }

    /**
     * Log tag of this class
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Member to store the scene operation type
     */
    int mSceneOperationType;
    /**
     * Member to store the control type of the scene
     */
    int controlType;
}
