/*
 * Reads a label template from an XML stream into a LabelEntity. The root's Header child fills a
 * new LabelHeaderEntity, and each Text or QRCode child of Elements becomes a KmElementText or
 * KmElementQRCode, added in document order. Every field is set by passing each child tag's name
 * and text to FieldValue.setValue. Any parse failure or field failure comes out as an IOException.
 */
package com.brabevia.kmlib.kmprintsdk.entity.labelEntity;

import com.brabevia.kmlib.kmprintsdk.annotation.FieldValue;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity.KmElementBase;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity.KmElementQRCode;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity.KmElementText;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * A label template: a Label file holding a Header (the LabelHeaderEntity fields as tags) and
 * Elements, whose Text and QRCode children hold their element's fields as tags.
 * curtextidx is the text element the editor works on.
 */
public class LabelEntity {
    public LabelHeaderEntity header;
    public List<KmElementBase> elements = new ArrayList<>();
    public int curtextidx;

    public static LabelEntity getLabelEntityByInputStream(InputStream in, String charset) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With this feature set, the parser rejects any document that has a DOCTYPE
            // declaration, and that failure is wrapped as an IOException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // The reader decodes the bytes with the given charset, so an encoding named in the XML
            // declaration does not decide how the bytes are read.
            root = factory.newDocumentBuilder().parse(new InputSource(new InputStreamReader(in, charset))).getDocumentElement();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("label file: " + e.getMessage(), e);
        } finally {
            // The stream is closed here on success and on failure alike, so callers cannot reuse
            // it.
            in.close();
        }
        LabelEntity le = new LabelEntity();
        // A header object exists even when the file has no Header part. Top-level parts other than
        // Header and Elements are skipped.
        le.header = new LabelHeaderEntity();
        for (Element part : children(root)) {
            if ("Header".equals(part.getTagName())) {
                fill(le.header, part);
            } else if ("Elements".equals(part.getTagName())) {
                for (Element item : children(part)) {
                    KmElementBase ele;
                    if ("Text".equals(item.getTagName())) {
                        ele = new KmElementText();
                        ele.type = KmElementBase.ELEMENTTYPE.TEXT;
                    } else if ("QRCode".equals(item.getTagName())) {
                        ele = new KmElementQRCode();
                        ele.type = KmElementBase.ELEMENTTYPE.QRCODE;
                    } else {
                        // Any other element tag stops the whole load instead of being skipped.
                        throw new IOException("label file: unknown element " + item.getTagName());
                    }
                    fill(ele, item);
                    le.elements.add(ele);
                }
            }
        }
        return le;
    }

    /**
     * Tags are applied in document order, so a repeated tag name is applied again after the
     * earlier one. The first tag that fails stops the fill, and its name goes into the exception
     * message.
     */
    private static void fill(Object obj, Element tag) throws IOException {
        for (Element field : children(tag)) {
            try {
                FieldValue.setValue(obj, field.getTagName(), field.getTextContent());
            } catch (Exception e) {
                throw new IOException("label file: " + field.getTagName(), e);
            }
        }
    }

    /**
     * Keeps only element children and drops the whitespace text and comment nodes that
     * getChildNodes also returns.
     */
    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                list.add((Element) node);
            }
        }
        return list;
    }
}
