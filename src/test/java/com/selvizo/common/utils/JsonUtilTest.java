package com.selvizo.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class JsonUtilTest {

    @Test
    public void getStringIsEmptyForAnAbsentOrNullKey() {
        // RelocationCableBean tells lines, points and route info apart by these answers.
        assertEquals("", JsonUtil.getString("{\"x\":1.5}", "aPointId"));
        assertEquals("", JsonUtil.getString("{\"aPointId\":null}", "aPointId"));
    }

    @Test
    public void getStringGivesTheTextOfNumbersAndStrings() {
        assertEquals("1.5", JsonUtil.getString("{\"x\":1.5}", "x"));
        assertEquals("P1", JsonUtil.getString("{\"aPointId\":\"P1\"}", "aPointId"));
    }

    @Test
    public void beanBecomesAMutableMapOfItsFields() {
        Map<String, Object> map = JsonUtil.fromJson(JsonUtil.toJson(new Sample("pole", 3)));
        map.put("len", 12);
        assertEquals("pole", map.get("name"));
        assertEquals(3.0, map.get("count"));
        assertEquals(12, map.get("len"));
    }

    static class Sample {
        String name;
        int count;

        Sample(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }
}
