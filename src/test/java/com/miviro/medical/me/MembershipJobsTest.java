/*
 * Tests membership: the rights page, the choice of role, the three role application forms, the
 * general application and the success page. Each test logs in a user from JSON through
 * MineJobsTest.login, queues answers and opens a route. It then reads the form the page posted
 * with MineJobsTest.sent. Pickers and the album are never really shown. pick catches the
 * for-result start and feeds back an intent carrying display_value and submit_value. photo gives a
 * temporary file to the album's static callback, so an upload goes to /file/imgUpload. tearDown
 * clears the user and stops the Backend.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.AuthInfo;
import com.miviro.medical.widget.ExpProgressView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.route;
import static com.miviro.medical.Pages.text;
import static com.miviro.medical.me.MineJobsTest.login;
import static com.miviro.medical.me.MineJobsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Membership: the rights page, the role, the applications (doctor, student, other, general),
 * the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() throws Exception {
        MiviRoApp.getInstance().setUser(null);
        backend.stop();
    }

    /**
     * Finds a RecyclerView by id inside the page's view.
     */
    private static RecyclerView grid(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /** The page that a click opened for a result (the request code checked). */
    private static Intent startedFor(Fragment page, int requestCode) {
        // Settles so the start is recorded, then drops earlier for-result starts until one carries
        // the wanted request code.
        Phone.settle(100);
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(page.getActivity()).getNextStartedActivityForResult();
        } while (started.requestCode != requestCode);
        return started.intent;
    }

    /** Picks value in the picker that the click on id opens (as the pickers answer). */
    private static void pick(Fragment page, int id, int requestCode, String value) {
        // Clicks the field, finds the picker it started, and returns RESULT_OK with display_value
        // set to the value and submit_value set to "1".
        page.getView().findViewById(id).performClick();
        Intent picker = startedFor(page, requestCode);
        shadowOf(page.getActivity()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("display_value", value).putExtra("submit_value", "1"));
        Phone.settle(50);
    }

    /** Taps the add tile of the grid and picks a photo in the album. */
    private static void photo(Fragment page, int gridId) throws Exception {
        RecyclerView grid = grid(page, gridId);
        // The grid's last adapter position is the add tile, so tapping it opens the album.
        int last = grid.getAdapter().getItemCount() - 1;
        Phone.waitFor(() -> grid.findViewHolderForAdapterPosition(last) != null);
        grid.findViewHolderForAdapterPosition(last).itemView.performClick();
        assertEquals(AlbumActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
        // A real temporary file, so the upload has something to send; its name starts with
        // "photo", which the doctor test looks for in the multipart filename.
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        picked.setName(file.getName());
        AlbumActivity.sResult.onAction(0, new ArrayList<>(Arrays.asList(picked)));
        Phone.settle(50);
    }

    private String sentForm(String path) throws Exception {
        // URL-decodes the posted form, so the Chinese values and JSON brackets can be matched as
        // written.
        return URLDecoder.decode(sent(backend, path), "UTF-8");
    }

    @Test
    public void theRightsPageShowsTheLevelTheServicesAndOpensTheLatestApplication() throws Exception {
        String user = "{\"id\":\"u1\",\"userType\":\"NORMALUSER\",\"nickName\":\"王医生\",\"identStatus\":\"NOTIDENT\"}";
        login(user);
        backend.answer("/integral/rules/getList", "{\"integralChange\":[{\"matter\":\"VIP\",\"integralOperation\":\"1000\"},"
                + "{\"matter\":\"认证会员\",\"integralOperation\":\"通过身份认证\"}]}")
                .answer("/integral/get", "{\"totalIntegrals\":\"300\",\"restIntegrals\":\"300\"}")
                .answer("/valueAddedService/getList", "[{\"title\":\"助理账号\"},{\"title\":\"专家咨询\",\"appUrl\":\"http://s.test/\"}]")
                .answer("/user/getUserInfo/v2", user);
        Fragment rights = open(route("/user/membership/rights"));
        // The services request carries the user's id and token.
        String services = sent(backend, "/valueAddedService/getList");
        assertTrue(services, services.contains("userId=u1") && services.contains("token=t1"));
        // The rules are requested twice, once per rules type. Joining the two posts lets the check
        // ignore which one came first.
        String rules = sent(backend, "/integral/rules/getList") + sent(backend, "/integral/rules/getList");
        assertTrue(rules, rules.contains("rulesType=LEVEL_RULES") && rules.contains("rulesType=LEVEL_FOT_VIP"));
        ExpProgressView exp = rights.getView().findViewById(R.id.expView);
        // Progress is 300 points out of the 1000 in the VIP rule, which is 0.3.
        Phone.waitFor(() -> exp.getProgress() == 0.3f);
        // An unverified user is told to get verified before VIP.
        assertEquals("升级  完成认证后可升级VIP", text(rights, R.id.extDescTv));
        assertEquals("普通用户", text(rights, R.id.statusTv));
        assertEquals("完成认证，享受更多权益", text(rights, R.id.completeAuthTv));
        // the head row and two levels; both services (no assistant yet), hidden until the user is verified
        Phone.waitFor(() -> grid(rights, R.id.recyclerView).getAdapter().getItemCount() == 3);
        assertEquals(2, grid(rights, R.id.bannerRv).getAdapter().getItemCount());
        // Both services are listed but stay hidden until the user is verified.
        assertEquals(View.GONE, grid(rights, R.id.bannerRv).getVisibility());
        rights.getView().findViewById(R.id.completeAuthTv).performClick();
        assertEquals("/user/role/select", route(Phone.nextStarted()));

        // refused: the latest application opens again in its own form
        user = user.replace("NOTIDENT", "AUDITERROR");
        login(user);
        backend.answer("/user/getUserInfo/v2", user).answer("/userIdent/getLeastUserIdent",
                "{\"identType\":\"STUDENT\",\"identStatus\":\"AUDITERROR\",\"organization\":\"医学院\"}");
        Fragment refused = open(route("/user/membership/rights"));
        assertEquals("认证不通过，请修改", text(refused, R.id.completeAuthTv));
        // The tap fetches the latest application and opens the student form with it as the data
        // extra.
        refused.getView().findViewById(R.id.completeAuthTv).performClick();
        assertTrue(sent(backend, "/userIdent/getLeastUserIdent").contains("userId=u1"));
        Intent form = Phone.nextStarted();
        assertEquals("/user/membership_apply/student", route(form));
        assertEquals("医学院", ((AuthInfo) form.getParcelableExtra("data")).organization);
    }

    @Test
    public void aVerifiedUserSeesTheServicesAndTheWayToVip() throws Exception {
        login("{\"id\":\"u1\",\"userType\":\"IDENTUSER\",\"identStatus\":\"AUDITED\",\"haveAssociate\":true}");
        backend.answer("/integral/rules/getList", "{\"integralChange\":[{\"integralOperation\":\"1000\"}]}")
                .answer("/integral/get", "{\"totalIntegrals\":\"400\"}")
                .answer("/valueAddedService/getList", "[{\"title\":\"助理账号\"},{\"title\":\"专家咨询\"}]");
        Fragment rights = open(route("/user/membership/rights"));
        // 1000 needed minus 400 held leaves 600 points to go.
        Phone.waitFor(() -> text(rights, R.id.extDescTv).equals("升级  再获取600积分升级为VIP"));
        assertEquals("认证会员", text(rights, R.id.statusTv));
        // the assistant service is left out for a user who has one
        Phone.waitFor(() -> grid(rights, R.id.bannerRv).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, grid(rights, R.id.bannerRv).getVisibility());
    }

    @Test
    public void theRoleOpensItsApplication() {
        login("{\"id\":\"u1\"}");
        Fragment role = open(route("/user/role/select"));
        // Role views and expected form routes line up by index.
        int[] roles = {R.id.doctorCl, R.id.studentCl, R.id.otherCl};
        String[] forms = {"/user/membership_apply/doctor", "/user/membership_apply/student", "/user/membership_apply/others"};
        for (int i = 0; i < roles.length; i++) {
            role.getView().findViewById(roles[i]).performClick();
            assertEquals(forms[i], route(Phone.nextStarted()));
        }
    }

    @Test
    public void aDoctorFillsTheFormUploadsPhotosAndSendsIt() throws Exception {
        login("{\"id\":\"u1\"}");
        backend.answer("/file/imgUpload", "\"/files/p.jpg\"").answer("/userIdent/addUserIdent", "null");
        // The role page is opened first, so the test can check that it closes together with the
        // form after a send.
        Fragment role = open(route("/user/role/select"));
        Fragment doctor = open(route("/user/membership_apply/doctor"));
        doctor.getView().findViewById(R.id.submitBt).performClick();
        Phone.settle(50);
        // An empty form is refused, and the first field checked is the hospital.
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());

        // Request codes 0x01 to 0x04 tell the four pickers apart.
        pick(doctor, R.id.hospitalTv, 0x01, "协和医院");
        pick(doctor, R.id.roomTv, 0x02, "内科/心内科");
        pick(doctor, R.id.jobTitleTv, 0x03, "主治医师");
        pick(doctor, R.id.adminPostTv, 0x04, "主任");
        photo(doctor, R.id.proveRv);
        assertTrue(sent(backend, "/file/imgUpload").contains("filename=\"photo"));
        // One uploaded photo plus the add tile make two items.
        Phone.waitFor(() -> grid(doctor, R.id.proveRv).getAdapter().getItemCount() == 2);
        doctor.getView().findViewById(R.id.submitBt).performClick();
        Phone.settle(50);
        // The identity card photos are required before sending.
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        photo(doctor, R.id.cardRv);
        photo(doctor, R.id.cardRv);
        // two photos fill the card grid: no add tile is left
        Phone.waitFor(() -> grid(doctor, R.id.cardRv).getAdapter().getItemCount() == 2);
        ((EditText) doctor.getView().findViewById(R.id.majorEt)).setText("心血管");

        doctor.getView().findViewById(R.id.submitBt).performClick();
        String form = sentForm("/userIdent/addUserIdent");
        // userFile holds the two card photos and otherFile the proof photo, both sent as JSON
        // arrays. The doctor form sends identType MEDICALPERSON.
        assertTrue(form, form.contains("organization=协和医院") && form.contains("department=内科/心内科")
                && form.contains("workTitle=主治医师") && form.contains("workJob=主任") && form.contains("researchField=心血管")
                && form.contains("identType=MEDICALPERSON") && form.contains("userId=u1")
                && form.contains("userFile=[\"/files/p.jpg\",\"/files/p.jpg\"]") && form.contains("otherFile=[\"/files/p.jpg\"]"));
        // sent: the form and the role page close
        Phone.waitFor(() -> doctor.getActivity().isFinishing() && role.getActivity().isFinishing());
    }

    @Test
    public void studentAndOtherFormsCheckTheirFieldsAndSendTheirType() throws Exception {
        login("{\"id\":\"u1\"}");
        // Sending fails, to check that each form keeps the user on the page.
        backend.answer("/file/imgUpload", "\"/files/p.jpg\"").fail("/userIdent/addUserIdent", "认证审核中，请勿重复提交");
        String[] forms = {"/user/membership_apply/student", "/user/membership_apply/others"};
        String[] sends = {"identType=STUDENT", "identType=OTHER"};
        // The same profession text is sent as department from the student form and as workJob from
        // the other form.
        String[] profession = {"department=临床医学", "workJob=临床医学"};
        for (int i = 0; i < forms.length; i++) {
            Fragment form = open(route(forms[i]));
            EditText school = form.getView().findViewById(R.id.schoolEt);
            form.getView().findViewById(R.id.submitBt).performClick();
            Phone.settle(50);
            // An empty school field is refused, and the toast repeats its hint.
            assertEquals(school.getHint().toString(), ShadowToast.getTextOfLatestToast());
            school.setText("北京医学院");
            ((EditText) form.getView().findViewById(R.id.professionEt)).setText("临床医学");
            photo(form, R.id.proveRv);
            photo(form, R.id.cardRv);
            photo(form, R.id.cardRv);
            Phone.waitFor(() -> grid(form, R.id.cardRv).getAdapter().getItemCount() == 2);
            form.getView().findViewById(R.id.submitBt).performClick();
            String sent = sentForm("/userIdent/addUserIdent");
            assertTrue(sent, sent.contains(sends[i]) && sent.contains("organization=北京医学院") && sent.contains(profession[i])
                    && sent.contains("userFile=[\"/files/p.jpg\",\"/files/p.jpg\"]"));
            // refused: the page says why and stays
            Phone.waitFor(() -> "认证审核中，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(form.getActivity().isFinishing());
        }
    }

    @Test
    public void aSentApplicationIsShownReadOnly() {
        login("{\"id\":\"u1\"}");
        // Passing an application as data makes the form read-only: no submit button, the status
        // block shown, and the fields disabled.
        AuthInfo sent = new AuthInfo();
        sent.identType = "MEDICALPERSON";
        sent.identStatus = "AUDITING";
        sent.organization = "协和医院";
        sent.createTime = "2024-01-02 10:00:00";
        sent.otherFile = Arrays.asList("/files/a.jpg", "/files/b.jpg", "/files/c.jpg");
        sent.userFile = Arrays.asList("/files/d.jpg", "/files/e.jpg");
        Fragment doctor = open(route("/user/membership_apply/doctor").withParcelable("data", sent));
        assertEquals(View.GONE, doctor.getView().findViewById(R.id.submitBt).getVisibility());
        assertEquals(View.VISIBLE, doctor.getView().findViewById(R.id.authLl).getVisibility());
        assertFalse(doctor.getView().findViewById(R.id.hospitalTv).isEnabled());
        // the photos sent and no add tile
        assertEquals(3, grid(doctor, R.id.proveRv).getAdapter().getItemCount());
        assertEquals(2, grid(doctor, R.id.cardRv).getAdapter().getItemCount());
        // Showing a sent application makes no request.
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void theGeneralApplicationPicksItsMaterialAndPhotos() throws Exception {
        login("{\"id\":\"u1\"}");
        Fragment apply = open(route("/user/membership/apply"));
        apply.getView().findViewById(R.id.materialTv).performClick();
        // The material picker is started for request code 99.
        Intent material = startedFor(apply, 99);
        assertEquals("/user/material/select", route(material));

        RecyclerView grid = grid(apply, R.id.recyclerView);
        // With no photos yet, position 0 is the add tile.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(AlbumActivity.class.getName(), Phone.nextStarted().getComponent().getClassName());
        AlbumFile one = new AlbumFile();
        one.setPath("/sdcard/a.jpg");
        AlbumFile two = new AlbumFile();
        two.setPath("/sdcard/b.jpg");
        AlbumActivity.sResult.onAction(0, new ArrayList<>(Arrays.asList(one, two)));
        Phone.settle(50);
        // Two photos plus the add tile make three items, and the counter reads 2 of 10.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("上传证明材料(2/10)", text(apply, R.id.proveCountTv));
        Phone.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The delete icon on row 0 removes that photo, so the grid has two items and the counter
        // reads 1.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteIv).performClick();
        Phone.settle(50);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("上传证明材料(1/10)", text(apply, R.id.proveCountTv));

        Fragment types = open(route("/user/material/select"));
        RecyclerView list = grid(types, R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Phone.settle(50);
        // Choosing type 0 and then type 2 leaves only row 2 with a check drawable.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Phone.settle(50);
        assertEquals(null, ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getCompoundDrawables()[2]);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView).getCompoundDrawables()[2] != null);
        // None of the general application steps sends a request.
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void theSuccessPageClosesItselfAndThePageBelow() {
        login("{\"id\":\"u1\"}");
        Fragment below = open(route("/user/role/select"));
        Fragment success = open(route("/user/success"));
        // backBT finishes the success page and the role page below it.
        success.getView().findViewById(R.id.backBT).performClick();
        Phone.settle(50);
        assertTrue(success.getActivity().isFinishing() && below.getActivity().isFinishing());
    }
}
