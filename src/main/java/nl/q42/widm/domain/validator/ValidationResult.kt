/*
 * Two-state outcome, Valid or Invalid, returned by the validate functions.
 */
package nl.q42.widm.domain.validator

sealed class ValidationResult {
    data object Valid : ValidationResult()
    data object Invalid : ValidationResult()
}
