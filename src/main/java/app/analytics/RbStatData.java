/*
 * Holds the timing values of one request's response handling and prints them as comma-separated
 * key=value text with a constant isCache=0 entry. ActionState creates it lazily and adds its text
 * to its own toString.
 */
package app.analytics;

public final class RbStatData implements Cloneable {
    public long rbReqTime;
    public long mtopReqTime;
    public long mtopJsonParseTime;
    public long toMainThTime;
    public long mtopDispatchTime;
    public long bizCallbackTime;
    public long beforeReqTime;
    public long afterReqTime;
    public long parseTime;

    /**
     * All fields are primitive longs, so the shallow copy from Object.clone is fully independent
     * of the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("rbReqTime=").append(rbReqTime)
          .append(",mtopReqTime=").append(mtopReqTime)
          .append(",mtopJsonParseTime=").append(mtopJsonParseTime)
          .append(",toMainThTime=").append(toMainThTime)
          .append(",mtopDispatchTime=").append(mtopDispatchTime)
          .append(",bizCallbackTime=").append(bizCallbackTime)
          .append(",isCache=0")
          .append(",beforeReqTime=").append(beforeReqTime)
          .append(",afterReqTime=").append(afterReqTime)
          .append(",parseTime=").append(parseTime);
        return sb.toString();
    }
}
