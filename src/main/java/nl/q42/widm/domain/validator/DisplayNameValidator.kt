package nl.q42.widm.domain.validator

/**
 * Accepts 2 to 40 chars of letters, digits, space, underscore, hyphen or apostrophe. Names like "
 * Jan" or "Jan  Smit" fail.
 */
object DisplayNameValidator : Validator {
    fun validate(input: String): ValidationResult {
        // Min 2 / Max 40
        if (input.length < 2 || input.length > 40) return ValidationResult.Invalid

        // No emoji or other fancy characters
        if (!input.all { it.isLetterOrDigit() || it == ' ' || it == '_' || it == '-' || it == '\'' }) return ValidationResult.Invalid

        // No leading or trailing whitespace
        if (input.startsWith(" ") || input.endsWith(" ")) return ValidationResult.Invalid

        // No double-spaces
        if (input.contains("  ")) return ValidationResult.Invalid

        return ValidationResult.Valid
    }
}
