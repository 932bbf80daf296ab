/*
 * Plain holder of three integers (a DALI device index, an auxiliary command and its sub-command),
 * set and read through accessors with no range checks.
 */
package com.evrabex.wiseconnect.utility;

public class WiSeAuxCommandData {

    /**
     * All three default to 0 until set. Being package-private, they can also be written directly
     * within this package.
     */
    int daliDeviceIndex ;
    int auxCommand;
    int auxSubCommand;

    public int getAuxCommand() {
        return auxCommand;
    }

    public void setAuxCommand(int auxCommand) {
        this.auxCommand = auxCommand;
    }

    public int getAuxSubCommand() {
        return auxSubCommand;
    }

    public void setAuxSubCommand(int auxSubCommand) {
        this.auxSubCommand = auxSubCommand;
    }

    public int getDaliDeviceIndex() {
        return daliDeviceIndex;
    }

    public void setDaliDeviceIndex(int daliDeviceIndex) {
        this.daliDeviceIndex = daliDeviceIndex;
    }
}
