/*
 * Checks two stores of the DbManager singleton under Robolectric. The first is the search history
 * kept per type, where adding a keyword again moves it to the front and an empty keyword is not
 * listed. The second is the offline records, read back ten to a page with the newest time first,
 * for one value of the first argument to getOffLineBeans.
 */
package com.selvizo.common.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void searchHistoryKeepsEachKeywordOnceNewestFirstAndClears() throws Exception {
        DbManager db = DbManager.getInstance();
        db.addGisSearchRecordBean("光交", 1);
        // The pauses give each add a later moment than the one before, so the second 光交 is clearly
        // newer than 人井; the last two adds need none because they go to different types.
        Thread.sleep(5);
        db.addGisSearchRecordBean("人井", 1);
        Thread.sleep(5);
        db.addGisSearchRecordBean("光交", 1);
        db.addGisSearchRecordBean("电杆", 2);
        db.addGisSearchRecordBean("", 1);

        assertEquals(names(db.getGisSearchRecord(1)), listOf("光交", "人井"));

        // Clearing type 1 must leave the type 2 row untouched, which the last check confirms.
        db.clearGisSearchRecord(1);
        assertTrue(db.getGisSearchRecord(1).isEmpty());
        assertEquals(names(db.getGisSearchRecord(2)), listOf("电杆"));
    }

    @Test
    public void offlineRecordsComeTenAPageNewestFirst() {
        DbManager db = DbManager.getInstance();
        for (int i = 1; i <= 23; i++) {
            OffLineBean bean = new OffLineBean();
            bean.setType(0);
            bean.setTime(i);
            bean.setTypeName("人井" + i);
            db.addOffLineBean(bean);
        }

        List<OffLineBean> first = db.getOffLineBeans(0, 1);
        assertEquals(10, first.size());
        assertEquals("人井23", first.get(0).getTypeName());
        // With 23 rows newest first, times 3, 2 and 1 sit at positions 21 to 23, so page 3 holds
        // just those three.
        assertEquals("人井3", db.getOffLineBeans(0, 3).get(0).getTypeName());
        assertEquals(3, db.getOffLineBeans(0, 3).size());

        // Moving 人井23 to 1 and deleting 人井22 leaves 人井21 at the top of the 0 list, while 人井23 now
        // heads the 1 list.
        db.updateOffLineBean(first.get(0).getId(), 1);
        db.deleteOffLineForId(first.get(1).getId());
        assertEquals("人井21", db.getOffLineBeans(0, 1).get(0).getTypeName());
        assertEquals("人井23", db.getOffLineBeans(1, 1).get(0).getTypeName());
    }

    private static List<String> names(List<GisSearchRecordBean> beans) {
        List<String> out = new ArrayList<>();
        for (GisSearchRecordBean bean : beans) {
            out.add(bean.getName());
        }
        return out;
    }

    private static List<String> listOf(String... names) {
        List<String> out = new ArrayList<>();
        for (String name : names) {
            out.add(name);
        }
        return out;
    }
}
