// Stand-in for a shrunk logging callback interface of the mtop SDK (vendor code no registry serves); only the member ServiceAdapter overrides.
package mtopsdk.mtop.intf;

public interface OooO0Oo_2 {
    void log(double dbValue);
}
