/*
 * Walks LanguagesActivity's pick-and-save flow. A tap on a language row sets the activity's
 * language. Done then passes through the premium offer, which shows when no interstitial is
 * loaded. In the end the choice is stored under PHOTO_LANG_SELECTED in the default shared
 * preferences and the activity finishes.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.os.Looper
import android.preference.PreferenceManager
import android.widget.ImageView
import app.adapter.LanguageAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.layOut
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LanguagesActivityTest {

    @Test
    fun pickingFrenchAndDoneSavesItAndCloses() {
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val list = activity.binding.langRecyclerView
        // The list's rows exist as view holders only after layout, so layOut runs before position
        // 7 is looked up.
        list.layOut()
        // French is the seventh language; the ad row sits at index 3 before it.
        val holder = list.findViewHolderForAdapterPosition(7) as LanguageAdapter.LanguageViewHolder
        holder.langLayout.performClick()
        assertEquals("fr", activity.language)

        activity.binding.done.performClick()
        // The work behind Done is posted, so the looper is idled before the latest dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        // No interstitial is loaded, so the premium offer stands in for it; closing it goes on.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(activity).getString("PHOTO_LANG_SELECTED", null))
        assertTrue(activity.isFinishing)
    }
}
