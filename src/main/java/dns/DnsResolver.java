/*
 * Resolves a host name to a list of address strings, or throws UnknownHostException.
 */
package dns;

import java.net.UnknownHostException;
import java.util.List;

public interface DnsResolver {
    List<String> query(String host) throws UnknownHostException;
}
