/*
 * Holds one device record and its port list as plain mutable fields, with one getter and one
 * setter per field and no other logic. The nested PortEntityListBean types the entries of
 * portEntityList. The other four lists are declared as List<?>, so their elements can only be read
 * as Object. mntStateId and oprStateId are Strings on the outer record but ints on each port
 * entry, so a missing value reads as null on one level and as 0 on the other. Setters store what
 * they are given without validation or copying.
 */
package com.selvizo.gis.portvisible.bean;

import java.util.List;

public class BeamSplitterOnuBean {

    /**
     * A String, so it reads null until set; the port-level field of the same name is an int and
     * reads 0 instead.
     */
    private String mntStateId;
    private String resName;
    private String positId;
    /**
     * graphHeight and graphWidth are ints and read 0 when never set.
     */
    private int graphHeight;
    private String installAddress;
    private String ipAddress;
    private String resId;
    private int eqpModelId;

    private String resTypeId;
    private String positTypeId;
    private int graphWidth;
    private String resType;

    private String fixTypeId;
    private int lngId;
    /**
     * Kept as a String here, whereas each port entry holds its oprStateId as an int, so code
     * reading both levels needs a null check here and a zero check there.
     */
    private String oprStateId;

    private String netType;
    private String netTypeName;

    private String deviceBaseType;

    /**
     * An int like lngId and eqpModelId, so an unset value cannot be told apart from a real 0.
     */
    private int flowStateId;
    private String resNo;
    /**
     * posX and posY are doubles that default to 0.0, so an unset position reads as the point (0,
     * 0).
     */
    private double posX;
    private double posY;
    /**
     * These four wildcard lists give no element type, so callers must cast whatever they pull out
     * of them.
     */
    private List<?> portAggregateEntityList;
    private List<?> cardEntityList;
    private List<?> smartDeviceEntityList;
    private List<?> shelfEntityList;
    /**
     * The one list here with a concrete element type; its entries are the nested
     * PortEntityListBean objects below.
     */
    private List<PortEntityListBean> portEntityList;

    public String getMntStateId() {
        return mntStateId;
    }

    public void setMntStateId(String mntStateId) {
        this.mntStateId = mntStateId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public int getLngId() {
        return lngId;
    }

    public void setLngId(int lngId) {
        this.lngId = lngId;
    }

    public String getDeviceBaseType() {
        return deviceBaseType;
    }

    public void setDeviceBaseType(String deviceBaseType) {
        this.deviceBaseType = deviceBaseType;
    }

    public int getEqpModelId() {
        return eqpModelId;
    }

    public void setEqpModelId(int eqpModelId) {
        this.eqpModelId = eqpModelId;
    }

    public String getPositTypeId() {
        return positTypeId;
    }

    public void setPositTypeId(String positTypeId) {
        this.positTypeId = positTypeId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getPositId() {
        return positId;
    }

    public void setPositId(String positId) {
        this.positId = positId;
    }

    public int getGraphHeight() {
        return graphHeight;
    }

    public void setGraphHeight(int graphHeight) {
        this.graphHeight = graphHeight;
    }

    public int getGraphWidth() {
        return graphWidth;
    }

    public void setGraphWidth(int graphWidth) {
        this.graphWidth = graphWidth;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Returns null when no value was set, and callers must handle that before parsing it as a
     * number.
     */
    public String getOprStateId() {
        return oprStateId;
    }

    public void setOprStateId(String oprStateId) {
        this.oprStateId = oprStateId;
    }

    public int getFlowStateId() {
        return flowStateId;
    }

    public void setFlowStateId(int flowStateId) {
        this.flowStateId = flowStateId;
    }

    public String getFixTypeId() {
        return fixTypeId;
    }

    public void setFixTypeId(String fixTypeId) {
        this.fixTypeId = fixTypeId;
    }

    public String getNetTypeName() {
        return netTypeName;
    }

    public void setNetTypeName(String netTypeName) {
        this.netTypeName = netTypeName;
    }

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * Returns the stored coordinate as is; no unit or range is enforced here.
     */
    public double getPosX() {
        return posX;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public double getPosY() {
        return posY;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * bean.
     */
    public List<?> getPortAggregateEntityList() {
        return portAggregateEntityList;
    }

    public void setPortAggregateEntityList(List<?> portAggregateEntityList) {
        this.portAggregateEntityList = portAggregateEntityList;
    }

    public List<?> getCardEntityList() {
        return cardEntityList;
    }

    public void setCardEntityList(List<?> cardEntityList) {
        this.cardEntityList = cardEntityList;
    }

    public List<?> getSmartDeviceEntityList() {
        return smartDeviceEntityList;
    }

    public void setSmartDeviceEntityList(List<?> smartDeviceEntityList) {
        this.smartDeviceEntityList = smartDeviceEntityList;
    }

    public List<?> getShelfEntityList() {
        return shelfEntityList;
    }

    public void setShelfEntityList(List<?> shelfEntityList) {
        this.shelfEntityList = shelfEntityList;
    }

    /**
     * Hands back the same list object that was set, or null if none was; adding to or removing
     * from it changes this bean's ports.
     */
    public List<PortEntityListBean> getPortEntityList() {
        return portEntityList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list by the caller are seen
     * through getPortEntityList().
     */
    public void setPortEntityList(List<PortEntityListBean> portEntityList) {
        this.portEntityList = portEntityList;
    }

    /**
     * One port entry of the outer record. Its ids are mostly ints with 0 as the unset value,
     * except resTypeId, eqpTypeId, resId, cardId, rackId, eqpId and resNo, which are Strings and
     * read null when unset.
     */
    public static class PortEntityListBean {

        /**
         * An int here but a String on the outer record, so 0 rather than null marks an unset
         * value.
         */
        private int mntStateId;
        private String resTypeId;
        private int lngId;
        private int purpose;
        private int jumpCount;
        private String eqpTypeId;
        private int portTypeId;
        private String resName;
        private String logicPort;
        /**
         * rowNum and colNum are ints and read 0 when never assigned, which cannot be told apart
         * from a real row or column 0.
         */
        private int rowNum;
        private int colNum;
        private String portModelName;

        private String rackId;
        private String sectNo;
        private String voipAddr;
        private String resType;
        /**
         * An int count that reads 0 when never set.
         */
        private int splitCount;
        /**
         * Read as an int by consumers, which treat 0 as having no state before any map lookup.
         */
        private int oprStateId;
        private String portRate;
        private int flowStateId;
        private String resId;
        private double posX;
        private double posY;
        private String cardId;
        private String portRateName;
        private String resNo;
        private String eqpId;
        /**
         * A String, even though it is named like the int position that the adapters take as a
         * constructor argument.
         */
        private String position;
        /**
         * Another wildcard list; its elements are only reachable as Object.
         */
        private List<?> connectionEntityList;

        public int getMntStateId() {
            return mntStateId;
        }

        public void setMntStateId(int mntStateId) {
            this.mntStateId = mntStateId;
        }

        public String getResTypeId() {
            return resTypeId;
        }

        public void setResTypeId(String resTypeId) {
            this.resTypeId = resTypeId;
        }

        public int getLngId() {
            return lngId;
        }

        public void setLngId(int lngId) {
            this.lngId = lngId;
        }

        public int getPurpose() {
            return purpose;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public int getJumpCount() {
            return jumpCount;
        }

        public void setJumpCount(int jumpCount) {
            this.jumpCount = jumpCount;
        }

        public String getEqpTypeId() {
            return eqpTypeId;
        }

        public void setEqpTypeId(String eqpTypeId) {
            this.eqpTypeId = eqpTypeId;
        }

        public int getPortTypeId() {
            return portTypeId;
        }

        public void setPortTypeId(int portTypeId) {
            this.portTypeId = portTypeId;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getLogicPort() {
            return logicPort;
        }

        public void setLogicPort(String logicPort) {
            this.logicPort = logicPort;
        }

        public int getRowNum() {
            return rowNum;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        public int getColNum() {
            return colNum;
        }

        public void setColNum(int colNum) {
            this.colNum = colNum;
        }

        public String getPortModelName() {
            return portModelName;
        }

        public void setPortModelName(String portModelName) {
            this.portModelName = portModelName;
        }

        public String getRackId() {
            return rackId;
        }

        public void setRackId(String rackId) {
            this.rackId = rackId;
        }

        public String getSectNo() {
            return sectNo;
        }

        public void setSectNo(String sectNo) {
            this.sectNo = sectNo;
        }

        public String getVoipAddr() {
            return voipAddr;
        }

        public void setVoipAddr(String voipAddr) {
            this.voipAddr = voipAddr;
        }

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public int getSplitCount() {
            return splitCount;
        }

        public void setSplitCount(int splitCount) {
            this.splitCount = splitCount;
        }

        /**
         * Returns 0 when nothing was set, which is the value the adapters check for before
         * coloring a tile.
         */
        public int getOprStateId() {
            return oprStateId;
        }

        public void setOprStateId(int oprStateId) {
            this.oprStateId = oprStateId;
        }

        public String getPortRate() {
            return portRate;
        }

        public void setPortRate(String portRate) {
            this.portRate = portRate;
        }

        public int getFlowStateId() {
            return flowStateId;
        }

        public void setFlowStateId(int flowStateId) {
            this.flowStateId = flowStateId;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        /**
         * Defaults to 0.0 like the outer record's coordinates; nothing here ties it to the
         * parent's posX.
         */
        public double getPosX() {
            return posX;
        }

        public void setPosX(double posX) {
            this.posX = posX;
        }

        public double getPosY() {
            return posY;
        }

        public void setPosY(double posY) {
            this.posY = posY;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getPortRateName() {
            return portRateName;
        }

        public void setPortRateName(String portRateName) {
            this.portRateName = portRateName;
        }

        public String getResNo() {
            return resNo;
        }

        public void setResNo(String resNo) {
            this.resNo = resNo;
        }

        public String getEqpId() {
            return eqpId;
        }

        public void setEqpId(String eqpId) {
            this.eqpId = eqpId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Returns the stored reference, or null if it was never set.
         */
        public List<?> getConnectionEntityList() {
            return connectionEntityList;
        }

        /**
         * Keeps the given reference without copying it.
         */
        public void setConnectionEntityList(List<?> connectionEntityList) {
            this.connectionEntityList = connectionEntityList;
        }
    }
}
