/*
 * Holds a result envelope of the same shape as OltPanelBean's, whose data part is a paged list of
 * rows of plain strings: seventeen lowercase alias0 to alias16 and nineteen uppercase ALIAS0 to
 * ALIAS18. Every member is a field behind a getter and setter with no validation, copying or
 * derived values. A caller fills RowsBean objects, puts them in a list passed to DataBean.setRows,
 * and hands that DataBean to setData; readers go back through getData and getRows. This RowsBean
 * is the element type of OltPanelBean's row-level duankou list, so these rows also appear nested
 * under panel rows.
 */
package com.selvizo.gis.portvisible.bean;

import java.util.List;

/**
 * Nothing ties resultStat or mess to whether data is set, so a bean may carry a status with null
 * data or data with no status, and readers must check each part separately.
 */
public class TerminalBean {


    private String resultStat;
    private String mess;
    /**
     * Typed Object like alertType, title, console, resultCode, msgDetail and saveData, so it
     * accepts any value; a reader must cast, and a mismatched cast fails only then, with
     * ClassCastException.
     */
    private Object callBack;
    private DataBean data;
    private Object alertType;
    private Object title;
    private Object console;
    private Object resultCode;
    private Object msgDetail;
    private Object saveData;

    public String getResultStat() {
        return resultStat;
    }

    public void setResultStat(String resultStat) {
        this.resultStat = resultStat;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public Object getCallBack() {
        return callBack;
    }

    public void setCallBack(Object callBack) {
        this.callBack = callBack;
    }

    /**
     * Null until setData is called, so a chain such as getData().getRows().get(0) throws
     * NullPointerException at the first unset level.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getAlertType() {
        return alertType;
    }

    public void setAlertType(Object alertType) {
        this.alertType = alertType;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getConsole() {
        return console;
    }

    public void setConsole(Object console) {
        this.console = console;
    }

    public Object getResultCode() {
        return resultCode;
    }

    public void setResultCode(Object resultCode) {
        this.resultCode = resultCode;
    }

    public Object getMsgDetail() {
        return msgDetail;
    }

    public void setMsgDetail(Object msgDetail) {
        this.msgDetail = msgDetail;
    }

    public Object getSaveData() {
        return saveData;
    }

    public void setSaveData(Object saveData) {
        this.saveData = saveData;
    }

    /**
     * records and page default to 0 when never set, which is indistinguishable from an explicit
     * zero. Neither is checked against rows.size() or bounded, so a page of 0, or a records count
     * smaller than the list, is kept as stored.
     */
    public static class DataBean {

        private int records;
        private int page;
        private List<RowsBean> rows;

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns the held list, not a copy: adding or removing through it changes this bean, and
         * it is null until setRows runs.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Stores the caller's reference, so later edits the caller makes to that list show through
         * getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Lowercase and uppercase fields are independent, and the uppercase set runs two further,
         * to ALIAS18, with no alias17 or alias18. Code that pairs them by index must stop at 16 or
         * handle those two alone. Under JavaBeans naming, getAlias5 yields property alias5 and
         * getALIAS5 yields ALIAS5, so both sets show as distinct properties.
         */
        public static class RowsBean {

            private String alias0;
            private String alias1;
            private String alias2;
            private String alias3;
            private String alias4;
            private String alias5;
            private String alias6;
            private String alias7;
            /**
             * Indexes 8 and up exist here but not in OltPanelBean.DataBean.RowsBean, which stops
             * at alias7 and ALIAS7, so these values have no matching field on a panel row.
             */
            private String alias8;
            private String alias9;
            private String alias10;
            private String alias11;
            private String alias12;
            private String alias13;
            private String alias14;
            private String alias15;
            private String alias16;
            private String ALIAS0;
            private String ALIAS1;
            private String ALIAS2;
            private String ALIAS3;
            private String ALIAS4;
            private String ALIAS5;
            private String ALIAS6;
            private String ALIAS7;
            private String ALIAS8;
            private String ALIAS9;
            private String ALIAS10;
            private String ALIAS11;
            private String ALIAS12;
            private String ALIAS13;
            private String ALIAS14;
            private String ALIAS15;
            private String ALIAS16;
            private String ALIAS17;
            private String ALIAS18;


            /**
             * The accessors below follow no numeric order, so find one by name. When adding an
             * index, give it one getter and one setter so the property set stays complete.
             */
            public String getAlias9() {
                return alias9;
            }

            public void setAlias9(String alias9) {
                this.alias9 = alias9;
            }

            public String getAlias8() {
                return alias8;
            }

            public void setAlias8(String alias8) {
                this.alias8 = alias8;
            }

            public String getALIAS10() {
                return ALIAS10;
            }

            public void setALIAS10(String ALIAS10) {
                this.ALIAS10 = ALIAS10;
            }

            public String getAlias1() {
                return alias1;
            }

            public void setAlias1(String alias1) {
                this.alias1 = alias1;
            }

            public String getAlias16() {
                return alias16;
            }

            public void setAlias16(String alias16) {
                this.alias16 = alias16;
            }

            public String getAlias0() {
                return alias0;
            }

            public void setAlias0(String alias0) {
                this.alias0 = alias0;
            }

            public String getAlias15() {
                return alias15;
            }

            public void setAlias15(String alias15) {
                this.alias15 = alias15;
            }

            public String getAlias3() {
                return alias3;
            }

            public void setAlias3(String alias3) {
                this.alias3 = alias3;
            }

            public String getAlias2() {
                return alias2;
            }

            public void setAlias2(String alias2) {
                this.alias2 = alias2;
            }

            public String getAlias5() {
                return alias5;
            }

            public void setAlias5(String alias5) {
                this.alias5 = alias5;
            }

            public String getAlias12() {
                return alias12;
            }

            public void setAlias12(String alias12) {
                this.alias12 = alias12;
            }

            public String getAlias4() {
                return alias4;
            }

            public void setAlias4(String alias4) {
                this.alias4 = alias4;
            }

            public String getAlias11() {
                return alias11;
            }

            public void setAlias11(String alias11) {
                this.alias11 = alias11;
            }

            public String getAlias7() {
                return alias7;
            }

            public void setAlias7(String alias7) {
                this.alias7 = alias7;
            }

            public String getAlias14() {
                return alias14;
            }

            public void setAlias14(String alias14) {
                this.alias14 = alias14;
            }

            public String getAlias6() {
                return alias6;
            }

            public void setAlias6(String alias6) {
                this.alias6 = alias6;
            }

            public String getAlias13() {
                return alias13;
            }

            public void setAlias13(String alias13) {
                this.alias13 = alias13;
            }

            public String getAlias10() {
                return alias10;
            }

            public void setAlias10(String alias10) {
                this.alias10 = alias10;
            }

            public String getALIAS11() {
                return ALIAS11;
            }

            public void setALIAS11(String ALIAS11) {
                this.ALIAS11 = ALIAS11;
            }

            public String getALIAS12() {
                return ALIAS12;
            }

            public void setALIAS12(String ALIAS12) {
                this.ALIAS12 = ALIAS12;
            }

            public String getALIAS13() {
                return ALIAS13;
            }

            public void setALIAS13(String ALIAS13) {
                this.ALIAS13 = ALIAS13;
            }

            public String getALIAS14() {
                return ALIAS14;
            }

            public void setALIAS14(String ALIAS14) {
                this.ALIAS14 = ALIAS14;
            }

            public String getALIAS15() {
                return ALIAS15;
            }

            public void setALIAS15(String ALIAS15) {
                this.ALIAS15 = ALIAS15;
            }

            public String getALIAS16() {
                return ALIAS16;
            }

            public void setALIAS16(String ALIAS16) {
                this.ALIAS16 = ALIAS16;
            }

            /**
             * ALIAS17 and ALIAS18 have no lowercase counterpart in this class, so a value stored
             * here has no alias17 partner to compare with.
             */
            public String getALIAS17() {
                return ALIAS17;
            }

            public void setALIAS17(String ALIAS17) {
                this.ALIAS17 = ALIAS17;
            }

            public String getALIAS18() {
                return ALIAS18;
            }

            public void setALIAS18(String ALIAS18) {
                this.ALIAS18 = ALIAS18;
            }

            public String getALIAS8() {
                return ALIAS8;
            }

            public void setALIAS8(String ALIAS8) {
                this.ALIAS8 = ALIAS8;
            }

            public String getALIAS9() {
                return ALIAS9;
            }

            public void setALIAS9(String ALIAS9) {
                this.ALIAS9 = ALIAS9;
            }

            public String getALIAS4() {
                return ALIAS4;
            }

            public void setALIAS4(String ALIAS4) {
                this.ALIAS4 = ALIAS4;
            }

            public String getALIAS5() {
                return ALIAS5;
            }

            public void setALIAS5(String ALIAS5) {
                this.ALIAS5 = ALIAS5;
            }

            public String getALIAS6() {
                return ALIAS6;
            }

            public void setALIAS6(String ALIAS6) {
                this.ALIAS6 = ALIAS6;
            }

            public String getALIAS7() {
                return ALIAS7;
            }

            public void setALIAS7(String ALIAS7) {
                this.ALIAS7 = ALIAS7;
            }

            public String getALIAS0() {
                return ALIAS0;
            }

            public void setALIAS0(String ALIAS0) {
                this.ALIAS0 = ALIAS0;
            }

            public String getALIAS1() {
                return ALIAS1;
            }

            public void setALIAS1(String ALIAS1) {
                this.ALIAS1 = ALIAS1;
            }

            public String getALIAS2() {
                return ALIAS2;
            }

            public void setALIAS2(String ALIAS2) {
                this.ALIAS2 = ALIAS2;
            }

            public String getALIAS3() {
                return ALIAS3;
            }

            public void setALIAS3(String ALIAS3) {
                this.ALIAS3 = ALIAS3;
            }
        }
    }
}
