/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its bytes, two characters per digest
 * byte, so 16 bytes give 32 characters.
 */
package britenex.buddha.appCenter;

import java.security.MessageDigest;

public class UtilsMd5 {

    public static String encodeByMD5(String paramStr)
    {
        try
        {

            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // that default.
            mdTemp.update(paramStr.getBytes());
            byte[] md = mdTemp.digest();
            int j = md.length;
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < j; i++) {
                int c = md[i];
                // Java bytes are signed, so negative values are shifted into 0..255; for example,
                // -1 becomes 255 and then "ff".
                if (c < 0)
                    c += 256;
                // Values below 16 need a leading zero; for example, 10 becomes "0a" rather than
                // "a", which keeps every byte at two characters.
                if (c < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(c));
            }
            return buf.toString();

        }
        catch (Exception localException)
        {
            // On any exception, the stack trace is printed and the method falls through to return
            // an empty string instead of a digest.
            localException.printStackTrace();
        }
        return "";
    }


}
