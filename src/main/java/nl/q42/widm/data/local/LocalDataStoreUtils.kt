/*
 * Wraps DataStore reads and edits so IO failures are logged through Napier instead of thrown.
 * catchIO ends a flow quietly, editCatchingIO turns a failed edit into null, and setOrRemove
 * builds on it to write or delete one key.
 */
package nl.q42.widm.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import io.github.aakira.napier.Napier
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

internal fun <T> Flow<T>.catchIO() = catch { exception ->
    // Logs any upstream exception and completes the flow without rethrowing
    Napier.d(throwable = exception) { "DataStore flow IO exception" }
}

/**
 * Only IOException is caught and other exceptions still propagate; on success the result is
 * whatever edit returns.
 */
internal suspend fun DataStore<Preferences>.editCatchingIO(transform: suspend (MutablePreferences) -> Unit) = try {
    edit(transform)
} catch (exception: IOException) {
    Napier.d(throwable = exception) { "DataStore edit IO exception" }
    // Don't return updated preferences, as it failed to be saved.
    null
}

/**
 * A null value deletes the key, so readers then see it as absent.
 */
internal suspend fun <T> DataStore<Preferences>.setOrRemove(key: Preferences.Key<T>, value: T?) {
    editCatchingIO {
            if (value != null) {
                it[key] = value
            } else {
                it.remove(key)
            }
        }
}
