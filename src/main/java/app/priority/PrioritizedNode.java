/*
 * Immutable pair of a ResultSink and an integer priority, with value equality, hashing and a
 * readable string form.
 */
package app.priority;

import app.router.chain.ResultSink;
import app.util.Helpers;

public final class PrioritizedNode {
    public final ResultSink data;
    public final int priority;

    public PrioritizedNode(ResultSink data, int priority) {
        this.data = data;
        this.priority = priority;
    }

    /**
     * Both equals and hashCode call methods on data directly, so data must not be null for either
     * to work.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PrioritizedNode) {
                PrioritizedNode other = (PrioritizedNode) o;
                return data.equals(other.data) && priority == other.priority;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The sink's hash is multiplied by 31 and the priority added, so nodes that are equal
        // always hash alike.
        return Integer.hashCode(priority) + data.hashCode() * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Node(data=");
        sb.append(data);
        sb.append(", priority=");
        return Helpers.appendIntThenString(sb, ")", priority);
    }
}
