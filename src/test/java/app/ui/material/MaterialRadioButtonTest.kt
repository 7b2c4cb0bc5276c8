/*
 * Checks how MaterialRadioButton chooses its button tint once attached. With
 * useMaterialThemeColors set and no buttonTint, the enabled and checked state takes the theme's
 * colorControlActivated. An explicit buttonTint wins over the theme.
 */
package app.ui.material

import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import androidx.core.widget.CompoundButtonCompat
import org.robolectric.RuntimeEnvironment
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialRadioButtonTest {
    /**
     * A Material Components theme is used so that colorControlActivated resolves to a colour that
     * can be compared.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

    @Test
    fun theButtonTakesItsThemesColoursOrTheTintItIsGiven() {
        val themed = MaterialRadioButton(context, Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build())
        // Called directly because the button is never added to a window; the tint is read only
        // after this call.
        themed.onAttachedToWindow()
        val value = android.util.TypedValue().also { context.theme.resolveAttribute(R.attr.colorControlActivated, it, true) }
        val tint = CompoundButtonCompat.getButtonTintList(themed)!!
        assertEquals(value.data, tint.getColorForState(intArrayOf(state_enabled, state_checked), 0))

        val tinted = MaterialRadioButton(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "#ff0000").build())
        tinted.onAttachedToWindow()
        // A single colour given as buttonTint becomes a one-colour list, so comparing the default
        // colour is enough.
        assertEquals(ColorStateList.valueOf(Color.RED).defaultColor, CompoundButtonCompat.getButtonTintList(tinted)!!.defaultColor)
    }
}
