/*
 * Stand-in for Google's sign-in service, which can't be reached here: it answers the sign-in
 * intent that the app's GoogleSignInClient launches with the result the service would return, a
 * signed-in account with an e-mail, a display name, an avatar and an ID token. The backend
 * stand-in (stubs/server) accepts that token for a Google login. No Google call is made.
 */
package stubs.signin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import org.json.JSONObject

object GoogleSignInStandIn {
    /** The result data of a successful sign-in of [email]; the same e-mail gives the same token. */
    fun signInResult(email: String, displayName: String, photoUrl: String): Intent {
        val account = GoogleSignInAccount.zab(
            JSONObject()
                .put("id", email.hashCode().toString())
                .put("tokenId", "stand-in-id-token:$email")
                .put("email", email)
                .put("displayName", displayName)
                .put("photoUrl", photoUrl)
                .put("expirationTime", Long.MAX_VALUE / 1000)
                .put("obfuscatedIdentifier", email)
                .put("grantedScopes", JSONArray())
                .toString()
        )
        return Intent()
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            .putExtra("googleSignInAccount", account)
    }
}
