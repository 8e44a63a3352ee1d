/*
 * Shows a square QR code bitmap built from the "data" argument. A toolbar share icon opens a share
 * action for that bitmap. A long press opens a bottom sheet that either navigates to a web page or
 * saves the image to external storage and registers it with the media store. The bitmap is created
 * once in onViewCreated and later read by initShare and saveImage, and both return early when it
 * is null. The bottom sheet and its option list are built on the first long press and reused after
 * that.
 */
package com.welsatix.technology.pub;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.utils.ShareUtil;
import com.welsatix.technology.utils.ZxingUtils;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.yanzhenjie.album.util.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/pub/qr_image")
public class BitmapFragment extends ToolbarFragment {

    @BindView(R.id.img)
    ImageView imageView;

    /**
     * Set in onViewCreated. It stays null if QR generation returns null, which turns off both
     * sharing and saving.
     */
    Bitmap     bitmap;
    List<String> data;
    /**
     * Stays null when there is no bitmap, so the toolbar share icon then does nothing.
     */
    ShareAction      shareAction;
    /**
     * Created on the first long press together with data, and reused on later presses.
     */
    CommonBottomSheet bottomSheet;

    @Override
    public int layoutRes() {
        return R.layout.frag_qr_image;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.addImageMenu(R.drawable.icon_share, v -> {
            if (shareAction != null) {
                shareAction.open();
            }
        });

        String data = getArguments().getString("data");
        DisplayUtils.initScreen(getActivity());
        // 200 dp converted to pixels is used for both width and height, so the code is square. On
        // a 3x-density screen, for example, that is 600 px.
        int width = DisplayUtils.dip2px(200.0F);
        bitmap = ZxingUtils.createQRCodeBitmap(data, width, width);
        initShare(bitmap);
        imageView.setImageBitmap(bitmap);
    }

    private void initShare(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        shareAction = ShareUtil.shareImage(getActivity(), bitmap);
    }

    @OnLongClick(R.id.img)
    boolean onImageLongClick() {
        showDialog();
        return true;
    }

    /**
     * The option order sets the positions the listener checks: 0 is "recognize QR code in image",
     * 1 is "save image" and 2 is "cancel". Cancel matches neither branch and only dismisses. Every
     * choice dismisses the sheet.
     */
    private void showDialog() {
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("识别图中二维码");
            data.add("保存图片");
            data.add("取消");
        }
        bottomSheet.show();
        // The data and listener are set again on every show, after the sheet is already visible.
        bottomSheet.setData(data, position -> {
            if (position == 0) {
                ARouter.getInstance().build(RouteUtils.create("/pub/web")
                        .build())
                        .withString("url", MiviroService.getAppShareUrl("", "", false))
                        .navigation(getActivity());
            } else if (position == 1) {
                saveImage();
            }
            bottomSheet.dismiss();
        });
    }

    /**
     * Writes the bitmap as a PNG to a fixed path under external storage, so each save replaces the
     * previous file. Missing parent directories and the file itself are created first. The success
     * toast is shown as soon as the gallery update is scheduled, before that update has run.
     */
    private void saveImage() {
        if (bitmap == null) {
            return;
        }
        String filePath = Environment.getExternalStorageDirectory() + "/welsatix/invite_qr_code.png";
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(filePath);
            // For PNG the quality value 100 has no effect, because the format is lossless.
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (result) {

                // The media store insert and scan broadcast run on the IO scheduler, off the main
                // thread. The observable never emits, so the subscriber body never runs.
                Observable.create(e -> {
                    // 最后通知图库更新
                    setGallery(filePath);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                        });
                ToastUtils.showShort("图片保存成功");
            } else {
                ToastUtils.showShort("图片保存失败");
            }
        } catch (FileNotFoundException e) {

            ToastUtils.showShort("图片保存失败");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showShort("图片保存失败");
        }
    }

    /**
     * Inserts an image row into the external MediaStore with the capture time, the image/png MIME
     * type and the file path. It then broadcasts a media-scanner request for the same file so
     * gallery apps can list it.
     */
    private void setGallery(String filePath) {
        ContentValues   values             = new ContentValues();
        long            currentTimeMillis  = System.currentTimeMillis();
        ContentResolver contentResolver    = getActivity().getContentResolver();
        String[]        galleryProjection1 = {"datetaken"};
        values.put(galleryProjection1[0], currentTimeMillis);
        String[] galleryProjection = {"_data", "mime_type"};
        values.put(galleryProjection[1], "image/png");
        values.put(galleryProjection[0], filePath);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath)));
        getActivity().sendBroadcast(localIntent);
    }
}
