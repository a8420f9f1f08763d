package app.form

/**
 * A named value of another form field that a validator may compare against.
 */
data class ValidationValue(val name: String, val value: String?)
