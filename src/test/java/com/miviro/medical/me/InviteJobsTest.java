package com.miviro.medical.me;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.pub.BitmapFragment;
import com.miviro.medical.pub.WebActivity;
import com.miviro.medical.utils.ZxingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteJobsTest {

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
    public void inviteCodeGoesIntoTheQrCodePageWhichOpensWhatItReadsInTheWebPage() throws Exception {
        backend.answer("/integral/getInviteCode", "{\"inviteCode\":\"AB12\",\"invited_num\":2,\"able_invite_num\":8}");
        RouteActivity host = open("/user/invite/friends");
        InviteFriendsFragment invite = (InviteFriendsFragment) host.getCurrentFragment();
        assertTrue(backend.request("/integral/getInviteCode").getBody().readUtf8().contains("userId=7"));
        Phone.waitFor(() -> "AB12".equals(invite.inviteCode));

        host.findViewById(com.miviro.medical.R.id.wechatTv).performClick();
        pick(0);
        assertNotNull(invite.shareAction);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        host.findViewById(com.miviro.medical.R.id.codeTv).performClick();
        RouteActivity qr = Phone.start(Phone.nextStarted());
        BitmapFragment code = (BitmapFragment) qr.getCurrentFragment();
        assertEquals(INVITATION, code.getArguments().getString("data"));
        assertEquals(INVITATION, ZxingUtils.decodeQRCode(((BitmapDrawable) ((android.widget.ImageView)
                qr.findViewById(com.miviro.medical.R.id.img)).getDrawable()).getBitmap()));

        qr.findViewById(com.miviro.medical.R.id.img).performLongClick();
        pick(0);
        Intent web = Phone.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(INVITATION, web.getStringExtra("url"));
    }

    @Test
    public void namedShareWaitsForTheCodeWhileTheAnonymousOneGoesAhead() throws Exception {
        backend.fail("/integral/getInviteCode", "用户不存在");
        RouteActivity host = open("/user/invite/friends");
        InviteFriendsFragment invite = (InviteFriendsFragment) host.getCurrentFragment();
        backend.request("/integral/getInviteCode");
        Phone.settle(300);

        host.findViewById(com.miviro.medical.R.id.wechatTv).performClick();
        pick(0);
        assertEquals("正在获取邀请码，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(invite.shareAction);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(1);
        assertNotNull(invite.shareAction);
    }
}
