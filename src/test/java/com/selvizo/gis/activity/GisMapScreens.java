package com.selvizo.gis.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.esri.core.geometry.Point;
import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.http.provider.GisMainProvider;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the map screens' tests share: a signed-in user of region 430100, starting a screen, touching the map. */
final class GisMapScreens {

    private GisMapScreens() {
    }

    /** The stand-in's data afresh and the session of user u001 (张工). */
    static void signIn() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
        SpUtils.encode("user_id", "u001");
        SpUtils.encode("user_name", "张工");
        StaffItemBean staff = new StaffItemBean();
        staff.setRegion_id("430100");
        ShopConfig.setChooseStaffItemBean(staff);
    }

    static GisMainProvider gis() {
        return ARouter.getInstance().navigation(GisMainProvider.class);
    }

    /** The resource as the app reads it back from the server; null when there is none. */
    static GisAroundItemBean resource(String resId) {
        return gis().qryGisResInfoByResId(entity(null, resId)).blockingFirst().getData();
    }

    /** The ids of the sections a line resource runs through (a cable's route), as the app reads them. */
    static List<String> sections(String resId) {
        Map<String, String> params = new HashMap<>();
        params.put("resId", resId);
        List<String> ids = new ArrayList<>();
        for (GisAroundItemBean section : gis().queryPipeListInfo(params).blockingFirst().getData()) {
            ids.add(section.getResid());
        }
        return ids;
    }

    static SearchGisPerimeterEntity entity(String type, String resId) {
        SearchGisPerimeterEntity entity = new SearchGisPerimeterEntity();
        entity.setType(type);
        entity.setResId(resId);
        return entity;
    }

    /** Starts the screen as its route does (extra "entity") and waits until its map has loaded. */
    static <T extends BaseGisMapActivity> T open(Class<T> screen, SearchGisPerimeterEntity entity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (entity != null) {
            intent.putExtra("entity", entity);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.until(() -> activity.mapView.isLoaded() && activity.resMapServiceLayer != null
                && activity.resMapServiceLayer.getAllLayers() != null);
        return activity;
    }

    /** A finger tap on the map at a map point; time then passes so that the next tap is not a double tap. */
    static void tap(BaseGisMapActivity activity, double x, double y) {
        Point screen = activity.mapView.toScreenPoint(new Point(x, y));
        long now = SystemClock.uptimeMillis();
        touch(activity.mapView, now, now, MotionEvent.ACTION_DOWN, screen);
        touch(activity.mapView, now, now + 50, MotionEvent.ACTION_UP, screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void longPress(BaseGisMapActivity activity, double x, double y) {
        Point screen = activity.mapView.toScreenPoint(new Point(x, y));
        long now = SystemClock.uptimeMillis();
        touch(activity.mapView, now, now, MotionEvent.ACTION_DOWN, screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(activity.mapView, now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, screen);
    }

    private static void touch(View view, long down, long at, int action, Point screen) {
        MotionEvent event = MotionEvent.obtain(down, at, action, (float) screen.getX(), (float) screen.getY(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the row of the dialog's list (MenuDialog's rv_menu_list and the like). */
    static void pick(Dialog dialog, int listId, int position) {
        RecyclerView list = dialog.findViewById(listId);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next screen the app asked for (ARouter's started intent). */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String route(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
