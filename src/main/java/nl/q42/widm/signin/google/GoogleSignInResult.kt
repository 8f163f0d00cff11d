/*
 * Three outcomes of a Google sign-in attempt; only Success carries data, the pending account task
 * for the receiver to resolve.
 */
package nl.q42.widm.signin.google

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task

sealed class GoogleSignInResult {
    class Success(val task: Task<GoogleSignInAccount>): GoogleSignInResult()
    data object Cancelled: GoogleSignInResult()
    data object Error: GoogleSignInResult()
}
