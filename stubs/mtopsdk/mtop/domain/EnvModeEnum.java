// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
package mtopsdk.mtop.domain;

public enum EnvModeEnum {
    ONLINE
}
