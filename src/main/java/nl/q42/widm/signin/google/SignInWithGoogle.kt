/*
 * Runs Google sign-in from Compose: when isOpen becomes true, the client's sign-in intent is
 * started through an activity-result launcher. Its callback maps the returned result onto a
 * GoogleSignInResult for onSignInResult, first logging non-OK results through logCancelledData.
 */
package nl.q42.widm.signin.google

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun SignInWithGoogle(
    isOpen: Boolean,
    onSignInResult: (GoogleSignInResult) -> Unit,
    googleSignInClient: GoogleSignInClient
) {
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            // Any result code other than RESULT_OK is reported as Cancelled, never as Error.
            if (result.resultCode == Activity.RESULT_OK) {
                val signInResultTask = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                // Success wraps the task without awaiting it, so the receiver still has to read
                // the account or its failure from the task.
                onSignInResult(GoogleSignInResult.Success(signInResultTask))
            } else {
                logCancelledData(result)
                onSignInResult(GoogleSignInResult.Cancelled)
            }
        } catch (e: ApiException) {
            // Google Play services error
            Napier.d(e) { "Error getting Google sign in credentials" }
            when (e.statusCode) {
                7 -> {
                    // Network error
                    onSignInResult(GoogleSignInResult.Error)
                }
                16 -> {
                    // Sign-in was cancelled by the user
                    onSignInResult(GoogleSignInResult.Cancelled)
                }
                else -> {
                    onSignInResult(GoogleSignInResult.Error)
                }
            }
        }
    }

    // Runs whenever isOpen changes and starts the sign-in flow when it is true
    LaunchedEffect(isOpen) {
        // Nothing happens when isOpen turns false; a new attempt needs isOpen to change to true
        // again, because the effect reruns only when its key changes.
        if (isOpen) {
            launch(Dispatchers.IO) {
                val signInIntent = googleSignInClient.signInIntent

                launcher.launch(signInIntent)
            }
        }
    }
}

// Logs the result code, data and extras of a cancelled sign-in result
fun logCancelledData(result: ActivityResult) {
    val bundleString: String? = result.data?.extras?.let { bundle ->
        try {
            // Each key is written as key=value inside braces; any exception while reading the
            // extras makes the whole string null instead of breaking the log call.
            bundle.keySet()?.joinToString(prefix = "{", postfix = "}") {
                "$it=${bundle.get(it)}"
            }
        } catch (e: Exception) {
            Napier.d(e) {"Error parsing extras $bundle"}
            null
        }
    }
    Log.i("GoogleSignInResult", "GoogleSignInResult Cancelled ${result.resultCode} ${result.data} $bundleString")
}
