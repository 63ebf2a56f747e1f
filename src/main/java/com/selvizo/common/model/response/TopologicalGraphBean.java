/*
 * Models a three-level tree. The top record holds oltName, oltId and oltPonList. Each list item
 * holds two id/name pairs and a secondPosMapList, and each second-level entry holds a name and an
 * id. Every class is a plain holder, and the getters return the stored lists themselves.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class TopologicalGraphBean {

    private String oltName;
    private String oltId;
    /**
     * Null until set, not an empty list, so code that walks the tree must null-check each level,
     * both here and in secondPosMapList.
     */
    private List<TopologicalGraphItemBean> oltPonList;

    public String getOltName() {
        return oltName;
    }

    public void setOltName(String oltName) {
        this.oltName = oltName;
    }

    public String getOltId() {
        return oltId;
    }

    public void setOltId(String oltId) {
        this.oltId = oltId;
    }

    public List<TopologicalGraphItemBean> getOltPonList() {
        return oltPonList;
    }

    public void setOltPonList(List<TopologicalGraphItemBean> oltPonList) {
        this.oltPonList = oltPonList;
    }

    /**
     * Middle level: carries an oltPon id and name, a firstPos id and name, and the entries below
     * it.
     */
    public static class TopologicalGraphItemBean {

        private String firstPosId;
        private String oltPonId;
        private String oltPonName;
        private String firstPosName;

        private List<TopologicalGraphSecondItem> secondPosMapList;

        public String getOltPonId() {
            return oltPonId;
        }

        public void setOltPonId(String oltPonId) {
            this.oltPonId = oltPonId;
        }

        public String getFirstPosName() {
            return firstPosName;
        }

        public void setFirstPosName(String firstPosName) {
            this.firstPosName = firstPosName;
        }

        public String getFirstPosId() {
            return firstPosId;
        }

        public void setFirstPosId(String firstPosId) {
            this.firstPosId = firstPosId;
        }

        public String getOltPonName() {
            return oltPonName;
        }

        public void setOltPonName(String oltPonName) {
            this.oltPonName = oltPonName;
        }

        /**
         * Returns the list held by this item, so changes made through it show up in the bean.
         */
        public List<TopologicalGraphSecondItem> getSecondPosMapList() {
            return secondPosMapList;
        }

        public void setSecondPosMapList(List<TopologicalGraphSecondItem> secondPosMapList) {
            this.secondPosMapList = secondPosMapList;
        }
    }

    /**
     * Leaf level of the tree: holds only a name and an id, with no list below.
     */
    public static class TopologicalGraphSecondItem {
        private String secondPosName;

        private String secondPosId;

        public String getSecondPosName() {
            return secondPosName;
        }

        public void setSecondPosName(String secondPosName) {
            this.secondPosName = secondPosName;
        }

        public String getSecondPosId() {
            return secondPosId;
        }

        public void setSecondPosId(String secondPosId) {
            this.secondPosId = secondPosId;
        }
    }
}
