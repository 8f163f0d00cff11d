/*
 * Checks the password, display-name and pool-name validators with inputs that sit on either side
 * of each rule: length limits, required character kinds, allowed symbols and spacing.
 */
package nl.q42.widm.domain.validator

import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.domain.validator.ValidationResult.Invalid
import nl.q42.widm.domain.validator.ValidationResult.Valid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ValidatorTest {

    @Test
    fun passwordNeedsLengthLetterDigitAndListedSymbol() {
        // Eight characters with a letter, a digit and "!" pass.
        assertEquals(Valid, PasswordValidator.validate("abcdef1!"))
        // Six characters fail on length even though every character kind is present.
        assertEquals(Invalid, PasswordValidator.validate("abcd1!"))
        // Seventy-three characters fail, so passwords also have an upper length limit.
        assertEquals(Invalid, PasswordValidator.validate("a1!" + "x".repeat(70)))
        // Letters and a digit with no symbol fail.
        assertEquals(Invalid, PasswordValidator.validate("abcdefg1"))
        // The underscore does not count as a symbol for the password rule.
        assertEquals(Invalid, PasswordValidator.validate("abcdef_1"))
        // A password with no letter fails.
        assertEquals(Invalid, PasswordValidator.validate("12345678!"))
        // A password with no digit fails.
        assertEquals(Invalid, PasswordValidator.validate("abcdefgh!"))
    }

    @Test
    fun displayNameRules() {
        // Hyphens, apostrophes, underscores, digits and single inner spaces are all accepted.
        assertEquals(Valid, DisplayNameValidator.validate("Jan-Willem O'Neil_2"))
        // Forty characters is the longest accepted name; forty-one fails below.
        assertEquals(Valid, DisplayNameValidator.validate("x".repeat(40)))
        assertEquals(Invalid, DisplayNameValidator.validate("J"))
        assertEquals(Invalid, DisplayNameValidator.validate("x".repeat(41)))
        // An emoji, written as a surrogate pair, is rejected.
        assertEquals(Invalid, DisplayNameValidator.validate("Jan\uD83D\uDE00"))
        // Leading, trailing and doubled spaces are each rejected.
        assertEquals(Invalid, DisplayNameValidator.validate(" Jan"))
        assertEquals(Invalid, DisplayNameValidator.validate("Jan "))
        assertEquals(Invalid, DisplayNameValidator.validate("Jan  Smit"))
    }

    @Test
    fun poolNameIsCappedAtTwenty() {
        // Twenty characters pass and twenty-one fail; a single character and a doubled space also
        // fail.
        assertEquals(Valid, PouleNameValidator.validate("x".repeat(20)))
        assertEquals(Invalid, PouleNameValidator.validate("x".repeat(21)))
        assertEquals(Invalid, PouleNameValidator.validate("a"))
        assertEquals(Invalid, PouleNameValidator.validate("De  Mollen"))
        // Unlike the password rule, "!" is not allowed in a pool name.
        assertEquals(Invalid, PouleNameValidator.validate("Mollen!"))
    }
}
