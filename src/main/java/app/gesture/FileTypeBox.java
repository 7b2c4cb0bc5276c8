/*
 * Holds the brands of an 'ftyp' box and writes them in order: the major brand as ASCII, the minor
 * version as four bytes, then each compatible brand.
 */
package app.gesture;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 * The 'ftyp' box.
 */
public final class FileTypeBox extends Box {

    public String majorBrand;
    public int minorVersion;
    public List compatibleBrands = new LinkedList<>();

    public FileTypeBox(String majorBrandParam, List compatibleBrandsParam) {
        super(new BoxHeader("ftyp"));
        majorBrand = majorBrandParam;
        // The brand constructor always sets minor version 512; the no-argument one leaves it 0
        // with a null major brand.
        minorVersion = 512;
        compatibleBrands = compatibleBrandsParam;
    }

    public FileTypeBox() {
        super(new BoxHeader("ftyp"));
    }

    @Override
    public final void write(ByteBuffer output) {
        output.put(org.jcodec.common.JCodecUtil2.asciiString(majorBrand));
        output.putInt(minorVersion);
        for (String compatibleBrand : (List<String>) compatibleBrands) {
            output.put(org.jcodec.common.JCodecUtil2.asciiString(compatibleBrand));
        }
    }
}
