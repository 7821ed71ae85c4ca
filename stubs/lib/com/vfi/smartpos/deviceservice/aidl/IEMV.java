// Stand-in for the Verifone device service (terminal service, not available): the EMV interface with the two calls the AID/RID loader makes.
package com.vfi.smartpos.deviceservice.aidl;

import android.os.RemoteException;

public interface IEMV {

    /** operation 1 adds or updates the AID given as TLV hex, 3 clears the list of the channel (aid is then null). */
    boolean updateAID(int operation, int channel, String aid) throws RemoteException;

    /** operation 1 adds or updates the RID (CA public key) given as TLV hex, 3 clears the list (rid is then null). */
    boolean updateRID(int operation, String rid) throws RemoteException;
}
