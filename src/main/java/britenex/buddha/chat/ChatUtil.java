package britenex.buddha.chat;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The chat's UDP framing and the picture work before an upload.
 * <p>A packet is a 2-byte header, the big-endian length of the body that follows, then the body
 * (tag byte, user code bytes, message bytes).
 */
public class ChatUtil {
    /**
     * The longest side of a picture after compressBitmap.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Only length is used. It is written big-endian in two bytes: length 300 gives 0x01, 0x2C.
     * Only the low 16 bits are kept, so a body fits up to 65535 bytes.
     */
    public static byte[] buildHeader(byte[] body, int offset, int length) {
        return new byte[]{(byte) ((length >> 8) & 0xFF), (byte) (length & 0xFF)};
    }

    /**
     * True when the packet holds a header and a tag and the header's length matches.
     */
    public static boolean isValidPacket(byte[] data, int length) {
        // Three bytes is the least: two header bytes plus the tag. length counts the bytes
        // received in data.
        if (data == null || length < 3 || length > data.length) {
            return false;
        }
        // A header of 0x00, 0x05 passes only when length is 7.
        int bodyLength = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        return bodyLength == length - 2;
    }

    /**
     * The bitmap scaled down so its longest side is at most MAX_SIDE.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            // The same object comes back when it is already small enough, not a copy.
            return bitmap;
        }
        // 2560x1440 gives a scale of 0.5 and a result of 1280x720, keeping the aspect ratio.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Scales the bitmap down and writes it to path as JPEG.
     */
    public static void compressBitmap(Bitmap bitmap, String path) {
        saveBitmapToFile(compressBitmap(bitmap), path);
    }

    /**
     * This scales down too before writing.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        compressBitmap(bitmap, path);
    }

    /**
     * Writes the bitmap to path as JPEG; a null bitmap writes nothing.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        // The stream closes even if compress throws. An IOException is only printed, so the caller
        // cannot tell that the file was not written.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
