package testsupport

import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.github.gcacace.signaturepad.views.SignaturePad
import org.junit.Assert.assertFalse
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds or 20 s pass (for work on the IO dispatcher). */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        idle()
    }
}

/**
 * Fresh device storage with a folder "Work" and a two-page document "My Doc 1"; returns Documents.
 * The root stays the same for every test, as the app keeps some paths in static fields.
 */
fun storageWithOneDocument(): File {
    val root = File("target/device-storage").absoluteFile
    root.deleteRecursively()
    root.mkdirs()
    ShadowEnvironment.setExternalStorageDirectory(root.toPath())
    ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
    ShadowEnvironment.addExternalDir(root.path)
    val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
    File(docs, "Folders/Work").mkdirs()
    val doc = File(docs, "DocNameNow/My Doc 1").apply { mkdirs() }
    for (name in listOf("p1.jpg", "p2.jpg")) {
        File(doc, name).outputStream().use {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
    }
    return docs
}

/** The app's own start: the splash screen's start button opens the main screen. */
fun startApp(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    splash.binding.startBtn.performClick()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
}

/** The fragment shown in the main screen's nav host. */
fun MainActivity.current(): Fragment {
    idle()
    return supportFragmentManager.findFragmentById(R.id.navigate)!!.childFragmentManager.primaryNavigationFragment!!
}

/** When an ad-gated action finds no interstitial loaded, the premium offer shows; closing it goes on. */
fun closePremiumOffer() {
    idle()
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<ImageView>(R.id.btnOk)?.performClick()
    idle()
}

/** Lays the view out at this size, so a list binds the rows a test taps. */
fun View.layOut(width: Int = 1080, height: Int = 4000) {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
}

/** Draws a stroke on the open signature dialog's pad and applies it. */
fun signInTheSignatureDialog() {
    val dialog = ShadowDialog.getLatestDialog()
    val pad = dialog.findViewById<SignaturePad>(R.id.signature_pad)
    pad.layOut(400, 200)
    val time = SystemClock.uptimeMillis()
    pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
    for (x in 40..380 step 20) pad.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_MOVE, x.toFloat(), 20f + x / 4, 0))
    pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 380f, 115f, 0))
    assertFalse(pad.isEmpty)
    dialog.findViewById<View>(R.id.apply_buton).performClick()
    idle()
}
