/*
 * Renders text into a barcode bitmap using ZXing's MultiFormatWriter. Callers fill the public
 * content, format, size and enabled fields and then call encodeBitmap. While enabled is false it
 * returns null without encoding; otherwise it draws the matrix as opaque black and white ARGB_8888
 * pixels.
 */
package app.link;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public final class QrCodeGenerator {

    public String content;
    public BarcodeFormat format;
    public boolean enabled;
    public int size;

    public final Bitmap encodeBitmap() throws WriterException {
        if (!this.enabled) {
            return null;
        }
        EnumMap<EncodeHintType, Object> hints = null;
        String encoding = null;
        String contents = content;
        // Content beyond Latin-1 needs an explicit UTF-8 character set
        for (int i = 0, length = contents.length(); i < length; i++) {
            // Any char above 0xFF lies outside ISO-8859-1, which is ZXing's default for QR. "é"
            // (0xE9) keeps that default, while a single CJK char switches the hint to UTF-8.
            if (contents.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = writer.encode(content, format, size, size, hints);
        int width = result.getWidth();
        int height = result.getHeight();
        // The width and height come from the matrix, not from size, because the writer may return
        // a larger matrix than requested.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
