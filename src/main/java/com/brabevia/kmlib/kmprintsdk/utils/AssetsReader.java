/*
 * Reads files from the app's assets: a property value, a whole text, a mutable bitmap, or raw
 * bytes. Each method opens the asset by name and closes it itself. Failures become a log entry
 * plus a fallback value (the default, the error text, or null) instead of an exception.
 */
package com.brabevia.kmlib.kmprintsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brabevia.kmlib.kmcommon.common.Clog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class AssetsReader {

    /**
     * 读取配置内容
     *
     * @param context
     *            Context 上下文
     * @param fileName
     *            String 配置文件路径
     * @param key
     *            String key值
     * @param defVal
     *            String 默认值
     * @return String 对应的值
     */
    public static String getConfig(Context context, String fileName, String key, String defVal) {
        // The default is returned when the key is absent, or when opening or loading the asset
        // fails.
        String result = defVal;
        InputStream inStream = null;
        try {
            // Properties.load on a stream expects key=value lines encoded in ISO 8859-1 unless the
            // characters are escaped.
            inStream = context.getAssets().open(fileName);
            Properties config = new Properties();
            config.load(inStream);
            String value = config.getProperty(key);

            if (value != null) {
                result = value;
            }
        } catch (Exception e) {
            Clog.v(e.getMessage());
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                    Clog.v(e.getMessage());
                }
            }
        }

        return result;
    }

    /**
     * 读取文件内容
     *
     * @param context
     *            Context 上下文
     * @param fileName
     *            String 配置文件路径
     * @param charsetName
     *            String 编码
     * @param errorInfo
     *            String 读取出现异常时的文本
     * @return String 返回的值
     */
    public static String getTextFromFile(Context context, String fileName, String charsetName, String errorInfo) {
        InputStream inStream = null;
        String result = "";
        try {
            inStream = context.getAssets().open(fileName);

            // charsetName decides how bytes become text. An unknown name lands in the catch and
            // gives errorInfo.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, charsetName));

            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so "a\nb" comes back as "ab".
                sb.append(line);
            }

            result = sb.toString();

        } catch (Exception e) {
            Clog.v(e.getMessage());
            // Any failure replaces text already read with errorInfo.
            result = errorInfo;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                    Clog.v(e.getMessage());
                }
            }
        }

        return result;
    }


    public static Bitmap loadBitmap(Context context, String fileName) {

        // The result stays null if the asset cannot be opened or decoded.
        Bitmap result = null;
        try {
            InputStream inStream = context.getAssets().open(fileName);
            if (inStream != null) {
                result = BitmapFactory.decodeStream(inStream);

                if (null != result) {
                    // The decoded bitmap is replaced by a mutable ARGB_8888 copy so callers can
                    // draw on it.
                    result = result.copy(Bitmap.Config.ARGB_8888, true);
                }

                try {
                    inStream.close();
                } catch (IOException e) {
                    Clog.v(e.getMessage());
                    e.printStackTrace();
                }

            }
        } catch (IOException e1) {
            Clog.v(e1.getMessage());
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * 从资产目录中读取文件
     */
    public static byte[] loadFile(Context context, String fileName){
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream open = assetManager.open(fileName);
            // Any open or read error returns null instead of a partial array.
            byte[] bytes = toByteArray(open);
            open.close();
            return bytes;
        } catch (IOException e) {
            Clog.v(e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the stream into memory in 4096-byte chunks until read returns -1. The caller closes
     * the stream.
     */
    private static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
