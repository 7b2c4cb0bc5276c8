package app.gesture

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Test

class Mp4BoxTest {
    private fun bytesOf(box: Box) = ByteBuffer.allocate(64).also { box.write(it) }.let { it.array().copyOf(it.position()) }

    @Test
    fun aFileTypeBoxWritesItsBrandVersionAndBrandsAndACompositionTimeBoxItsEntries() {
        val fileType = ByteBuffer.wrap(bytesOf(FileTypeBox("isom", listOf("isom", "mp42"))))
        assertEquals("isom", String(ByteArray(4).also { fileType.get(it) }))
        assertEquals(512, fileType.int)
        assertEquals("isommp42", String(ByteArray(8).also { fileType.get(it) }))

        val times = CompositionTimeBox(arrayOf(CompositionTimeBox.Entry(2, 1024), CompositionTimeBox.Entry(1, 0)))
        assertEquals(listOf(0, 2, 2, 1024, 1, 0), ByteBuffer.wrap(bytesOf(times)).asIntBuffer().let { b -> List(b.remaining()) { b.get() } })
    }
}
