/*
 * Form field checks; getErrorMessageRes maps a validate result to its error message resource.
 */
package app.validator

import app.form.ValidationValue

/**
 * validate returns 0 when the text passes, and a negative code otherwise.
 */
interface Validator {
    fun validate(text: String?, values: List<ValidationValue>): Int
    fun getErrorMessageRes(validatorResult: Int): Int
}
