// Stand-in for Firebase Remote Config (not served here). It keeps the values published on it
// (setRemoteValue plays the console's part), fetch copies them, activate makes the fetched
// values the active ones; fetch and activate answer with success. It has no values of its own:
// an unknown key reads as the SDK's static defaults ("", false, 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig internal constructor() {
    private val published = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private val active = HashMap<String, String>()
    val executor: Executor = Executors.newSingleThreadExecutor()
    var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    @Synchronized
    fun setRemoteValue(key: String, value: String) {
        published[key] = value
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun fetch(): Task<Void?> {
        fetched = HashMap(published)
        return Tasks.forResult(null)
    }

    @Synchronized
    fun activate(): Task<Boolean> {
        val pending = fetched ?: return Tasks.forResult(false)
        fetched = null
        val changed = pending != active
        active.clear()
        active.putAll(pending)
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> {
        fetch()
        return activate()
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
