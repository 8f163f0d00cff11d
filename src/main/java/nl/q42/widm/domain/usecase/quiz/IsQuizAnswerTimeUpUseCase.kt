/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package nl.q42.widm.domain.usecase.quiz

class IsQuizAnswerTimeUpUseCase
