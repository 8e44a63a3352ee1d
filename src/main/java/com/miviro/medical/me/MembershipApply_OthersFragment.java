/*
 * Collects an "other" identity membership application: three text fields plus two picture grids,
 * one for up to six qualification photos and one for up to two ID card photos. Each grid's Items
 * list ends with a placeholder Media whose last flag is set. Tapping the placeholder picks one
 * album image, the presenter uploads it, and onFileUploadResult inserts it at the front, dropping
 * the placeholder once the limit is reached. deletePhoto restores the placeholder, and countChange
 * redraws the (count/max) caption after each change. When an AuthInfo arrives as the "data"
 * argument, initAuthInfo fills the form and, outside edit mode, locks it read-only.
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
 * 其他认证用户
 */

@Route(path = "/user/membership_apply/others")
public class MembershipApply_OthersFragment extends ToolbarFragment implements MembershipApplyPresenter.View {

    /**
     * Header block with submit time and auth type, made visible only when an existing AuthInfo is
     * shown outside edit mode.
     */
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

    @BindView(R.id.proveTv)
    TextView proveTv;
    @BindView(R.id.proveRv)
    RecyclerView proveRv;
    /**
     * Backing list for the qualification grid; its last element is the placeholder Media while
     * fewer than PROVE_MAX photos are held.
     */
    protected Items proveItems;
    protected MultiTypeAdapter proveAdapter;

    @BindView(R.id.idCardTv)
    TextView idCardTv;
    @BindView(R.id.cardRv)
    RecyclerView cardRv;
    /**
     * Backing list for the ID card grid, following the same placeholder rule with CARD_MAX.
     */
    protected Items cardItems;
    protected MultiTypeAdapter cardAdapter;

    @BindView(R.id.reSelectTv)
    TextView reSelectTv;
    @BindView(R.id.submitBt)
    Button submitBt;

    MembershipApplyPresenter presenter;
    /**
     * Most recent album pick, kept between selectPhoto and onFileUploadResult so the uploaded URL
     * can be written into it; a new pick replaces it.
     */
    private AlbumFile albumFile;
    /**
     * Caption string for the grid being edited; each remove callback sets it just before
     * deletePhoto, which reads it to redraw that grid's count.
     */
    @StringRes int format;
    /**
     * Type tags handed to the presenter with each upload and returned in onFileUploadResult to
     * pick the target grid.
     */
    private final String PROVE = "prove";
    private final String CARD = "card";
    /**
     * Photo limits: six qualification images, two ID card images.
     */
    private final int PROVE_MAX = 6;
    private final int CARD_MAX = 2;
    /**
     * Request body reused by every submit; each key is overwritten on the next attempt.
     */
    Map<String,String> params = new HashMap<>();
    /**
     * Stays null for a new application; onApplyResult uses that to decide how many screens to pop.
     */
    AuthInfo authInfo = null;

    @Override
    public int layoutRes() {
        return R.layout.frag_membership_apply_others;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.membership_apply);

        proveRv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        proveItems = new Items();
        proveAdapter = new MultiTypeAdapter();
        // The placeholder acts as the add button; only a click on it opens the album.
        proveItems.add(new Media(true));
        proveAdapter.setItems(proveItems);
        proveAdapter.register(Media.class,new MediaViewBinder(new MediaOperateListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on real photos are ignored; only the trailing placeholder starts a
                // selection.
                if (((Media) proveItems.get(position)).last){
                    format = R.string.msg_format_other_membership;
                    selectPhoto(PROVE);
                }
            }

            @Override
            public void onItemRemove(int position) {
                // format must be set before deletePhoto, which redraws the caption with it.
                format = R.string.msg_format_other_membership;
                deletePhoto(position,proveItems,proveAdapter,PROVE_MAX,proveTv);
            }
        }));
        proveRv.setAdapter(proveAdapter);

        cardRv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        cardItems = new Items();
        cardAdapter = new MultiTypeAdapter();
        cardItems.add(new Media(true));
        cardAdapter.setItems(cardItems);
        cardAdapter.register(Media.class,new MediaViewBinder(new MediaOperateListener() {
            @Override
            public void onItemClick(int position) {
                if (((Media) cardItems.get(position)).last){
                    format = R.string.msg_format_membership_idcard;
                    selectPhoto(CARD);
                }
            }

            @Override
            public void onItemRemove(int position) {
                // Same order as the qualification grid, with the ID card caption and a limit of
                // two.
                format = R.string.msg_format_membership_idcard;
                deletePhoto(position,cardItems,cardAdapter,CARD_MAX,idCardTv);
            }
        }));
        cardRv.setAdapter(cardAdapter);

        // Draws the initial counters, (0/6) and (0/2), from the lone placeholders.
        countChange(proveTv, proveItems,PROVE_MAX,R.string.msg_format_other_membership);
        countChange(idCardTv, cardItems,CARD_MAX,R.string.msg_format_membership_idcard);

        presenter = new MembershipApplyPresenter(this);

        // Runs last so any passed AuthInfo overwrites the empty grids built above.
        initAuthInfo();
    }

    private void initAuthInfo(){
        // A missing "data" parcelable means a fresh application: the form stays editable and
        // empty.
        authInfo = getArguments().getParcelable("data");
        if (authInfo == null) return;

        // editMode decides both whether the fields and grids accept input and whether submit and
        // reselect are shown.
        boolean editMode = authInfo.isEditMode();
        schoolEt.setEnabled(editMode);
        professionEt.setEnabled(editMode);
        majorEt.setEnabled(editMode);

        proveRv.setEnabled(editMode);
        cardRv.setEnabled(editMode);

        submitBt.setVisibility(editMode ? View.VISIBLE : View.GONE);
        reSelectTv.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // Read-only view: replaces the title with a fixed string and reveals the submit time and
        // auth type header.
        if (!editMode){
            toolbar.setCenterTitle("认证详情");
            authLl.setVisibility(View.VISIBLE);
            submitTimeTv.setPureText(authInfo.createTime);
            authTypeTv.setPureText(authInfo.getAuthTypeStr());
        }

        schoolEt.setText(authInfo.organization);
        // Moves the cursor to the end of restored text, or to 0 when there is none; the next two
        // fields do the same.
        schoolEt.setSelection(TextUtils.isEmpty(authInfo.organization) ? 0 : authInfo.organization.length());

        professionEt.setText(authInfo.workJob);
        professionEt.setSelection(TextUtils.isEmpty(authInfo.workJob) ? 0 : authInfo.workJob.length());

        majorEt.setText(authInfo.researchField);
        majorEt.setSelection(TextUtils.isEmpty(authInfo.researchField) ? 0 : authInfo.researchField.length());

        // Replaces the placeholder-only lists with the stored media; the counters below then
        // reflect whatever getUserMedias and getOtherMedias returned.
        cardItems.clear();
        cardItems.addAll(authInfo.getUserMedias());
        cardAdapter.notifyDataSetChanged();

        proveItems.clear();
        proveItems.addAll(authInfo.getOtherMedias());
        proveAdapter.notifyDataSetChanged();


        countChange(proveTv, proveItems,PROVE_MAX,R.string.msg_format_other_membership);
        countChange(idCardTv, cardItems,CARD_MAX,R.string.msg_format_membership_idcard);
    }

    /**
     * Opens a single-choice, three-column image picker on the current activity; the chosen file
     * goes to the presenter tagged with type, and the outcome comes back through
     * onFileUploadResult. Cancelling does nothing.
     */
    private void selectPhoto(String type){
        Album.image(ActivityManager.getInstance().currentActivity())
                .singleChoice()
                .columnCount(3)
                .onResult((requestCode, result) -> {
                    // singleChoice means the result holds one file, read at index 0.
                    albumFile = result.get(0);
                    presenter.uploadFile(albumFile,type);
                }).onCancel((requestCode, result) -> {

        }).start();
    }

    /**
     * 删除操作
     * 1、判断是否已经是最大数字
     * 2、先判断有没有接口数据，需要算上last占位图的操作
     * 3、判断是否已经达到最大数，如果是达到最大数，那么需要添加last占位数据元素
     * 4、更新ui显示
     * 5、计算张数
     */
    private void deletePhoto(int position, Items items, MultiTypeAdapter adapter, int max,TextView textView){
        if (items != null){
            int count = items.size();//因为占据需要去掉

            Media media = (Media) items.get(items.size() - 1);
            // Only the trailing element can be the placeholder, so count is the number of real
            // photos.
            if (media.last) count = count - 1;

            // No placeholder means the grid was full; e.g. ID cards [b, a] with max 2 give count
            // 2, so after removing one a placeholder is appended, yielding [a, placeholder].
            boolean isMax = count == max ? true : false;
            items.remove(position);
            adapter.notifyItemRemoved(position);

            if (isMax) {
                items.add(new Media(true));
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        // Uses the format set by the calling remove callback, so the caption matches this grid.
        countChange(textView, items,max,format);
    }

    @OnClick(R.id.submitBt)
    void onSubmitClick(){
        // Nothing is sent unless canSubmit passes.
        if (canSubmit()){
            params.put("organization",schoolEt.getText().toString());
            params.put("workJob",professionEt.getText().toString());
            // department and workTitle are sent blank and identType is fixed to OTHER for this
            // form.
            params.put("department","");
            params.put("workTitle","");
            params.put("researchField",majorEt.getText().toString());
            // Image fields are JSON arrays of paths, which after upload hold the returned URLs.
            params.put("userFile",getImageJson(cardItems));
            params.put("otherFile",getImageJson(proveItems));
            params.put("identType", "OTHER");
            presenter.apply(params);
        }
    }

    @OnClick(R.id.reSelectTv)
    void onReSelectClick(){
        //回到身份选择
        getActivity().finish();
        // Finishes the host activity, then opens the role-selection fragment route through ARouter
        // with that activity as context.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/role/select").build()).navigation(getActivity());
    }

    /**
     * Collects paths of real photos, skipping placeholders and media without an albumFile, and
     * serialises them with Gson; e.g. two photos give a two-element JSON string array, an empty
     * grid gives [].
     */
    private String getImageJson(Items items){
        List<String> list = new ArrayList<>();
        for (Object object : items){
            if (object instanceof Media){
                Media media = (Media) object;
                if (media.albumFile != null && !media.last){
                    list.add(media.albumFile.getPath());
                }
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Counts real photos by dropping a trailing placeholder, then renders the label with a
     * caption-styled suffix; e.g. [a, placeholder] with max 6 shows (1/6). It reads the last
     * element, so selectedList must not be empty.
     */
    private void countChange(TextView countTv,Items selectedList,int maxCount,@StringRes int res){
        int count = selectedList.size();
        Media media = (Media) selectedList.get(selectedList.size() - 1);
        if (media.last) count = count - 1;
        countTv.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption),getResources().getString(res),
                getResources().getDimensionPixelSize(R.dimen.caption),"(" + count + "/" + maxCount + ")"));
    }

    /**
     * Checks in order and stops at the first failure with a toast: organization, then job (each
     * showing its field hint), then at least one qualification photo, then a full ID card grid.
     * The research field is not required.
     */
    private boolean canSubmit(){
        if (TextUtils.isEmpty(schoolEt.getText().toString())){
            ToastUtils.showShort(schoolEt.getHint());
            return false;
        }

        if (TextUtils.isEmpty(professionEt.getText().toString())){
            ToastUtils.showShort(professionEt.getHint());
            return false;
        }

        // Size 1 is the placeholder alone; a full grid of six has no placeholder but still passes.
        if (proveItems.size() < 2){ //两张带last
            ToastUtils.showShort("请上传相关资质证书/身份证照片");
            return false;
        }
        else if (isPhotoEnd(cardItems)){
            ToastUtils.showShort(R.string.toast_select_card_material);
            return false;
        }
        return true;
    }

    /**
     * True when the list is null, empty, or still ends with the placeholder, meaning the grid is
     * not yet full.
     */
    private boolean isPhotoEnd(Items items){
        if (items != null && !items.isEmpty()){
            Media media = (Media) items.get(items.size() - 1);
            return media.last;
        }
        return true;
    }

    //===============================interface===========================

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg,String url,String type){
        // A failed upload, or no pending file, only shows msg; the grids are left as they were.
        if (isSuccess && albumFile != null){
            // The local file's path is replaced with the server URL, which getImageJson later
            // submits.
            albumFile.setPath(url);
            // Any type other than PROVE is treated as an ID card upload.
            if (type.equals(PROVE)){
                // New photos go to the front, keeping the placeholder last; once real photos reach
                // PROVE_MAX the placeholder is dropped, e.g. six photos plus placeholder is size
                // 7, and 7 - 1 == 6.
                proveItems.add(0,new Media(albumFile));
                boolean isMax = proveItems.size() - 1 == PROVE_MAX ? true : false;
                if (isMax) proveItems.remove(proveItems.size() - 1);
                proveAdapter.notifyDataSetChanged();

                countChange(proveTv, proveItems,PROVE_MAX,R.string.msg_format_other_membership);
            }else{
                cardItems.add(0,new Media(albumFile));
                // With CARD_MAX 2: [a, placeholder] becomes [b, a, placeholder], size - 1 == 2, so
                // the placeholder is removed and the grid is full.
                boolean isMax = cardItems.size() - 1 == CARD_MAX ? true : false;
                if (isMax) cardItems.remove(cardItems.size() - 1);
                cardAdapter.notifyDataSetChanged();

                countChange(idCardTv, cardItems,CARD_MAX,R.string.msg_format_membership_idcard);
            }
        }else ToastUtils.showShort(msg);
    }

    @Override
    public void onApplyResult(boolean isSuccess,String msg) {
        if (isSuccess){
            // A new application (no AuthInfo) pops two entries from ActivityManager, an existing
            // one pops one; failures only show msg.
            if (authInfo == null) ActivityManager.getInstance().pop();
            ActivityManager.getInstance().pop();
        }else ToastUtils.showShort(msg);
    }
}
