package com.selvizo.gis.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Node value for TopologicalGraphPosAdapter. Hierarchy 0 selects the highlighted card style.
 */
public class TopologicalGraphPosData {

    public String address;
    public int hierarchy;
    /**
     * The chips of this card; the adapter draws one per item with a non-empty name.
     */
    public List<TopologicalGraphItemBean> list = new ArrayList<>();

    public TopologicalGraphPosData(String address, int hierarchy) {
        this.address = address;
        this.hierarchy = hierarchy;
    }

    public static class TopologicalGraphItemBean {
        private String name;
        private String id;
        /**
         * Chip colour, parsed with Color.parseColor ("#RRGGBB").
         */
        public String color;

        public TopologicalGraphItemBean(String name, String id, String color) {
            this.name = name;
            this.id = id;
            this.color = color;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
