package app.core

import android.content.Context
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass

/** Gives code without a context of its own the application context. */
object AppHolder {
    val context: Context
        get() = ApplicationClass.appContext()

    fun get(): AppHolder = this
}
