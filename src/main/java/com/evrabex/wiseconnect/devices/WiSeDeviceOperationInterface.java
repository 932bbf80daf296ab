package com.evrabex.wiseconnect.devices;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/*
Operations of a device are done with the help of this interface.
 */
public interface WiSeDeviceOperationInterface {


    /**
     * This method is for setting a mixer operation value for the WiSeMeshDevice
     * @param wiSeMeshDevice         : Instance of WiSeMeshDevice
     * @param onOperationListener    : Instance of WiSeOperationListener for getting callback
     * @param colorMixerOperation    : Enter value to set as the Operation of the Device.
     * @return                       : Returns the WiSeMeshStatus Object which holds the Status of the executed Operation
     *                               (or) the cause for Failure
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeOperationListener
     * @see WiSeMeshDevice
     */
    WiSeMeshStatus doMixerOperations(WiSeMeshDevice wiSeMeshDevice, WiSeOperationListener onOperationListener, int colorMixerOperation) throws IllegalArgumentException;

    /**To enable the Connectable Status
     * @param wiSeMeshDevice     : Instance of WiSeMeshDevice
     * @param onOperationListener :Instance of WiSeOperationListener for getting callback
     * @return  WiSeMeshStatus
     * @throws IllegalArgumentException
     * @see WiSeOperationListener
     * @see WiSeMeshDevice
     * @see WiSeMeshStatus
     */
    WiSeMeshStatus enableConnectableMode(WiSeMeshDevice wiSeMeshDevice,WiSeOperationListener onOperationListener) throws IllegalArgumentException;

    /**To disable the Connectable Status
     * @param wiSeMeshDevice     : Instance of WiSeMeshDevice
     * @param listener :Instance of WiSeOperationListener for getting callback
     * @return  WiSeMeshStatus
     * @throws IllegalArgumentException
     * @see WiSeOperationListener
     * @see WiSeMeshDevice
     * @see WiSeMeshStatus
     */
    WiSeMeshStatus disableConnectableMode(WiSeMeshDevice wiSeMeshDevice,WiSeOperationListener listener) throws IllegalArgumentException;

    /**To clear the WiSeDevice Profile
     * @param wiSeMeshDevice:    : Instance of WiSeMeshDevice
     * @param callBack :Instance of WiSeOperationListener for getting callback
     * @return  WiSeMeshStatus
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeOperationListener
     */
    WiSeMeshStatus clearWiseDeviceProfile(WiSeMeshDevice wiSeMeshDevice,WiSeOperationListener callBack) throws IllegalArgumentException;

    /**To clear the WiSeDevice Type
     * @param wiSeMeshDevice :  Instance of WiSeMeshDevice
     * @param onOperationListener :Instance of WiSeOperationListener for getting callback
     * @return  WiSeMeshStatus
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeOperationListener
     */
    WiSeMeshStatus clearWiseDeviceType(WiSeMeshDevice wiSeMeshDevice, WiSeOperationListener onOperationListener) throws IllegalArgumentException;



    /**
     * This method is to perform a Mesh Instructions(Operations)
     * @param wiSeOperationData : Instance of WiSeOperationData object which contains operation data which is need to perform
     * @param onOperationListener: Instance of WiSeOperationListener for getting callback
     * @return
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeOperationData
     * @see WiSeOperationListener
     */
    public WiSeMeshStatus operateDevice(WiSeOperationData wiSeOperationData,
                                        WiSeOperationListener onOperationListener)throws IllegalArgumentException;


    /**To add the WiSeDevice to WiSeGroup
     * @param wiSeMeshDevice   : Instance of WiSeMeshDevice which is need to add in a Group
     * @param wiSeGroup        : Instance of WiSeMeshGroup to which device is adding
     * @param onOperationListener  : Instance of WiSeOperationListener for getting callback
     * @return
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeMeshGroup
     * @see WiSeOperationListener
     * @see WiSeMeshDevice
     */
    WiSeMeshStatus addWiSeDeviceToGroup(WiSeMeshDevice wiSeMeshDevice, WiSeMeshGroup wiSeGroup,
                                 WiSeOperationListener onOperationListener) throws IllegalArgumentException;


    /**To delete a WiSe Device from WiSe Group
     * @param wiSeMeshDevice   : Instance of WiSeMeshDevice which is need to delete from a group
     * @param wiSeGroup        : Instance of WiSeMeshGroup to which device belongs
     * @param onOperationListener  : Instance of WiSeOperationListener for getting callback
     * @return
     * @throws IllegalArgumentException
     * @see WiSeMeshStatus
     * @see WiSeMeshGroup
     * @see WiSeOperationListener
     * @see WiSeMeshDevice
     */
    WiSeMeshStatus deleteWiSeDeviceFromGroup(WiSeMeshDevice wiSeMeshDevice, WiSeMeshGroup wiSeGroup,
                                      WiSeOperationListener onOperationListener) throws IllegalArgumentException;



}
