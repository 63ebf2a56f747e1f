/*
 * Holds a result envelope whose data part is a paged list of rows. Each row pairs eight lowercase
 * and eight uppercase alias strings with a nested list of TerminalBean rows. Every member is a
 * plain field behind a getter and setter with no checks, copying or derived values, so an instance
 * carries exactly what a caller stores. Data goes in by filling RowsBean objects, putting them in
 * a list passed to DataBean.setRows, and passing that DataBean to setData. Reading walks the same
 * chain back through getData and getRows.
 */
package com.selvizo.gis.portvisible.bean;

import java.util.List;

/**
 * Nothing ties resultStat or mess to whether data is set, so a bean may hold a status with null
 * data, or data with no status.
 */
public class OltPanelBean {

    private String resultStat;
    private String mess;
    /**
     * callBack, alertType, title, console, resultCode, msgDetail and saveData are typed Object, so
     * any value fits and readers must cast; a mismatched cast fails only then, with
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
     * Null until setData is called, so a chain such as getData().getRows() throws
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
     * records and page read as 0 when never set, which cannot be told apart from an explicit zero;
     * neither is checked against the size of rows.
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
         * Returns the held list, not a copy, so adding or removing through it changes this bean.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Lowercase aliasN and uppercase ALIASN are separate fields, so setting alias3 leaves
         * ALIAS3 untouched. By JavaBeans naming, getAlias3 maps to property alias3 and getALIAS3
         * maps to ALIAS3, so the two sets of eight show as distinct properties.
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
            private String ALIAS0;
            private String ALIAS1;
            private String ALIAS2;
            private String ALIAS3;
            private String ALIAS4;
            private String ALIAS5;
            private String ALIAS6;
            private String ALIAS7;
            /**
             * Nests TerminalBean rows under each panel row; the list is stored and returned by
             * reference and is null until set.
             */
            private List<TerminalBean.DataBean.RowsBean> duankou;


            public List<TerminalBean.DataBean.RowsBean> getDuankou() {
                return duankou;
            }

            public void setDuankou(List<TerminalBean.DataBean.RowsBean> duankou) {
                this.duankou = duankou;
            }



            public String getALIAS0() {
                return ALIAS0;
            }

            public void setALIAS0(String ALIAS0) {
                this.ALIAS0 = ALIAS0;
            }

            public String getAlias0() {
                return alias0;
            }

            public void setAlias0(String alias0) {
                this.alias0 = alias0;
            }

            public String getALIAS1() {
                return ALIAS1;
            }

            public void setALIAS1(String ALIAS1) {
                this.ALIAS1 = ALIAS1;
            }

            public String getAlias1() {
                return alias1;
            }

            public void setAlias1(String alias1) {
                this.alias1 = alias1;
            }

            public String getALIAS2() {
                return ALIAS2;
            }

            public void setALIAS2(String ALIAS2) {
                this.ALIAS2 = ALIAS2;
            }

            public String getAlias2() {
                return alias2;
            }

            public void setAlias2(String alias2) {
                this.alias2 = alias2;
            }

            public String getALIAS3() {
                return ALIAS3;
            }

            public void setALIAS3(String ALIAS3) {
                this.ALIAS3 = ALIAS3;
            }

            public String getAlias3() {
                return alias3;
            }

            public void setAlias3(String alias3) {
                this.alias3 = alias3;
            }

            public String getALIAS4() {
                return ALIAS4;
            }

            public void setALIAS4(String ALIAS4) {
                this.ALIAS4 = ALIAS4;
            }

            public String getAlias4() {
                return alias4;
            }

            public void setAlias4(String alias4) {
                this.alias4 = alias4;
            }

            public String getALIAS5() {
                return ALIAS5;
            }

            public void setALIAS5(String ALIAS5) {
                this.ALIAS5 = ALIAS5;
            }

            public String getAlias5() {
                return alias5;
            }

            public void setAlias5(String alias5) {
                this.alias5 = alias5;
            }

            public String getALIAS6() {
                return ALIAS6;
            }

            public void setALIAS6(String ALIAS6) {
                this.ALIAS6 = ALIAS6;
            }

            public String getAlias6() {
                return alias6;
            }

            public void setAlias6(String alias6) {
                this.alias6 = alias6;
            }

            public String getALIAS7() {
                return ALIAS7;
            }

            public void setALIAS7(String ALIAS7) {
                this.ALIAS7 = ALIAS7;
            }

            public String getAlias7() {
                return alias7;
            }

            public void setAlias7(String alias7) {
                this.alias7 = alias7;
            }
        }
    }
}
