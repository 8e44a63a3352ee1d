/*
 * Runs a student membership application form made of three text inputs and two photo grids, one
 * for student proof (up to six photos) and one for the ID card (up to two). Each grid's list ends
 * with a placeholder Media whose last flag is set. Tapping the placeholder opens a picker, and the
 * picked file goes to the presenter for upload. onFileUploadResult then puts the uploaded image at
 * the front and drops the placeholder once the grid is full. A "data" argument fills the form and
 * may make it read-only. Submit validates the form, turns the photo paths into JSON and hands the
 * params to the presenter.
 */
package com.miviro.medical.me;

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

/**
 * 学生认证申请
 */
@Route(path = "/user/membership_apply/student")
public class MembershipApply_StudentFragment extends ToolbarFragment implements MembershipApplyPresenter.View {

    @BindView(R.id.authLl)
    LinearLayout authLl;
    @BindView(R.id.submitTimeTv)
    PureRowTextView submitTimeTv;
    @BindView(R.id.authTypeTv)
    PureRowTextView authTypeTv;

    @BindView(R.id.schoolEt)
    EditText schoolEt;
    @BindView(R.id.professionEt)
    EditText professionEt;
    @BindView(R.id.majorEt)
    EditText majorEt;

    @BindView(R.id.proveRv)
    RecyclerView proveRv;
    @BindView(R.id.proveTv)
    TextView proveTv;
    /**
     * Proof photo list; while it holds fewer than PROVE_MAX photos, its last entry is the add
     * placeholder.
     */
    protected Items proveItems;
    protected MultiTypeAdapter proveAdapter;
    /**
     * Tag carried through the upload so onFileUploadResult knows which grid gets the file; any tag
     * other than this one goes to the card grid.
     */
    private final String PROVE = "prove";
    private final int PROVE_MAX = 6;

    @BindView(R.id.cardRv)
    RecyclerView cardRv;
    @BindView(R.id.idCardTv)
    TextView idCardTv;
    /**
     * ID card list, which follows the same placeholder rule with CARD_MAX.
     */
    protected Items cardItems;
    protected MultiTypeAdapter cardAdapter;
    private final String CARD = "card";
    private final int CARD_MAX = 2;

    @BindView(R.id.reSelectTv)
    TextView reSelectTv;
    @BindView(R.id.submitBt)
    Button submitBt;

    /**
     * The most recently picked file, shared by selectPhoto and onFileUploadResult; on a successful
     * upload its path is replaced by the returned url.
     */
    private AlbumFile albumFile;
    /**
     * Tip string resource for the grid touched last; it is set before deletePhoto so that
     * deletePhoto's countChange call formats the right label.
     */
    @StringRes
    int format;
    MembershipApplyPresenter presenter;
    /**
     * Reused across submits; each submit overwrites the same eight keys.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Null for a new application; it also decides how many pops onApplyResult makes.
     */
    AuthInfo authInfo = null;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_apply_student;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.membership_apply);

        // Both grids use 4 columns and start with only the placeholder, so the tips first read
        // (0/6) and (0/2).
        proveRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        proveItems = new Items();
        proveAdapter = new MultiTypeAdapter();
        proveItems.add(new Media(true));
        proveAdapter.setItems(proveItems);
        proveAdapter.register(Media.class, new MediaViewBinder(new MediaOperateListener() {
            @Override
            public void onItemClick(int position) {
                // Only the placeholder opens the picker; taps on uploaded photos do nothing here.
                if (((Media) proveItems.get(position)).last) {
                    format = R.string.msg_format_student_membership;
                    selectPhoto(PROVE);
                }
            }

            @Override
            public void onItemRemove(int position) {
                format = R.string.msg_format_student_membership;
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

        countChange(proveTv, proveItems, PROVE_MAX, R.string.msg_format_student_membership);
        countChange(idCardTv, cardItems, CARD_MAX, R.string.msg_format_membership_idcard);

        // Created before initAuthInfo and before any picker can run, because the picker's result
        // handler calls presenter.uploadFile.
        presenter = new MembershipApplyPresenter(this);

        initAuthInfo();
    }

    private void initAuthInfo() {
        // Without a "data" argument the form stays blank and editable for a new application.
        authInfo = getArguments().getParcelable("data");
        if (authInfo == null) {
            return;
        }

        // In read-only mode the inputs and grids are disabled, the submit and reselect controls
        // are hidden, and the auth block shows the submit time and type.
        boolean isEdit = authInfo.isEditMode();

        schoolEt.setEnabled(isEdit);
        professionEt.setEnabled(isEdit);
        majorEt.setEnabled(isEdit);

        proveRv.setEnabled(isEdit);
        cardRv.setEnabled(isEdit);

        submitBt.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        reSelectTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        if (!isEdit) {
            toolbar.setCenterTitle("认证详情");//todo 放到string.xml
            authLl.setVisibility(View.VISIBLE);

            submitTimeTv.setPureText(authInfo.createTime);
            authTypeTv.setPureText(authInfo.getAuthTypeStr());
        }

        schoolEt.setText(authInfo.organization);
        // Puts the cursor at the end of the filled text, or at 0 when the value is empty.
        schoolEt.setSelection(TextUtils.isEmpty(authInfo.organization) ? 0 : authInfo.organization.length());
        professionEt.setText(authInfo.department);
        professionEt.setSelection(TextUtils.isEmpty(authInfo.department) ? 0 : authInfo.department.length());
        majorEt.setText(authInfo.researchField);
        majorEt.setSelection(TextUtils.isEmpty(authInfo.researchField) ? 0 : authInfo.researchField.length());

        // Replaces the placeholder-only lists with the stored media, so each grid shows what the
        // saved application holds.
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
     * Single-choice picker with 3 columns; only the first result is used, stored in albumFile and
     * uploaded under the given tag.
     */
    private void selectPhoto(String tag) {
        Album.image(ActivityManager.getInstance().currentActivity())
                .singleChoice()
                .columnCount(3)
                .onResult((requestCode, result) -> {
                    albumFile = result.get(0);
                    presenter.uploadFile(albumFile, tag);
                })
                .onCancel((requestCode, result) -> {
                })
                .start();
    }

    /**
     * Removes the item at position, and appends a placeholder when the list was full beforehand
     * (no placeholder and a photo count equal to max). Example: the card list [b, a] has 2 photos,
     * equal to CARD_MAX 2; removing position 0 leaves [a], adding the placeholder gives [a,
     * placeholder], and the tip reads (1/2).
     */
    private void deletePhoto(int position, Items items, MultiTypeAdapter adapter, int max, TextView tipTv) {
        if (items != null) {
            int size = items.size();
            Media videoMedia = (Media) items.get(items.size() - 1);
            if (videoMedia.last) {
                size--;
            }

            boolean noPicture = size == max;

            items.remove(position);
            adapter.notifyItemRemoved(position);

            if (noPicture) {
                items.add(new Media(true));
                // The placeholder is notified at its real position, the last index.
                adapter.notifyItemInserted(items.size() - 1);
            }
        }

        countChange(tipTv, items, max, format);
    }

    /**
     * Fired through the binding's debounced listener, and sends nothing unless canSubmit passes.
     * The presenter gets the text fields, empty workTitle and workJob, both photo lists as JSON
     * and the fixed identType STUDENT.
     */
    @OnClick(R.id.submitBt)
    void onSubmitClick() {
        if (canSubmit()) {
            params.put("organization", schoolEt.getText().toString());
            params.put("department", professionEt.getText().toString());
            params.put("workTitle", "");
            params.put("workJob", "");
            params.put("researchField", majorEt.getText().toString());
            params.put("userFile", getImageJson(cardItems));
            params.put("otherFile", getImageJson(proveItems));
            params.put("identType", "STUDENT");

            presenter.apply(params);
        }
    }

    /**
     * Finishes the current activity first, then opens the role selection route from it.
     */
    @OnClick(R.id.reSelectTv)
    void onReSelectClick() {
        getActivity().finish();

        ARouter.getInstance().build(RouteUtils.createFragment("/user/role/select").build()).navigation(getActivity());
    }

    /**
     * Collects the paths of uploaded Media into a JSON array string, skipping the placeholder and
     * entries with no albumFile. After upload these paths are the server urls, so two photos give
     * ["url1","url2"] and none give [].
     */
    private String getImageJson(Items items) {
        List<String> proveList = new ArrayList<>();
        for (Object obj : items) {
            if (obj instanceof Media) {
                Media media = (Media) obj;
                if (media.albumFile != null && !media.last) {
                    proveList.add(media.albumFile.getPath());
                }
            }
        }
        return new Gson().toJson(proveList);
    }

    /**
     * Shows the photo count after the label in caption color and size, not counting a trailing
     * placeholder; [a, placeholder] with max 6 gives "(1/6)". It reads the last element, so it
     * expects a non-empty list.
     */
    private void countChange(TextView tipTv, Items items, int max, @StringRes int format) {
        int size = items.size();
        Media videoMedia = (Media) items.get(items.size() - 1);
        if (videoMedia.last) {
            size--;
        }
        CharSequence tip = StringUtils.formatTextStyle(getResources().getColor(R.color.caption),
                getResources().getString(format),
                getResources().getDimensionPixelSize(R.dimen.caption),
                "(" + size + "/" + max + ")");
        tipTv.setText(tip);
    }

    /**
     * Checks run in order and stop at the first failure with a toast. School and department must
     * be filled, and an empty one shows its hint. The proof grid needs at least two entries,
     * meaning one photo besides the placeholder. The card grid must be full.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(schoolEt.getText().toString())) {
            ToastUtils.showShort(schoolEt.getHint());
            return false;
        }

        if (TextUtils.isEmpty(professionEt.getText().toString())) {
            ToastUtils.showShort(professionEt.getHint());
            return false;
        }

        if (proveItems.size() < 2) {
            ToastUtils.showShort("请上传学生证照片");
            return false;
        }

        if (isPhotoEnd(cardItems)) {
            ToastUtils.showShort(R.string.toast_select_card_material);
            return false;
        }

        return true;
    }

    /**
     * True for a null or empty list, or when the last entry is the placeholder, meaning the grid
     * is not yet full; with CARD_MAX 2, submit needs both card photos.
     */
    private boolean isPhotoEnd(Items dataSource) {
        if (dataSource != null && !dataSource.isEmpty()) {
            Media media = (Media) dataSource.get(dataSource.size() - 1);
            if (media.last) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String url, String tag) {
        // On failure, or when no file was picked, this only shows msg.
        if (isSuccess && albumFile != null) {
            albumFile.setPath(url);

            if (tag.equals(PROVE)) {
                proveItems.add(0, new Media(albumFile));

                // Example: the proof list [e, d, c, b, a, placeholder] gets f at index 0, making 7
                // entries; 7 - 1 equals PROVE_MAX 6, so the trailing placeholder is removed and
                // the grid is full.
                boolean top = (proveItems.size() - 1) == PROVE_MAX;
                if (top) {
                    proveItems.remove(proveItems.size() - 1);
                }

                proveAdapter.notifyDataSetChanged();
                countChange(proveTv, proveItems, PROVE_MAX, R.string.msg_format_student_membership);
            } else {
                cardItems.add(0, new Media(albumFile));

                boolean top = (cardItems.size() - 1) == CARD_MAX;
                if (top) {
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
        // On success, a new application (authInfo null) pops the activity manager twice and an
        // existing one pops it once; on failure msg is shown as a toast.
        if (isSuccess) {
            if (authInfo == null) {
                ActivityManager.getInstance().pop();
            }
            ActivityManager.getInstance().pop();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
