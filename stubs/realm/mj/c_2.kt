// Stand-in for the Realm database library: the kind of a model class (RealmClassKind).
package mj

enum class c_2 { STANDARD, EMBEDDED }
