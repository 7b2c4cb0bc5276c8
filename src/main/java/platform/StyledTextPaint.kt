package platform

import android.text.TextPaint

/** The paint styled text is measured and drawn with. */
open class StyledTextPaint : TextPaint()
