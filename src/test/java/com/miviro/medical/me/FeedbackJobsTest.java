/*
 * Tests the feedback page. Photos are added through addPhoto: it queues the upload answer, taps
 * the grid's last cell and passes a picked file to the album's static result callback. The text
 * and the uploaded paths are then posted together to /feedback/addFeedback. setUp stores user 7
 * built from JSON; decode, open and picked come from ProfileJobsTest. An item's last flag marks
 * the add cell; with six photos the grid has no add cell.
 */
package com.miviro.medical.me;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.miviro.base.RouteActivity;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.mode.Media;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.me.ProfileJobsTest.decode;
import static com.miviro.medical.me.ProfileJobsTest.open;
import static com.miviro.medical.me.ProfileJobsTest.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Feedback (/user/feedback): text and photos, uploaded, then sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        MiviRoApp.getInstance().setUser(new Gson().fromJson("{\"userId\":\"7\",\"token\":\"t7\"}", User.class));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void feedbackWithTwoUploadedPhotosIsSentAndThePageCloses() throws Exception {
        backend.answer("/feedback/addFeedback", "null");
        RouteActivity host = open("/user/feedback");
        FeedbackFragment feedback = (FeedbackFragment) host.getCurrentFragment();
        addPhoto(feedback, "a.png");
        addPhoto(feedback, "b.png");
        assertTrue(feedback.countTv.getText().toString().contains("(2/6)"));

        feedback.editText.setText("视频卡顿，希望改进");
        host.findViewById(com.miviro.medical.R.id.publishTv).performClick();
        // The body is URL-decoded before matching. feedbackImg lists b.png before a.png, so the
        // later upload comes first.
        String body = decode(backend.request("/feedback/addFeedback").getBody().readUtf8());
        assertTrue(body, body.contains("userId=7") && body.contains("feedbackContent=视频卡顿，希望改进")
                && body.contains("feedbackImg=/files/b.png,/files/a.png"));
        Phone.waitFor(host::isFinishing);
    }

    @Test
    public void shortTextIsRefusedSixPhotosHideTheAddCellAndAFailedUploadIsSaid() throws Exception {
        RouteActivity host = open("/user/feedback");
        FeedbackFragment feedback = (FeedbackFragment) host.getCurrentFragment();
        feedback.editText.setText("差");
        host.findViewById(com.miviro.medical.R.id.publishTv).performClick();
        // Text this short is refused, and the toast repeats the field's hint.
        assertEquals(feedback.editText.getHint().toString(), ShadowToast.getTextOfLatestToast());

        for (int i = 1; i <= 6; i++) addPhoto(feedback, i + ".png");
        // Six photos give six items with no add cell. Removing one brings the add cell back as
        // item 5, and the count reads 5/6.
        assertEquals(6, feedback.items.size());
        assertFalse(((Media) feedback.items.get(5)).last);
        feedback.onItemRemove(0);
        assertTrue(((Media) feedback.items.get(5)).last);
        assertTrue(feedback.countTv.getText().toString().contains("(5/6)"));

        // From here the upload fails, and the failure message must reach a toast.
        backend.fail("/file/imgUpload", "文件为空");
        tapAdd(feedback);
        AlbumActivity.sResult.onAction(0, picked("c.png"));
        Phone.waitFor(() -> "文件为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, feedback.items.size());
        // Six successful uploads plus one failed upload make seven requests; no feedback post was
        // made.
        assertEquals("six uploads, one failed, no feedback sent", 7, backend.server.getRequestCount());
    }

    /**
     * Taps the add cell, picks name in the album and waits for its upload.
     */
    private void addPhoto(FeedbackFragment feedback, String name) throws Exception {
        // Each photo gets its own queued upload answer, so the server returns /files/ followed by
        // its name.
        backend.answer("/file/imgUpload", "\"/files/" + name + "\"");
        int before = feedback.items.size();
        tapAdd(feedback);
        AlbumActivity.sResult.onAction(0, picked(name));
        // Two cases end the wait. Either the item count grows, while the add cell is still shown,
        // or the count stays the same because the sixth photo took the add cell's place, so the
        // last item is no longer the add cell.
        Phone.waitFor(() -> feedback.items.size() > before || !((Media) feedback.items.get(feedback.items.size() - 1)).last);
    }

    private static void tapAdd(FeedbackFragment feedback) {
        RecyclerView grid = feedback.recyclerView;
        // Waits until every item is laid out as a child, so the last child really is the add cell.
        Phone.waitFor(() -> grid.getChildCount() == feedback.items.size());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
    }
}
