package app.launcher

import kotlin.reflect.KClass

/** Kotlin's class references (`Reflection.getOrCreateKotlinClass`, `T::class`) under the names some files use. */
object TypeKeys {
  @JvmStatic
  fun <T : Any> of(type: Class<T>): KClass<T> = type.kotlin

  @JvmStatic
  fun <T : Any> keyOf(type: Class<T>): KClass<T> = type.kotlin

  @JvmStatic
  fun <T : Any> forClass(type: Class<T>): KClass<T> = type.kotlin

  inline fun <reified T : Any> of(): KClass<T> = T::class
}
