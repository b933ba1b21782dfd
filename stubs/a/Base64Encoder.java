// Stand-in for the Base64 encoder in package a that AesEncodeUtil uses (an obfuscated outside library):
// hands on to java.util.Base64.
package a;

import java.util.Base64;

public class Base64Encoder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
