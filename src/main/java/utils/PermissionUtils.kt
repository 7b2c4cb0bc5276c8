package utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/** Whether the app may read the user's documents: all-files access above Q, else the storage permissions. */
object PermissionUtils {
    @JvmStatic
    fun hasStoragePermission(activity: Activity): Boolean =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
}
