package app.click

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, one SharedPreferences file "ZALRORIO": premium flag, start count, camera
 * flash and grid, remote-config copies. ApplicationClass initializes it at start.
 */
object AppPrefs {
    const val FILE_NAME = "ZALRORIO"

    @JvmStatic
    lateinit var prefs: SharedPreferences

    /** The same store, null until initialized. */
    @JvmStatic
    var pref: SharedPreferences?
        get() = if (::prefs.isInitialized) prefs else null
        set(value) {
            if (value != null) prefs = value
        }

    @JvmStatic
    fun init(context: Context): SharedPreferences {
        if (!::prefs.isInitialized) {
            prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
        return prefs
    }

    val premiumPdf: Boolean
        get() = getBoolean("Premium_User_PDF")

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    @JvmStatic
    fun setBoolean(value: Boolean, key: String) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(default: Int, key: String): Int = prefs.getInt(key, default)

    @JvmStatic
    fun setInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
