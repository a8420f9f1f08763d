/*
 * Returns -1 for null or zero-length text and 0 for anything else.
 */
package app.validation

import android.text.TextUtils
import app.form.ValidationValue
import app.validator.Validator
import validation.R

/**
 * Ensures variables are not null/unset/empty etc.
 */
class NotEmptyValidator : Validator {
    override fun validate(text: String?, values: List<ValidationValue>): Int {
        // Whitespace-only text counts as non-empty, since TextUtils.isEmpty checks only null and
        // length.
        return if (TextUtils.isEmpty(text)) {
            -1
        } else {
            0
        }
    }

    override fun getErrorMessageRes(validatorResult: Int): Int {
        return R.string.trinity_mirror_error_not_empty
    }
}
