package loader

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads a promotion's icon and feature picture from their URLs off the main thread, puts them into
 * the notification's layout and shows the notification again with them. A picture that cannot be
 * loaded is left out.
 */
class IconLoader(
    private val iconUrl: String,
    private val views: RemoteViews,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder,
    private val featureUrl: String
) : Runnable {
    override fun run() {
        val context: Context = builder.mContext
        executor.execute {
            val icon = load(iconUrl)
            val feature = load(featureUrl)
            Handler(Looper.getMainLooper()).post {
                icon?.let { views.setImageViewBitmap(R.id.ivIcon, it) }
                feature?.let { views.setImageViewBitmap(R.id.ivFeature, it) }
                if (icon != null || feature != null) {
                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.notify(notificationId, builder.build())
                }
            }
        }
    }

    private fun load(url: String) = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
    }
}
