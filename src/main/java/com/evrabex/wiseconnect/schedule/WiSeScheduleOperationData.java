/*
 * Adds to a copied schedule entry the fields a schedule command needs: a scene, an auxiliary
 * command, a schedule operation type and a command version. Both constructors copy every base
 * field from the given entry first.
 */
package com.evrabex.wiseconnect.schedule;

import com.evrabex.wiseconnect.scene.WiSeScene;

public class WiSeScheduleOperationData extends WiSeScheduleData
{
    WiSeScene scene;
    int auxCommand;
    int scheduleOperationType;
    int commandVersion;
    /**
     * commandVersion is set only here, because there is no setter. The single-argument constructor
     * leaves it at 0.
     */
    public WiSeScheduleOperationData(WiSeScheduleData originalData, int commandVersion) {
        super(originalData);
        this.commandVersion=commandVersion;
    }

    public WiSeScheduleOperationData(WiSeScheduleData originalData)
    {
        super(originalData);
    }

    public WiSeScene getScene()
    {
        return scene;
    }

    public void setScene(WiSeScene scene)
    {
        this.scene = scene;
    }

    public int getAuxCommand()
    {
        return auxCommand;
    }

    public void setAuxCommand(int auxCommand)
    {
        this.auxCommand = auxCommand;
    }

    public int getScheduleOperationType() {
        return scheduleOperationType;
    }

    public void setScheduleOperationType(int scheduleOperationType) {
        this.scheduleOperationType = scheduleOperationType;
    }

    public int getCommandVersion()
    {
        return commandVersion;
    }
}
