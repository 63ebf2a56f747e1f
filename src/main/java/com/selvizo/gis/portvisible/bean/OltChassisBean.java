/*
 * Holds one chassis record as a four-level tree of plain mutable beans. The outer class carries
 * the chassis fields and a typed list of shelves; each shelf holds a typed list of slots, each
 * slot a typed list of cards, and each card a typed list of ports. No type here has logic beyond
 * accessors: every getter returns its field as stored, and every setter replaces the field without
 * checks, copies or side effects. Reads go top-down through getShelfEntityList, getSlotEntityList,
 * getCardEntityList and getPortEntityList. No list at any level is created by this code, so a walk
 * must test each list for null before it iterates.
 */
package com.selvizo.gis.portvisible.bean;

import java.util.List;

/**
 * No constructor or initializer assigns anything, so a new instance has every int field at 0 and
 * every reference field, all five lists included, at null. There is no equals, hashCode or
 * toString, so two beans with identical field values still count as different under equals and in
 * a HashSet. Nothing guards concurrent reads and writes of a shared instance.
 */
public class OltChassisBean {

    /**
     * lngId is an int at this level and at every nested level, while resId, positId and most other
     * identifiers are Strings. An lngId whose setter was never called reads as 0, and a caller
     * cannot tell that apart from a real 0.
     */
    private int lngId;
    private String deviceBaseType;
    private String netType;
    private int eqpModelId;
    private String resType;
    private String positTypeId;
    private String ipAddress;
    private String resName;
    private String positId;
    private int graphHeight;
    private int graphWidth;
    /**
     * oprStateId and mntStateId are Strings at this level. The shelf, slot, card and port levels
     * declare oprStateId as int, and the port level declares mntStateId as int. Comparing a
     * chassis value with a nested one therefore needs a conversion. For example, Integer.parseInt
     * turns the text "3" into 3 so it can be compared with a card's getOprStateId(), but it throws
     * NumberFormatException on null or non-numeric text.
     */
    private String oprStateId;
    /**
     * Unlike oprStateId, flowStateId is an int at all five levels, so values from different levels
     * can be compared directly with == and need no conversion.
     */
    private int flowStateId;
    private String fixTypeId;
    private String netTypeName;
    private String resTypeId;
    private String mntStateId;
    private String installAddress;
    private String resId;
    /**
     * posX, posY, graphHeight and graphWidth are plain ints with no range check at every level.
     * Negative values, and values larger than a parent's, are stored exactly as given. Nothing in
     * these classes relates a child's values to the values of the bean that contains it.
     */
    private int posX;
    private int posY;
    private String resNo;
    /**
     * portAggregateEntityList, cardEntityList, smartDeviceEntityList and portEntityList are
     * wildcard lists. Reading an element yields Object, so the caller must cast it, and through
     * these references the compiler allows only null to be added. Their setters accept a list of
     * any element type, so setCardEntityList(List.of("x")) compiles, and a later cast of an
     * element to a card bean fails with ClassCastException at run time.
     */
    private List<?> portAggregateEntityList;
    private List<?> cardEntityList;
    private List<?> smartDeviceEntityList;
    /**
     * Entry point to the typed part of the tree. The element type is the nested
     * ShelfEntityListBean, referred to by its simple name because it is declared inside this
     * class.
     */
    private List<ShelfEntityListBean> shelfEntityList;
    /**
     * This chassis-level port list is a wildcard list, while each card's portEntityList is
     * List<PortEntityListBean>. The code keeps no relation between them: filling one does not
     * fill, check or clear the other.
     */
    private List<?> portEntityList;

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

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    /**
     * Returns the stored reference itself, not a copy. If the list is mutable, any change a caller
     * makes through it is seen by every other holder of this bean. The same holds for each list
     * getter in every class here.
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

    public List<ShelfEntityListBean> getShelfEntityList() {
        return shelfEntityList;
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes to that list show
     * through getShelfEntityList. Passing null detaches the whole shelf, slot, card and port tree
     * below this chassis.
     */
    public void setShelfEntityList(List<ShelfEntityListBean> shelfEntityList) {
        this.shelfEntityList = shelfEntityList;
    }

    public List<?> getPortEntityList() {
        return portEntityList;
    }

    public void setPortEntityList(List<?> portEntityList) {
        this.portEntityList = portEntityList;
    }

    /**
     * Static nested, so it can be built as new OltChassisBean.ShelfEntityListBean() without an
     * outer instance, and it holds no reference to a chassis. Which chassis owns a shelf is
     * decided only by the list the shelf sits in. Its eqpId, rackId and parentUnitId Strings are
     * never checked against the containing chassis.
     */
    public static class ShelfEntityListBean {

        private int lngId;
        /**
         * arrayStyle, faceInverse and faceInverseDesc exist only at the shelf level. They are
         * unchecked Strings, and setting faceInverse leaves faceInverseDesc unchanged, and the
         * reverse.
         */
        private String arrayStyle;
        private String eqpId;
        private String position;
        private String resType;
        private String parentUnitId;
        private int oprStateId;
        private int flowStateId;
        private int graphHeight;
        private String resTypeId;
        /**
         * unitId, unitNo, unitName and parentUnitId appear with the same names and String type at
         * the shelf, slot and card levels. The three classes share no supertype or interface,
         * though. Code that reads these fields from more than one level must be written once per
         * class or go through reflection.
         */
        private String unitId;
        private String unitNo;
        private int graphWidth;
        private String rackId;
        private String unitName;
        private int posX;
        private int posY;
        /**
         * To reach port j of card k in slot i of shelf s, chain
         * getShelfEntityList().get(s).getSlotEntityList().get(i).getCardEntityList().get(k).getPortEntityList().get(j).
         * Any step throws NullPointerException if that list was never set, and
         * IndexOutOfBoundsException if the index is outside the list.
         */
        private List<SlotEntityListBean> slotEntityList;
        private String faceInverseDesc;
        private String faceInverse;


        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getResTypeId() {
            return resTypeId;
        }

        public void setResTypeId(String resTypeId) {
            this.resTypeId = resTypeId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getLngId() {
            return lngId;
        }

        public void setLngId(int lngId) {
            this.lngId = lngId;
        }

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public int getOprStateId() {
            return oprStateId;
        }

        public void setOprStateId(int oprStateId) {
            this.oprStateId = oprStateId;
        }

        public int getFlowStateId() {
            return flowStateId;
        }

        public void setFlowStateId(int flowStateId) {
            this.flowStateId = flowStateId;
        }

        public String getArrayStyle() {
            return arrayStyle;
        }

        public void setArrayStyle(String arrayStyle) {
            this.arrayStyle = arrayStyle;
        }

        public int getPosX() {
            return posX;
        }

        public void setPosX(int posX) {
            this.posX = posX;
        }

        public int getPosY() {
            return posY;
        }

        public void setPosY(int posY) {
            this.posY = posY;
        }

        public String getFaceInverseDesc() {
            return faceInverseDesc;
        }

        public void setFaceInverseDesc(String faceInverseDesc) {
            this.faceInverseDesc = faceInverseDesc;
        }

        public String getFaceInverse() {
            return faceInverse;
        }

        public void setFaceInverse(String faceInverse) {
            this.faceInverse = faceInverse;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getGraphHeight() {
            return graphHeight;
        }

        public void setGraphHeight(int graphHeight) {
            this.graphHeight = graphHeight;
        }

        public String getParentUnitId() {
            return parentUnitId;
        }

        public void setParentUnitId(String parentUnitId) {
            this.parentUnitId = parentUnitId;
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

        public int getGraphWidth() {
            return graphWidth;
        }

        public void setGraphWidth(int graphWidth) {
            this.graphWidth = graphWidth;
        }

        public String getRackId() {
            return rackId;
        }

        public void setRackId(String rackId) {
            this.rackId = rackId;
        }

        public List<SlotEntityListBean> getSlotEntityList() {
            return slotEntityList;
        }

        public void setSlotEntityList(List<SlotEntityListBean> slotEntityList) {
            this.slotEntityList = slotEntityList;
        }

        /**
         * Fully named OltChassisBean.ShelfEntityListBean.SlotEntityListBean. It has the shelf's
         * fields except arrayStyle, rackId, faceInverse and faceInverseDesc, and its child list is
         * of cards instead of slots. Like the shelf, it is static and keeps no link to its parent
         * beyond the unchecked eqpId and parentUnitId Strings.
         */
        public static class SlotEntityListBean {

            private int lngId;
            private String eqpId;
            private String position;
            private String resType;
            private String parentUnitId;
            private int oprStateId;
            private int flowStateId;
            private int graphHeight;
            private String resTypeId;
            private String unitId;
            private String unitNo;
            private int graphWidth;
            private String unitName;
            private int posX;
            private int posY;
            /**
             * Typed as List<CardEntityListBean>, unlike the chassis field of the same name, which
             * is List<?>. The two are separate fields on separate classes, and nothing copies
             * cards between them.
             */
            private List<CardEntityListBean> cardEntityList;

            public String getUnitNo() {
                return unitNo;
            }

            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }

            public String getResTypeId() {
                return resTypeId;
            }

            public void setResTypeId(String resTypeId) {
                this.resTypeId = resTypeId;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public int getLngId() {
                return lngId;
            }

            public void setLngId(int lngId) {
                this.lngId = lngId;
            }

            public String getResType() {
                return resType;
            }

            public void setResType(String resType) {
                this.resType = resType;
            }

            public int getOprStateId() {
                return oprStateId;
            }

            public void setOprStateId(int oprStateId) {
                this.oprStateId = oprStateId;
            }

            public int getFlowStateId() {
                return flowStateId;
            }

            public void setFlowStateId(int flowStateId) {
                this.flowStateId = flowStateId;
            }

            public int getPosX() {
                return posX;
            }

            public void setPosX(int posX) {
                this.posX = posX;
            }

            public int getPosY() {
                return posY;
            }

            public void setPosY(int posY) {
                this.posY = posY;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public int getGraphHeight() {
                return graphHeight;
            }

            public void setGraphHeight(int graphHeight) {
                this.graphHeight = graphHeight;
            }

            public String getParentUnitId() {
                return parentUnitId;
            }

            public void setParentUnitId(String parentUnitId) {
                this.parentUnitId = parentUnitId;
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

            public int getGraphWidth() {
                return graphWidth;
            }

            public void setGraphWidth(int graphWidth) {
                this.graphWidth = graphWidth;
            }

            public List<CardEntityListBean> getCardEntityList() {
                return cardEntityList;
            }

            public void setCardEntityList(List<CardEntityListBean> cardEntityList) {
                this.cardEntityList = cardEntityList;
            }

            /**
             * Adds cardModel, cardModelId, superCardId, subCardList and a typed port list to the
             * slot's field set, and has no rackId. cardModel and cardModelId are independent
             * Strings, so setting one does not update the other.
             */
            public static class CardEntityListBean {

                private int lngId;
                private int posX;
                private int posY;
                private String position;
                private String parentUnitId;
                private String cardModel;
                private int oprStateId;
                private int flowStateId;
                /**
                 * superCardId and subCardList are independent: adding a card to another card's
                 * subCardList does not set its superCardId, and the reverse. subCardList is a
                 * wildcard list, so any nested elements come back as Object and need a cast.
                 */
                private String superCardId;
                private int graphHeight;
                private String resType;
                private String unitId;
                private String cardModelId;
                private String eqpId;
                private String resTypeId;
                private String unitNo;
                private int graphWidth;
                private String unitName;
                /**
                 * Deepest typed list in the tree. A null list and an empty list both mean no ports
                 * to a loop that checks for null first, but code that calls size() or iterates
                 * directly fails on null.
                 */
                private List<PortEntityListBean> portEntityList;
                private List<?> subCardList;

                public String getUnitNo() {
                    return unitNo;
                }

                public void setUnitNo(String unitNo) {
                    this.unitNo = unitNo;
                }

                public String getResTypeId() {
                    return resTypeId;
                }

                public void setResTypeId(String resTypeId) {
                    this.resTypeId = resTypeId;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public int getLngId() {
                    return lngId;
                }

                public void setLngId(int lngId) {
                    this.lngId = lngId;
                }

                public String getResType() {
                    return resType;
                }

                public void setResType(String resType) {
                    this.resType = resType;
                }

                public int getOprStateId() {
                    return oprStateId;
                }

                public void setOprStateId(int oprStateId) {
                    this.oprStateId = oprStateId;
                }

                public int getFlowStateId() {
                    return flowStateId;
                }

                public void setFlowStateId(int flowStateId) {
                    this.flowStateId = flowStateId;
                }

                public int getPosX() {
                    return posX;
                }

                public void setPosX(int posX) {
                    this.posX = posX;
                }

                public int getPosY() {
                    return posY;
                }

                public void setPosY(int posY) {
                    this.posY = posY;
                }

                public String getUnitId() {
                    return unitId;
                }

                public void setUnitId(String unitId) {
                    this.unitId = unitId;
                }

                public String getCardModelId() {
                    return cardModelId;
                }

                public void setCardModelId(String cardModelId) {
                    this.cardModelId = cardModelId;
                }

                public int getGraphHeight() {
                    return graphHeight;
                }

                public void setGraphHeight(int graphHeight) {
                    this.graphHeight = graphHeight;
                }

                public String getParentUnitId() {
                    return parentUnitId;
                }

                public void setParentUnitId(String parentUnitId) {
                    this.parentUnitId = parentUnitId;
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

                public String getCardModel() {
                    return cardModel;
                }

                public void setCardModel(String cardModel) {
                    this.cardModel = cardModel;
                }

                public int getGraphWidth() {
                    return graphWidth;
                }

                public void setGraphWidth(int graphWidth) {
                    this.graphWidth = graphWidth;
                }

                public String getSuperCardId() {
                    return superCardId;
                }

                public void setSuperCardId(String superCardId) {
                    this.superCardId = superCardId;
                }

                public List<?> getSubCardList() {
                    return subCardList;
                }

                public void setSubCardList(List<?> subCardList) {
                    this.subCardList = subCardList;
                }

                public List<PortEntityListBean> getPortEntityList() {
                    return portEntityList;
                }

                public void setPortEntityList(List<PortEntityListBean> portEntityList) {
                    this.portEntityList = portEntityList;
                }

                /**
                 * Leaf of the tree: it owns no list of child beans, only the wildcard
                 * connectionEntityList. cardId, rackId and eqpId are Strings pointing back toward
                 * ancestors, and nothing checks them against the unitId or eqpId of the card that
                 * holds this port.
                 */
                public static class PortEntityListBean {

                    private int posX;
                    private int posY;
                    private String cardId;
                    /**
                     * portRate and portRateName are separate Strings, as are portModelName and the
                     * other descriptive fields. A setter updates only its own field, so any
                     * pairing between a value and its name is up to the caller.
                     */
                    private String portRate;
                    private String rackId;
                    private String logicPort;
                    /**
                     * rowNum and colNum are ints that default to 0 and have no range check.
                     * Nothing here ties them to posX and posY, so each pair is set and read on its
                     * own.
                     */
                    private int colNum;
                    private int lngId;
                    private String resId;
                    private int portTypeId;
                    private String resNo;
                    private String eqpTypeId;
                    private String position;
                    /**
                     * mntStateId is an int here but a String on the chassis, so copying it upward
                     * or comparing it across those levels needs a conversion in one direction.
                     */
                    private int mntStateId;
                    private String resTypeId;
                    private int oprStateId;
                    private int flowStateId;
                    private String resType;
                    private int rowNum;
                    private String portModelName;
                    private String eqpId;
                    /**
                     * splitCount and jumpCount default to 0. A port whose setter was never called
                     * reads getSplitCount() == 0, exactly as if 0 had been set, so these beans
                     * cannot tell an unknown count from a zero count.
                     */
                    private int splitCount;
                    private String resName;
                    private String portRateName;
                    /**
                     * Wildcard list like the chassis lists: get returns Object, and the setter
                     * accepts a list of any element type.
                     */
                    private List<?> connectionEntityList;
                    private int jumpCount;
                    private String voipAddr;

                    /**
                     * purpose is an ordinary int field that defaults to 0 like the others. The
                     * blank line before it has no effect on behavior.
                     */
                    private int purpose;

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

                    /**
                     * Declaring a field among the methods does not change its behavior. sectNo is
                     * an ordinary instance field that starts as null and is read and written only
                     * through the two accessors below.
                     */
                    private String sectNo;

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

                    public int getPosX() {
                        return posX;
                    }

                    public void setPosX(int posX) {
                        this.posX = posX;
                    }

                    public int getPosY() {
                        return posY;
                    }

                    public void setPosY(int posY) {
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
                     * Returns the stored list itself, so changes made through the result affect
                     * this port's state directly.
                     */
                    public List<?> getConnectionEntityList() {
                        return connectionEntityList;
                    }

                    /**
                     * Stores the given reference without copying or checking it. Passing null
                     * leaves getConnectionEntityList returning null.
                     */
                    public void setConnectionEntityList(List<?> connectionEntityList) {
                        this.connectionEntityList = connectionEntityList;
                    }
                }
            }
        }
    }
}
