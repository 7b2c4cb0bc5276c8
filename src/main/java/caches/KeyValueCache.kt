package caches

import androidx.collection.LruCache

/** A cache that keeps the most recently used entries, handed on to androidx's LruCache. */
class KeyValueCache<K : Any, V : Any>(maxSize: Int = 16) : LruCache<K, V>(maxSize)
