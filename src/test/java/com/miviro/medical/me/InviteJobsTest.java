/*
 * Tests the invite page. On opening it fetches user 7's invite code, keeps it in inviteCode, and
 * builds the shares and the QR page link from it. pick, from ProfileJobsTest, chooses an entry of
 * the share dialog. Entry 0 needs the code and waits for it; entry 1 goes ahead without it.
 */
package com.miviro.medical.me;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.api.mode.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.miviro.medical.me.ProfileJobsTest.open;
import static com.miviro.medical.me.ProfileJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Inviting friends (/user/invite/friends): the code from the backend, its QR code page and the
 * share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    /**
     * The link the QR page is expected to get, with the code AB12 from the canned answer as its
     * code parameter.
     */
    private static final String INVITATION = "http://www.share-host.example/share/invitation.html?code=AB12";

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
    public void inviteCodeGoesIntoTheSharesAndTheQrCodePage() throws Exception {
        backend.answer("/integral/getInviteCode", "{\"inviteCode\":\"AB12\",\"invited_num\":2,\"able_invite_num\":8}");
        RouteActivity host = open("/user/invite/friends");
        InviteFriendsFragment invite = (InviteFriendsFragment) host.getCurrentFragment();
        assertTrue(backend.request("/integral/getInviteCode").getBody().readUtf8().contains("userId=7"));
        // The code arrives after the page opens, so the test waits for it.
        Phone.waitFor(() -> "AB12".equals(invite.inviteCode));

        host.findViewById(com.miviro.medical.R.id.wechatTv).performClick();
        // With the code held, entry 0 builds a shareAction and the dialog closes.
        pick(0);
        assertNotNull(invite.shareAction);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        host.findViewById(com.miviro.medical.R.id.codeTv).performClick();
        Intent qr = Phone.nextStarted();
        assertEquals("/pub/qr_image", RouteUtils.getFragmentUri(Uri.parse(qr.getStringExtra(ARouter.RAW_URI))));
        assertEquals(INVITATION, qr.getStringExtra("data"));
    }

    @Test
    public void namedShareWaitsForTheCodeWhileTheAnonymousOneGoesAhead() throws Exception {
        backend.fail("/integral/getInviteCode", "用户不存在");
        RouteActivity host = open("/user/invite/friends");
        InviteFriendsFragment invite = (InviteFriendsFragment) host.getCurrentFragment();
        // Takes the failed code request and lets the page handle the failure, so the share is
        // tapped with no code held.
        backend.request("/integral/getInviteCode");
        Phone.settle(300);

        host.findViewById(com.miviro.medical.R.id.wechatTv).performClick();
        pick(0);
        // Without a code, entry 0 only toasts, builds no shareAction and leaves the dialog open
        // for another choice.
        assertEquals("正在获取邀请码，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(invite.shareAction);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        assertNotNull(invite.shareAction);
    }
}
