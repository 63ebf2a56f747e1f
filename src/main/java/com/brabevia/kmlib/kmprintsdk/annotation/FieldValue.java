/*
 * Moves values between the public, LabelAnnotation-marked fields of an object and XML text by
 * reflection. The label's type string picks the converter on both sides. setValue takes one
 * element name and its text and fills the first public field whose label name or name2 matches it.
 * saveFields appends one child element per labelled, non-null field. Conversion errors are logged
 * and dropped, never thrown to the caller.
 */
package com.brabevia.kmlib.kmprintsdk.annotation;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.common.KMString;
import com.brabevia.kmlib.kmcommon.utils.Base64Utils;

import java.lang.reflect.Field;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FieldValue {

    /**
     * Only the first matching field is written, even if several share the name, and the search
     * ends after that attempt whether it succeeded or not. A type string not listed below leaves
     * the field untouched but still ends the search.
     */
    public static void setValue(Object obj, String elename, String value) throws Exception {
        final Class<?> classType = obj.getClass();
        // getFields returns public fields only, inherited ones included, so non-public members are
        // never filled.
        final Field fields[] = classType.getFields();
        for (int i = 0; i < fields.length; i++) {
            final Field field = fields[i];
            final LabelAnnotation lab = field.getAnnotation(LabelAnnotation.class);
            if (lab != null) {
                final String filedname = lab.name();
                final String filedname2 = lab.name2();
                // name2 is an alternate element name and is ignored when empty.
                if (filedname.equals(elename) || (!TextUtils.isEmpty(filedname2) && filedname2.equals(elename))) {
                    try {
                        switch (lab.type()) {
                            case "String":
                                field.set(obj, value);
                                break;
                            case "UTF8String":
                                field.set(obj, KMString.byteStringToString(value, "UTF-8"));
                                break;
                            // Empty or null text clears the image field instead of decoding it.
                            case "IMAGE":
                                if (TextUtils.isEmpty(value))
                                    field.set(obj, null);
                                else
                                    field.set(obj, Base64Utils.stringToBitmap(value));
                                break;
                            case "Integer":
                                // Text such as "" or "3.5" makes parseInt throw; the catch logs it
                                // and the field keeps its previous value.
                                field.set(obj, Integer.parseInt(value));
                                break;
                            case "Float":
                                // "12.5" becomes 12.5f, and set unboxes it into a primitive float
                                // field.
                                field.set(obj, Float.parseFloat(value));
                                break;
                            case "Boolean":
                                field.set(obj, Boolean.parseBoolean(value));
                                break;
                            case "ListInt":
                                field.set(obj, KMString.StrToIntList(value));
                                break;
                            case "ListFloat":
                                field.set(obj, KMString.StrToFloatList(value));
                                break;
                            case "ListString":
                                field.set(obj, KMString.StrToStrList(value));
                                break;
                        }
                        return;
                    } catch (Exception e) {
                        Clog.v(e.getMessage());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Writes one child element of node per public labelled field, with doc used as the element
     * factory. Element order follows getFields order, which Java does not promise to match
     * declaration order.
     */
    public static void saveFields(Document doc, Node node, Object obj) {
        final Class<?> classType = obj.getClass();
        final Field fields[] = classType.getFields();
        String nodeValue;
        for (int i = 0; i < fields.length; i++) {
            final Field field = fields[i];
            final LabelAnnotation lab = field.getAnnotation(LabelAnnotation.class);
            if (lab != null) {
                final String name = lab.name();
                final String type = lab.type();
                final String def = lab.def();
                try {
                    final Object value = field.get(obj);
                    // A null value, such as an unset String or Bitmap, produces no element at all.
                    if (value != null) {
                        switch (type) {
                            case "String":
                                nodeValue = value.toString();
                                break;
                            case "UTF8String":
                                nodeValue = KMString.stringToByteString(value.toString(), "UTF-8");
                                break;
                            case "IMAGE":
                                nodeValue = Base64Utils.bitmapToBase64((Bitmap) value, false);
                                break;
                            case "Integer":
                                nodeValue = String.valueOf(value);
                                break;
                            case "Float":
                                nodeValue = String.valueOf(field.getFloat(obj));
                                break;
                            case "Boolean":
                                nodeValue = String.valueOf(field.getBoolean(obj));
                                break;
                            case "ListInt":
                                nodeValue = KMString.ListIntToStr((List) value);
                                break;
                            case "ListFloat":
                                nodeValue = KMString.ListFloatToStr((List) value);
                                break;
                            case "ListString":
                                nodeValue = KMString.ListStrToStr((List) value);
                                break;
                            // An unknown type string skips the field instead of writing an
                            // element.
                            default:
                                continue;
                        }
                        // values equal to the annotation default are not written
                        if (nodeValue.equals(def))
                            continue;
                        // The tag is always the label's primary name, never name2. Example: an int
                        // field labelled "gap" with def "0" holding 5 becomes <gap>5</gap>, while
                        // a value of 0 equals def and is skipped.
                        final Element nodeEle = doc.createElement(name);
                        nodeEle.setTextContent(nodeValue);
                        node.appendChild(nodeEle);
                    }
                } catch (Exception e) {
                    // A failure on one field is logged and the loop goes on with the next field.
                    Clog.v(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

}
