/*
 * Value object of five strings (host, path, query, fragment and scheme), any of which may be null.
 * equals compares the fields one by one with Intrinsics.areEqual, which treats two nulls as equal.
 * hashCode maps a null field to 0, so equal fingerprints always hash the same.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Fingerprint {
    public final String host;
    public final String path;
    public final String query;
    public final String fragment;
    public final String scheme;

    public Fingerprint(String string, String string2, String string3, String string4, String string5) {
        this.host = string;
        this.path = string2;
        this.query = string3;
        this.fragment = string4;
        this.scheme = string5;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof Fingerprint)) {
            return false;
        }
        Fingerprint fingerprint = (Fingerprint)object;
        return Intrinsics.areEqual(this.host, fingerprint.host) && Intrinsics.areEqual(this.path, fingerprint.path) && Intrinsics.areEqual(this.query, fingerprint.query) && Intrinsics.areEqual(this.fragment, fingerprint.fragment) && Intrinsics.areEqual(this.scheme, fingerprint.scheme);
    }

    @Override
    public final int hashCode() {
        // Starts at 17*31 = 527, then applies h = (h + fieldHash) * 31 for each field except
        // scheme, which is added last. With all fields null the result is 527*31^4 = 486695567.
        int n = 17 * 31;
        int n2 = this.host != null ? this.host.hashCode() : 0;
        int n3 = (n + n2) * 31;
        int n4 = this.path != null ? this.path.hashCode() : 0;
        int n5 = (n3 + n4) * 31;
        int n6 = this.query != null ? this.query.hashCode() : 0;
        int n7 = (n5 + n6) * 31;
        int n8 = this.fragment != null ? this.fragment.hashCode() : 0;
        n3 = (n7 + n8) * 31;
        n4 = this.scheme != null ? this.scheme.hashCode() : 0;
        return n3 + n4;
    }
}
