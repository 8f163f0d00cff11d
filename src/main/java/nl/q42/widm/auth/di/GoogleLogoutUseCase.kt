/*
 * Signs the user out of Google Sign-In as a suspending call, bridging the client's completion
 * callback into a coroutine. It resumes with Unit whether sign-out succeeds or fails, logging
 * failures rather than rethrowing them, so callers never receive an exception from sign-out.
 */
package nl.q42.widm.auth.di

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleLogoutUseCase(val googleSignInClient: GoogleSignInClient) {

    suspend operator fun invoke() = suspendCoroutine { cont ->
        try {
            googleSignInClient.signOut()
                .addOnCompleteListener(Dispatchers.IO.asExecutor()) { signOutTask ->
                    val signOutException = signOutTask.exception
                    // A failed sign-out task is only logged and does not stop the logout.
                    if (signOutException != null) {
                        Napier.d(signOutException) { "signOut completed with an exception" }
                    }
                    cont.resume(Unit)
                }
        } catch (exception: Exception) {
            Napier.d(exception) { "Exception calling signOut()" }
            cont.resume(Unit)
        }
    }
}
