/*
 * Stand-in for DothanTech's XML tag object (com.dothantech.data.DzTagObject, part of the LPAPI vendor
 * SDK that no registry serves): a thin wrapper over the platform's DOM parser.
 */
package com.dothantech.data;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class DzTagObject {

    public final String TagName;
    private final Element element;

    private DzTagObject(Element element) {
        this.element = element;
        this.TagName = element.getTagName();
    }

    /** The document's root tag, or null when the text is not well-formed XML. */
    public static DzTagObject valueOf(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            return new DzTagObject(root);
        } catch (Exception e) {
            return null;
        }
    }

    /** The attribute of that name, else the text of the first child tag of that name, else null. */
    public String getProperty(String name) {
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node attr = element.getAttributes().item(i);
            if (attr.getNodeName().equalsIgnoreCase(name)) {
                return attr.getNodeValue();
            }
        }
        ArrayList<DzTagObject> children = getChildren(name);
        return children.isEmpty() ? null : children.get(0).getContent();
    }

    /** The child tags of that name (case ignored), in document order. */
    public ArrayList<DzTagObject> getChildren(String name) {
        ArrayList<DzTagObject> list = new ArrayList<>();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && node.getNodeName().equalsIgnoreCase(name)) {
                list.add(new DzTagObject((Element) node));
            }
        }
        return list;
    }

    public String getContent() {
        return element.getTextContent();
    }
}
