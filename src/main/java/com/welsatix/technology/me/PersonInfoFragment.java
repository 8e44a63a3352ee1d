/*
 * Lets the signed-in user view and edit their profile: fields are read from the User stored in
 * BaseApp under "user", each row opens an editor screen, and edits come back through
 * onActivityResult. All fields live in one map, seeded from the User in initUI. After each change
 * the whole map is sent with presenter.load, so a save carries the full profile, not just the
 * edited field. Avatar changes take a separate path: the captured or chosen image goes to
 * presenter.uploadFile, and onUploadResult stores the returned URL in the map before saving.
 */
package com.welsatix.technology.me;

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
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.me.presenter.UpdateUserPresenter;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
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


    CommonBottomSheet bottomSheet;
    List<String> sheetList;

    UpdateUserPresenter presenter;
    /**
     * Request codes passed to navigation; onActivityResult uses them to tell which editor
     * returned, so each must be distinct.
     */
    private final int NICK_NAME = 1;
    private final int ROOM = 2;
    private final int INTRODUCE = 3;
    private final int SEX = 4;
    private final int CITY = 5;

    /**
     * Full profile payload keyed by field name; it is the single source sent on every save.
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
        // Assumes a User is already stored under this tag; it is read once, and later edits go
        // only to the map and the views.
        User user = (User) BaseApp.getInstance().getTag("user");
        nickNameTv.setPureText(user.getNickName());
        roomTv.setPureText(user.getDepartment());
        introduceTv.setText(user.getSelfDescription());
        sexTv.setPureText(user.getGenderName());
        areaTv.setPureText(user.getCity());

        map.put("userId", user.getId());
        map.put("nickName", user.getNickName());
        // "img" is put only when the user has one, so a save before any upload sends no image key
        // rather than an empty one.
        if (!TextUtils.isEmpty(user.getImg())) {
            map.put("img", user.getImg());
            Glide.with(getActivity()).load(user.getImg()).into(avatarIv);
        }
        map.put("description", user.getSelfDescription());
        map.put("department", user.getDepartment());
        map.put("gender", user.getGender());
        map.put("city", user.getCity());
    }

    @OnClick(R.id.avatarIv)
    void onAvatarClick() {
        showBottomSheet();
    }

    @OnClick(R.id.nicknameTv)
    void onNicknameClick() {
        // The current text is passed as "data" so the editor opens prefilled; its reply comes back
        // in the "data" extra under request code NICK_NAME.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save")
                .addParam("title", getString(R.string.text_nickname)).addParam("data", nickNameTv.getPureText())
                .build())
                .navigation(getActivity(), NICK_NAME);

    }

    @OnClick(R.id.roomTv)
    void onRoomClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save")
                .addParam("title", getString(R.string.text_room)).addParam("data", roomTv.getPureText())
                .build())
                .navigation(getActivity(), ROOM);
    }

    @OnClick(R.id.introduceTv)
    void onIntroduceClick() {
        // The introduction row is read with getText rather than getPureText, matching how initUI
        // and onActivityResult write it with setText.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/input/save")
                .addParam("title", getString(R.string.text_introduce)).addParam("data", introduceTv.getText().toString())
                .build())
                .navigation(getActivity(), INTRODUCE);
    }

    @OnClick(R.id.sexTv)
    void onSexClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/sex")
                .addParam("data", sexTv.getPureText())
                .build()).navigation(getActivity(), SEX);
    }

    @OnClick(R.id.areaTv)
    void onAreaClick() {
        // Unlike the other editors, the city picker gets no current value.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/select/city")
                .build()).navigation(getActivity(), CITY);
    }

    private void showBottomSheet() {
        // The sheet and its three options are built once and reused on later taps.
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            sheetList = new ArrayList<>();
            sheetList.add("拍照");
            sheetList.add("从相册上传");
            sheetList.add("取消");
        }
        bottomSheet.show();
        // Positions match sheetList: 0 opens the camera, 1 opens the gallery, and 2 matches no
        // case, so the sheet just closes.
        bottomSheet.setData(sheetList, position -> {
            switch (position) {
                case 0:
                    Album.camera(getActivity())
                            .image()
                            .onResult((requestCode, result) -> {
                                // The camera returns a file path, so it is wrapped in an AlbumFile
                                // to share uploadFile with the gallery branch.
                                AlbumFile albumFile = new AlbumFile();
                                albumFile.setPath(result);
                                presenter.uploadFile(albumFile);
                            }).start();
                    break;
                case 1:
                    Album.image(getActivity())
                            .singleChoice()
                            .columnCount(4)
                            .onResult((requestCode, result) -> {
                                // Single-choice mode means the list holds one picked file, taken
                                // at index 0.
                                presenter.uploadFile(result.get(0));
                            })
                            .start();
                    break;
            }
            bottomSheet.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves both the views and the map untouched and triggers no save.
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
                // Gender is stored as a code: the label matched here becomes "1", and any other
                // reply becomes "2".
                map.put("gender", result.equals("男") ? "1" : "2");
                break;
            case CITY:
                areaTv.setPureText(result);
                map.put("city", result);
                break;
        }
        // Runs after any request code; a code that matches no case still resends the unchanged
        // map.
        presenter.load(map);
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg) {
        // Success is silent; only failures show the message.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onUploadResult(boolean isSuccess, String msg, String url) {
        if (isSuccess) {
            map.put("img", url);
            Glide.with(getActivity()).load(url).into(avatarIv);
            // The new URL is saved together with all other fields, through the same call used for
            // text edits.
            presenter.load(map);
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
