/*
 * Turns three source planes into output planes: plane 0 is copied sample for sample, planes 1 and
 * 2 have each pair of rows averaged into one, and all three output planes are then scaled by a
 * power of two.
 */
package app.gesture;

/**
 * Copies the luma plane, averages each pair of chroma rows into one and
 * applies the scaling shift to all output planes.
 */
public final class ShiftPlaneTransform implements PairListener {

    public final int shift;

    /**
     * Constructor.
     *
     * @param shift Scale adjustment in base 2 logarithm, negative for up
     */
    public ShiftPlaneTransform(int shift) {
        this.shift = shift;
    }

    @Override
    public final void onPair(ChannelBuffers source, ChannelBuffers output) {
        int ySample = source.width * source.height;
        int [] sPlane = source.planes[0];
        int [] outputPlane = output.planes[0];
        System.arraycopy(sPlane, 0, outputPlane, 0, ySample);

        int[] sCb = source.planes[1];
        int[] oCb = output.planes[1];
        {
            int cWidth = source.widthAt(1);
            // Source rows 2i and 2i+1 start at 2*oDest and 2*oDest+cWidth; e.g. with cWidth 4 and
            // i 1, samples 8..11 and 12..15 average into 4..7, and 3 and 4 give (3+4+1)>>1 = 4. An
            // odd last row is dropped.
            for (int i = 0, oDest = 0; i < source.heightAt(1) / 2; i++, oDest += cWidth) {
                for (int j = 0; j < cWidth; j++)
                    oCb[oDest + j] = (sCb[oDest * 2 + j] + sCb[oDest * 2 + cWidth + j] + 1) >> 1;
            }
        }

        int[] sCr = source.planes[2];
        int[] oCr = output.planes[2];
        {
            int cWidth = source.widthAt(2);
            for (int i = 0, oDest = 0; i < source.heightAt(2) / 2; i++, oDest += cWidth) {
                for (int j = 0; j < cWidth; j++)
                    oCr[oDest + j] = (sCr[oDest * 2 + j] + sCr[oDest * 2 + cWidth + j] + 1) >> 1;
            }
        }

        // A negative shift scales up by 2^-shift, a positive one scales down with arithmetic
        // shifts that round toward minus infinity; the shift covers each whole output array, not
        // just the samples written above.
        if (shift < 0) {
            int left = - shift;
            int [] cb = output.planes[0];
            for (int i = 0; i < cb.length; i++)
                cb[i] <<= left;
            int [] cr = output.planes[1];
            for (int i = 0; i < cr.length; i++)
                cr[i] <<= left;
            int [] cd = output.planes[2];
            for (int i = 0; i < cd.length; i++)
                cd[i] <<= left;
        } else if (shift > 0) {
            int [] cb = output.planes[0];
            for (int i = 0; i < cb.length; i++)
                cb[i] >>= shift;
            int[] cr = output.planes[1];
            for (int i = 0; i < cr.length; i++)
                cr[i] >>= shift;
            int [] cd = output.planes[2];
            for (int i = 0; i < cd.length; i++)
                cd[i] >>= shift;
        }
    }
}
