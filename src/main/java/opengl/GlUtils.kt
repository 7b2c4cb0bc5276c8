package opengl

import com.otaliastudios.opengl.core.Egloo

/** GL error checks, handed on to Egloo's. */
object GlUtils {
    fun checkGlError(operation: String) = Egloo.checkGlError(operation)
}
