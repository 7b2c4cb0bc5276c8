package imaging

import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * The editor's colour filters over an RGBA (or grey) page: [brightness] and [contrast] are tuning
 * values where 66 and 128 leave the page as it is. Mode 1 keeps the colours, mode 2 makes the page
 * grey, mode 3 black and white (the threshold is [contrast]).
 */
class CvImageProcessor(private val source: Mat, private val brightness: Int, private val contrast: Int) {

    fun process(mode: Int): Mat? {
        val out = Mat()
        when (mode) {
            1 -> source.convertTo(out, -1, contrast / 128.0, (brightness - 66).toDouble())
            2 -> {
                val grey = grey()
                grey.convertTo(out, -1, contrast / 128.0, (brightness - 66).toDouble())
            }
            3 -> Imgproc.threshold(grey(), out, contrast.toDouble(), 255.0, Imgproc.THRESH_BINARY)
            else -> return null
        }
        return out
    }

    private fun grey(): Mat {
        if (source.channels() == 1) return source
        val grey = Mat()
        Imgproc.cvtColor(source, grey, if (source.channels() == 4) Imgproc.COLOR_RGBA2GRAY else Imgproc.COLOR_RGB2GRAY)
        return grey
    }
}
