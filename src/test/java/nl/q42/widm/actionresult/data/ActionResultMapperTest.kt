/*
 * Checks how grpcResponseToActionResult turns a Connect response into an ActionResult. Failures
 * map by their Connect code, or by their cause when the code is UNKNOWN, and a success keeps its
 * body.
 */
package nl.q42.widm.actionresult.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.connectrpc.Code
import com.connectrpc.ConnectException
import com.connectrpc.ResponseMessage
import java.io.IOException
import nl.q42.widm.actionresult.domain.ActionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ActionResultMapperTest {

    /**
     * Wraps a ConnectException with the given code and optional cause in a Failure with empty
     * headers and trailers.
     */
    private fun failure(code: Code, exception: Throwable? = null): ActionResult<String> =
        grpcResponseToActionResult(ResponseMessage.Failure(ConnectException(code, "failed", exception), emptyMap(), emptyMap()))

    @Test
    fun connectCodesMapToTheirErrors() {
        assertTrue(failure(Code.NOT_FOUND) is ActionResult.Error.NotFoundError)
        assertTrue(failure(Code.UNAUTHENTICATED) is ActionResult.Error.UnAuthorized)
        assertTrue(failure(Code.ALREADY_EXISTS) is ActionResult.Error.AlreadyExistsError)
        // With the same UNKNOWN code, only the cause decides between NetworkError and Other.
        assertTrue(failure(Code.UNKNOWN, IOException("reset")) is ActionResult.Error.NetworkError)
        assertTrue(failure(Code.UNKNOWN, IllegalStateException()) is ActionResult.Error.Other)
        val success = grpcResponseToActionResult(ResponseMessage.Success("body", emptyMap(), emptyMap()))
        assertEquals(ActionResult.Success("body"), success)
    }
}
