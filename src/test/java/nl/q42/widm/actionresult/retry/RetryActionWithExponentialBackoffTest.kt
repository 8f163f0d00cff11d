/*
 * Checks retryActionWithExponentialBackoff on an action that always fails, under runTest, so the
 * waits pass in virtual time.
 */
package nl.q42.widm.actionresult.retry

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import nl.q42.widm.actionresult.domain.ActionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RetryActionWithExponentialBackoffTest {

    @Test
    fun stopsAfterItsMaximumWithGrowingCappedWaits() = runTest {
        var calls = 0
        val result = retryActionWithExponentialBackoff(3, 1000, 3000, 2.0) {
            calls++
            ActionResult.Error.NetworkError(null, null)
        }
        assertTrue(result is ActionResult.Error.NetworkError)
        assertEquals(4, calls)
        // The expected sum has one wait per retry: 1000, then doubled to 2000, then 4000 held at
        // the 3000 cap.
        assertEquals(1000L + 2000 + 3000, currentTime)
    }
}
