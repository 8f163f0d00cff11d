package nl.q42.widm.domain.validator

/**
 * Same rules as the display name, but capped at 20 chars.
 */
object PouleNameValidator : Validator {
    fun validate(input: String): ValidationResult {
        // Min 2 / Max 20
        if (input.length < 2 || input.length > 20) return ValidationResult.Invalid

        // No emoji or other fancy characters
        if (!input.all { it.isLetterOrDigit() || it == ' ' || it == '_' || it == '-' || it == '\'' }) return ValidationResult.Invalid

        // No leading or trailing whitespace
        if (input.startsWith(" ") || input.endsWith(" ")) return ValidationResult.Invalid

        // No double-spaces
        if (input.contains("  ")) return ValidationResult.Invalid

        return ValidationResult.Valid
    }
}
