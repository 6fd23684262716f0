/*
 * Reads a text file from the app's assets into one String, line by line.
 */
package io.dcloud.H52915761.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
  public String readAsset(Context context, String filePath) {
    StringBuilder assetContent = new StringBuilder();
    AssetManager assetManager = context.getAssets();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(filePath)))) {
      String nextLine;
      while ((nextLine = reader.readLine()) != null) {
        // readLine drops line terminators and none are added back, so "a\nb" comes out as "ab".
        assetContent.append(nextLine);
      }
    } catch (IOException e) {
      // On an IOException the text read so far, possibly empty, is still returned.
      e.printStackTrace();
    }
    return assetContent.toString();
  }
}
