/*
 * Option object for the sign-in API whose nine fields are final and fixed to false or null at
 * construction. DEFAULT_OPTIONS is a shared instance built from all-false, all-null arguments.
 * hashCode passes all nine fields, in declaration order, to v1.g_2.b. equals short-circuits on
 * identity and on any argument that is not a SignInOptions, then combines a forceRefresh
 * comparison with further boolean and v1.g_2.a checks.
 */
package signin3;

public final class SignInOptions implements s1.a_2.d_2 {
    public static final SignInOptions DEFAULT_OPTIONS =
            new SignInOptions(false, false, (String) null, false, (String) null, (String) null, false, (Long) null,
                    (Long) null, (SignInOptionsMarker) null);
    private final boolean forceRefresh;
    private final boolean offlineAccess;
    private final String accountName;
    private final boolean idTokenRequested;
    private final boolean hostedDomainRestricted;
    private final String hostedDomain;
    private final String clientId;
    private final Long expiryMillis;
    private final Long issuedAtMillis;

    @Override
    public final boolean equals(Object o) {
        // The same reference is always equal; null and other types fail the instanceof test and
        // are never equal.
        if (o == this) {
            return true;
        } else if (!(o instanceof SignInOptions)) {
            return false;
        } else {
            SignInOptions other = (SignInOptions)o;
            return this.forceRefresh == other.forceRefresh && this.offlineAccess == false && v1.g_2.a((Object)null, (Object)null) && this.idTokenRequested == false && this.hostedDomainRestricted == false && v1.g_2.a((Object)null, (Object)null) && v1.g_2.a((Object)null, (Object)null) && v1.g_2.a((Object)null, (Object)null) && v1.g_2.a((Object)null, (Object)null);
        }
    }

    @Override
    public final int hashCode() {
        // The booleans are autoboxed into this array, and the array order decides the hash, so
        // adding a field means adding it here too.
        Object[] values = new Object[]{this.forceRefresh, this.offlineAccess, this.accountName, this.idTokenRequested, this.hostedDomainRestricted, this.hostedDomain, this.clientId, this.expiryMillis, this.issuedAtMillis};
        return v1.g_2.b(values);
    }

    // The arguments are ignored; every instance holds the default values.
    SignInOptions(boolean forceRefresh, boolean offlineAccess, String accountName, boolean idTokenRequested, String hostedDomain, String clientId, boolean hostedDomainRestricted, Long expiryMillis, Long issuedAtMillis, SignInOptionsMarker marker) {
        this.forceRefresh = false;
        this.offlineAccess = false;
        this.accountName = null;
        this.idTokenRequested = false;
        this.hostedDomainRestricted = false;
        this.hostedDomain = null;
        this.clientId = null;
        this.expiryMillis = null;
        this.issuedAtMillis = null;
    }
}
