/*
 * State of the authentication start screen: an optional dialog, flags for whether Google login is
 * open and still loading, and the Google sign-in client, which may be absent.
 */
package nl.q42.widm.presentation.authentication.start

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import nl.q42.widm.core.presentation.DialogData

data class AuthenticationStartViewState(
    val dialog: DialogData? = null,
    val isGoogleLoginOpen: Boolean = false,
    val isGoogleLoginLoading: Boolean = false,

    // Client for logging in with Google
    val googleSignInClient: GoogleSignInClient? = null,
)
