package com.selvizo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selvizo.common.model.response.StaffItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {

    @Before
    public void setUp() {
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.clearAll();
    }

    @Test
    public void missingKeysReadAsEmptyFalseDefaultAndNull() {
        // UrlConstant and ActivityJumper test the token and host with TextUtils.isEmpty.
        assertEquals("", SpUtils.decodeString("token"));
        assertFalse(SpUtils.decodeBoolean("gqfx_occ"));
        assertEquals(-1, SpUtils.decodeInt("gis_menu_check_type_id_1", -1));
        assertNull(SpUtils.decodeParcelable("StaffItem", StaffItemBean.class));
    }

    @Test
    public void parcelableComesBackFromItsStoredBytes() {
        StaffItemBean bean = new StaffItemBean();
        bean.setRegion_id("450100");
        bean.setHas_sub(1);
        SpUtils.encodeParcelable("StaffItem", bean);

        StaffItemBean read = SpUtils.decodeParcelable("StaffItem", StaffItemBean.class);
        assertEquals("450100", read.getChooseRegion_id());
        assertEquals(1, read.getHas_sub());
    }

    @Test
    public void clearAllForgetsTheToken() {
        SpUtils.encode("token", "abc");
        SpUtils.encode("gqfx_occ", true);
        SpUtils.clearAll();
        assertEquals("", SpUtils.decodeString("token"));
        assertFalse(SpUtils.decodeBoolean("gqfx_occ"));
    }
}
