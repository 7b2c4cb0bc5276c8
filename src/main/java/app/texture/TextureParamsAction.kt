/*
 * Configures whatever texture is bound to the wrapped texture's target, so the caller must bind it
 * first, as GlTexture's init does. Image storage is allocated only when width, height, format,
 * type and internalFormat are all non-null. Nearest minification, linear magnification and
 * clamp-to-edge wrapping on both axes are then always applied.
 */
package app.texture

import android.opengl.GLES20
import opengl.GlUtils

class TextureParamsAction(val texture: GlTexture): () -> Unit
{
    val internalFormat: Int? = null

    override fun invoke() {
        val width = texture.width
        val height = texture.height
        val channels = internalFormat

        // With every field null as declared, this branch is skipped and no storage is allocated.
        if (width != null && height != null && texture.format != null && channels != null && texture.type != null) {
            GLES20.glTexImage2D(
                texture.target, 0, channels,
                width, height, 0, texture.format, texture.type, null
            )
        }

        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GlUtils.checkGlError("glTexParameter")
    }
}
