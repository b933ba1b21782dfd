// Stand-in for the Base64 decoder in package a that AesEncodeUtil uses (an obfuscated outside library):
// hands on to java.util.Base64, skipping white space such as line breaks.
package a;

import java.io.IOException;
import java.util.Base64;

public class Base64Decoder {

    /** Throws IOException when data, without its white space, is not Base64. */
    public byte[] decode(String data) throws IOException {
        try {
            return Base64.getDecoder().decode(data.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException("bad Base64 input", e);
        }
    }
}
