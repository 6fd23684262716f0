/*
 * Turns compressed bytes back into text for display: inflate handles zlib-wrapped deflate data
 * with an Inflater, and gunzipToString handles gzip with GZIPInputStream. Both print the stack
 * trace and return null on failure.
 */
package io.dcloud.H52915761.http.log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * 功能说明：压缩类型的解压缩显示
 */
public class CompressUtil {

    public static String inflateToString(byte[] bytes, String encding) {
        byte[] inflated = inflate(bytes);
        String string = null;
        if (inflated == null) {
            return null;
        }
        try {
            // Null comes back both when inflation fails and when the charset name is unknown.
            string = new String(inflated, 0, inflated.length, encding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static byte[] inflate(byte[] bytes) {
        // A default Inflater expects the zlib header, so raw deflate or gzip input fails and
        // yields null.
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, 0, bytes.length);
        List<Byte> list = new ArrayList<>();
        // last starts at -1 so one pass always runs; empty input makes that pass return 0, and the
        // next check returns an empty array.
        int last = -1;
        while (true) {
            try {
                // The stream ends when finished; once all input is consumed and no more output comes,
                // truncated data returns what was inflated so far.
                if (inflater.finished() || (last == 0 && inflater.needsInput())) {
                    byte[] result = new byte[list.size()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = list.get(i);
                    }
                    inflater.end();
                    return result;
                }
                // Output is pulled in chunks up to the input length: 10 bytes expanding to 25 come
                // out over passes such as 10, 10 and 5 before finished() ends the loop.
                byte[] results = new byte[bytes.length];
                int l = inflater.inflate(results);
                last = l;
                for (int i = 0; i < l; i++) {
                    list.add(results[i]);
                }
            } catch (DataFormatException e) {
                e.printStackTrace();
                inflater.end();
                return null;
            }
        }
    }

    public static String gunzipToString(byte[] bytes, String encding) {
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gzipInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bytes);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream, bytes.length);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[bytes.length];
            int read = -1;

            while ((read = gzipInputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, read);
            }

            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also ends in null.
            return outputStream.toString(encding);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the gzip stream also closes the byte stream beneath it, so the second close
            // has no effect.
            closeQuietly(gzipInputStream);
            closeQuietly(byteArrayInputStream);
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
        }
    }
}
