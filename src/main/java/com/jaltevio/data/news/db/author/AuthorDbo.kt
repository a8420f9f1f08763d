/*
 * Maps an author record onto a Realm object that works in two modes, chosen on every call by
 * whether getObjectReference() returns null. While no reference is attached, each of the ten
 * accessors reads and writes its private backing field. Once setObjectReference() attaches a
 * reference, getters read native values by the property key looked up from the name string. In
 * that mode, setters check validity, reject writes to the primary key, and write through a
 * per-call tracking allocator that they free afterwards. The companion describes the same ten
 * properties four times: schema entries, accessor strings, the fields() map and the primary key.
 * All four must agree by name and type.
 */
package com.jaltevio.data.news.db.author

import app.realm.RealmObject
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

// While no realm reference is attached the values live in the backing fields;
// once managed, every read and write goes through the realm.
public open class AuthorDbo : RealmObject, RealmObjectInternal {
  /**
   * These defaults (0, "", null, false) apply only while no realm reference is attached. After setObjectReference()
   * attaches one, the getters stop reading these fields, even though they still hold the last
   * unmanaged values.
   */
  private var authorId_: Long = 0

  /**
   * name_ starts as the empty string because name is non-nullable. The seven String? fields start
   * as null, and authorId_ and selected_ start at 0 and false.
   */
  private var name_: String = ""

  private var biography_: String? = null

  private var imageUrl_: String? = null

  private var twitterId_: String? = null

  private var jobTitle_: String? = null

  private var email_: String? = null

  private var location_: String? = null

  private var url_: String? = null

  private var selected_: Boolean = false

  /**
   * authorId is the primary key named in schema(), so on a managed object it can be read but never
   * reassigned.
   */
  public var authorId: Long
    get() {
      val reference = getObjectReference()
      if (reference == null) return authorId_
      // The read uses the shared JvmMemAllocator, not the setter's per-call
      // JvmMemTrackingAllocator, so nothing is freed on this path.
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("authorId").key)
      // A null-typed stored value becomes null here, and the !! turns it into a
      // NullPointerException, so this getter returns only when an integer is stored.
      return (if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.integer)!!
    }
    set(value) {
      val reference = getObjectReference()
      // Only unmanaged objects take a new id this way. For example, AuthorDbo().authorId = 42
      // stores 42 in authorId_, and that value stays there after a reference is attached.
      if (reference == null) authorId_ = value
      else {
        // checkValid() runs first, so an invalid reference fails before any key lookup,
        // primary-key check or allocation.
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("authorId").key
        val metadata = reference.metadata
        // primaryKeyProperty would be null for a class without a primary key. Here schema() names
        // authorId, so for this setter the check below always matches and throws.
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        // The primary key of a managed object can't be changed
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        // longTransport matches the INT type of the authorId schema entry. The allocator owns the
        // native copy of the value until free() on the next line releases it.
        RealmObjectHelper.setValueTransportByKey(reference, key, allocator.longTransport(value))
        allocator.free()
      }
    }

  /**
   * name is the only non-nullable String, so its getter applies !! to a stored null and its setter
   * never needs the null transport.
   */
  public var name: String
    get() {
      val reference = getObjectReference()
      if (reference == null) return name_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("name").key)
      return (if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string)!!
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) name_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("name").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        // name's key differs from the authorId primary key, so this branch does not throw for
        // name. Each setter still repeats the same check against its own key.
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * Unlike the non-null accessors, a null-typed value comes back as null with no !!. This matches
   * the nullable flag set on the biography schema entry.
   */
  public var biography: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return biography_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("biography").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) biography_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("biography").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        // Null and non-null strings take separate write calls. Both end with allocator.free() once
        // the write returns.
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * imageUrl follows the biography pattern exactly. Only the name string passed to
   * propertyInfoOrThrow differs, and it must equal the schema entry name.
   */
  public var imageUrl: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return imageUrl_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("imageUrl").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) imageUrl_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("imageUrl").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * A null twitterId is written with nullTransport(), and non-null values, including the empty
   * string, go through stringTransport(). Reading back gives null or the stored string
   * respectively.
   */
  public var twitterId: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return twitterId_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("twitterId").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) twitterId_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("twitterId").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * jobTitle has the same unmanaged/managed split as the other nullable strings. Before attach it
   * reads jobTitle_, and after attach it reads only the realm value.
   */
  public var jobTitle: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return jobTitle_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("jobTitle").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) jobTitle_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("jobTitle").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * email is stored as a plain nullable STRING with no extra handling. Any string, empty or not,
   * is written as given.
   */
  public var email: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return email_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("email").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) email_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("email").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * The location setter refuses writes only if location's key equals the primary key. Since
   * authorId is the primary key, managed writes here go through.
   */
  public var location: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return location_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("location").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) location_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("location").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * url is the last of seven nullable String properties: biography, imageUrl, twitterId, jobTitle,
   * email, location and url.
   */
  public var url: String?
    get() {
      val reference = getObjectReference()
      if (reference == null) return url_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("url").key)
      return if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.string
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) url_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("url").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) RealmObjectHelper.setValueTransportByKey(reference, key, allocator.nullTransport())
        else RealmObjectHelper.setValueTransportByKey(reference, key, allocator.stringTransport(value))
        allocator.free()
      }
    }

  /**
   * The property and schema name is isSelected, while the backing field is selected_. The string
   * "isSelected" is what both propertyInfoOrThrow and schema() use.
   */
  public var isSelected: Boolean
    get() {
      val reference = getObjectReference()
      if (reference == null) return selected_
      val value = RealmInterop.realm_get_value(JvmMemAllocator, reference.objectPointer, reference.propertyInfoOrThrow("isSelected").key)
      // value.boolean matches the BOOL type of this schema entry, so changing the property's type
      // means changing this getter, the transport below and the schema entry together.
      return (if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else RealmValue(value).value.boolean)!!
    }
    set(value) {
      val reference = getObjectReference()
      if (reference == null) selected_ = value
      else {
        reference.checkValid()
        val key = reference.propertyInfoOrThrow("isSelected").key
        val metadata = reference.metadata
        val primaryKey = metadata.primaryKeyProperty?.let { PropertyKey(it.key) }
        if (primaryKey != null && PropertyKey.sameKey(key, primaryKey)) {
          val primaryKeyName = metadata.get(primaryKey.key)!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.className}.$primaryKeyName'")
        }
        val allocator = JvmMemTrackingAllocator()
        // booleanTransport pairs with the BOOL schema type, just as longTransport pairs with INT
        // for authorId and stringTransport with STRING for the text properties.
        RealmObjectHelper.setValueTransportByKey(reference, key, allocator.booleanTransport(value))
        allocator.free()
      }
    }

  /**
   * A null value here means unmanaged. Every accessor reads this field on each call rather than
   * caching it, so attaching or clearing it switches all ten properties at once.
   */
  private var realmReference: RealmObjectReference<AuthorDbo>? = null

  override fun setObjectReference(realmReference: RealmObjectReference<*>?) {
    // Passing null puts the object back into unmanaged mode. The accessors then read the backing
    // fields again, which still hold whatever they held before the reference was attached.
    this.realmReference = realmReference as RealmObjectReference<AuthorDbo>?
  }

  override fun getObjectReference(): RealmObjectReference<AuthorDbo>? = realmReference

  /**
   * equals and hashCode both delegate to RealmObjectHelper with the same instance, so the pair
   * stays consistent with each other in both modes.
   */
  override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

  override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

  /**
   * toString is also delegated, so its output comes from the helper rather than from the backing
   * fields directly.
   */
  override fun toString(): String = RealmObjectHelper.realmToString(this)

  public companion object : RealmObjectCompanion {
    override fun schema(): Any {
      // The class name and primary-key name here must match className() and primaryKey(). 10L equals the number of
      // entries in the properties list below, so adding or removing a property means updating this
      // count too.
      val classInfo = ClassInfo.create("AuthorDbo", "authorId", 10L, false, false)
      // stringType covers eight of the ten entries: name plus the seven nullable strings. Every
      // entry uses noCollection, since none of the properties is a list, set or map.
      val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
      val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
      // In each entry, the first boolean is true exactly for the String? properties. The second is
      // set only on authorId, the primary-key name given to classInfo above. Names must equal the
      // strings the accessors pass to propertyInfoOrThrow().
      val properties = listOf(
        createPropertyInfo("authorId", "", PropertyType.RLM_PROPERTY_TYPE_INT, noCollection, null, "", false, true, false, false),
        createPropertyInfo("name", "", stringType, noCollection, null, "", false, false, false, false),
        createPropertyInfo("biography", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("imageUrl", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("twitterId", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("jobTitle", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("email", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("location", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("url", "", stringType, noCollection, null, "", true, false, false, false),
        createPropertyInfo("isSelected", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, noCollection, null, "", false, false, false, false)
      )
      // The result is typed Any to fit RealmObjectCompanion. It pairs classInfo's declared count
      // of 10 with the ten-element list built above.
      return RealmClassImpl(classInfo, properties)
    }

    // STANDARD marks AuthorDbo as an ordinary top-level object class rather than an embedded or
    // asymmetric one.
    override fun classKind(): RealmClassKind = RealmClassKind.STANDARD

    // Must equal the class name passed to classInfo in schema().
    override fun className(): String = "AuthorDbo"

    // newInstance() yields an unmanaged object with no reference attached. Its accessors start
    // from the backing-field defaults until setObjectReference() is called.
    override fun newInstance(): Any = AuthorDbo()

    // The cast widens authorId's Long type to Any? to fit the companion signature. The property
    // returned must stay the one named as primary key in classInfo and flagged in its schema
    // entry.
    @Suppress("UNCHECKED_CAST")
    override fun primaryKey(): KMutableProperty1<AuthorDbo, Any?> =
      AuthorDbo::authorId as KMutableProperty1<AuthorDbo, Any?>

    // Keys must equal the schema property names in schema(). For example, "isSelected" maps to
    // isSelected, whose backing field is selected_.
    @Suppress("UNCHECKED_CAST")
    override fun fields(): Map<String, KMutableProperty1<RealmObject, Any?>> = mapOf(
      "authorId" to AuthorDbo::authorId,
      "name" to AuthorDbo::name,
      "biography" to AuthorDbo::biography,
      "imageUrl" to AuthorDbo::imageUrl,
      "twitterId" to AuthorDbo::twitterId,
      "jobTitle" to AuthorDbo::jobTitle,
      "email" to AuthorDbo::email,
      "location" to AuthorDbo::location,
      "url" to AuthorDbo::url,
      "isSelected" to AuthorDbo::isSelected
    ) as Map<String, KMutableProperty1<RealmObject, Any?>>

    // clazz() returns the KClass that pairs with className(), fields() and newInstance() for this
    // companion.
    override fun clazz(): KClass<AuthorDbo> = AuthorDbo::class
  }
}
