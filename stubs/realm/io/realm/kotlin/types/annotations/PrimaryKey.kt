// Stand-in for the Realm database library: marks a model's primary key property.
package io.realm.kotlin.types.annotations

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
