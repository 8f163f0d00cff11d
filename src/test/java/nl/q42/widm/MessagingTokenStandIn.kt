package nl.q42.widm

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stand-in for Firebase's token service, which can't be reached here: the token call answers with
 * the device's current token, the one a run sets in [token], else one it makes and keeps; deleting
 * the token forgets it.
 */
@Implements(FirebaseMessaging::class)
class MessagingTokenStandIn {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token ?: UUID.randomUUID().toString().also { token = it })

    @Implementation
    fun deleteToken(): Task<Void> {
        token = null
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        var token: String? = null

        @Resetter
        @JvmStatic
        fun reset() {
            token = null
        }
    }
}
