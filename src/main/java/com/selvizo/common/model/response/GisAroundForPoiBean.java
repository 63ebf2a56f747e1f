package com.selvizo.common.model.response;

import java.util.List;

/**
 * Wraps a result whose results list holds GisAroundPoiItemBean entries, so callers go through two
 * levels to reach the items.
 */
public class GisAroundForPoiBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<GisAroundPoiItemBean> results;

        public List<GisAroundPoiItemBean> getResults() {
            return results;
        }
    }
}
