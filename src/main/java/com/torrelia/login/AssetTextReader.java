/*
 * Reads the first line of a text asset, choosing its charset from the first two bytes. The asset
 * is opened twice: detectEncoding reads and closes one stream, then a fresh stream lets the reader
 * start from byte zero.
 */
package com.torrelia.login;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {
    public static String readFirstLine(Context context, String file) {
        String re = "";
        AssetManager assetManager = context.getAssets();
        InputStream in;
        try {
            String encoding = detectEncoding(assetManager.open(file));
            in = assetManager.open(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    in, encoding));
            // Returns null when the asset is empty; on any IOException the method returns the
            // initial empty string.
            re = br.readLine();
            in.close();
        } catch (IOException e) {
            Log.d("GSAssetsUtil", "io ex " + e.getMessage());
        }
        return re;
    }

    private static String detectEncoding(InputStream in) {
        String encoding = "GBK";
        try {
            BufferedInputStream bin = new BufferedInputStream(in);
            // Packs the first two bytes big-endian, so bytes FF FE give 0xfffe. On an empty asset
            // both reads return -1, giving -257, which falls to GBK.
            int p = (bin.read() << 8) + bin.read();

            switch (p) {
                case 0xefbb:
                    encoding = "UTF-8";
                    break;
                case 0xfffe:
                    encoding = "Unicode";
                    break;
                case 0xfeff:
                    encoding = "UTF-16BE";
                    break;
                default:
                    encoding = "GBK";
            }
            in.close();
        } catch (IOException e) {
            Log.e("GSAssetsUtil", e.getMessage());
            return "";
        }
        return encoding;
    }
}
