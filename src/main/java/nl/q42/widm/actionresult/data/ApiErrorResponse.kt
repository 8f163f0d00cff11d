/*
 * Error body read from failed HTTP responses, holding only the server's message.
 */
package nl.q42.widm.actionresult.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(
    val message: String
)
