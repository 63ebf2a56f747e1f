/*
 * Response whose result object carries one num value, kept as a string. Both classes are
 * Serializable.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiElectricPoleBean implements Serializable {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO implements Serializable {

        private String num;

        public String getNum() {
            return num;
        }
    }
}
