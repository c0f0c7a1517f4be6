/*
 * Client builder behind SignIn.API in SignInApis: it casts the options to SignInOptions, then
 * constructs a SignInClientImpl from the context, looper, settings, a bundle derived from those
 * settings and both listeners.
 */
package signin3;

import android.content.Context;
import android.os.Looper;

final class SignInClientFactory extends s1.a_2.a_3 {
    @Override
    public final s1.a_2.f_2 a(Context context, Looper looper, v1.c_2 settings, Object apiOptions, s1.f_2.a_2 callbacks, s1.f_2.b_2 failedListener) {
        SignInOptions options = (SignInOptions)apiOptions;
        return new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, settings, com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(settings), callbacks, failedListener);
    }
}
