/*
 * Gathers small static helpers and three callback implementations. The helpers map small integer
 * codes to values, flags or names. The callbacks build a record from a JSON object, serialize a
 * b_2 object to bytes, and pass five ints on to another predicate. The instance methods share no
 * state, and validateType and isFinalState throw for codes outside their range.
 */
package app.report.codec;

import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import ac.d_2;

import b7.e_2;

import bc.h_2;

import com.applovin.exoplayer2.g.e.g_2;
import com.google.android.gms.internal.ads.ne_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mc.u_2;

import nc.b_2;

import pb.b0_2;
import pb.o_2;

public final class ReportTypeAdapter implements e_2, g_2.a_2, qb.a_2.a_3 {

    // Twice the quotient, plus the offset
    public static int doubleQuotientPlus(int value, int divisor, int offset) {
        // Integer division truncates, so value 7, divisor 2 and offset 1 give quotient 3 and
        // result 7; a divisor of 0 throws ArithmeticException.
        int quotient = value / divisor;
        return quotient + quotient + offset;
    }

    /**
     * Returns codes 1 to 4 unchanged; any other value, such as 0, reaches throw null and raises a
     * NullPointerException.
     */
    public static int validateType(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    public static u8.a_2 readObjectWrapper(Parcel source, Parcel data) {
        u8.a_2 wrapper = u8.a_2.a_3.W(source.readStrongBinder());
        ne_2.b(data);
        return wrapper;
    }

    @Override // qb.a_2.a_3
    public Object a(JsonReader reader) throws IOException {
        d_2 reportEncoder = qb.a_2.a;
        o_2.a_2 builder = new o_2.a_2();
        reader.beginObject();
        // Each key is read together with its value, and unknown keys are skipped. A repeated key
        // overwrites the value read earlier.
        while (reader.hasNext()) {
            String key = reader.nextName();
            key.getClass();
            switch (key) {
                case "uuid":
                    // The uuid arrives as Base64 text; it is decoded to bytes and then to a string
                    // using the charset held in b0_2.a.
                    byte[] decoded = Base64.decode(reader.nextString(), 2);
                    builder.d = new String(decoded, b0_2.a);
                    break;
                case "name":
                    String nextString = reader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.c = nextString;
                    break;
                case "size":
                    builder.b = reader.nextLong();
                    break;
                case "baseAddress":
                    builder.a = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.a();
    }

    /**
     * Codes 1 to 3 are non-final and 4 and 5 are final; any other code throws a
     * NullPointerException.
     */
    public static boolean isFinalState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    public static String registrationStatusName(int i) {
        // The nested ternaries map 1 to ATTEMPT_MIGRATION through 5 to REGISTER_ERROR in order;
        // any other value yields the text "null" instead of throwing.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "REGISTER_ERROR" : "REGISTERED" : "UNREGISTERED" : "NOT_GENERATED" : "ATTEMPT_MIGRATION";
    }

    @Override // g_2.a_2
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth);
    }

    @Override // b7.e_2
    public Object apply(Object obj) {
        b_2 report = (b_2) obj;
        report.getClass();
        h_2 encoder = u_2.a;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // An IOException from encoding is swallowed, so the bytes written so far, possibly
            // none, are returned.
            encoder.a(report, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
