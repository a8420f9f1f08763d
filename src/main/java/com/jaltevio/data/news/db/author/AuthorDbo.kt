package com.jaltevio.data.news.db.author

import aj.k1_2
import aj.l1_2
import aj.o1_2
import aj.r1_2

import io.realm.kotlin.internal.interop.d0_2
import io.realm.kotlin.internal.interop.f_2
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.l_2
import io.realm.kotlin.internal.interop.o0_2
import io.realm.kotlin.internal.interop.t_2
import io.realm.kotlin.internal.interop.u_2
import io.realm.kotlin.internal.interop.w_2

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import mj.c_2

import app.realm.RealmObject as h_2

// While no realm reference is attached the values live in the backing fields;
// once managed, every read and write goes through the realm.
public open class AuthorDbo : h_2, o1_2 {
  /**
   * These defaults (0, "", null, false) apply only while no realm reference is attached. After t()
   * attaches one, the getters stop reading these fields, even though they still hold the last
   * unmanaged values.
   */
  private var authorId_: Long = 0

  private var name_: String = ""

  private var biography_: String? = null

  private var imageUrl_: String? = null

  private var twitterId_: String? = null

  private var jobTitle_: String? = null

  private var email_: String? = null

  private var location_: String? = null

  private var url_: String? = null

  private var selected_: Boolean = false

  public var authorId: Long
    get() {
      val reference = w()
      if (reference == null) return authorId_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("authorId").i())
      // authorId is non-null in Kotlin, so a null read from the realm throws NullPointerException
      // through !! instead of being returned.
      return (if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().g())!!
    }
    set(value) {
      val reference = w()
      if (reference == null) authorId_ = value
      else {
        reference.j()
        val key = reference.E("authorId").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        // The primary key of a managed object can't be changed
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          // The message is built from the metadata's name for the primary key column, not from the
          // Kotlin property name.
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        l1_2.a.y(reference, key, allocator.m(value))
        allocator.c()
      }
    }

  public var name: String
    get() {
      val reference = w()
      if (reference == null) return name_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("name").i())
      // Like authorId, name is non-null. A stored null surfaces as NullPointerException, and an
      // unmanaged object reads "" until it is assigned.
      return (if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j())!!
    }
    set(value) {
      val reference = w()
      if (reference == null) name_ = value
      else {
        reference.j()
        val key = reference.E("name").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        // This passes for name as long as authorId stays the primary key in the schema.
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var biography: String?
    get() {
      val reference = w()
      if (reference == null) return biography_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("biography").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) biography_ = value
      else {
        reference.j()
        val key = reference.E("biography").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        // Null and non-null strings take separate write calls. Both end with allocator.c() once
        // the write returns.
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var imageUrl: String?
    get() {
      val reference = w()
      if (reference == null) return imageUrl_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("imageUrl").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) imageUrl_ = value
      else {
        reference.j()
        val key = reference.E("imageUrl").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var twitterId: String?
    get() {
      val reference = w()
      if (reference == null) return twitterId_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("twitterId").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) twitterId_ = value
      else {
        reference.j()
        val key = reference.E("twitterId").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var jobTitle: String?
    get() {
      val reference = w()
      if (reference == null) return jobTitle_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("jobTitle").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) jobTitle_ = value
      else {
        reference.j()
        val key = reference.E("jobTitle").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var email: String?
    get() {
      val reference = w()
      if (reference == null) return email_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("email").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) email_ = value
      else {
        reference.j()
        val key = reference.E("email").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var location: String?
    get() {
      val reference = w()
      if (reference == null) return location_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("location").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) location_ = value
      else {
        reference.j()
        val key = reference.E("location").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var url: String?
    get() {
      val reference = w()
      if (reference == null) return url_
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("url").i())
      return if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().j()
    }
    set(value) {
      val reference = w()
      if (reference == null) url_ = value
      else {
        reference.j()
        val key = reference.E("url").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        if (value == null) l1_2.a.y(reference, key, allocator.i())
        else l1_2.a.y(reference, key, allocator.d(value))
        allocator.c()
      }
    }

  public var isSelected: Boolean
    get() {
      val reference = w()
      if (reference == null) return selected_
      // The column is named "isSelected" while the backing field is selected_. The string must
      // match the schema entry, not the field.
      val value = w_2.a.T(k_2.a, reference.b(), reference.E("isSelected").i())
      // isSelected is non-null, so a null stored value throws here rather than reading as false.
      return (if (value.l() == o0_2.RLM_TYPE_NULL.b()) null else d0_2.a(value).f().n())!!
    }
    set(value) {
      val reference = w()
      if (reference == null) selected_ = value
      else {
        reference.j()
        val key = reference.E("isSelected").i()
        val metadata = reference.y()
        val primaryKey = metadata.d()?.let { t_2.a(it.i()) }
        if (primaryKey != null && t_2.c(key, primaryKey)) {
          val primaryKeyName = metadata.b(primaryKey.g())!!.name
          throw IllegalArgumentException("Cannot update primary key property '${reference.u()}.$primaryKeyName'")
        }
        val allocator = l_2()
        l1_2.a.y(reference, key, allocator.h(value))
        allocator.c()
      }
    }

  /**
   * Null means unmanaged: every accessor then uses the backing fields.
   */
  private var realmReference: r1_2<AuthorDbo>? = null

  /**
   * Passing null detaches the object, and the getters fall back to whatever the backing fields
   * last held.
   */
  override fun t(realmReference: r1_2<*>?) {
    this.realmReference = realmReference as r1_2<AuthorDbo>?
  }

  override fun w(): r1_2<AuthorDbo>? = realmReference

  /**
   * equals and hashCode go through the same helper, so they should change together to keep equal
   * objects hashing alike.
   */
  override fun equals(other: Any?): Boolean = l1_2.a.v(this, other)

  override fun hashCode(): Int = l1_2.a.w(this)

  override fun toString(): String = l1_2.a.x(this)

  public companion object : k1_2 {
    override fun b(): Any {
      // The class name and primary-key name here must match c() and g(). 10L equals the number of
      // entries in the properties list below, so adding or removing a property means updating this
      // count too.
      val classInfo = io.realm.kotlin.internal.interop.c_2.i.a("AuthorDbo", "authorId", 10L, false, false)
      val stringType = u_2.RLM_PROPERTY_TYPE_STRING
      val noCollection = f_2.RLM_COLLECTION_TYPE_NONE
      // In each entry, the first boolean is true exactly for the String? properties. The second is
      // set only on authorId, the primary-key name given to classInfo above. Names must equal the
      // strings the accessors pass to E().
      val properties = listOf(
        gj.e.a("authorId", "", u_2.RLM_PROPERTY_TYPE_INT, noCollection, null, "", false, true, false, false),
        gj.e.a("name", "", stringType, noCollection, null, "", false, false, false, false),
        gj.e.a("biography", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("imageUrl", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("twitterId", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("jobTitle", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("email", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("location", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("url", "", stringType, noCollection, null, "", true, false, false, false),
        gj.e.a("isSelected", "", u_2.RLM_PROPERTY_TYPE_BOOL, noCollection, null, "", false, false, false, false)
      )
      return gj.g(classInfo, properties)
    }

    override fun a(): c_2 = c_2.STANDARD

    // Must equal the class name passed to classInfo in b().
    override fun c(): String = "AuthorDbo"

    // Returns a fresh unmanaged instance holding the field defaults.
    override fun f(): Any = AuthorDbo()

    // The primary-key accessor is typed as Any? for the generic interface. The cast is unchecked
    // because authorId is really a Long.
    @Suppress("UNCHECKED_CAST")
    override fun g(): KMutableProperty1<AuthorDbo, Any?> =
      AuthorDbo::authorId as KMutableProperty1<AuthorDbo, Any?>

    // Keys must equal the schema property names in b(). For example, "isSelected" maps to
    // isSelected, whose backing field is selected_.
    @Suppress("UNCHECKED_CAST")
    override fun e(): Map<String, KMutableProperty1<h_2, Any?>> = mapOf(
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
    ) as Map<String, KMutableProperty1<h_2, Any?>>

    override fun d(): KClass<AuthorDbo> = AuthorDbo::class
  }
}
