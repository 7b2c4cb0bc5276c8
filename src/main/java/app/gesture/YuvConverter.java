package app.gesture;

/**
 * Converts YCbCr planes into scaled samples. Each output chroma row is the
 * average of two source rows.
 */
public final class YuvConverter implements PairListener {

    private static final int PARAM_A = 9362;

    public final int shift;

    public final int upScale;

    public final int downScale;

    /**
     * Constructor.
     *
     * @param shift Adjustment added to the base shift of 13 bits
     */
    public YuvConverter(int shift) {
        // The stored shift is the argument plus 13, so an argument of -2 gives 11. Arguments below
        // -13 are rejected because the stored shift would be negative.
        int shiftOverMax = shift + 13;
        this.shift = shiftOverMax;
        if (this.shift < 0) {
            throw new IllegalArgumentException(
                    "Maximum upshift allowed: " + shiftOverMax);
        }
        // Only one of the two scales ever exceeds 128. An argument of 2 gives upScale 512 and
        // downScale 128, and an argument of -3 gives 128 and 1024.
        upScale = 128 << Math.max(shift, 0);
        downScale = 128 << Math.max(-shift, 0);
    }

    @Override
    public final void onPair(ChannelBuffers source, ChannelBuffers output) {
        int[][] sPlanes = source.planes;
        int[] sY = sPlanes[0];
        int[] outputY = output.planes[0];

        for (int i = 0; i < source.widthAt(0) * source.heightAt(0); ++i) {
            // The luma count comes from plane 0's width times height. The right shift is
            // arithmetic, so negative results round toward minus infinity.
            outputY[i] = (sY[i] - 16) * PARAM_A >> shift;
        }

        int[] sCb = sPlanes[1];

        int[][] cbPlanes = output.planes;
        int[] cb = cbPlanes[1];

        averageRows(source.widthAt(1), source.heightAt(1), sCb, cb);

        int[] sCr = sPlanes[2];
        int[] cr = cbPlanes[2];

        averageRows(source.widthAt(2), source.heightAt(2), sCr, cr);
    }

    public final void averageRows(int cWidth, int cHeight, int[] sC, int[] c) {
        // Each pair of source rows is scaled and averaged into one output row
        for (int i = 0, destOffset = 0; i < cHeight / 2; ++i, destOffset += cWidth) {
            for (int j = 0; j < cWidth; ++j) {
                // Source rows 2i and 2i+1 start at destOffset, and destOffset / 2 is output row i.
                // With cWidth 4 and i 1, source rows begin at 8 and 12 and the output row at 4.
                int low1 = (sC[destOffset + j] - upScale) * PARAM_A;
                int high1 = (sC[destOffset + cWidth + j] - upScale) * PARAM_A;
                // Adding 1 before the final halving rounds exact halves upward. An odd last source
                // row is dropped because cHeight / 2 truncates.
                c[destOffset / 2 + j] = ((low1 >> shift) + downScale + (high1 >> shift)
                        + downScale + 1) >> 1;
            }
            // This advances destOffset a second cWidth, so each iteration moves two source rows.
            destOffset += cWidth;
        }
    }
}
