// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor download, not served by the registry):
// the ids a device offers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
