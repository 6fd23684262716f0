/*
 * Renders text as a CODE_128 barcode bitmap with ZXing, optionally with the text drawn underneath.
 * createBarcode encodes the content into a bit matrix, paints one black or white pixel per cell,
 * and, if asked, hands the result to addTextBelow, which copies it onto a taller white canvas and
 * draws the content below it. Empty content or an encoding failure yields null.
 */
package io.dcloud.H52915761.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>生成条形码工具类</p>
 *
 */

public class BarcodeUtils {

  /**
   * 根据条码内容生成条形码
   *
   * @param content   条形码内容
   * @param width     条形码图片的宽
   * @param height    条形码图片的高
   * @param addText   true条形码底部添加条形码文字
   * @return 条形码位图
   */
  public static Bitmap createBarcode(String content, int width, int height,
                                     boolean addText) {
    if (TextUtils.isEmpty(content)) {
      return null;
    }
    Bitmap barcodeBitmap = null;

    Map<EncodeHintType, Object> hints = new HashMap<>();
    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

    try {
      BitMatrix bitMatrix = multiFormatWriter.encode(content,
          BarcodeFormat.CODE_128, width, height, hints);
      // 编码结果的实际宽度可能大于请求的宽度
      int matrixWidth = bitMatrix.getWidth();
      // Row-major buffer where cell (x, y) sits at index y * matrixWidth + x; the bitmap takes the
      // matrix width, not the requested one.
      int[] pixels = new int[matrixWidth * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < matrixWidth; x++) {
          // Set cells become opaque black, clear cells opaque white.
          if (bitMatrix.get(x, y)) {
            pixels[y * matrixWidth + x] = 0xff000000;
          } else {
            pixels[y * matrixWidth + x] = 0xffffffff;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(matrixWidth, height,
          Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, height);
      barcodeBitmap = bitmap;
      if (addText) {
        barcodeBitmap = addTextBelow(bitmap, content);
      }
    } catch (WriterException e) {
      e.printStackTrace();
      barcodeBitmap = null;
    }
    return barcodeBitmap;
  }

  /**
   * 在下面添加条形码文字
   *
   * @param bitmap  条形码位图
   * @param content 要添加的文字
   * @return 带文字的新位图，参数无效时返回 null
   */
  private static Bitmap addTextBelow(Bitmap bitmap, String content) {
    if (TextUtils.isEmpty(content) || bitmap == null) {
      return null;
    }

    // 设置画笔
    Paint textPaint = new Paint();
    textPaint.setColor(Color.BLACK);
    textPaint.setAntiAlias(true);// 设置文字抗锯齿
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(20);
    // 获取文字长度
    int len = (int) textPaint.measureText(content);
    // 获取文字高度
    Paint.FontMetrics fm = textPaint.getFontMetrics();
    int textHeight = (int) (fm.bottom - fm.top);
    // 设置缩放
    textPaint.setTextScaleX((float) bitmap.getWidth() / len);
    // 文字基线位置
    int y = bitmap.getHeight() + textHeight;
    // 放大画板
    Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(),
        bitmap.getHeight() + textHeight * 2, Bitmap.Config.ARGB_4444);

    Canvas canvas = new Canvas();
    canvas.setBitmap(canvasBitmap);
    // White fill comes first because the new ARGB_4444 bitmap starts fully transparent.
    canvas.drawColor(Color.WHITE);
    canvas.drawBitmap(bitmap, 0, 0, null);
    //文字位置
    canvas.drawText(content, bitmap.getWidth() / 10, y,
        textPaint);
    canvas.save(Canvas.ALL_SAVE_FLAG);
    canvas.restore();
    return canvasBitmap;
  }

}
