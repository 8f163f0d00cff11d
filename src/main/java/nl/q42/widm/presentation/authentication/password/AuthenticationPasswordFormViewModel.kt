/*
 * Holds the login form's email and password and decides when validation errors may be shown.
 * Updating a field only stores its value. An error appears after that field loses focus with
 * content, or after validateForm(true) on submit, which marks both fields touched.
 */
package nl.q42.widm.presentation.authentication.password

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import nl.q42.widm.domain.validator.PasswordValidator
import nl.q42.widm.domain.validator.ValidationResult

class AuthenticationPasswordFormViewModel {
    val mutableFormState = MutableStateFlow(AuthenticationPasswordFormViewState())
    val formState: Flow<AuthenticationPasswordFormViewState> = mutableFormState
    private var emailTouched = false
    private var passwordTouched = false

    fun updateEmail(email: String) {
        mutableFormState.update { it.copy(email = email.trim()) }
    }

    fun onEmailFocusChanged(isFocused: Boolean) {
        // Touched only once focus leaves a non-empty field; refocusing resets it, hiding the error
        // while typing.
        emailTouched = !isFocused && mutableFormState.value.email.isNotEmpty()
        validateForm(false)
    }

    fun updatePassword(password: String) {
        mutableFormState.update { it.copy(password = password) }
    }

    fun onPasswordFocusChanged(isFocused: Boolean) {
        passwordTouched = !isFocused && mutableFormState.value.password.isNotEmpty()
        validateForm(false)
    }

    fun validateForm(forceTouched: Boolean): Boolean {
        if (forceTouched) {
            emailTouched = true
            passwordTouched = true
        }
        // Requires allowed local-part characters, an @, then dot-separated domain labels of at
        // most 63 characters starting and ending alphanumeric.
        val emailValid = mutableFormState.value.email
            .let("^[a-zA-Z0-9.!#\$%&'*+\\/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$".toRegex()::matches)

        val emailValidationResult =
            if (emailValid) ValidationResult.Valid else ValidationResult.Invalid
        val passwordValidationResult = PasswordValidator.validate(mutableFormState.value.password)
        mutableFormState.update {
            val isEmailError =
                emailTouched && emailValidationResult == ValidationResult.Invalid
            val isPasswordError =
                passwordTouched && passwordValidationResult == ValidationResult.Invalid
            it.copy(isPasswordError = isPasswordError, isEmailError = isEmailError)
        }

        // The result ignores touched flags, so a submit can fail while no error is shown.
        return emailValidationResult == ValidationResult.Valid && passwordValidationResult == ValidationResult.Valid
    }
}
