/*
 * Client builder registered for SignIn.INTERNAL_API in SignInApis; its build method casts the
 * options to InternalSignInOptions and reads SignInClientImpl.M before the throw.
 */
package signin3;

import android.content.Context;
import android.os.Looper;

final class InternalSignInClientFactory extends s1.a_2.a_3 {
    @Override
    public final s1.a_2.f_2 a(Context context, Looper looper, v1.c_2 settings, Object apiOptions, s1.f_2.a_2 callbacks, s1.f_2.b_2 failedListener) {
        InternalSignInOptions options = (InternalSignInOptions)apiOptions;
        int ignored = com.google.android.gms.signin.internal.SignInClientImpl.M;
        // Always throws a NullPointerException.
        throw null;
    }
}
