/*
 * Response whose result carries five string fields: project, name, model, constructionUnit and
 * date.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiOdnPortBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String project;
        private String name;
        private String model;
        private String constructionUnit;
        /**
         * The date is kept as raw text; no parsing or format check happens here.
         */
        private String date;

        public String getProject() {
            return project;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getConstructionUnit() {
            return constructionUnit;
        }

        public String getDate() {
            return date;
        }
    }
}
