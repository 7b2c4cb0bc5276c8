/*
 * Puts the picked file into the view model's recentDir first, then navigates from Home to the PDF
 * viewer screen.
 */
package app.actions

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Home
import java.io.File

internal class HomeFileSelectedAction(private val home: Home) : Function1<File, Unit> {
    override fun invoke(path: File) {
        home.viewModel.recentDir.value = path
        home.navController.navigate(R.id.action_Home_to_pdfView_Fragment)
    }
}
