/*
 * Checks the bytes the Box classes write and how YuvConverter converts planes.
 */
package app.gesture

import java.nio.ByteBuffer
import org.jcodec.common.model.ColorSpace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Mp4BoxTest {
    /**
     * Writes a box into a 64-byte buffer and keeps only the bytes up to the buffer's position.
     */
    private fun bytesOf(box: Box) = ByteBuffer.allocate(64).also { box.write(it) }.let { it.array().copyOf(it.position()) }

    @Test
    fun aFileTypeBoxWritesItsBrandVersionAndBrandsAndACompositionTimeBoxItsEntries() {
        val fileType = ByteBuffer.wrap(bytesOf(FileTypeBox("isom", listOf("isom", "mp42"))))
        assertEquals("isom", String(ByteArray(4).also { fileType.get(it) }))
        // The major brand is followed by the int 512, then the compatible brands back to back.
        assertEquals(512, fileType.int)
        assertEquals("isommp42", String(ByteArray(8).also { fileType.get(it) }))

        val times = CompositionTimeBox(arrayOf(CompositionTimeBox.Entry(2, 1024), CompositionTimeBox.Entry(1, 0)))
        // Read as ints, this is 0, the entry count 2, then each entry's two values in order.
        assertEquals(listOf(0, 2, 2, 1024, 1, 0), ByteBuffer.wrap(bytesOf(times)).asIntBuffer().let { b -> List(b.remaining()) { b.get() } })
        assertEquals(8, bytesOf(ChunkOffsetBox()).size)
        assertEquals(0, bytesOf(NameBox()).size)
    }

    @Test
    fun yuvPlanesConvertToScaledSamplesWithChromaRowsAveraged() {
        val source = ChannelBuffers.create(4, 4, ChannelConfig(ColorSpace.YUV420))
        val output = ChannelBuffers.create(4, 4, ChannelConfig(ColorSpace.YUV420))
        assertEquals(listOf(16, 4, 4), source.planes.map { it.size })
        source.planes[0].fill(235)
        source.planes[1].fill(128)
        source.planes[2].apply { fill(128); fill(228, 2, 4) }
        // Luma 235 comes out as 250. In the second chroma plane the second row (indices 2 and 3)
        // holds 228, and the first two output values are 185.
        YuvConverter(0).onPair(source, output)
        assertEquals(250, output.planes[0][15])
        assertEquals(listOf(128, 128), output.planes[1].take(2))
        assertEquals(listOf(185, 185), output.planes[2].take(2))
        // A negative argument such as -14 is rejected.
        assertThrows(IllegalArgumentException::class.java) { YuvConverter(-14) }
    }
}
