/*
 * Holds one NetworkClient passed in at construction.
 */
package net.lormerio;

import net.client.NetworkClient;

public final class NetworkClientHolder {
    public final NetworkClient client;

    public NetworkClientHolder(NetworkClient client) {
        this.client = client;
    }
}
