package com.selvizo.common.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.selvizo.common.R;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.ui.base.presenter.BasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class SimplePresenter extends BasePresenter<IBaseView> {
        IBaseView view() {
            return getMvpView();
        }
    }

    /** A screen as SettingsActivity and MainActivity are built: title bar, presenter, event bus. */
    public static class TitledActivity extends BaseActivity<IBaseView, SimplePresenter> {
        IBaseView viewInInitData;
        int rightClicks;
        EventBusEvent received;

        @Override
        protected int getLayoutId() {
            return R.layout.common_title_bar;
        }

        @Override
        protected SimplePresenter initPresenter() {
            return new SimplePresenter();
        }

        @Override
        protected void initData() {
            viewInInitData = getPresenter().view();
            initTitle("离线录入", "新增");
        }

        @Override
        protected void titleRightClick() {
            rightClicks++;
        }

        @Override
        protected boolean applyEventBus() {
            return true;
        }

        @Override
        public void onMainThread(EventBusEvent event) {
            received = event;
        }
    }

    @Test
    public void screenGetsItsPresenterTitleBarAndEventsUntilDestroyed() {
        ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
        TitledActivity activity = controller.get();
        SimplePresenter presenter = activity.getPresenter();
        assertSame(activity, activity.viewInInitData);
        assertSame(activity, presenter.getContext());

        assertEquals("离线录入", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        TextView right = activity.findViewById(R.id.head_right_tv);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals(1, activity.rightClicks);

        // The logout event SettingsActivity sends reaches the screen's onMainThread override.
        EventBusUtils.sendEvent(new EventBusEvent<>(1536));
        assertEquals(1536, activity.received.code);

        activity.findViewById(R.id.head_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(presenter.view());
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
