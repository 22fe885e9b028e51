// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor download, not served by the registry):
// told whether the device supports the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
