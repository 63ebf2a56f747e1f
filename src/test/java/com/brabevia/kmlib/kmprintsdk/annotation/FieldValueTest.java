/*
 * Round-trip test for FieldValue. saveFields writes the fields of a LabelHeaderEntity as child
 * elements of a DOM element. setValue then sets each field on a fresh entity from the child's
 * element name and text content. Width is compared as a float and the two adjustment fields as
 * Integer values, so both kinds must survive the trip through text.
 */
package com.brabevia.kmlib.kmprintsdk.annotation;

import static org.junit.Assert.assertEquals;

import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelHeaderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FieldValueTest {

    @Test
    public void saveFields_keepsThePrinterAdjustmentsOfALabel() throws Exception {
        LabelHeaderEntity header = new LabelHeaderEntity();
        header.Width = 64;
        header.T10Direct = 1;
        header.T20left = 3;
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The element is created on an empty document; saveFields receives the document so it can
        // create the children itself.
        Element saved = doc.createElement("Header");

        FieldValue.saveFields(doc, saved, header);
        LabelHeaderEntity loaded = new LabelHeaderEntity();
        // Every child element of the saved element is fed back by its name, so any field
        // saveFields wrote is restored, not only the three checked.
        for (Node field = saved.getFirstChild(); field != null; field = field.getNextSibling()) {
            FieldValue.setValue(loaded, field.getNodeName(), field.getTextContent());
        }

        assertEquals(64f, loaded.Width, 0f);
        assertEquals(Integer.valueOf(1), loaded.T10Direct);
        assertEquals(Integer.valueOf(3), loaded.T20left);
    }
}
