/*
 * Checks the two validators and FormField. validate returns 0 for an accepted value and -1 for a
 * rejected one, and each validator maps a result code to its own error string resource. FormField
 * hands out a new array of its validators on every call, so callers cannot change the field's own
 * list.
 */
package app.validation

import validation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    @Test
    fun emailValidator() {
        val validator = EmailValidator()
        assertEquals(0, validator.validate("user@domain.com", emptyList()))
        assertEquals(-1, validator.validate("user@", emptyList()))
        assertEquals(-1, validator.validate("", emptyList()))
        assertEquals(-1, validator.validate(null, emptyList()))
        assertEquals(R.string.trinity_mirror_error_invalid_email_address, validator.getErrorMessageRes(-1))
    }

    @Test
    fun notEmptyValidator() {
        val validator = NotEmptyValidator()
        assertEquals(-1, validator.validate(null, emptyList()))
        assertEquals(-1, validator.validate("", emptyList()))
        // Only null and the empty string fail; a single space counts as filled.
        assertEquals(0, validator.validate(" ", emptyList()))
        assertEquals(R.string.trinity_mirror_error_not_empty, validator.getErrorMessageRes(0))
    }

    @Test
    fun formFieldHandsOutACopyOfItsValidators() {
        val email = EmailValidator()
        val field = FormField("email", 0, FormField.FieldType.EMAIL, email, NotEmptyValidator())
        val copy = field.getValidators()
        assertEquals(2, copy.size)
        (copy as Array<app.validator.Validator>)[0] = NotEmptyValidator()
        // Overwriting an entry of the handed-out array leaves the field's own array unchanged, and
        // each call hands out a different array.
        assertEquals(email, field.getValidators()[0])
        assertNotSame(copy, field.getValidators())
        // A field built without validators gives an empty array, not null.
        assertEquals(0, FormField("name", 0, FormField.FieldType.FIRST_NAME).getValidators().size)
    }
}
