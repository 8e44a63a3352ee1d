/*
 * Robolectric tests for the profile page and the pickers it starts. setUp installs a user with a
 * full profile, so every save can be checked to send the whole profile, not just the edited field.
 * A test starts the child page, finishes it, then relays the child's result back to the host with
 * receiveResult. It then checks the updateUserInfo body and the user stored under the user tag.
 * The static helpers open, menu, pick, picked and decode are shared with other test classes.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.miviro.base.BaseApp;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile (/user/person/info) and the pickers it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Fresh for each test; tearDown stops it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Gender is stored as a code: "2" here, and the sex test expects 男 to map to 1 and 女 to 2.
        MiviRoApp.getInstance().setUser(new Gson().fromJson("{\"userId\":\"7\",\"token\":\"t7\",\"nickName\":\"小王\","
                + "\"gender\":\"2\",\"city\":\"杭州\",\"department\":\"内科\",\"selfDescription\":\"医生\"}", User.class));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void nicknameEditedInInputSaveIsSavedWithTheWholeProfileAndShownAgain() throws Exception {
        // A null data answer is enough for the save to count as successful.
        backend.answer("/user/updateUserInfo", "null");
        RouteActivity host = open("/user/person/info");
        PersonInfoFragment info = (PersonInfoFragment) host.getCurrentFragment();
        assertEquals("小王", info.nickNameTv.getPureText());

        info.nickNameTv.performClick();
        // The request intent is kept because receiveResult needs it to match the result to the
        // host's request.
        Intent request = Phone.nextStarted();
        RouteActivity input = Phone.start(request);
        InputSaveFragment save = (InputSaveFragment) input.getCurrentFragment();
        assertEquals("小王", save.editText.getText().toString());
        save.editText.setText("老王");
        menu(input, "保存").performClick();
        // Robolectric does not deliver the child's result on its own, so its code and intent are
        // handed to the host here.
        shadowOf(host).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        String body = decode(backend.request("/user/updateUserInfo").getBody().readUtf8());
        // The untouched fields (userId, city, gender, description) go out alongside the new
        // nickname, so the whole profile is sent.
        assertTrue(body, body.contains("nickName=老王") && body.contains("userId=7") && body.contains("city=杭州")
                && body.contains("gender=2") && body.contains("description=医生"));
        // The stored user changes only after the save answer arrives, so the test polls for it.
        Phone.waitFor(() -> "老王".equals(((User) BaseApp.getInstance().getTag("user")).getNickName()));
        assertEquals("老王", info.nickNameTv.getPureText());
    }

    @Test
    public void avatarPickedInTheAlbumIsUploadedAndSavedAsTheUsersImage() throws Exception {
        backend.answer("/file/imgUpload", "\"/files/1/face.png\"").answer("/user/updateUserInfo", "null");
        PersonInfoFragment info = (PersonInfoFragment) open("/user/person/info").getCurrentFragment();

        info.avatarIv.performClick();
        // Row 1 of the sheet is expected to open the album.
        pick(1);
        assertEquals(AlbumActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
        // Calls the album's static result callback directly, as if a picture had been chosen.
        AlbumActivity.sResult.onAction(0, picked("face.png"));

        RecordedRequest upload = backend.request("/file/imgUpload");
        // The multipart upload is expected to carry the picked file's name.
        assertTrue(upload.getBody().readUtf8().contains("filename=\"face.png\""));
        // The profile update is the second request, sent only after the upload answered with a
        // path.
        Phone.waitFor(() -> backend.server.getRequestCount() == 2);
        assertTrue(decode(backend.request("/user/updateUserInfo").getBody().readUtf8()).contains("img=/files/1/face.png"));
        Phone.waitFor(() -> "/files/1/face.png".equals(((User) BaseApp.getInstance().getTag("user")).getImg()));
    }

    @Test
    public void sexIsSentAsItsCodeCancelSendsNothingAndAFailedSaveKeepsTheStoredUser() throws Exception {
        // Every save to this path fails with the given message.
        backend.fail("/user/updateUserInfo", "昵称应为1-20个字");
        RouteActivity host = open("/user/person/info");
        PersonInfoFragment info = (PersonInfoFragment) host.getCurrentFragment();

        // Request code 4 is the sex picker. A cancelled result must send nothing, which the single
        // request counted below confirms.
        info.onActivityResult(4, Activity.RESULT_CANCELED, null);
        info.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("data", "男"));
        assertTrue(decode(backend.request("/user/updateUserInfo").getBody().readUtf8()).contains("gender=1"));
        Phone.waitFor(() -> "昵称应为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed save, the stored user keeps gender 2.
        assertEquals("2", ((User) BaseApp.getInstance().getTag("user")).getGender());
        assertEquals(1, backend.server.getRequestCount());

        info.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("data", "女"));
        // The next save succeeds in sending again, with 女 mapped to gender=2.
        assertTrue(decode(backend.request("/user/updateUserInfo").getBody().readUtf8()).contains("gender=2"));
    }

    static RouteActivity open(String route) {
        // Routes the fragment through the application context, then starts the activity from the
        // intent that navigation produced.
        ARouter.getInstance().build(RouteUtils.createFragment(route).build()).navigation(RuntimeEnvironment.getApplication());
        return Phone.start(Phone.nextStarted());
    }

    /**
     * The toolbar's text menu of activity that reads text.
     */
    static View menu(Activity activity, String text) {
        // Only the toolbar's direct children are scanned; a missing menu fails with an
        // AssertionError naming the text.
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no menu " + text);
    }

    /**
     * Taps row position of the bottom sheet on screen.
     */
    public static void pick(int position) {
        // Uses the most recent dialog, so it must be called right after the sheet is opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // position is a child index among the rows currently laid out, not an adapter position.
        Phone.waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /**
     * What the album hands back: one picture file on this device named name.
     */
    static ArrayList<AlbumFile> picked(String name) throws Exception {
        // Writes a small real file into the cache dir, so the upload has content to read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getPath());
        albumFile.setName(name);
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(albumFile);
        return result;
    }

    static String decode(String form) throws Exception {
        // URL-decodes a form body so Chinese values and commas can be compared as written; any +
        // also turns into a space.
        return java.net.URLDecoder.decode(form, "UTF-8");
    }
}
