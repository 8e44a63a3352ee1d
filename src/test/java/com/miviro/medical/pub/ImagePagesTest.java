/*
 * Checks three picture pages under Robolectric with native graphics, so bitmaps hold real pixels
 * that can be saved, decoded and read back. The QR test routes to the code page with a URL, saves
 * the image from the long-press menu, decodes the saved PNG with the ZXing reader, then takes the
 * other menu entry to open the URL in WebActivity. The invitation test checks when the user's name
 * and avatar are shown, and the preview test follows a custom-scheme link through AppWebViewClient
 * to the zoomed picture.
 */
package com.miviro.medical.pub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.utils.web.AppWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.miviro.medical.me.ProfileJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The QR code page (/pub/qr_image), the invitation content (/pub/invite_content) and the image
 * preview (/pub/image/preview).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagesTest {

    /**
     * The data the page encodes in the QR code, and the text expected back from decoding the saved
     * image.
     */
    private static final String INVITATION = "http://www.share-host.example/share/invitation.html?code=AB12";

    @Test
    public void qrCodeSavedOnALongPressReadsBackAsItsData_andRecognisingItOpensItsData() throws Exception {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/qr_image").build()).withString("data", INVITATION)
                .navigation(RuntimeEnvironment.getApplication());
        // The route only records a started intent; Phone.start runs the RouteActivity that intent
        // names.
        RouteActivity host = Phone.start(Phone.nextStarted());

        host.findViewById(R.id.img).performLongClick();
        // Entry 1 of the long-press choices is taken; the toast and the file read below show that
        // it saved the image.
        pick(1);
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // The saved image is looked for under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "welsatix/invite_qr_code.png");
        byte[] png = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The ARGB pixels of the PNG become a luminance source for ZXing, so the check is that the
        // saved picture really encodes INVITATION, not just that a file exists.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals(INVITATION, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());

        host.findViewById(R.id.img).performLongClick();
        // Entry 0 opens the encoded URL in WebActivity, passed as the url extra.
        pick(0);
        Intent web = Phone.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(INVITATION, web.getStringExtra("url"));
    }

    @Test
    public void invitationContentShowsTheUserOnlyWhenAskedAndLoggedIn() {
        // The user built from this JSON supplies the nickname the page shows.
        MiviRoApp.getInstance().setUser(new Gson().fromJson("{\"userId\":\"7\",\"token\":\"t7\",\"nickName\":\"小王\"}", User.class));
        RouteActivity shown = content(true);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.nameTv).getVisibility());
        assertEquals("小王", ((android.widget.TextView) shown.findViewById(R.id.nameTv)).getText().toString());
        // With show_user_info false the name stays hidden even when a user is logged in.
        assertEquals(View.GONE, content(false).findViewById(R.id.nameTv).getVisibility());

        MiviRoApp.getInstance().setUser(null);
        // Logged out, the avatar stays hidden even when the user info is asked for.
        assertEquals(View.GONE, content(true).findViewById(R.id.avatarIv).getVisibility());
    }

    @Test
    public void pictureTappedInAPageOpensZoomedAndClosingItLeavesThePreview() throws Exception {
        // A 40 by 30 PNG in the cache directory serves as the picture to preview.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The client must take over the preview link itself and return true; the file path goes
        // URI-encoded into src.
        assertTrue(new AppWebViewClient(page).shouldOverrideUrlLoading(new WebView(page),
                "miviro://pub/image/preview?src=" + Uri.encode(picture.getPath())));
        RouteActivity host = Phone.start(Phone.nextStarted());
        ImageView image = host.findViewById(R.id.img);

        // the zoom window, over the progress dialog of the load
        Phone.waitFor(() -> image.getDrawable() != null && ShadowDialog.getLatestDialog().getClass() == Dialog.class);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        // Closing the zoom window finishes the whole host activity.
        zoom.dismiss();
        Phone.waitFor(host::isFinishing);
    }

    /**
     * Opens the invitation content with the given show_user_info flag and returns its running
     * host.
     */
    private static RouteActivity content(boolean showUser) {
        ARouter.getInstance().build(RouteUtils.createFragment("/pub/invite_content").build())
                .withBoolean("show_user_info", showUser).navigation(RuntimeEnvironment.getApplication());
        return Phone.start(Phone.nextStarted());
    }
}
