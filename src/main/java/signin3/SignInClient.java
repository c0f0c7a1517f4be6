/*
 * Client interface adding saveAuthResult, which takes an l2.c_2, and revokeAccess to s1.a_2.f_2.
 */
package signin3;

public interface SignInClient extends s1.a_2.f_2 {
    void saveAuthResult(l2.c_2 result);

    void revokeAccess();
}
