/*
 * Converts integers and byte arrays to and from hexadecimal and binary text. All methods are
 * static and keep no state apart from the DIGITS table used by toBinary32.
 */
package britenex.buddha.utils;

import android.annotation.SuppressLint;

import java.math.BigInteger;

public class ParseSystemUtil {
    /**
     * 16进制解析
     *
     *
     */
    public static int parseHex(String hex) {
        // intValue keeps only the low 32 bits, so "FF" gives 255 and "FFFFFFFF" gives -1.
        BigInteger bigint = new BigInteger(hex, 16);
        return bigint.intValue();
    }

    /**
     * 二进制转字符串
     *
     *
     */
    @SuppressLint("DefaultLocale")
    public static String toPaddedBinary(int decimate) {

        // The binary digits are read back as a decimal int so that %08d can left-pad them: 5
        // becomes "101", then 101, then "00000101". The input must be 0 to 1023, whose ten or
        // fewer digits fit in an int.
        String binarystr = Integer.toBinaryString(decimate);
        String string8 = String.format("%08d", Integer.parseInt(binarystr));// 二进制转字符串

        return string8;
    }

    /**
     * 二进制4位转字符串
     *
     *
     */
    public static String toNibbleBinary(int number) {
        // Pads to 8 bits, or to 16 when longer than 8. The result keeps every digit, so 5
        // gives "00000101".
        String bin32 = Integer.toBinaryString(number);
        int len = 16;
        if (bin32.length() <= 8) {
            len = 8;
        }
        while (bin32.length() < len) {
            bin32 = "0" + bin32;
        }
        String _bin8 = "";
        for (int i = 0; i < bin32.length(); i += 4) {
            _bin8 += bin32.substring(i, i + 4);
        }
        return _bin8;
    }

    /**
     * byte转 hex
     *
     *
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Turns the signed byte into the range 0 to 255, so -1 becomes 255 and prints as "FF".
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 get a leading zero, so 10 prints as "0A".
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital).toUpperCase());
        }
        return md5str.toString();
    }

    public static byte[] hexToBytes(String str) {
        // An empty string yields null rather than an empty array.
        if (str.length() < 1)
            return null;
        // An odd-length string drops its last character: "0A1" yields one byte, 10.
        byte[] result = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            int high = Integer.parseInt(str.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16);
            // Values above 127 wrap when cast to byte, so "FF" stores -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    static final char[] DIGITS =
        {'0', '1'};

    /*******************************************************************
     * 方法描述：将二进制转为32位1,0
     *******************************************************************/
    public static String toBinary32(int i) {
        char[] buf = new char[32];
        int index = 32;
        // Runs exactly 32 times from the right, so index always ends at 0 and all 32 characters
        // are returned, leading zeros included: 5 gives 29 zeros followed by "101".
        do {
            buf[--index] = DIGITS[i & 1];
            // The unsigned shift lets negative inputs print their two's-complement bits, so -1
            // gives 32 ones.
            i >>>= 1;
        } while (index > 0);
        return new String(buf, index, (32 - index));
    }
}
