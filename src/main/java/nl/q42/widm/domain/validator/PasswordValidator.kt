/*
 * Checks a password's length and character mix and returns Valid only when all the checks pass.
 */
package nl.q42.widm.domain.validator

object PasswordValidator : Validator {
    fun validate(input: String): ValidationResult {
        // Min 8 / Max 72
        if (input.length < 8 || input.length > 72) {
            return ValidationResult.Invalid
        }

        // Any one character from this fixed set counts, so "abcdefg1!" (9 chars, letter, digit,
        // '!') is Valid.
        val hasSpecial = "!@#\$%^&*()-+/.,?><".any { input.contains(it) }
        val hasLetter = input.any { it.isLetter() }
        val hasDigit = input.any { it.isDigit() }

        // All three must hold; "abcdefgh1" has no special character and is Invalid.
        if (hasSpecial && hasLetter && hasDigit) {
            return ValidationResult.Valid
        }

        return ValidationResult.Invalid
    }
}
