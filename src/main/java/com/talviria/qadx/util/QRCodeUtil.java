package com.talviria.qadx.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps (zxing).
 */
public class QRCodeUtil {

    /**
     * Encodes content as a width x height QR bitmap.
     *
     * @param characterSet    e.g. "UTF-8"
     * @param errorCorrection "L", "M", "Q" or "H"
     * @param margin          quiet zone in modules, e.g. "0"
     * @param logoBitmap      drawn in the middle when not null, at logoPercent (0..1) of the width
     * @param bitmapBlack     when not null, its pixels (scaled to the code) colour the dark modules
     * @return the bitmap, or null when content is empty or cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrection, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap bitmapBlack) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap black = bitmapBlack == null ? null : Bitmap.createScaledBitmap(bitmapBlack, width, height, false);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = matrix.get(x, y);
                pixels[y * width + x] = dark ? (black != null ? black.getPixel(x, y) : colorBlack) : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBitmap != null && logoPercent > 0 && logoPercent < 1) {
            int logoW = (int) (width * logoPercent);
            int logoH = (int) (height * logoPercent);
            int left = (width - logoW) / 2;
            int top = (height - logoH) / 2;
            new Canvas(bitmap).drawBitmap(logoBitmap, null, new Rect(left, top, left + logoW, top + logoH), null);
        }
        return bitmap;
    }
}
