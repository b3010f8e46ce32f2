/*
 * Tests of the picture detail screen against the local server, each opened through open, which
 * waits for the first detail answer. They cover comment paging, the unknown-token path, saving the
 * card as an image, collecting, rating and commenting with and without a token, and the link to
 * the picture's drawings.
 */
package com.example.eggnest.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.eggnest.AppTest;
import com.example.eggnest.R;
import com.example.eggnest.entity.CommentEntity;
import com.example.eggnest.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class ContentListActivityTest extends AppTest {
    /**
     * The id extra selects the picture on the server, and open returns only once detailEntity has
     * been filled from the answer.
     */
    private ContentListActivity open(int id) {
        ContentListActivity screen = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(app, ContentListActivity.class).putExtra("id", id)).setup().get();
        await(() -> screen.detailEntity != null);
        return screen;
    }

    /** Rates as a user does: a tap on the given star. */
    private static void rate(RatingBar bar, int stars) {
        // Aims at the middle of the wanted star on a five-star bar: for a 500-pixel bar and 4
        // stars, x is 500 × 3.5 / 5 = 350, inside the fourth star's span of 300 to 400.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
        }
    }

    /**
     * The test expects picture 1 to hold 17 comments: the first page shows 15, and scrolling to
     * the end loads the last 2 and sets noMore.
     */
    @Test
    public void detailShowsHeaderAndPagesCommentsBy15() {
        ContentListActivity screen = open(1);
        assertEquals("湖边的小鸭子", screen.tv_content_list_content.getText().toString());
        assertEquals("小明", screen.tv_content_list_givername.getText().toString());
        assertEquals("小红", screen.tv_content_list_picdrawer.getText().toString());
        assertEquals(15, screen.mAdapter.getData().size());
        assertFalse(screen.noMore);

        // A scroll far past the end makes the adapter load the next page.
        screen.mRecyclerView.scrollTo(0, 100000);
        await(() -> screen.mAdapter.getData().size() == 17);
        assertEquals("第17条", ((CommentEntity) screen.mAdapter.getData().get(16)).content);
        assertTrue(screen.noMore);
    }

    /**
     * The server does not know token-stale, so the detail call gets the unknown-token status, and
     * the screen is expected to blank the saved token and open login.
     */
    @Test
    public void unknownTokenClearsItAndOpensLogin() {
        loginAs("token-stale");
        Robolectric.buildActivity(ContentListActivity.class, new Intent(app, ContentListActivity.class).putExtra("id", 1)).setup();
        awaitStarted(LoginActivity.class);
        assertEquals("", preferences().getString("SP_KEY_APP_TOKEN", null));
    }

    /**
     * Saving should write one .PNG file into an Eggnest folder on external storage and register it
     * with MediaStore under the same path.
     */
    @Test
    public void saveWritesTheCardAsPng() {
        ContentListActivity screen = open(1);
        click(screen.findViewById(R.id.iv_content_list_save));
        awaitToast("保存成功!");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Eggnest").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".PNG") && saved[0].length() > 0);
        ContentValues registered = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0].getAbsolutePath(), registered.getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void saveFailsWhenTheFolderCannotBeMade() throws Exception {
        ContentListActivity screen = open(1);
        // A plain file named Eggnest takes the folder's place, so the folder cannot be made and
        // nothing reaches MediaStore.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Eggnest").createNewFile());
        click(screen.findViewById(R.id.iv_content_list_save));
        awaitToast("保存失败!");
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }

    /**
     * As a guest, the first tap only opens login and leaves the server's collectors empty; after
     * login, the checkbox follows each server answer.
     */
    @Test
    public void collectNeedsTokenThenCollectsAndCancels() {
        ContentListActivity screen = open(1);
        click(screen.findViewById(R.id.rl_content_list_collection));
        awaitStarted(LoginActivity.class);
        assertTrue(server.picture(1).collectors.isEmpty());

        loginAs("token-xiaoming");
        CheckBox box = screen.cb_collection;
        click(screen.findViewById(R.id.rl_content_list_collection));
        await(box::isChecked);
        assertTrue(server.picture(1).collectors.contains("小明"));
        click(screen.findViewById(R.id.rl_content_list_collection));
        await(() -> !box.isChecked());
        assertFalse(server.picture(1).collectors.contains("小明"));
    }

    /**
     * Rating 4 should add 4 to the shown total, record 4 for the user on the server and make the
     * bar read-only.
     */
    @Test
    public void ratingAddsToTotalAndLocksTheBar() {
        loginAs("token-xiaoming");
        ContentListActivity screen = open(2);
        int before = Integer.parseInt(screen.tv_content_list_star_total.getText().toString());
        RatingBar bar = screen.rb_content_list_star;
        assertFalse(bar.isIndicator());
        rate(bar, 4);
        await(bar::isIndicator);
        assertEquals(String.valueOf(before + 4), screen.tv_content_list_star_total.getText().toString());
        assertEquals(Integer.valueOf(4), server.picture(2).stars.get("小明"));
    }

    /**
     * A guest's rating is undone: the bar goes back to 0 and stays editable while login opens.
     */
    @Test
    public void ratingAsGuestResetsTheBarAndOpensLogin() {
        ContentListActivity screen = open(2);
        rate(screen.rb_content_list_star, 3);
        awaitStarted(LoginActivity.class);
        assertEquals(0f, screen.rb_content_list_star.getRating(), 0f);
        assertFalse(screen.rb_content_list_star.isIndicator());
    }

    /**
     * The screen checks in this order: text first, then a rating, and only then sends.
     */
    @Test
    public void commentNeedsTextAndRatingThenReloads() {
        loginAs("token-xiaohong");
        ContentListActivity screen = open(2);
        TextView send = screen.findViewById(R.id.bt_commit_content);
        click(send);
        awaitToast("评论不能位空");
        screen.etCommitContent.setText("颜色真好看");
        click(send);
        awaitToast("请先评星，再评论");

        rate(screen.rb_content_list_star, 5);
        await(screen.rb_content_list_star::isIndicator);
        click(send);
        awaitToast("评论成功");
        assertEquals("", screen.etCommitContent.getText().toString());
        // With comment failing, the input panel is expected to be visible so the text can be sent
        // again.
        failing.add("comment");
        screen.etCommitContent.setText("再来一个");
        click(send);
        await(() -> screen.rlCommitContent.getVisibility() == View.VISIBLE);
        failing.clear();
        // Clears the first success toast so the next awaitToast matches only the retry's toast.
        ShadowToast.reset();
        click(send);
        awaitToast("评论成功");
        List<CommentEntity> comments = screen.mAdapter.getData();
        await(() -> "再来一个".equals(comments.get(comments.size() - 1).content));
        // After the reload the list holds exactly the server's comments for picture 2, ending with
        // the retried text.
        assertEquals(server.picture(2).comments.size(), comments.size());
    }

    @Test
    public void viewAllOpensDrawContentOfThePicture() {
        ContentListActivity screen = open(1);
        click(screen.findViewById(R.id.tv_content_list_all));
        assertEquals(1, awaitStarted(DrawContentActivity.class).getIntExtra("pictureId", 0));
    }
}
