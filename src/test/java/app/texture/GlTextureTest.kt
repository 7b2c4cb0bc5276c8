package app.texture

import android.opengl.GLES20
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Robolectric stands for the GL driver: it hands out texture names and reports no error. */
@RunWith(RobolectricTestRunner::class)
class GlTextureTest {
    @Test
    fun aNewTextureGetsItsOwnNameAndAnExistingOneKeepsIt() {
        val made = GlTexture(GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE_2D)
        assertNotEquals(0, made.textureId)
        assertNotEquals(made.textureId, GlTexture().textureId)
        assertEquals(7, GlTexture(existingId = 7).textureId)
    }
}
