/*
 * Shows the signed-in user's profile, read from the app-wide "user" tag, and lets each row be
 * edited in another routed screen before saving it through UpdateUserPresenter. initUI fills the
 * rows and seeds map with every profile field. Each row click opens an editor with its own request
 * code. onActivityResult writes the returned string into both the row and map, then sends the
 * whole map. Avatar changes go through the bottom sheet and presenter.uploadFile to
 * onUploadResult, which stores the returned url before sending the map again.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.me.presenter.UpdateUserPresenter;
import com.miviro.medical.widget.CommonBottomSheet;
import com.miviro.medical.widget.PureRowTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/person/info")
public class PersonInfoFragment extends ToolbarFragment implements UpdateUserPresenter.View {
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;

    @BindView(R.id.nicknameTv)
    PureRowTextView nickNameTv;

    @BindView(R.id.roomTv)
    PureRowTextView roomTv;

    @BindView(R.id.introduceTv)
    PureRowTextView introduceTv;

    @BindView(R.id.sexTv)
    PureRowTextView sexTv;

    @BindView(R.id.areaTv)
    PureRowTextView areaTv;

    /**
     * Request codes passed to navigation and matched in onActivityResult; they must stay distinct
     * so each result goes to the right row and map key.
     */
    private final int NICK_NAME = 1;
    private final int ROOM = 2;
    private final int INTRODUCE = 3;
    private final int SEX = 4;
    private final int CITY = 5;


    /**
     * Created on the first avatar tap and reused after that; sheetList is built alongside it, so
     * both stay null until then.
     */
    CommonBottomSheet bottomSheet;
    List<String> sheetList;
    UpdateUserPresenter presenter;

    /**
     * Holds the full profile that is sent on every save, under the keys userId, nickName, img,
     * description, department, gender and city. Entries are only ever replaced, never removed, so
     * each save resends all current values.
     */
    Map<String, String> map = new HashMap<>();


    @Override
    public int layoutRes() {
        return R.layout.frag_person_info;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.person_profile);

        presenter = new UpdateUserPresenter(this);

        initUI();
    }


    private void initUI() {
        // Reads the object stored app-wide under "user"; the cast assumes that tag holds a User.
        User user = (User) BaseApp.getInstance().getTag("user");
        nickNameTv.setPureText(user.getNickName());
        roomTv.setPureText(user.getDepartment());
        introduceTv.setText(user.getSelfDescription());
        sexTv.setPureText(user.getGenderName());
        areaTv.setPureText(user.getCity());

        map.put("userId", user.getId());
        map.put("nickName", user.getNickName());
        // img is added only when the user already has one, so no image key is sent until an upload
        // succeeds.
        if (!TextUtils.isEmpty(user.getImg())) {
            map.put("img", user.getImg());
            Glide.with(getActivity()).load(user.getImg()).into(avatarIv);
        }
        map.put("description", user.getSelfDescription());
        map.put("department", user.getDepartment());
        // gender stores the User's code while the row shows getGenderName; onActivityResult
        // converts the edited text back into a code.
        map.put("gender", user.getGender());
        map.put("city", user.getCity());

    }


    @OnClick(R.id.avatarIv)
    void onAvatarClick() {
        showBottomSheet();
    }

    @OnClick(R.id.nicknameTv)
    void onNicknameClick() {
        // Opens the text editor route with the row's current value, tagged with NICK_NAME so
        // onActivityResult can route the reply.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save")
                .addParam("title", getString(R.string.text_nickname))
                .addParam("data", nickNameTv.getPureText()).build()).navigation(getActivity(), NICK_NAME);

    }

    @OnClick(R.id.roomTv)
    void onRoomClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save").addParam("title", getString(R.string.text_room))
                .addParam("data", roomTv.getPureText()).build()).navigation(getActivity(), ROOM);

    }

    @OnClick(R.id.introduceTv)
    void onIntroduceClick() {
        // Uses getText rather than getPureText, matching the setText calls for this row in initUI
        // and onActivityResult.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save").addParam("title", getString(R.string.text_introduce))
                .addParam("data", introduceTv.getText().toString()).build()).navigation(getActivity(), INTRODUCE);
    }

    @OnClick(R.id.sexTv)
    void onSexClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/sex")
                .addParam("data", sexTv.getPureText()).build()).navigation(getActivity(), SEX);
    }

    @OnClick(R.id.areaTv)
    void onAreaClick() {
        // Unlike the other editors, the city picker is not given the current value.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/city")
                .build()).navigation(getActivity(), CITY);
    }


    private void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            sheetList = new ArrayList<>();
            sheetList.add("拍照");
            sheetList.add("从相册上传");
            sheetList.add("取消");
        }

        // setData runs after show on every tap, so the click callback is replaced each time.
        bottomSheet.show();

        bottomSheet.setData(sheetList, p -> {
            // Positions follow sheetList: 0 opens the camera and 1 opens the album. Any other
            // position, such as the last entry, only dismisses the sheet.
            switch (p) {
                case 0:
                    Album.camera(getActivity())
                            .image()
                            .onResult((requestCode, result) -> {
                                // The camera returns only a path, so it is wrapped in an AlbumFile
                                // to match the argument the album branch passes to uploadFile.
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(result);
                                presenter.uploadFile(albumFile);
                            })
                            .start();
                    break;
                case 1:
                    Album.image(getActivity())
                            .singleChoice()
                            .columnCount(4)
                            .onResult((requestCode, result) -> {
                                // singleChoice expects one file, so only the first entry is
                                // uploaded.
                                presenter.uploadFile(result.get(0));
                            })
                            .start();
                    break;
            }
            // Dismisses right after starting the picker; the upload finishes later in
            // onUploadResult.
            bottomSheet.dismiss();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor changes nothing and triggers no save.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String result = data.getStringExtra("data");
        switch (requestCode) {
            case NICK_NAME:
                nickNameTv.setPureText(result);
                map.put("nickName", result);
                break;
            case ROOM:
                roomTv.setPureText(result);
                map.put("department", result);
                break;
            case INTRODUCE:
                introduceTv.setText(result);
                map.put("description", result);
                break;
            case SEX:
                sexTv.setPureText(result);
                // The editor returns display text. The one value compared here maps to code "1",
                // and any other text maps to "2".
                map.put("gender", result.equals("男") ? "1" : "2");
                break;
            case CITY:
                areaTv.setPureText(result);
                map.put("city", result);
                break;
        }
        // Sends the whole map after each successful result, so a single edit saves every field
        // together.
        presenter.load(map);
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        // Success shows nothing, because the rows already hold the new values that were set before
        // saving.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    public void onUploadResult(boolean isSuccess, String msg, String url) {
        if (isSuccess) {
            // The url is stored before load so the saved profile includes the new avatar.
            map.put("img", url);
            Glide.with(getActivity()).load(url).into(avatarIv);
            presenter.load(map);
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
