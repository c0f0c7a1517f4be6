/*
 * Reads a cached Google sign-in account from a private SharedPreferences file. getInstance lazily
 * creates one shared instance under a static lock, built from the application context. The lookup
 * takes two reads: a default key yields an identifier, and that identifier, joined to a prefix,
 * locates the stored account string.
 */
package signin2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import app.remote.ArgumentChecks;

public class SignInCache {
    private static SignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    SignInCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Later calls return the first instance, whatever context they pass; the context is checked by
     * ArgumentChecks.checkNotNull before the lock is taken.
     */
    public static SignInCache getInstance(Context context) {
        ArgumentChecks.checkNotNull(context);
        Lock lock = instanceLock;
        lock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Joins the parts with a colon, so "googleSignInAccount" and "abc" give
     * "googleSignInAccount:abc".
     */
    private static final String composeKey(String str, String str2) {
        return (str + ":") + str2;
    }

    /**
     * Returns null when the default identifier is missing or empty, when no account entry exists
     * for it, or when GoogleSignInAccount.x throws JSONException.
     */
    public GoogleSignInAccount getGoogleSignInAccount() {
        String storedString = getStoredString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(storedString)) {
            storedString = getStoredString(composeKey("googleSignInAccount", storedString));
            if (storedString != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.x(storedString);
                } catch (JSONException e) {
                    // unreadable stored account: treated as no account
                }
            }
        }
        return googleSignInAccount;
    }

    /**
     * Every read goes through the instance lock; a missing key gives null.
     */
    protected final String getStoredString(String str) {
        this.lock.lock();
        try {
            String string = this.prefs.getString(str, null);
            return string;
        } finally {
            this.lock.unlock();
        }
    }
}
