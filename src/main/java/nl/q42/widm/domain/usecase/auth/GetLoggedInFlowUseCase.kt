/*
 * Declares the class alone, with no constructor parameters, members or behaviour.
 */
package nl.q42.widm.domain.usecase.auth

class GetLoggedInFlowUseCase
