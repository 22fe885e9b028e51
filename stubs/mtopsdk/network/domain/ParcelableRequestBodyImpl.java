// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
// a request body type; nothing is ever sent.
package mtopsdk.network.domain;

public class ParcelableRequestBodyImpl {
}
