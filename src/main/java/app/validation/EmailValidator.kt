/*
 * Validates text as an email address with Android's built-in pattern: 0 means valid, -1 invalid.
 */
package app.validation

import android.util.Patterns
import app.form.ValidationValue
import app.validator.Validator
import validation.R

/**
 * Basic email validation (user@domain.com).
 */
class EmailValidator : Validator {
    override fun validate(text: String?, values: List<ValidationValue>): Int {
        // Null becomes empty input, and matches() requires the whole string to fit the pattern.
        return if (Patterns.EMAIL_ADDRESS.matcher(text ?: "").matches()) {
            0
        } else {
            -1
        }
    }

    override fun getErrorMessageRes(validatorResult: Int): Int {
        return R.string.trinity_mirror_error_invalid_email_address
    }
}
