/*
 * Tests the shop's mine page for a u001 session: its labels, the password change and collection
 * entries, the version check dialog and logout. openMine selects the mine page through the
 * navigation and waits until the home page's answers have set the only-rectification flag. Each
 * test therefore starts with that authority in force, and a test must clear the flag to be let
 * into collection.
 */
package com.selvizo.main.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.main.R;
import com.selvizo.main.shop.ShopTesting;
import com.selvizo.main.shop.activity.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopMineFragmentTest {

    private View page;

    @Before
    public void openMine() {
        ShopActivity activity = ShopTesting.openShopAsU001(0);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.shop_nav_mine);
        // the home page's answers first: one of them sets the "only rectification" authority
        Wait.until(() -> SpUtils.decodeBoolean("only_rectification"));
        // The page is looked up after the selection, once the pager has created it.
        page = ShopTesting.page(activity, ShopMineFragment.class).getView();
    }

    @Test
    public void showsTheUserAndOpensPasswordChange() {
        assertEquals("张工", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("u001", ((TextView) page.findViewById(R.id.id_tv)).getText().toString());

        page.findViewById(R.id.line_pass_update).performClick();
        assertEquals("com.selvizo.user.activity.ForgetPwdActivity", ShopTesting.nextStarted().getComponent().getClassName());
    }

    @Test
    public void collectionIsRefusedWhileOnlyRectification() {
        page.findViewById(R.id.collection_lc).performClick();
        // Idling runs any work posted by the click before the toast and the started intents are
        // read.
        ShopTesting.idle();

        assertEquals("无权限，如要使用请联系管理员申请", ShadowToast.getTextOfLatestToast());
        // When the authority check refuses the entry, no intent may have been started.
        assertNull(ShopTesting.nextStarted());
    }

    @Test
    public void collectionOpensTheCollectionPage() {
        // Clearing the flag after openMine has already waited for it lets this click through the
        // authority check.
        SpUtils.encode("only_rectification", false);

        page.findViewById(R.id.collection_lc).performClick();

        assertEquals(UrlConstant.getApiHost() + "html/pages/home/collection.html", ShopTesting.nextStarted().getStringExtra("url"));
    }

    @Test
    public void versionCheckOffersTheNewerVersion() {
        page.findViewById(R.id.version_lc).performClick();
        // The dialog shows after the version answer comes in; the wait also requires its title
        // view, so the dialog's content is already set when the title is read.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v1.4.3", ((TextView) dialog.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void exitClearsTheSessionAndOpensLogin() {
        page.findViewById(R.id.lineAccountRemove).performClick();

        Intent login = ShopTesting.nextStarted();
        assertEquals("com.selvizo.user.activity.LoginActivity", login.getComponent().getClassName());
        // After logout the stored token is empty.
        assertTrue(SpUtils.decodeString("token").isEmpty());
    }
}
