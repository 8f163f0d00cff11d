/*
 * Declares EmailValidator as a Validator; its class body is empty.
 */
package nl.q42.widm.domain.validator

class EmailValidator : Validator
