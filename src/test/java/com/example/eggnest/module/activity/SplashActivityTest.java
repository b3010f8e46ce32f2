/*
 * Drives SplashActivity under Robolectric through its first-start agreement dialog, the delayed
 * move to the guide or main screen, a refused permission and the two agreement links. Preferences
 * written in one step are read in the next: the stored token is loaded on start, agreeing and
 * leaving the guide each store a flag, and a second start with both flags set shows no dialog and
 * goes to main.
 */
package com.example.eggnest.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.eggnest.AppTest;
import com.example.eggnest.R;
import com.example.eggnest.module.login.AgreementActivity;
import com.example.eggnest.module.main.MainActivity;
import com.example.eggnest.retrofit.repository.ApiRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashActivityTest extends AppTest {
    private SplashActivity start(boolean granted) {
        // Grants the screen's own permission list up front; with false nothing is granted, and
        // refusedPermissionToasts expects request code 321.
        if (granted) shadowOf(app).grantPermissions(new SplashActivity().permissions);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartAgreesOpensGuideThenLaterStartsOpenMain() {
        preferences().edit().putString("SP_KEY_APP_TOKEN", "token-xiaoming").commit();
        start(true);
        assertEquals("token-xiaoming", ApiRepository.getInstance().getToken());
        click(agreement().findViewById(R.id.btn_confirm));
        assertTrue(preferences().getBoolean("SP_KEY_APP_HAVE_AGREEMENT", false));
        // Advancing the main looper by one second lets the screen's delayed move to the next
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent guide = awaitStarted(GuideActivity.class);

        // The guide is built from the very intent the splash sent, so it gets the same extras.
        click(Robolectric.buildActivity(GuideActivity.class, guide).setup().get().findViewById(R.id.tv_guide_enter));
        assertEquals(false, preferences().getBoolean("SP_KEY_APP_ISFIRST", true));
        awaitStarted(MainActivity.class);

        // Clears the first start's dialog so the null check below proves the second start showed
        // none.
        ShadowDialog.reset();
        SplashActivity splash = start(true);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        awaitStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionToasts() {
        SplashActivity splash = start(false);
        assertEquals(321, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Fakes the answer: the first of the four permissions denied and the rest granted, 0 being
        // PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(321, splash.permissions, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksOpenEachAgreement() {
        start(true);
        TextView text = agreement().findViewById(R.id.tv_dialog_context2);
        String[] names = {"服务协议", "隐私政策"};
        // Offsets 8 and 15 fall inside the first and second link; each must open the agreement of
        // the same type, whose path ends in /agreement/<type>.html.
        int[] starts = {8, 15};
        for (int type = 0; type < 2; type++) {
            ((Spanned) text.getText()).getSpans(starts[type], starts[type] + 1, ClickableSpan.class)[0].onClick(text);
            Intent opened = awaitStarted(AgreementActivity.class);
            assertEquals(names[type], opened.getStringExtra("name"));
            assertTrue(opened.getStringExtra("path").endsWith("/agreement/" + type + ".html"));
        }
    }

    @Test
    public void backKeepsTheAgreementAndDeclineExits() {
        SplashActivity splash = start(true);
        // Back must leave the dialog open, so agreement() still finds it showing on the next line.
        agreement().onBackPressed();
        click(agreement().findViewById(R.id.btn_off));
        assertTrue(splash.isFinishing());
        assertEquals(false, preferences().getBoolean("SP_KEY_APP_HAVE_AGREEMENT", false));
    }
}
