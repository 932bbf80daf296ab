/*
 * Holds the parameters of one group operation: the target group, an operation type code, whether
 * an acknowledgement is wanted and a delay. It only stores and returns these values and checks
 * none of them.
 */
package com.evrabex.wiseconnect.group;

public class WiSeGroupOperationData {
    private WiSeMeshGroup group;
    /**
     * Stays -1 until a type is given through the two-argument constructor or setOperationType; -1
     * matches no code in WiSeGroupOperationTypes.
     */
    private int operationType = -1;
    private boolean isWithAck = false;
    /**
     * Package-private, so classes in this package can read or set it directly as well as through
     * the accessors.
     */
    int operationDelay = 0;

    public WiSeGroupOperationData() {

    }

    public WiSeGroupOperationData(WiSeMeshGroup group, int operationType) {
        this.operationType = operationType;
        this.group = group;
    }

    public int getOperationDelay() {
        return operationDelay;
    }

    public void setOperationDelay(int operationDelay) {
        this.operationDelay = operationDelay;
    }

    public boolean isWithAck() {
        return isWithAck;
    }

    public void setIsWithAck(boolean isWithAck) {
        this.isWithAck = isWithAck;
    }

    public void setWiSeGroup(WiSeMeshGroup group) {
        this.group = group;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public WiSeMeshGroup getWiSeGroup() {
        return group;
    }

    public int getOperationType() {
        return operationType;
    }
}
