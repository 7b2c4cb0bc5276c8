/*
 * Wraps a GL texture name with its unit and target, which default to unit 0 and the external OES
 * target. A given id is used as it is. Otherwise a new name is generated, bound on its unit, set
 * up by TextureParamsAction, then unbound, and unit 0 is made active again. Size, format and type
 * are always null here. A current GL context is required.
 */
package app.texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import opengl.GlUtils

class GlTexture(
        val unit: Int = GLES20.GL_TEXTURE0,
        val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        existingId: Int? = null)
{
    val textureId: Int

    val width: Int? = null
    val height: Int? = null

        val format: Int? = null
        val type: Int? = null

    init {
        textureId = existingId ?: run { IntArray(1).apply {
            GLES20.glGenTextures(1, this, 0)
            GlUtils.checkGlError("glGenTextures");
        }[0] }
        // A texture created here gets its parameters set once.
        if( existingId == null )
            TextureParamsAction(this).let { onInit ->
                GLES20.glActiveTexture(unit)
                GLES20.glBindTexture(target, textureId)
                    GlUtils.checkGlError( "bind")

                onInit.invoke()

                GLES20.glBindTexture(target, 0)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GlUtils.checkGlError( "unbind")
            }
    }
}
