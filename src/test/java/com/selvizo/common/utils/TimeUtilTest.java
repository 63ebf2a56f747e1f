package com.selvizo.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class TimeUtilTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void publishTimeIsShownInTheNewsPattern() {
        // 2021-03-04 23:30 UTC is already the 5th in China.
        assertEquals("2021年03月05日", TimeUtil.getFormatTimeString(1614900600000L, "yyyy年MM月dd日"));
    }
}
