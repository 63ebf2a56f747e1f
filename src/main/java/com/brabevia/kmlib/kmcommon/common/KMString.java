package com.brabevia.kmlib.kmcommon.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Text forms of the label files. A byte string is the text's bytes in a charset, two hex digits
 * each; lists are their items separated by commas.
 */
public class KMString {

    /** Decodes a byte string; text that is not one (odd length, other characters) is returned as it is. */
    public static String byteStringToString(String str, String charset) {
        if (str == null || str.length() % 2 != 0 || !str.matches("[0-9A-Fa-f]*")) {
            return str;
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    public static String stringToByteString(String str, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : str.getBytes(charset)) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        } catch (UnsupportedEncodingException e) {
            return str;
        }
        return sb.toString();
    }

    public static List<Integer> StrToIntList(String str) {
        List<Integer> list = new ArrayList<>();
        for (String item : StrToStrList(str)) {
            list.add(Integer.parseInt(item.trim()));
        }
        return list;
    }

    public static List<Float> StrToFloatList(String str) {
        List<Float> list = new ArrayList<>();
        for (String item : StrToStrList(str)) {
            list.add(Float.parseFloat(item.trim()));
        }
        return list;
    }

    public static List<String> StrToStrList(String str) {
        List<String> list = new ArrayList<>();
        if (str != null && !str.isEmpty()) {
            for (String item : str.split(",", -1)) {
                list.add(item);
            }
        }
        return list;
    }

    public static String ListIntToStr(List list) {
        return join(list);
    }

    public static String ListFloatToStr(List list) {
        return join(list);
    }

    public static String ListStrToStr(List list) {
        return join(list);
    }

    private static String join(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
