/*
 * Describes one form input by id, numeric title and kind, and holds the validators it should pass.
 */
package app.validation

import app.validator.Validator

open class FormField(
    open val id: String,
    open val title: Int,
    open val type: FieldType,
    vararg fieldValidators: Validator = emptyArray()
) {

    private val validators: Array<out Validator>

    /**
     * Returns a copy so callers cannot swap entries in the stored array.
     */
    fun getValidators(): Array<out Validator> {
        return validators.copyOf()
    }

    enum class FieldType {
        USERNAME, FIRST_NAME, LAST_NAME, POSTAL_CODE, EMAIL, PASSWORD, COMBO, DATE
    }

    init {
         this.validators = fieldValidators
    }
}
