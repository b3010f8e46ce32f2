/*
 * Tests of the contribution screen. open copies a bundled image to a temporary file, starts the
 * screen with its path and ratio type, and waits until the type dialog exists. A full submit is
 * expected to upload the image, then send the returned address with the chosen type, name, labels
 * and ratio type.
 */
package com.example.eggnest.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.eggnest.AppTest;
import com.example.eggnest.R;
import com.example.eggnest.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import apiserver.ApiServer;

public class ContributionActivityTest extends AppTest {
    private ContributionActivity open() throws Exception {
        // a per cent sign in the file name is sent as it is
        File image = File.createTempFile("egg 100%", ".png");
        // The image is read from a resource stored next to ApiServer's class.
        try (InputStream egg = ApiServer.class.getResourceAsStream("egg.png")) {
            Files.write(image.toPath(), egg.readAllBytes());
        }
        ContributionActivity screen = Robolectric.buildActivity(ContributionActivity.class, new Intent(app, ContributionActivity.class)
                .putExtra("path", image.getPath()).putExtra("ratioType", 2)).setup().get();
        await(() -> screen.dialog2 != null);
        return screen;
    }

    /**
     * Each label goes in through the shared input panel: tap the label field, type, then tap send.
     */
    private static void addLabel(ContributionActivity screen, String label) {
        click(screen.tvCommitBiaoqian);
        assertEquals(View.VISIBLE, screen.rlCommitContent.getVisibility());
        screen.etCommitContent.setText(label);
        click(screen.findViewById(R.id.bt_commit_content));
    }

    /**
     * The test expects position 0 to be the type named 风景, with type value 1.
     */
    private static void chooseFirstType(ContributionActivity screen) {
        click(screen.tvChooseType);
        assertTrue(screen.dialog2.isShowing());
        pick(screen.dialog2, 0);
    }

    @Test
    public void contributeUploadsThenSubmitsWithTypeAndLabels() throws Exception {
        loginAs("token-xiaoming");
        ContributionActivity screen = open();
        click(screen.tvCommit);
        awaitToast("请选择类型");

        // Only three labels are kept, so the fourth is dropped; the iv_a tap then removes the
        // first, shifts the rest left and hides the third slot.
        for (String label : new String[]{"鸭子", "湖", "春天", "多余"}) addLabel(screen, label);
        assertEquals(Arrays.asList("鸭子", "湖", "春天"), screen.labels);
        click(screen.findViewById(R.id.iv_a));
        assertEquals("湖", screen.textViews[0].getText().toString());
        assertEquals("春天", screen.textViews[1].getText().toString());
        assertEquals(View.INVISIBLE, screen.relativeLayouts[2].getVisibility());

        chooseFirstType(screen);
        assertEquals("风景", screen.tvChooseType.getText().toString());
        int before = server.contributions.size();
        click(screen.tvCommit);
        awaitToast("投稿成功，等待审核结果");
        assertTrue(screen.isFinishing());
        Map<String, Object> kept = server.contributions.get(before);
        assertEquals(Arrays.asList("湖", "春天"), kept.get("labels"));
        assertEquals("1", kept.get("type"));
        assertEquals("风景", kept.get("name"));
        assertEquals("2", kept.get("ratioType"));
        // The kept path is the upload's address: files/upload on the server, a number, a dash,
        // then the temporary name, such as egg 100%123.png, with the per cent sign unchanged.
        assertTrue(((String) kept.get("path")).matches("http://localhost:\\d+/files/upload\\d+-egg 100%\\d+\\.png"));
    }

    /**
     * A failed contribute is expected to enable the commit button again and keep the screen open.
     */
    @Test
    public void failedContributeLetsTheUserRetry() throws Exception {
        loginAs("token-xiaoming");
        ContributionActivity screen = open();
        chooseFirstType(screen);
        failing.add("contribute");
        click(screen.tvCommit);
        await(screen.tvCommit::isEnabled);
        assertFalse(screen.isFinishing());
    }

    /**
     * With an unknown token the screen should open login, blank the saved token and leave commit
     * enabled for another try.
     */
    @Test
    public void unknownTokenClearsItAndOpensLogin() throws Exception {
        loginAs("token-stale");
        ContributionActivity screen = open();
        chooseFirstType(screen);
        click(screen.tvCommit);
        awaitStarted(LoginActivity.class);
        assertEquals("", preferences().getString("SP_KEY_APP_TOKEN", null));
        assertTrue(screen.tvCommit.isEnabled());
    }
}
