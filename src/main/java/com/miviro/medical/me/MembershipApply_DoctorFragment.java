/*
 * Collects a doctor's membership application. Hospital, department, job title and post come back
 * from search screens through onActivityResult. Proof and ID-card photos are picked one at a time,
 * uploaded through MembershipApplyPresenter and shown in two grids, and onSubmitClick validates
 * the form and sends the params map. Each grid holds its photos followed by a Media(true) add tile
 * while it is below its limit; deletePhoto and onFileUploadResult add or drop that tile as the
 * limit is left or reached. When the "data" argument holds an AuthInfo, initAuthInfo prefills the
 * form, and outside edit mode it makes the screen read-only.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ActivityManager;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.interf.MediaOperateListener;
import com.miviro.medical.base.multitype.MediaViewBinder;
import com.miviro.medical.base.multitype.mode.Media;
import com.miviro.medical.me.mutitype.mode.AuthInfo;
import com.miviro.medical.me.presenter.MembershipApplyPresenter;
import com.miviro.medical.utils.StringUtils;
import com.miviro.medical.widget.PureRowTextView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/membership_apply/doctor")
public class MembershipApply_DoctorFragment extends ToolbarFragment implements MembershipApplyPresenter.View {
    @BindView(R.id.authLl)
    LinearLayout authLl;
    @BindView(R.id.submitTimeTv)
    PureRowTextView submitTimeTv;
    @BindView(R.id.authTypeTv)
    PureRowTextView authTypeTv;
    @BindView(R.id.hospitalTv)
    PureRowTextView hospitalTv;
    @BindView(R.id.roomTv)
    PureRowTextView roomTv;
    @BindView(R.id.jobTitleTv)
    PureRowTextView jobTitleTv;
    @BindView(R.id.adminPostTv)
    PureRowTextView adminPostTv;
    @BindView(R.id.majorEt)
    EditText majorEt;
    @BindView(R.id.proveTv)
    TextView proveTv;
    @BindView(R.id.proveRv)
    RecyclerView proveRv;
    @BindView(R.id.idCardTv)
    TextView idCardTv;
    @BindView(R.id.cardRv)
    RecyclerView cardRv;
    @BindView(R.id.reSelectTv)
    TextView reSelectTv;
    @BindView(R.id.submitBt)
    Button submitBt;

    /**
     * Request codes passed with each search-screen navigation; onActivityResult switches on them
     * to decide which row and which params key the returned value fills.
     */
    private final int HOSPITAL = 0x01;
    private final int ROOM = 0x02;
    private final int JOB_TITLE = 0x03;
    private final int POST = 0x04;
    /**
     * Type tags passed to presenter.uploadFile and handed back in onFileUploadResult to choose
     * which grid receives the uploaded photo.
     */
    private final String PROVE = "prove";
    private final String CARD = "card";
    /**
     * Photo limits per grid; onFileUploadResult compares against the literals 6 and 2 rather than
     * these fields.
     */
    private final int PROVE_MAX = 6;
    private final int CARD_MAX = 2;
    /**
     * Label resource of the grid whose listener ran last; deletePhoto passes it on to countChange,
     * so each grid's onItemRemove sets it before calling deletePhoto.
     */
    @StringRes
    int format;
    MembershipApplyPresenter presenter;

    protected Items cardItems;
    protected MultiTypeAdapter cardAdapter;
    protected Items proveItems;
    protected MultiTypeAdapter proveAdapter;

    /**
     * Values sent with presenter.apply. The four picked fields are stored as they are chosen or
     * prefilled; the research field, photo JSON and identity type are added on submit.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Non-null only when the fragment opened with an existing application; onApplyResult uses this
     * to decide how many screens to pop.
     */
    AuthInfo authInfo = null;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_apply_doctor;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.membership_apply);
        // Each grid has four columns and starts with one Media(true) add tile, so there is
        // something to tap before any photo exists.
        proveRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        proveItems = new Items();
        proveAdapter = new MultiTypeAdapter();
        proveItems.add(new Media(true));
        proveAdapter.setItems(proveItems);
        proveAdapter.register(Media.class, new MediaViewBinder(new MediaOperateListener() {
            @Override
            public void onItemClick(int position) {
                // Only the trailing add tile opens the picker; taps on photo tiles do nothing
                // here.
                if (((Media) proveItems.get(position)).last) {
                    format = R.string.msg_format_doctor_membership;
                    selectPhoto(PROVE);
                }
            }

            @Override
            public void onItemRemove(int position) {
                format = R.string.msg_format_doctor_membership;
                deletePhoto(position, proveItems, proveAdapter, PROVE_MAX, proveTv);
            }
        }));
        proveRv.setAdapter(proveAdapter);

        cardRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        cardItems = new Items();
        cardAdapter = new MultiTypeAdapter();
        cardItems.add(new Media(true));
        cardAdapter.setItems(cardItems);
        cardAdapter.register(Media.class, new MediaViewBinder(new MediaOperateListener() {
            @Override
            public void onItemClick(int position) {
                if (((Media) cardItems.get(position)).last) {
                    format = R.string.msg_format_membership_idcard;
                    selectPhoto(CARD);
                }
            }

            @Override
            public void onItemRemove(int position) {
                format = R.string.msg_format_membership_idcard;
                deletePhoto(position, cardItems, cardAdapter, CARD_MAX, idCardTv);
            }
        }));
        cardRv.setAdapter(cardAdapter);

        // With only the add tile present, these show a count of zero, e.g. (0/6) and (0/2).
        countChange(proveTv, proveItems, PROVE_MAX, R.string.msg_format_doctor_membership);
        countChange(idCardTv, cardItems, CARD_MAX, R.string.msg_format_membership_idcard);

        presenter = new MembershipApplyPresenter(this);
        initAuthInfo();
    }

    /**
     * Holds the latest photo picked in the album, which onFileUploadResult reads. Only one pick
     * can be pending at a time, because a newer pick replaces it.
     */
    private AlbumFile albumFile;

    //初始化认证信息
    private void initAuthInfo() {
        // Without a "data" AuthInfo the form stays blank for a new application.
        authInfo = getArguments().getParcelable("data");
        if (authInfo == null) {
            return;
        }

        // Outside edit mode every input is disabled and the submit and reselect controls are
        // hidden. The status block with the submit time and auth type is shown, and the rows'
        // drawables are cleared.
        boolean editMode = authInfo.isEditMode();
        hospitalTv.setEnabled(editMode);
        roomTv.setEnabled(editMode);
        jobTitleTv.setEnabled(editMode);
        adminPostTv.setEnabled(editMode);
        majorEt.setEnabled(editMode);
        proveRv.setEnabled(editMode);
        cardRv.setEnabled(editMode);
        submitBt.setVisibility(editMode ? View.VISIBLE : View.GONE);
        reSelectTv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (!editMode) {
            toolbar.setCenterTitle("认证详情");
            authLl.setVisibility(View.VISIBLE);
            submitTimeTv.setPureText(authInfo.createTime);
            authTypeTv.setPureText(authInfo.getAuthTypeStr());
            hospitalTv.clearDrawable();
            roomTv.clearDrawable();
            jobTitleTv.clearDrawable();
            adminPostTv.clearDrawable();
        }

        hospitalTv.setPureText(authInfo.organization);
        // Prefilled values also go into params, so canSubmit accepts them without the user picking
        // again.
        params.put("organization", authInfo.organization);
        roomTv.setPureText(authInfo.department);
        params.put("department", authInfo.department);
        jobTitleTv.setPureText(authInfo.workTitle);
        params.put("workTitle", authInfo.workTitle);
        adminPostTv.setPureText(authInfo.workJob);
        params.put("workJob", authInfo.workJob);
        majorEt.setText(authInfo.researchField);
        // Puts the cursor at the end of the prefilled text; the empty check also covers a null
        // researchField, where length() would throw.
        majorEt.setSelection(TextUtils.isEmpty(authInfo.researchField) ? 0 : authInfo.researchField.length());

        // The saved media replace the starting add tile entirely, so whether a grid keeps a
        // trailing add tile depends on the lists that AuthInfo returns.
        cardItems.clear();
        cardItems.addAll(authInfo.getUserMedias());
        cardAdapter.notifyDataSetChanged();

        proveItems.clear();
        proveItems.addAll(authInfo.getOtherMedias());
        proveAdapter.notifyDataSetChanged();

        countChange(proveTv, proveItems, PROVE_MAX, R.string.msg_format_doctor_membership);
        countChange(idCardTv, cardItems, CARD_MAX, R.string.msg_format_membership_idcard);
    }

    /**
     * Opens a single-choice album in three columns from the current activity. The picked file is
     * uploaded right away, tagged with type, and the result arrives in onFileUploadResult;
     * cancelling does nothing.
     */
    private void selectPhoto(String type) {
        Album.image(ActivityManager.getInstance().currentActivity())
                .singleChoice()
                .columnCount(3)
                .onResult((requestCode, result) -> {
                    albumFile = result.get(0);
                    presenter.uploadFile(albumFile, type);
                })
                .onCancel((requestCode, result) -> {

                })
                .start();
    }

    /**
     * Removes the photo at position while keeping the add-tile rule: a full grid has no add tile,
     * so one is appended after the removal. With PROVE_MAX 6, six photos give size 6 and count 6,
     * which equals max; removing one leaves five, the tile is added back and the size is 6 again.
     * Below the limit, the existing tile stays and nothing is added.
     */
    private void deletePhoto(int position, Items items, MultiTypeAdapter adapter, int max, TextView textView) {
        if (items != null) {
            boolean isMax = false;
            int count = items.size();
            Media media = (Media) items.get(items.size() - 1);
            if (media.last) {
                count = count - 1;
            }
            if (count == max) {
                isMax = true;
            }
            items.remove(position);
            adapter.notifyItemRemoved(position);

            if (isMax) {
                items.add(new Media(true));
                // The position passed here is the new last index, size-1.
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        countChange(textView, items, max, format);
    }

    @OnClick(R.id.reSelectTv)
    void onReSelectClick() {
        // The current activity is finished before navigating, so the role selection screen opens
        // in its place.
        getActivity().finish();
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/role/select").build())
                .navigation(getActivity());
    }

    @OnClick(R.id.hospitalTv)
    void onHospitalClick() {
        // Each selection row opens a search screen with its own request code; the chosen value
        // comes back in onActivityResult.
        ARouter.getInstance()
                .build(
                        RouteUtils
                                .createFragment(
                                        "/pub/hospital/search"
                                )
                                .build()
                )
                .withInt("type", 0x01)
                .withString("title", "医院选择")
                .navigation(getActivity(), HOSPITAL);
    }

    @OnClick(R.id.roomTv)
    void onRoomClick() {
        ARouter.getInstance()
                .build(
                        RouteUtils
                                .createFragment(
                                        "/pub/common_type_search"
                                )
                                .build()
                )
                .withString("type", "DEPARTMENTONE")
                .withString("title", "科室选择")
                .withBoolean("show_edit", true)
                .withBoolean("add_preview", true)
                .navigation(getActivity(), ROOM);
    }

    @OnClick(R.id.jobTitleTv)
    void onJobTitleClick() {
        ARouter.getInstance()
                .build(
                        RouteUtils
                                .createFragment(
                                        "/pub/common_type_search"
                                )
                                .build()
                )
                .withString("type", "HOSPITALTITLE")
                .withString("title", getString(R.string.text_job_title))
                .navigation(getActivity(), JOB_TITLE);
    }

    @OnClick(R.id.adminPostTv)
    void onAdminPostClick() {
        ARouter.getInstance()
                .build(
                        RouteUtils
                                .createFragment(
                                        "/pub/common_type_search"
                                )
                                .build()
                )
                .withString("type", "HOSPITALJOB")
                .withString("title", getString(R.string.text_post))
                .navigation(getActivity(), POST);
    }

    @OnClick(R.id.submitBt)
    void onSubmitClick() {
        // The research field, photo JSON and identity type are added only after canSubmit passes;
        // the four picked fields are already in params.
        if (canSubmit()) {
            params.put("researchField", majorEt.getText().toString());
            params.put("userFile", getImageJson(cardItems));
            params.put("otherFile", getImageJson(proveItems));
            params.put("identType", "MEDICALPERSON");
            presenter.apply(params);
        }
    }

    /**
     * Builds a JSON array of the paths held by the media, skipping the add tile and any media
     * without a file. After an upload, onFileUploadResult sets the path to the returned url, so
     * two photos give something like ["url1","url2"].
     */
    private String getImageJson(Items items) {
        List<String> list = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Media) {
                Media media = (Media) o;
                if (media.albumFile != null && !media.last) {
                    list.add(media.albumFile.getPath());
                }
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Shows the grid label followed by "(count/max)" in caption color and size, without counting
     * the trailing add tile; three photos plus the tile read (3/6). The list must hold at least
     * one item, since its last element is read.
     */
    private void countChange(TextView countTv, Items selectedList, int maxCount, @StringRes int res) {
        int count = selectedList.size();
        Media media = (Media) selectedList.get(selectedList.size() - 1);
        if (media.last) {
            count = count - 1;
        }
        countTv.setText(
                StringUtils.formatTextStyle(
                        getResources().getColor(R.color.caption),
                        getResources().getString(res),
                        getResources().getDimensionPixelSize(R.dimen.caption),
                        "(" + count + "/" + maxCount + ")"
                )
        );
    }

    /**
     * The checks run in order, and only the first failure is shown as a toast.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(params.get("organization"))) {
            ToastUtils.showShort(R.string.toast_select_hospital);
            return false;
        } else if (TextUtils.isEmpty(params.get("department"))) {
            ToastUtils.showShort(R.string.toast_select_room);
            return false;
        } else if (TextUtils.isEmpty(params.get("workTitle"))) {
            ToastUtils.showShort(R.string.toast_select_job_title);
            return false;
        } else if (TextUtils.isEmpty(params.get("workJob"))) {
            ToastUtils.showShort(R.string.toast_select_post);
            return false;
        } else if (proveItems.size() < 2) {
            ToastUtils.showShort("请上传执业医生/药师证书、护士资格证等照片");
            return false;
        } else if (isPhotoEnd(cardItems)) {
            ToastUtils.showShort("请上传身份证正反面照片");
            return false;
        }
        return true;
    }

    private boolean isPhotoEnd(Items items) {
        if (items == null || items.isEmpty()) {
            return true;
        }
        return ((Media) items.get(items.size() - 1)).last;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The display_value extra serves both as the shown text and as the value sent in params.
        String value = data.getStringExtra("display_value");
        data.getStringExtra("submit_value");
        switch (requestCode) {
            case HOSPITAL:
                hospitalTv.setPureText(value);
                params.put("organization", value);
                break;
            case ROOM:
                roomTv.setPureText(value);
                params.put("department", value);
                break;
            case JOB_TITLE:
                jobTitleTv.setPureText(value);
                params.put("workTitle", value);
                break;
            case POST:
                adminPostTv.setPureText(value);
                params.put("workJob", value);
                break;
        }
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String url, String type) {
        if (isSuccess && albumFile != null) {
            albumFile.setPath(url);
            if (type.equals(PROVE)) {
                // New photos go to the front so the add tile stays last, and once the limit is hit
                // the tile is dropped. Five photos plus the tile make 6 items; inserting makes 7,
                // and 7 - 1 equals 6, so the tile at the end is removed.
                proveItems.add(0, new Media(albumFile));
                boolean isMax = (proveItems.size() - 1) == 6;
                if (isMax) {
                    proveItems.remove(proveItems.size() - 1);
                }
                proveAdapter.notifyDataSetChanged();
                countChange(proveTv, proveItems, PROVE_MAX, R.string.msg_format_doctor_membership);
            } else {
                // Any type other than PROVE is treated as an ID card. One card photo plus the tile
                // becomes 3 items after an upload, and 3 - 1 equals 2, so the tile is removed.
                cardItems.add(0, new Media(albumFile));
                boolean isMax = (cardItems.size() - 1) == 2;
                if (isMax) {
                    cardItems.remove(cardItems.size() - 1);
                }
                cardAdapter.notifyDataSetChanged();
                countChange(idCardTv, cardItems, CARD_MAX, R.string.msg_format_membership_idcard);
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onApplyResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // A new application, with no authInfo, pops one extra entry from ActivityManager
            // besides this one; editing an existing application pops only once.
            if (authInfo == null) {
                ActivityManager.getInstance().pop();
            }
            ActivityManager.getInstance().pop();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
