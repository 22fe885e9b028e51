/*
 * Value type whose instances all compare equal. hashCode returns one constant to match, and
 * toString names fixed header keys and a refresh path.
 */
package auth.token;

public final class IfToken {

    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof IfToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1019211704;
    }

    @Override
    public final String toString() {
        return "IfToken(accessKey=" + "x-jike-access-token" + ", refreshKey=" + "x-jike-refresh-token" + ", refreshApi=" + "/app_auth_tokens.refresh" + ')';
    }
}
