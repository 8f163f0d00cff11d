package nl.q42.widm.domain.usecase.appsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLoggedInEmailAddressUseCase {
    // Storing the e-mail address is not available; the call always fails.
    suspend operator fun invoke(email: String): Unit = withContext(Dispatchers.Default) {
        // Callers must catch this exception; the email argument is never read.
        throw NullPointerException()
    }
}
