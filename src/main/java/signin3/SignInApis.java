/*
 * Holds static keys, client builders and the profile and email scopes for two sign-in APIs, and
 * the static block pairs each API name with its builder and key.
 */
package signin3;

import com.google.android.gms.common.api.Scope;

public final class SignInApis {
    public static final s1.a_2.g_2 CLIENT_KEY = new s1.a_2.g_2();
    public static final s1.a_2.g_2 INTERNAL_CLIENT_KEY = new s1.a_2.g_2();
    public static final s1.a_2.a_3 CLIENT_BUILDER = new SignInClientFactory();
    static final s1.a_2.a_3 INTERNAL_CLIENT_BUILDER = new InternalSignInClientFactory();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final s1.a_2 SIGN_IN_API;
    public static final s1.a_2 INTERNAL_SIGN_IN_API;

    static {
        // Static field initializers run first in textual order, so the builders and keys are
        // already non-null here.
        SIGN_IN_API = new s1.a_2("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        INTERNAL_SIGN_IN_API = new s1.a_2("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
