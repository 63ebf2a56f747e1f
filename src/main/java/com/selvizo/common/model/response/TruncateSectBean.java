/*
 * Models a result payload made of a message, a success flag, an add block, a SECT list and a del
 * list, all read and written through plain getters and setters. The @SerializedName annotations
 * bind fields to specific JSON keys for Gson. The other fields take their own names as keys under
 * Gson's default naming, so renaming one of them changes which key it reads. Every id, number and
 * length is a string. Any key missing from the input leaves its field null, and that includes the
 * Boolean success.
 */
package com.selvizo.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TruncateSectBean {

    private String msg;
    private AddBean add;
    /**
     * success is a Boolean object, so it can be null as well as true or false. Unboxing it to
     * boolean without a null check throws NullPointerException.
     */
    private Boolean success;
    /**
     * Gson reads the upper-case JSON key SECT into this field. Without the annotation the key
     * would be the field name sECT. The getter name plays no part in this mapping.
     */
    @SerializedName("SECT")
    private List<SECTBean> sECT;
    /**
     * Null when the key is absent. An empty JSON array instead gives an empty list.
     */
    private List<DelBean> del;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AddBean getAdd() {
        return add;
    }

    public void setAdd(AddBean add) {
        this.add = add;
    }

    /**
     * Accessor names such as getSECT differ from the field name. Gson binds to fields, so these
     * names matter only to Java callers.
     */
    public List<SECTBean> getSECT() {
        return sECT;
    }

    public void setSECT(List<SECTBean> sECT) {
        this.sECT = sECT;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<DelBean> getDel() {
        return del;
    }

    public void setDel(List<DelBean> del) {
        this.del = del;
    }

    /**
     * Groups the contents of add: two section beans with the same nine fields, and one middle
     * resource bean that has only name, number, type and id.
     */
    public static class AddBean {

        private FirstFacilitySectBean firstFacilitySect;
        private SecondFacilitySectBean secondFacilitySect;
        private MidResBean midRes;

        public FirstFacilitySectBean getFirstFacilitySect() {
            return firstFacilitySect;
        }

        public void setFirstFacilitySect(FirstFacilitySectBean firstFacilitySect) {
            this.firstFacilitySect = firstFacilitySect;
        }

        public SecondFacilitySectBean getSecondFacilitySect() {
            return secondFacilitySect;
        }

        public void setSecondFacilitySect(SecondFacilitySectBean secondFacilitySect) {
            this.secondFacilitySect = secondFacilitySect;
        }

        public MidResBean getMidRes() {
            return midRes;
        }

        public void setMidRes(MidResBean midRes) {
            this.midRes = midRes;
        }

        
        /**
         * Has the same nine fields as SecondFacilitySectBean but is a distinct type. A value of
         * one cannot be assigned to the other, and moving data between them means copying field by
         * field.
         */
        public static class FirstFacilitySectBean {

            private String resName;
            /**
             * Names such as bPointId and aPointId put one lower-case letter before an upper-case
             * one. With Gson the JSON key is the field name exactly as written, even though the
             * getter is named getBPointId.
             */
            private String bPointId;
            private String aPointId;
            private String resNo;
            private String bPointType;
            /**
             * length is held as text. A caller that needs a number must parse it, and parsing
             * throws on null or on non-numeric text.
             */
            private String length;
            private String typeId;
            private String resId;
            private String aPointType;

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public String getBPointId() {
                return bPointId;
            }

            public void setBPointId(String bPointId) {
                this.bPointId = bPointId;
            }

            public String getAPointId() {
                return aPointId;
            }

            public void setAPointId(String aPointId) {
                this.aPointId = aPointId;
            }

            public String getResNo() {
                return resNo;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public String getBPointType() {
                return bPointType;
            }

            public void setBPointType(String bPointType) {
                this.bPointType = bPointType;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getResId() {
                return resId;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public String getAPointType() {
                return aPointType;
            }

            public void setAPointType(String aPointType) {
                this.aPointType = aPointType;
            }
        }

        /**
         * Mirrors FirstFacilitySectBean field for field. A field added to one type must be added
         * to the other by hand to keep the two shapes equal.
         */
        public static class SecondFacilitySectBean {

            private String resName;
            private String bPointId;
            private String aPointId;
            private String resNo;
            private String bPointType;
            private String length;
            private String typeId;
            private String resId;
            private String aPointType;

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public String getBPointId() {
                return bPointId;
            }

            public void setBPointId(String bPointId) {
                this.bPointId = bPointId;
            }

            public String getAPointId() {
                return aPointId;
            }

            public void setAPointId(String aPointId) {
                this.aPointId = aPointId;
            }

            public String getResNo() {
                return resNo;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public String getBPointType() {
                return bPointType;
            }

            public void setBPointType(String bPointType) {
                this.bPointType = bPointType;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getResId() {
                return resId;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public String getAPointType() {
                return aPointType;
            }

            public void setAPointType(String aPointType) {
                this.aPointType = aPointType;
            }
        }

        /**
         * Carries only the four identity fields that the section beans also have, with no endpoint
         * ids, endpoint types or length.
         */
        public static class MidResBean {

            private String resName;
            private String resNo;
            private String typeId;
            private String resId;

            public String getResName() {
                return resName;
            }

            public void setResName(String resName) {
                this.resName = resName;
            }

            public String getResNo() {
                return resNo;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getResId() {
                return resId;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }
        }
    }

    public static class SECTBean {

        @SerializedName("RES_ID")
        private String rES_ID;
        @SerializedName("RES_TYPE_ID")
        private String rES_TYPE_ID;

        public String getRES_ID() {
            return rES_ID;
        }

        public void setRES_ID(String rES_ID) {
            this.rES_ID = rES_ID;
        }

        public String getRES_TYPE_ID() {
            return rES_TYPE_ID;
        }

        public void setRES_TYPE_ID(String rES_TYPE_ID) {
            this.rES_TYPE_ID = rES_TYPE_ID;
        }
    }

    /**
     * Holds the same kind of id pair as SECTBean, but under camel-case keys resId and typeId,
     * which are taken from the field names.
     */
    public static class DelBean {

        private String resId;
        private String typeId;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }
    }


}
