// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
// builds an mtop call; no call is ever sent.
package mtopsdk.mtop.intf;

public class MtopBuilder {
}
