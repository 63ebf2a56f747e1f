/*
 * Pairs a list of integer indexes with an Esri geometry Envelope, each set through plain setters.
 */
package com.selvizo.gis.bean;

import com.esri.core.geometry.Envelope;

import java.util.List;

public class GeometryInfo {

    private List<Integer> indexList;
    private Envelope envelope;

    public List<Integer> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }

    public void setEnvelope(Envelope envelope) {
        this.envelope = envelope;
    }
}
