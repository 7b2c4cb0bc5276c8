/*
 * Checks that a SearchTextWatcher on an EditText records text_changed as true in its ActionInfo
 * once text is set, and that this is the record's only value.
 */
package app.ui.text

import android.widget.EditText
import app.events.ActionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchTextWatcherTest {
    @Test
    fun typingInAWatchedFieldReportsATextChange() {
        val record = ActionInfo()
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(SearchTextWatcher(record))
        field.setText("invoice")
        assertEquals(mapOf("text_changed" to true), record.values)
    }
}
