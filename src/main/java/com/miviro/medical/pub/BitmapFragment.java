/*
 * Shows a QR code generated from the "data" argument and lets the user share it from a toolbar
 * image menu or long-press it for a bottom sheet. The bitmap field is set once in onViewCreated
 * and is shared by the share action and saveImage, and both do nothing when it is null. From the
 * sheet the user either opens the "data" string in the /pub/web route or writes the PNG to
 * external storage, after which it is registered with the media store on an IO thread.
 */
package com.miviro.medical.pub;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.utils.ShareUtil;
import com.miviro.medical.utils.ZxingUtils;
import com.miviro.medical.widget.CommonBottomSheet;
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
    ShareAction shareAction;
    Bitmap bitmap;

    CommonBottomSheet bottomSheet;
    List<String> data;

    @Override
    public int layoutRes() {
        return R.layout.frag_qr_image;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The share menu is added before the bitmap exists; tapping it does nothing until
        // initShare has built shareAction, and it stays that way if QR generation returned null.
        toolbar.addImageMenu(R.drawable.icon_share, v -> {
            if(shareAction != null){
                shareAction.open();
            }
        });

        String data = getArguments().getString("data");

        DisplayUtils.initScreen(getActivity());

        // initScreen is called before dip2px, which turns 200 dp into pixels using the screen
        // density, for example 400 px at density 2.0, giving a 400 by 400 bitmap.
        int size = DisplayUtils.dip2px(200);
        bitmap = ZxingUtils.createQRCodeBitmap(data,size,size);
        initShare(bitmap);
        imageView.setImageBitmap(bitmap);
    }

    private void initShare(Bitmap bitmap){
        if(bitmap == null){
            return;
        }
        shareAction = ShareUtil.shareImage(getActivity(),bitmap);
    }

    @OnLongClick(R.id.img)
    boolean onImageLongClick(){
        showDialog();
        return true;
    }

    private void showDialog(){
        // The sheet and its three labels are built on first use and then reused. Positions follow
        // the order the labels are added: 0 is "identify QR code in image", 1 is "save image" and
        // 2 is "cancel".
        if(bottomSheet == null){
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("识别图中二维码");
            data.add("保存图片");
            data.add("取消");

        }
        bottomSheet.show();
        // The click handler is set again on every show.
        bottomSheet.setData(data, position -> {
            if(position == 0){

                // Identifying the code does not decode the bitmap; it opens the raw "data"
                // argument as the url of the web route.
                ARouter.getInstance().build(RouteUtils.create("/pub/web").build())
                        .withString("url", getArguments().getString("data"))
                        .navigation(getActivity());

            }else if(position == 1){
                saveImage();
            }
            // Every choice, cancel at position 2 included, closes the sheet.
            bottomSheet.dismiss();
        });
    }

    /**
     * Writes the QR bitmap as a PNG to a fixed name in the "welsatix" folder on external storage,
     * so each save overwrites the previous file.
     */
    private void saveImage(){
        if(bitmap == null){
            return;
        }
        String saveDir = Environment.getExternalStorageDirectory() + "/welsatix/";
        String fileName = "invite_qr_code.png";
        String filePath = saveDir + fileName;

        try {
            File file = new File(filePath);
            // mkdirs creates the folder when it is missing, createNewFile runs only for a new
            // file, and FileOutputStream truncates an existing file, so the old image is replaced.
            file.getParentFile().mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;

            fos = new FileOutputStream(filePath);

            // PNG is lossless, so the quality value 100 has no effect; compress returns false when
            // the bitmap could not be written.
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            if(isSuccess){
                // The media store insert and the scanner broadcast run on an IO scheduler, and the
                // success toast is shown at once without waiting for them.
                Observable.create(emitter -> setGallery(filePath))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {

                        });

                ToastUtils.showShort("图片保存成功");

            }else{
                ToastUtils.showShort("图片保存失败");
            }
        } catch (FileNotFoundException e) {
            // Both failure paths show the same toast, but only the file-not-found case prints its
            // stack trace.
            ToastUtils.showShort("图片保存失败");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showShort("图片保存失败");
        }

    }

    /**
     * Registers the saved file in two steps: an insert into the external images table with its
     * path, date taken and PNG type, then a media scanner broadcast for the same file.
     */
    private void setGallery(String filePath) {

        ContentValues values = new ContentValues();

        long timeStamp = System.currentTimeMillis();

        // "datetaken" and "mime_type" are the raw column names of the images table, and the
        // timestamp is in milliseconds.
        values.put("datetaken", timeStamp);
        values.put("mime_type", "image/png");

        values.put(MediaStore.Images.Media.DATA, filePath);

        getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);


        Intent localIntent = new Intent(

                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath)));

        getActivity().sendBroadcast(localIntent);

    }
}
