/*
 * Defines folders under "YSQ" on external storage, creates them when the class loads, builds file
 * URIs for sharing and formats byte counts for display.
 */
package io.dcloud.H52915761.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils {
  public static final String rootDir = Environment.getExternalStorageDirectory() + "/YSQ";
  public static final String apkDir = rootDir + "/apk";
  public static final String jpgDir = rootDir + "/jpg";
  public static final String pdfDir = rootDir + "/pdf";
  public static final String resDir = rootDir + "/res";
  public static final String otherDir = rootDir + "/other";

  static {
    // Runs once at class load; mkdirs also creates rootDir as their parent.
    createDir(apkDir);
    createDir(jpgDir);
    createDir(pdfDir);
    createDir(resDir);
    createDir(otherDir);
  }

  private static void createDir(String path) {
    File file = new File(path);
    if (!file.exists()) {
      // The mkdirs result is ignored, so a folder that cannot be created goes unreported.
      file.mkdirs();
    }
  }

  public static Uri getFileUri(Context context, File apkFile) {
    if (context == null || apkFile == null) {
      throw new NullPointerException();
    }
    // From Android N a content URI comes from FileProvider under this authority, which must match
    // a provider the app declares; older versions get a file URI.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context.getApplicationContext(), "io.dcloud.H52915761.provider", apkFile)
      : Uri.fromFile(apkFile);
  }

  public static String formatFileSize(long fileS) {
    // Always two fraction digits, e.g. 1536 bytes gives "1.50KB"; sizes of 1 TiB or more give
    // "size: error".
    DecimalFormat df = new DecimalFormat("####.00");
    String fileSizeString = "";
    if (fileS < 1024) {
      fileSizeString = fileS + "bytes";
    } else if (fileS < 1048576) {
      fileSizeString = df.format((float) fileS / 1024) + "KB";
    } else if (fileS < 1073741824) {
      fileSizeString = df.format((float) fileS / 1024 / 1024) + "MB";
    } else if (fileS < 1099511627776L) {
      fileSizeString = df.format((float) fileS / 1024 / 1024 / 1024) + "GB";
    } else {
      fileSizeString = "size: error";
    }
    return fileSizeString;
  }
}
