/*
 * Works on 4x4 sample blocks of one plane. It predicts a DC value for each block from neighbouring
 * samples held in above and left. It subtracts that value and forward-transforms the residual,
 * then quantizes the coefficients and passes them to BlockCoder.encodeBlock with a token context
 * taken from neighbouring blocks. The reverse path dequantizes and inverse-transforms, then adds
 * back the same DC predictions. The predictors read shared state that must be filled first: above
 * and left hold neighbour samples per plane, and each plane's BlockCoder carries the left and top
 * counts that link one block's context to the next.
 */
package app.gesture;

import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.i_2;
import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.ip2;

import java.lang.reflect.Array;

public final class IntraPredictor {
    /**
     * Neighbour samples per plane. The predictors index them with offsets built from y & 7 and x.
     */
    public int[][] above;
    /**
     * One per plane. Its leftCounts and topCounts give each block's token context from the blocks
     * coded before it.
     */
    public BlockCoder[] blockCoders;
    public final i_2 frame;
    public int[][] left;

    public IntraPredictor(i_2 frame) {
        this.frame = frame;
    }

    /**
     * Rounded mean of four above and four left samples. For example, 10, 20, 30, 40 and 50, 60,
     * 70, 80 sum to 360, and (360 + 4) >> 3 = 45.
     */
    public static int averageEight(int aboveOffset, int leftOffset, int[] aboveSamples, int[] leftSamples) {
        int sum = 0;
        for (int k = 0; k < 4; k++) {
            sum += aboveSamples[aboveOffset + k];
        }
        for (int k = 0; k < 4; k++) {
            sum += leftSamples[leftOffset + k];
        }
        return (sum + 4) >> 3;
    }

    /**
     * Rounded mean of four samples. For example, 1, 2, 3, 4 sum to 10, and (10 + 2) >> 2 = 3.
     */
    public static int averageFour(int[] samples, int offset) {
        int sum = 0;
        for (int k = 0; k < 4; k++) {
            sum += samples[offset + k];
        }
        return (sum + 2) >> 2;
    }

    // Copies a 4x4 block minus the DC value; outside the plane the last pixel of the row or the last row is repeated.
    public static void copyResidualBlock(int width, int height, int x, int y, int dc, int[] source, int[] target) {
        int right = x + 4;
        int out = 0;
        // The edge-clamping path runs whenever the block reaches or passes the right or bottom
        // edge. A block ending exactly on the edge takes it too and gets the same values as the
        // fast path.
        if (right >= width || y + 4 >= height) {
            int bottom = y + 4;
            int row = y;
            for (; row < Math.min(bottom, height); row++) {
                // If x is at or past width, pos starts at the row's end. The copy loop is skipped,
                // and the step back below lands on the row's last pixel.
                int pos = Math.min(x, width) + (row * width);
                int col = x;
                for (; col < Math.min(right, width); col++) {
                    target[out] = source[pos] - dc;
                    out++;
                    pos++;
                }
                // Steps back to the last pixel copied, which is repeated for the columns past
                // width. For example, with width 6 and x 4, columns 4 and 5 are copied and column
                // 5 fills columns 6 and 7.
                pos--;
                for (; col < right; col++) {
                    target[out] = source[pos] - dc;
                    out++;
                }
            }
            for (; row < bottom; row++) {
                // Rows below the plane all read from row height - 1.
                int pos = Math.min(x, width) + ((height * width) - width);
                int col = x;
                for (; col < Math.min(right, width); col++) {
                    target[out] = source[pos] - dc;
                    out++;
                    pos++;
                }
                pos--;
                for (; col < right; col++) {
                    target[out] = source[pos] - dc;
                    out++;
                }
            }
            return;
        }
        // Fast path: the whole 4x4 block lies inside the plane, so rows are read at a stride of
        // width.
        int pos = (y * width) + x;
        int index = 0;
        int row = 0;
        while (row < 4) {
            target[index] = source[pos] - dc;
            target[index + 1] = source[pos + 1] - dc;
            target[index + 2] = source[pos + 2] - dc;
            target[index + 3] = source[pos + 3] - dc;
            row++;
            pos += width;
            index += 4;
        }
    }

    /**
     * Writes residual + dc through g_2.a into a square buffer with a stride of 1 << log2Stride.
     * With log2Stride 3 and block (4, 4), writing starts at index 4 × 8 + 4 = 36.
     */
    public static void addResidualBlock(int[] target, int dc, int[] residual, int log2Stride, int blockX, int blockY) {
        int stride = 1 << log2Stride;
        int pos = (blockY << log2Stride) + blockX;
        int index = 0;
        for (int row = 0; row < 4; row++) {
            target[pos] = g_2.a(residual[index] + dc);
            target[pos + 1] = g_2.a(residual[index + 1] + dc);
            target[pos + 2] = g_2.a(residual[index + 2] + dc);
            target[pos + 3] = g_2.a(residual[index + 3] + dc);
            index += 4;
            pos += stride;
        }
    }

    public static void inverseTransform(int[] dc, int[][] blocks) {
        // Four DC values get a 2x2 Hadamard butterfly, then ((v × dequant) << 3) >> 1. Without
        // overflow, this multiplies by four times the dequant factor.
        if (dc.length == 4) {
            int[][] quant = Dct.quantTable;
            int sum01 = dc[0] + dc[1];
            int diff01 = dc[0] - dc[1];
            int sum23 = dc[2] + dc[3];
            int diff23 = dc[2] - dc[3];
            dc[0] = sum01 + sum23;
            dc[1] = diff01 + diff23;
            dc[2] = sum01 - sum23;
            dc[3] = diff01 - diff23;
            for (int k = 0; k < 4; k++) {
                dc[k] = ((dc[k] * Dct.dequantTable[2][0]) << 3) >> 1;
            }
        } else if (dc.length == 8) {
            int[][] quant = Dct.quantTable;
        } else {
            int[][] quant = Dct.quantTable;
            // Sixteen DC values get a 4x4 Hadamard transform, rows then columns, and are then
            // scaled with a rounding shift.
            for (int row = 0; row < 16; row += 4) {
                int sum02 = dc[row] + dc[row + 2];
                int diff02 = dc[row] - dc[row + 2];
                int diff13 = dc[row + 1] - dc[row + 3];
                int sum13 = dc[row + 1] + dc[row + 3];
                dc[row] = sum02 + sum13;
                dc[row + 1] = diff02 + diff13;
                dc[row + 2] = diff02 - diff13;
                dc[row + 3] = sum02 - sum13;
            }
            for (int col = 0; col < 4; col++) {
                int sum08 = dc[col] + dc[col + 8];
                int diff08 = dc[col] - dc[col + 8];
                int diff412 = dc[col + 4] - dc[col + 12];
                int sum412 = dc[col + 4] + dc[col + 12];
                dc[col] = sum08 + sum412;
                dc[col + 4] = diff08 + diff412;
                dc[col + 8] = diff08 - diff412;
                dc[col + 12] = sum08 - sum412;
            }
            for (int k = 0; k < 16; k++) {
                dc[k] = (((dc[k] * (Dct.dequantTable[2][0] << 4)) + 4) >> 3);
            }
            // Swapping 2↔4, 3↔5, 10↔12 and 11↔13 reorders raster order so that each run of four
            // holds one 2x2 quadrant: 0, 1, 4, 5 then 2, 3, 6, 7, and so on.
            int swap = dc[2];
            dc[2] = dc[4];
            dc[4] = swap;
            swap = dc[3];
            dc[3] = dc[5];
            dc[5] = swap;
            swap = dc[10];
            dc[10] = dc[12];
            dc[12] = swap;
            swap = dc[11];
            dc[11] = dc[13];
            dc[13] = swap;
        }
        // blocks must not outnumber the DC values, since block n takes dc[n] in place of its own
        // first coefficient.
        for (int n = 0; n < blocks.length; n++) {
            int[] block = blocks[n];
            int[][] quant = Dct.quantTable;
            for (int k = 0; k < 16; k++) {
                // Dequantizes every coefficient. Position 0 is then overwritten by the DC value
                // from above.
                block[k] = ((block[k] * (Dct.dequantTable[2][k] << 4)) + 1) >> 1;
            }
            block[0] = dc[n];
            for (int row = 0; row < 16; row += 4) {
                int sum02 = block[row] + block[row + 2];
                int diff02 = block[row] - block[row + 2];
                // Odd terms halve one input with >> 1, so the inverse transform needs only integer
                // shifts.
                int odd0 = (block[row + 1] >> 1) - block[row + 3];
                int odd1 = block[row + 1] + (block[row + 3] >> 1);
                block[row] = sum02 + odd1;
                block[row + 1] = diff02 + odd0;
                block[row + 2] = diff02 - odd0;
                block[row + 3] = sum02 - odd1;
            }
            for (int col = 0; col < 4; col++) {
                int sum08 = block[col] + block[col + 8];
                int diff08 = block[col] - block[col + 8];
                int odd0 = (block[col + 4] >> 1) - block[col + 12];
                int odd1 = block[col + 4] + (block[col + 12] >> 1);
                block[col] = sum08 + odd1;
                block[col + 4] = diff08 + odd0;
                block[col + 8] = diff08 - odd0;
                block[col + 12] = sum08 - odd1;
            }
            for (int k = 0; k < 16; k++) {
                // The final (v + 32) >> 6 rounds away the scaling added by the dequant shifts.
                block[k] = (block[k] + 32) >> 6;
            }
        }
    }

    /**
     * At the origin the prediction is 128. In the first row it averages the 16 values in above[0].
     * In the first column it averages left[0][x..x+15]. Elsewhere it averages all 32 values. For
     * example, 16 samples of 100 give (1600 + 8) >> 4 = 100.
     */
    public final int predictDc16x16(int x, int y) {
        int dc = 128;
        if (!(x == 0 && y == 0)) {
            dc = 0;
            if (y == 0) {
                for (int value : this.above[0]) {
                    dc += value;
                }
                dc = (dc + 8) >> 4;
            } else if (x == 0) {
                for (int k = x; k < x + 16; k++) {
                    dc += this.left[0][k];
                }
                dc = (dc + 8) >> 4;
            } else {
                for (int value : this.above[0]) {
                    dc += value;
                }
                for (int k = x; k < x + 16; k++) {
                    dc += this.left[0][k];
                }
                dc = (dc + 16) >> 5;
            }
        }
        return dc;
    }

    public final int predictSubblockDc(int plane, int x, int y) {
        int yOffset = y & 7;
        // With both x and y nonzero, it averages eight neighbours at offsets (y & 7) + 4 and x +
        // 4. With only x nonzero, it uses four above. With only y nonzero, it uses four left. At
        // the origin it returns 128.
        return (x == 0 || y == 0) ? x != 0 ? averageFour(this.above[plane], yOffset + 4) : y != 0 ? averageFour(this.left[plane], x + 4) : 128 : averageEight(yOffset + 4, x + 4, this.above[plane], this.left[plane]);
    }

    public final void decodeLumaBlock(int plane, ip2 output, int x, int y, int[] coefficients) {
        // Four DC coefficients are quantized, Hadamard-transformed in 2x2 and coded in order 0 to
        // 3 with the plane's dcTable.
        if (coefficients.length == 4) {
            int[][] quant = Dct.quantTable;
            for (int k = 0; k < 4; k++) {
                int value = coefficients[k];
                // sign is 0 or -1. (sign ^ v) - sign is the magnitude: for v = -5, 4 + 1 = 5.
                // Applying ^ sign and then - sign afterwards negates the result again for
                // negatives.
                int sign = value >> 31;
                // Quantizes the magnitude and restores the sign.
                coefficients[k] = ((((sign ^ value) - sign) * Dct.quantTable[2][0]) + 174592 >> 19) ^ sign;
                coefficients[k] = coefficients[k] - sign;
            }
            int sum01 = coefficients[0] + coefficients[1];
            int diff01 = coefficients[0] - coefficients[1];
            int sum23 = coefficients[2] + coefficients[3];
            int diff23 = coefficients[2] - coefficients[3];
            coefficients[0] = sum01 + sum23;
            coefficients[1] = diff01 + diff23;
            coefficients[2] = sum01 - sum23;
            coefficients[3] = diff01 - diff23;
            BlockCoder blockCoder = this.blockCoders[plane];
            BlockCoder.encodeBlock(output, coefficients, Vp8Tables.chromaDc4Tables, 0, coefficients.length, new int[]{0, 1, 2, 3}, blockCoder.dcTable);
        } else if (coefficients.length == 8) {
            int[][] quant = Dct.quantTable;
            BlockCoder blockCoder = this.blockCoders[plane];
            BlockCoder.encodeBlock(output, coefficients, Vp8Tables.chromaDc8Tables, 0, coefficients.length, new int[]{0, 1, 2, 3, 4, 5, 6, 7}, blockCoder.dcTable);
        } else {
            int[][] quant = Dct.quantTable;
            // The same quadrant swap as in inverseTransform applies here in the other direction,
            // since applying it twice restores the order.
            int swap = coefficients[2];
            coefficients[2] = coefficients[4];
            coefficients[4] = swap;
            swap = coefficients[3];
            coefficients[3] = coefficients[5];
            coefficients[5] = swap;
            swap = coefficients[10];
            coefficients[10] = coefficients[12];
            coefficients[12] = swap;
            swap = coefficients[11];
            coefficients[11] = coefficients[13];
            coefficients[13] = swap;
            for (int k = 0; k < 16; k++) {
                int value = coefficients[k];
                int sign = value >> 31;
                // Every position uses quantTable[2][0] with shift 19. The AC path in
                // decodeChromaBlocks uses a per-position factor, half this offset and shift 18.
                coefficients[k] = ((((sign ^ value) - sign) * Dct.quantTable[2][0]) + 174592 >> 19) ^ sign;
                coefficients[k] = coefficients[k] - sign;
            }
            for (int row = 0; row < 16; row += 4) {
                int sum03 = coefficients[row] + coefficients[row + 3];
                int sum12 = coefficients[row + 1] + coefficients[row + 2];
                int diff12 = coefficients[row + 1] - coefficients[row + 2];
                int diff03 = coefficients[row] - coefficients[row + 3];
                coefficients[row] = sum03 + sum12;
                coefficients[row + 1] = diff12 + diff03;
                coefficients[row + 2] = sum03 - sum12;
                coefficients[row + 3] = diff03 - diff12;
            }
            for (int col = 0; col < 4; col++) {
                int sum012 = coefficients[col] + coefficients[col + 12];
                int sum48 = coefficients[col + 4] + coefficients[col + 8];
                int diff48 = coefficients[col + 4] - coefficients[col + 8];
                int diff012 = coefficients[col] - coefficients[col + 12];
                // The column pass halves each sum, and the row pass does not.
                coefficients[col] = (sum012 + sum48) >> 1;
                coefficients[col + 4] = (diff48 + diff012) >> 1;
                coefficients[col + 8] = (sum012 - sum48) >> 1;
                coefficients[col + 12] = (diff012 - diff48) >> 1;
            }
            BlockCoder blockCoder = this.blockCoders[plane];
            ao0[] tables = Vp8Tables.blockTables;
            int[] scan = Dct.scanOrder;
            int context = 0;
            int row = y & blockCoder.rowMask;
            int leftCount = blockCoder.leftCounts[row];
            int topCount = blockCoder.topCounts[x];
            // Context averages the left and top counts, each shifted down by 4, when both
            // neighbours exist. At an edge it uses the one that exists, and at the origin it is 0.
            // The result is capped at 8 to index tokenTables.
            if (x != 0 && y != 0) {
                context = (leftCount >> 4) + (topCount >> 4) + 1 >> 1;
            } else if (x != 0) {
                context = leftCount >> 4;
            } else if (y != 0) {
                context = topCount >> 4;
            }
            BlockCoder.encodeBlock(output, coefficients, tables, 0, 16, scan, Vp8Tables.tokenTables[Math.min(context, 8)]);
        }
    }

    public final void decodeChromaBlocks(int plane, ip2 output, int x, int y, int[][] blocks) {
        for (int n = 0; n < blocks.length; n++) {
            int[] block = blocks[n];
            int[][] quant = Dct.quantTable;
            // Starts at 1: position 0, the DC, is left for the DC path and is not quantized here.
            for (int k = 1; k < 16; k++) {
                int value = block[k];
                int sign = value >> 31;
                block[k] = ((((sign ^ value) - sign) * Dct.quantTable[2][k]) + 87296 >> 18) ^ sign;
                block[k] = block[k] - sign;
            }
            BlockCoder blockCoder = this.blockCoders[plane];
            // Places block n inside the macroblock with the offset tables, so contexts are looked
            // up at the block's own position.
            int blockX = Vp8Tables.blockOffsetX[n] + x;
            int blockY = Vp8Tables.blockOffsetY[n] + y;
            int[] current = blocks[n];
            ao0[] tables = Vp8Tables.blockTables;
            int[] scan = Dct.scanOrder;
            int context = 0;
            int row = blockY & blockCoder.rowMask;
            int leftCount = blockCoder.leftCounts[row];
            int topCount = blockCoder.topCounts[blockX];
            if (blockX != 0 && blockY != 0) {
                context = (leftCount >> 4) + (topCount >> 4) + 1 >> 1;
            } else if (blockX != 0) {
                context = leftCount >> 4;
            } else if (blockY != 0) {
                context = topCount >> 4;
            }
            // Storing the returned count into both the left and the top entry lets the next block
            // to the right and the next block below use it. Blocks therefore have to be coded in
            // order.
            blockCoder.leftCounts[row] = BlockCoder.encodeBlock(output, current, tables, 1, 15, scan, Vp8Tables.tokenTables[Math.min(context, 8)]);
            blockCoder.topCounts[blockX] = blockCoder.leftCounts[row];
        }
    }

    /**
     * Rebuilds an 8x8 area (stride 8) from four residual blocks. Each block gets the same DC
     * prediction that predictMacroblock subtracted for it.
     */
    public final void predictChromaBlocks(int[] target, int plane, int x, int y, int[][] residuals) {
        int dc;
        addResidualBlock(target, (x == 0 || y == 0) ? x != 0 ? averageFour(this.above[plane], y & 7) : y != 0 ? averageFour(this.left[plane], x) : 128 : averageEight(y & 7, x, this.above[plane], this.left[plane]), residuals[0], 3, 0, 0);
        // Top-right block: it prefers left samples at x + 4, then above samples, then 128.
        addResidualBlock(target, y != 0 ? averageFour(this.left[plane], x + 4) : x != 0 ? averageFour(this.above[plane], y & 7) : 128, residuals[1], 3, 4, 0);
        if (x != 0) {
            dc = averageFour(this.above[plane], (y & 7) + 4);
        } else {
            // Bottom-left block: it prefers above samples at (y & 7) + 4, then left samples at x,
            // then 128.
            dc = y != 0 ? averageFour(this.left[plane], x) : 128;
        }
        addResidualBlock(target, dc, residuals[2], 3, 0, 4);
        addResidualBlock(target, predictSubblockDc(plane, x, y), residuals[3], 3, 4, 4);
    }

    public final int[][] predictMacroblock(ChannelBuffers channelBuffers, int plane, int shiftX, int shiftY, int x, int y) {
        // Allocates 16 >> (shiftX + shiftY) blocks of 16 coefficients. Shifts of 1 and 1 give 4
        // blocks. Only blocks 0 to 3 are filled below.
        int[] dimensions = new int[2];
        dimensions[1] = 16;
        dimensions[0] = 16 >> (shiftX + shiftY);
        int[][] blocks = (int[][]) Array.newInstance(int.class, dimensions);
        int yOffset = y & 7;
        // Each block copies its samples minus its DC prediction, with edges clamped, and is then
        // forward-transformed in place.
        copyResidualBlock(channelBuffers.widthAt(plane), channelBuffers.heightAt(plane), x, y, (x == 0 || y == 0) ? x != 0 ? averageFour(this.above[plane], yOffset) : y != 0 ? averageFour(this.left[plane], x) : 128 : averageEight(yOffset, x, this.above[plane], this.left[plane]), channelBuffers.planes[plane], blocks[0]);
        Dct.forwardTransform(blocks[0]);
        copyResidualBlock(channelBuffers.widthAt(plane), channelBuffers.heightAt(plane), x + 4, y, y != 0 ? averageFour(this.left[plane], x + 4) : x != 0 ? averageFour(this.above[plane], yOffset) : 128, channelBuffers.planes[plane], blocks[1]);
        Dct.forwardTransform(blocks[1]);
        copyResidualBlock(channelBuffers.widthAt(plane), channelBuffers.heightAt(plane), x, y + 4, x != 0 ? averageFour(this.above[plane], yOffset + 4) : y != 0 ? averageFour(this.left[plane], x) : 128, channelBuffers.planes[plane], blocks[2]);
        Dct.forwardTransform(blocks[2]);
        copyResidualBlock(channelBuffers.widthAt(plane), channelBuffers.heightAt(plane), x + 4, y + 4, predictSubblockDc(plane, x, y), channelBuffers.planes[plane], blocks[3]);
        Dct.forwardTransform(blocks[3]);
        return blocks;
    }
}
