/*
 * Drives ReportActivity under Robolectric against the in-memory API server: the send is held back
 * until a type is chosen, and the server's answer, success or refusal, is toasted and closes the
 * screen.
 */
package com.example.eggnest.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.eggnest.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class ReportActivityTest extends AppTest {
    private ReportActivity open() {
        return Robolectric.buildActivity(ReportActivity.class, new Intent(app, ReportActivity.class)
                .putExtra("pictureId", 1)).setup().get();
    }

    private static void chooseThirdType(ReportActivity screen) {
        click(screen.tvReportType);
        // Index 2 is the third type; the first test checks it goes to the server as type "3", one
        // past its index.
        pick(screen.dialog2, 2);
    }

    @Test
    public void reportNeedsTypeThenSendsItOneBased() {
        loginAs("token-xiaoming");
        ReportActivity screen = open();
        click(screen.tvReportCommit);
        awaitToast("请选择类型");

        chooseThirdType(screen);
        assertEquals("侵犯版权", screen.tvReportType.getText().toString());
        // The count before sending is the index of the entry this send appends.
        int before = server.reports.size();
        click(screen.tvReportCommit);
        awaitToast("举报成功");
        assertTrue(screen.isFinishing());
        Map<String, Object> kept = server.reports.get(before);
        assertEquals("1", kept.get("pictureId"));
        assertEquals("3", kept.get("type"));
        assertEquals("侵犯版权", kept.get("name"));
    }

    @Test
    public void refusedReportShowsTheServersMessageAndCloses() {
        // Without loginAs the call reaches the server with no user, which refuses it with the
        // message awaited below.
        ReportActivity screen = open();
        chooseThirdType(screen);
        click(screen.tvReportCommit);
        awaitToast("请先登录");
        assertTrue(screen.isFinishing());
    }
}
