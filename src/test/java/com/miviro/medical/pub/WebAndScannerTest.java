package com.miviro.medical.pub;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Phone;
import com.miviro.medical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static com.miviro.medical.Pages.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page (/pub/web) and the QR code scanner (/pub/scanner).
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndScannerTest {

    private static final String INVITATION = "http://www.share-host.example/share/invitation.html?code=AB12";

    @Test
    public void webPageShowsItsTitleThenThePagesOwn_loadsItsUrl_andGoesBackThroughItsHistoryFirst() {
        ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                .withString("url", INVITATION).withString("title", "邀请").navigation(RuntimeEnvironment.getApplication());
        WebActivity web = Phone.start(Phone.nextStarted());
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = shadowOf(page);
        assertNotNull(withText(web.findViewById(R.id.toolbar), "邀请"));
        assertEquals(INVITATION, shadow.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // the title that the page itself has replaces it
        shadow.getWebChromeClient().onReceivedTitle(page, "积分商城");
        assertNotNull(withText(web.findViewById(R.id.toolbar), "积分商城"));
        shadow.getDownloadListener().onDownloadStart("http://www.share-host.example/app.apk", "", "", "", 1);
        assertEquals(Intent.ACTION_VIEW, Phone.nextStarted().getAction());

        shadow.setCanGoBack(true);
        find(web.findViewById(R.id.toolbar), android.widget.ImageButton.class).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void scannerReadsPreviewFramesUntilOneHoldsACodeAndOpensItInTheWebPage() {
        ARouter.getInstance().build(RouteUtils.create("/pub/scanner").build()).navigation(RuntimeEnvironment.getApplication());
        ScannerActivity scanner = Phone.start(Phone.nextStarted());
        SurfaceView preview = scanner.findViewById(R.id.previewSv);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = scanner.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(camera).invokePreviewCallback(frame(INVITATION, size.width, size.height));

        Intent web = Phone.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(INVITATION, web.getStringExtra("url"));
        assertTrue(scanner.isFinishing());
    }

    /**
     * A camera preview frame (NV21) showing the QR code of text, or nothing when text is null.
     */
    private static byte[] frame(String text, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 255);
        if (text == null) return frame;
        try {
            int side = Math.min(width, height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) frame[y * width + x] = 0;
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return frame;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
