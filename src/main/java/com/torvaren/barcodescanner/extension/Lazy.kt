/*
 * Creates lazy values without any locking, so they suit access from a single thread.
 */
package com.torvaren.barcodescanner.extension

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
