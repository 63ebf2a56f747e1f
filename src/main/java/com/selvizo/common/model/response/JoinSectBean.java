/*
 * Models a JSON reply that Gson maps through @SerializedName: the upper-case keys MSG, FLAG, ADD,
 * SECT and DEL fill the outer fields, and each nested static class describes one list element.
 * ADDBean has no annotations, SECTBean maps two upper-case keys, and DELBean accepts most keys in
 * both an upper-case and a lower-case spelling, each landing in its own field. The getters and
 * setters only read or replace a field, so any key absent from the JSON stays null.
 */
package com.selvizo.common.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinSectBean {

    /**
     * The annotation fixes the JSON key as MSG, so the field's own mixed case matters only inside
     * the class, where getMSG and setMSG read and write it.
     */
    @SerializedName("MSG")
    private String mSG;
    /**
     * FLAG is a Boolean object, not a primitive, so a reply without the key leaves it null, and
     * unboxing it in an if test would then throw a NullPointerException.
     */
    @SerializedName("FLAG")
    private Boolean fLAG;
    /**
     * Each list stays null, not empty, when its key is missing, so code that loops over getADD,
     * getSECT or getDEL must check for null first.
     */
    @SerializedName("ADD")
    private List<ADDBean> aDD;
    @SerializedName("SECT")
    private List<SECTBean> sECT;
    @SerializedName("DEL")
    private List<DELBean> dEL;

    /**
     * typeId carries no annotation, so under Gson's default naming it is read from a key spelled
     * exactly typeId. It can also be set after parsing through setTypeId, and it is separate from
     * ADDBean's own typeId.
     */
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getMSG() {
        return mSG;
    }

    public void setMSG(String MSG) {
        this.mSG = MSG;
    }

    public List<ADDBean> getADD() {
        return aDD;
    }

    public void setADD(List<ADDBean> ADD) {
        this.aDD = ADD;
    }

    public List<SECTBean> getSECT() {
        return sECT;
    }

    public void setSECT(List<SECTBean> SECT) {
        this.sECT = SECT;
    }

    public List<DELBean> getDEL() {
        return dEL;
    }

    public void setDEL(List<DELBean> DEL) {
        this.dEL = DEL;
    }

    public Boolean getFLAG() {
        return fLAG;
    }

    public void setFLAG(Boolean FLAG) {
        this.fLAG = FLAG;
    }

    public static class ADDBean {

        private String aPointId;
        private String bPointType;
        /**
         * length is a String like every field here. Gson stores a JSON number such as 12.5 as the
         * text 12.5, so any arithmetic needs an explicit parse by the caller.
         */
        private String length;
        private String typeId;
        private String aPointType;
        private String bPointId;
        private String resId;
        private String resName;
        private String resNo;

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
     * SECTBean reads only RES_ID and RES_TYPE_ID, and the parser ignores any other key in a SECT
     * element.
     */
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
     * DELBean pairs most upper-case annotated fields with an unannotated lower-case twin: RES_NO
     * fills rES_NO, read through getRES_NO, while res_no fills res_no, read through getRes_no. The
     * two are never synced, so a reader must call the getter that matches the spelling the reply
     * used. If a reply sends only RES_NO, getRes_no returns null.
     */
    public static class DELBean {

        @SerializedName("RES_NO")
        private String rES_NO;
        @SerializedName("DELETE_STATE")
        private String dELETE_STATE;
        /**
         * END_NAME, BEGIN_NAME, END_NO and BEGIN_NO exist only in upper case and have no
         * lower-case twin below.
         */
        @SerializedName("END_NAME")
        private String eND_NAME;
        @SerializedName("BEGIN_NAME")
        private String bEGIN_NAME;
        @SerializedName("END_ID")
        private String eND_ID;
        @SerializedName("RES_TYPE")
        private String rES_TYPE;
        @SerializedName("END_TYPE")
        private String eND_TYPE;
        @SerializedName("BEGIN_ID")
        private String bEGIN_ID;
        @SerializedName("END_NO")
        private String eND_NO;
        @SerializedName("RES_TYPE_ID")
        private String rES_TYPE_ID;
        @SerializedName("BEGIN_TYPE")
        private String bEGIN_TYPE;
        @SerializedName("RES_ID")
        private String rES_ID;
        @SerializedName("RES_NAME")
        private String rES_NAME;
        /**
         * LENGTH and length differ only in case, and Gson matches keys case-sensitively, so each
         * keeps its own value. Giving both fields the same serialized name would make Gson reject
         * the class.
         */
        @SerializedName("LENGTH")
        private String lENGTH;
        @SerializedName("HOLE_EMPTY")
        private String hOLE_EMPTY;
        @SerializedName("BEGIN_NO")
        private String bEGIN_NO;
        @SerializedName("BEGIN_TYPE_ID")
        private String bEGIN_TYPE_ID;
        @SerializedName("END_TYPE_ID")
        private String eND_TYPE_ID;
        /**
         * The lower-case fields below rely on default field naming, so each one reads the key
         * spelled exactly like the field, such as delete_state or begin_type_id.
         */
        private String res_no;
        private String delete_state;
        private String res_name;
        private String res_id;
        private String end_type;
        private String begin_type;
        private String end_id;
        private String res_type;
        private String end_type_id;
        private String begin_type_id;
        private String res_type_id;
        private String begin_id;
        private String length;
        private String hole_empty;
        /**
         * HOLE_EMPTY_PERCENT sits among the lower-case group but is annotated, so it holds the
         * upper-case spelling; hole_empty_percent on the next line is its lower-case twin.
         */
        @SerializedName("HOLE_EMPTY_PERCENT")
        private String hOLE_EMPTY_PERCENT;
        private String hole_empty_percent;

        /**
         * Getter names follow the field case: upper-case names like getRES_NO read the annotated
         * field, and mixed-case names like getRes_no read the lower-case twin.
         */
        public String getRES_NO() {
            return rES_NO;
        }

        public void setRES_NO(String rES_NO) {
            this.rES_NO = rES_NO;
        }

        public String getDELETE_STATE() {
            return dELETE_STATE;
        }

        public void setDELETE_STATE(String dELETE_STATE) {
            this.dELETE_STATE = dELETE_STATE;
        }

        public String getEnd_type() {
            return end_type;
        }

        public void setEnd_type(String end_type) {
            this.end_type = end_type;
        }

        public String getRES_NAME() {
            return rES_NAME;
        }

        public void setRES_NAME(String rES_NAME) {
            this.rES_NAME = rES_NAME;
        }

        /**
         * getLENGTH returns the value of the LENGTH key and getLength the value of the length key,
         * so calling the wrong one yields null for a reply that used the other spelling.
         */
        public String getLENGTH() {
            return lENGTH;
        }

        public void setLENGTH(String lENGTH) {
            this.lENGTH = lENGTH;
        }

        public String getBEGIN_TYPE() {
            return bEGIN_TYPE;
        }

        public void setBEGIN_TYPE(String bEGIN_TYPE) {
            this.bEGIN_TYPE = bEGIN_TYPE;
        }

        public String getEND_TYPE_ID() {
            return eND_TYPE_ID;
        }

        public void setEND_TYPE_ID(String eND_TYPE_ID) {
            this.eND_TYPE_ID = eND_TYPE_ID;
        }

        public String getRes_name() {
            return res_name;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }

        public String getRes_no() {
            return res_no;
        }

        public void setRes_no(String res_no) {
            this.res_no = res_no;
        }

        public String getHOLE_EMPTY() {
            return hOLE_EMPTY;
        }

        public void setHOLE_EMPTY(String hOLE_EMPTY) {
            this.hOLE_EMPTY = hOLE_EMPTY;
        }

        public String getRes_id() {
            return res_id;
        }

        public void setRes_id(String res_id) {
            this.res_id = res_id;
        }

        public String getRES_ID() {
            return rES_ID;
        }

        public void setRES_ID(String rES_ID) {
            this.rES_ID = rES_ID;
        }

        public String getBegin_type() {
            return begin_type;
        }

        public void setBegin_type(String begin_type) {
            this.begin_type = begin_type;
        }

        public String getBEGIN_NO() {
            return bEGIN_NO;
        }

        public void setBEGIN_NO(String bEGIN_NO) {
            this.bEGIN_NO = bEGIN_NO;
        }

        public String getDelete_state() {
            return delete_state;
        }

        public void setDelete_state(String delete_state) {
            this.delete_state = delete_state;
        }

        public String getRes_type_id() {
            return res_type_id;
        }

        public void setRes_type_id(String res_type_id) {
            this.res_type_id = res_type_id;
        }

        /**
         * This pair, like the HOLE_EMPTY pair, keeps the text exactly as sent, with no
         * percent-sign handling or number parsing here.
         */
        public String getHOLE_EMPTY_PERCENT() {
            return hOLE_EMPTY_PERCENT;
        }

        public void setHOLE_EMPTY_PERCENT(String hOLE_EMPTY_PERCENT) {
            this.hOLE_EMPTY_PERCENT = hOLE_EMPTY_PERCENT;
        }

        public String getEnd_type_id() {
            return end_type_id;
        }

        public void setEnd_type_id(String end_type_id) {
            this.end_type_id = end_type_id;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getEnd_id() {
            return end_id;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public String getBegin_type_id() {
            return begin_type_id;
        }

        public void setBegin_type_id(String begin_type_id) {
            this.begin_type_id = begin_type_id;
        }

        public String getRES_TYPE() {
            return rES_TYPE;
        }

        public void setRES_TYPE(String rES_TYPE) {
            this.rES_TYPE = rES_TYPE;
        }

        public String getEND_NO() {
            return eND_NO;
        }

        public void setEND_NO(String eND_NO) {
            this.eND_NO = eND_NO;
        }

        public String getBEGIN_TYPE_ID() {
            return bEGIN_TYPE_ID;
        }

        public void setBEGIN_TYPE_ID(String bEGIN_TYPE_ID) {
            this.bEGIN_TYPE_ID = bEGIN_TYPE_ID;
        }

        public String getRes_type() {
            return res_type;
        }

        public void setRes_type(String res_type) {
            this.res_type = res_type;
        }

        public String getEND_NAME() {
            return eND_NAME;
        }

        public void setEND_NAME(String eND_NAME) {
            this.eND_NAME = eND_NAME;
        }

        public String getBEGIN_NAME() {
            return bEGIN_NAME;
        }

        public void setBEGIN_NAME(String bEGIN_NAME) {
            this.bEGIN_NAME = bEGIN_NAME;
        }

        public String getEND_ID() {
            return eND_ID;
        }

        public void setEND_ID(String eND_ID) {
            this.eND_ID = eND_ID;
        }

        public String getBegin_id() {
            return begin_id;
        }

        public void setBegin_id(String begin_id) {
            this.begin_id = begin_id;
        }

        public String getHole_empty_percent() {
            return hole_empty_percent;
        }

        public void setHole_empty_percent(String hole_empty_percent) {
            this.hole_empty_percent = hole_empty_percent;
        }

        public String getHole_empty() {
            return hole_empty;
        }

        public void setHole_empty(String hole_empty) {
            this.hole_empty = hole_empty;
        }

        public String getEND_TYPE() {
            return eND_TYPE;
        }

        public void setEND_TYPE(String eND_TYPE) {
            this.eND_TYPE = eND_TYPE;
        }

        public String getBEGIN_ID() {
            return bEGIN_ID;
        }

        public void setBEGIN_ID(String bEGIN_ID) {
            this.bEGIN_ID = bEGIN_ID;
        }

        public String getRES_TYPE_ID() {
            return rES_TYPE_ID;
        }

        public void setRES_TYPE_ID(String rES_TYPE_ID) {
            this.rES_TYPE_ID = rES_TYPE_ID;
        }
    }
}
