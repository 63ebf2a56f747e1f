/*
 * Holds a named string value plus a map of extra string properties, which the three-argument
 * constructor fills from the attributes of a DOM node.
 */
package com.brabevia.kmlib.kmprintsdk.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DataCell {

    private String Name;
    private String Value;

    public DataCell(String Name, String Value) {
        this.Name = Name;
        this.Value = Value;
    }

    /**
     * Copies every attribute of node as a property; node must be an Element, since DOM returns
     * null attributes for other node types.
     */
    public DataCell(String Name, String Value, Node node) {
        this.Name = Name;
        this.Value = Value;
        final NamedNodeMap attributes = node.getAttributes();
        for (int j = 0; j < attributes.getLength(); j++) {
            this.addPropNameAndValues(node.getAttributes().item(j).getNodeName(), node.getAttributes().item(j).getNodeValue());
        }
    }

    /**
     * Keyed by property name, so adding an existing name replaces its value.
     */
    private Map<String, String> propNameAndValues = new HashMap<String, String>();

    public Map<String, String> getPropNameAndValues() {
        return this.propNameAndValues;
    }

    public void addPropNameAndValues(String propName, String propValue) {
        this.propNameAndValues.put(propName, propValue);
    }

    public boolean hasAnyProp() {
        if (propNameAndValues.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Names come out in HashMap iteration order, not the order they were added; an empty map gives
     * an empty array.
     */
    public String[] getAllPropNames() {
        String[] props = new String[this.propNameAndValues.size()];
        int i = 0;
        Iterator iter = propNameAndValues.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            String key = mEntry.getKey().toString();
            props[i] = key;
            i++;
        }
        return props;
    }

    public String getPropValueByName(String propName) {
        return this.propNameAndValues.get(propName);
    }

    public void delPropByName(String propName) {
        this.propNameAndValues.remove(propName);
    }

    public String getName() {
        return Name;
    }

    public String getValue() {
        return this.Value;
    }

    /**
     * Returns the value only when fieldName equals Name exactly, case included, and null
     * otherwise.
     */
    public String getValue(String fieldName) {
        if (fieldName.equals(Name))
            return this.Value;
        else return null;
    }

}
