/*
 * Stub whose deliverResult ignores its result, for callers that need no handling.
 */
package signin;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
   @Override
   public void deliverResult(zak response) {
   }
}
