/*
 * The camera opens from two places: onResume opens it when hasSurface says the surface still
 * exists, and surfaceCreated opens it when the surface arrives. onPause and surfaceDestroyed both
 * close it. openCamera and closeCamera return early on a non-null or null camera, so these
 * triggers can overlap without harm. Frames are asked for one at a time with
 * setOneShotPreviewCallback. onPreviewFrame asks for the next frame after an empty decode, or
 * routes the text and finishes.
 */
package com.miviro.medical.pub;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.base.widget.CenterToolbar;
import com.miviro.medical.R;
import com.miviro.medical.utils.ZxingUtils;

import java.io.IOException;

/**
 * Scans a QR code with the camera: each preview frame is read until one holds a code, whose text
 * opens in the web page (/pub/web). The camera runs while the page is shown and its preview
 * surface exists.
 */
@Route(path = "/pub/scanner")
public class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.toolbar)
    CenterToolbar toolbar;
    @BindView(R.id.previewSv)
    SurfaceView previewSv;

    /**
     * Non-null while a camera is open; closeCamera sets it back to null so the next openCamera
     * starts fresh.
     */
    Camera camera;
    /**
     * The holder of previewSv, taken in onCreate; openCamera shows the preview on it.
     */
    private SurfaceHolder holder;
    /**
     * Set by the surface callbacks so onResume knows whether the surface outlived the pause; if it
     * did not, surfaceCreated opens the camera instead.
     */
    private boolean hasSurface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);

        toolbar.setCenterTitle(R.string.text_scan);
        toolbar.setBackNavigationListener(v -> onBackPressed());

        holder = previewSv.getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Closed before super.onPause, so the camera is released while this page is hidden.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // With no id, Camera.open() opens the first back-facing camera and returns null when
            // the device has none.
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                // Per the Camera API, this rotates only the shown preview, not the frame bytes
                // handed to onPreviewFrame.
                camera.setDisplayOrientation(90);
                camera.startPreview();
                // Requests a single frame; onPreviewFrame asks again after each frame without a
                // code, so at most one frame is handed over at a time.
                camera.setOneShotPreviewCallback(this);
            }
        } catch (IOException | RuntimeException e) {
            // Releases a half-opened camera, for example when setPreviewDisplay failed, and leaves
            // camera null, which the check below turns into a toast and finish.
            closeCamera();
        }
        // No back camera, or another app holds it.
        if (camera == null) {
            ToastUtils.showShort(R.string.scan_no_camera);
            finish();
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        // Order matters: callback off, preview stopped, then release; a released camera can't be
        // used again, so the field is nulled.
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Width and height must describe the frame data, which is in the camera's current preview
        // size, unrotated.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = ZxingUtils.decodeQRCode(data, size.width, size.height);
        if (TextUtils.isEmpty(text)) {
            // No code in this frame: read the next one.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // The decoded text goes to /pub/web as its url extra; finish then closes the scanner, and
        // the camera is freed through onPause.
        ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                .withString("url", text)
                .navigation(this);
        finish();
    }
}
