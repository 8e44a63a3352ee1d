/*
 * Lets a user write a new topic or edit an existing one, with a title, labels, rich-text content
 * and at most one cover image, then save it as a draft or publish it openly or anonymously. The
 * working Topic in the field topic is changed as answers come back from the label picker, the
 * rich-text editor and the cover upload, while the title is read straight from its EditText when
 * the request is built. Each save or publish path first passes canPublish, then sets
 * topic.topicStatus, then sends getPublishParam() through PublishTopicPresenter. onLoadResult
 * later reads that status to decide whether to close at once or offer to open the published topic.
 * When an existing topic is edited, the form is filled only after the presenter answers through
 * onTopicResult.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.me.presenter.PublishTopicPresenter;
import com.welsatix.technology.utils.StringUtils;
import com.welsatix.technology.utils.XmlUtils;
import com.welsatix.technology.widget.CommonBottomSheet;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.utils.ToastUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 发布话题
 */

@Route(path = "/user/publish/topic")
public class PublishTopicFragment extends ToolbarFragment implements PublishTopicPresenter.View {

    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.channelTv)
    TextView channelTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.deleteCoverIv)
    ImageView deleteCoverIv;
    @BindView(R.id.imgCountTv)
    TextView imgCountTv;
    @BindView(R.id.switchTv)
    TextView switchTv;

    /**
     * Created in onViewCreated before initView, because initView may already call loadTopic on it.
     */
    PublishTopicPresenter presenter;
    /**
     * Working copy of the topic; it is replaced by the loaded copy in onTopicResult and changed by
     * the picker, editor and upload callbacks.
     */
    Topic topic;
    /**
     * Built on the first showDialog and reused after that; data holds the three option labels
     * whose indexes the click handler checks.
     */
    CommonBottomSheet bottomSheet;
    List<String> data;
    /**
     * Used only as the denominator of the cover counter, so the caption ends in (0/1) or (1/1).
     */
    private final int MAX_COUNT = 1;
    /**
     * Request codes for the editor and the label picker; onActivityResult tells the two results
     * apart by them.
     */
    private final int CONTENT = 1000;
    private final int LABEL = 1001;
    /**
     * Labels last chosen or loaded, sent to the label picker as its "data" list.
     */
    List<Label> labels;

    @Override
    public int layoutRes() {
        return R.layout.frag_publish_topic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.publish_topic);
        // The toolbar save item stores a draft and goes through the same validation as publishing.
        toolbar.addTextMenu(R.string.save, v -> saveTopic2Draft());
        presenter = new PublishTopicPresenter(this);
        initView();
    }

    private void initView() {
        // Without a "data" Parcelable the form starts empty with a (0/1) cover counter.
        if (getArguments() == null || getArguments().getParcelable("data") == null) {
            topic = new Topic();
            countChange(imgCountTv, 0, R.string.msg_format_topic_cover);
        } else {
            topic = getArguments().getParcelable("data");
            // Only the id of the passed topic is used here; the views are filled later by
            // iniTopic, once the presenter calls onTopicResult.
            presenter.loadTopic(topic.id);
        }
    }

    /**
     * Copies the loaded topic into the views: the cover counter is 1 when topicPic is non-empty
     * and 0 otherwise, and the switch is selected only for status ANONYMOUSPUB.
     */
    private void iniTopic() {
        labels = topic.getLabels();
        countChange(imgCountTv, TextUtils.isEmpty(topic.topicPic) ? 0 : 1, R.string.msg_format_topic_cover);
        titleEt.setText(topic.topicTitle);
        contentTv.setText(R.string.text_click_edit);
        channelTv.setText(appendLabel(topic.getLabelNames()));
        switchTv.setSelected("ANONYMOUSPUB".equals(topic.topicStatus));
        // The delete button and the Glide load happen only when a cover URL exists, so a topic
        // without one keeps the layout's default image.
        if (!TextUtils.isEmpty(topic.topicPic)) {
            deleteCoverIv.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(topic.topicPic).into(coverIv);
        }
    }

    private void saveTopic2Draft() {
        if (!canPublish()) {
            return;
        }
        // The status must be set before publish, because onLoadResult reads topic.topicStatus to
        // pick the draft path that toasts and closes.
        topic.topicStatus = "DRAFTBOX";
        presenter.publish(getPublishParam(), "DRAFTBOX");
    }

    @OnClick(R.id.coverIv)
    void onCoverClick() {
        // Opens a single-choice image picker in a 3-column grid and hands the first chosen image
        // to the presenter for upload; the cover appears only after onFileUploadResult reports a
        // URL.
        Album.image(getActivity())
                .singleChoice()
                .columnCount(3)
                .onResult((requestCode, result) -> {
                    presenter.uploadFile(result.get(0));

                }).start();
    }


    @OnClick(R.id.deleteCoverIv)
    void onCoverDeleteClick() {
        // Clearing topicPic makes getPublishParam send an empty imgUrl; the camera icon and the
        // (0/1) counter come back.
        topic.topicPic = null;
        coverIv.setImageResource(R.drawable.icon_camera);
        deleteCoverIv.setVisibility(View.GONE);
        countChange(imgCountTv, 0, R.string.msg_format_topic_cover);
    }

    @OnClick(R.id.publishBt)
    void onPublishClick() {
        if (!canPublish()) {
            return;
        }
        // Validation runs before the sheet opens, so the chosen option publishes without checking
        // again.
        showDialog();
    }


    private void showDialog() {
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("发布");
            data.add("匿名发布");
            data.add("取消");
        }
        bottomSheet.show();
        // Position 0 publishes normally and 1 anonymously, while any other position, such as the
        // third, only dismisses the sheet. The status is set before the request for the same
        // reason as in saveTopic2Draft.
        bottomSheet.setData(data, position -> {
            if (position == 0) {
                topic.topicStatus = "PUBLISHED";
                presenter.publish(getPublishParam(), "PUBLISHED");
            } else if (position == 1) {
                topic.topicStatus = "ANONYMOUSPUB";
                presenter.publish(getPublishParam(), topic.topicStatus);
            }
            bottomSheet.dismiss();
        });
    }

    /**
     * Checks run in order and stop at the first failure, toasting that field's hint: the title
     * must be 2 to 30 characters (1 fails, 30 passes), at least one label id must be set, and the
     * content needs at least 4 characters of plain text once HTML is stripped, with its raw HTML
     * at most 3000 characters.
     */
    private boolean canPublish() {
        if (TextUtils.isEmpty(titleEt.getText()) || titleEt.getText().length() < 2 || titleEt.getText().length() > 30) {
            ToastUtils.showShort(titleEt.getHint());
            return false;
        }
        if (topic.labelIds == null || topic.labelIds.isEmpty()) {
            ToastUtils.showShort(channelTv.getHint());
            return false;
        }
        // The two limits measure different things: the minimum counts only text, so a 4-letter
        // paragraph passes, while the maximum also counts every tag.
        if (TextUtils.isEmpty(topic.topicContent) || XmlUtils.getPureTextFromHtml(topic.topicContent).length() < 4 || topic.topicContent.length() > 3000) {
            ToastUtils.showShort(contentTv.getHint());
            return false;
        }
        return true;
    }

    /**
     * Builds the request form; a missing cover or id becomes an empty string, so a new topic sends
     * id "".
     */
    private Map<String, String> getPublishParam() {
        Map<String, String> map = new HashMap<>();
        map.put("content", topic.topicContent);
        map.put("topicTitle", titleEt.getText().toString());
        map.put("labelIds", topic.getLabelIds());
        map.put("imgUrl", TextUtils.isEmpty(topic.topicPic) ? "" : topic.topicPic);
        map.put("id", TextUtils.isEmpty(topic.id) ? "" : topic.id);
        // Finds the element with id mVideo and sends the src of its first child with ",90"
        // appended, e.g. "v.mp4" gives "v.mp4,90". With no such element, getElementById returns
        // null, the exception is swallowed and videoUrl is left out of the map.
        try {
            Document document = Jsoup.parse(topic.topicContent);
            Element element = document.getElementById("mVideo");
            map.put("videoUrl", element.child(0).attr("src") + ",90");
        } catch (Exception e) {
        }
        return map;
    }

    @OnClick(R.id.channelTv)
    void onChannelClick() {
        // Opens the label picker with request code LABEL; its answer arrives in onActivityResult.
        ARouter.getInstance().build(RouteUtils.createFragment("/user/channel_tag").build())
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) labels)
                .navigation(getActivity(), LABEL);
    }

    @OnClick(R.id.contentTv)
    void onContentClick() {
        // Opens the rich-text editor with the current HTML, which is null for a new topic, under
        // request code CONTENT.
        ARouter.getInstance().build(Uri.parse("/pub/richEditor"))
                .withString("data", topic.topicContent)
                .navigation(getActivity(), CONTENT);
    }

    @OnClick(R.id.switchTv)
    void onSwitchClick() {
        switchTv.setSelected(!switchTv.isSelected());
    }

    /**
     * Shows a confirmation instead of leaving at once; the activity finishes only on the positive
     * button, and cancel just closes the dialog.
     */
    @Override
    protected boolean onBackPressed() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.text_drop_modify)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    getActivity().finish();
                }).show();
        return false;
    }

    /**
     * Passes the caption color, the format string, the caption size and a suffix such as "(1/1)"
     * to StringUtils.formatTextStyle, which builds the label text.
     */
    private void countChange(TextView textView, int count, @StringRes int res) {
        textView.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption), getResources().getString(res),
                getResources().getDimensionPixelSize(R.dimen.caption), "(" + count + "/" + MAX_COUNT + ")"));
    }

    /**
     * On failure only the message is toasted and the screen stays open for another try. A draft
     * save closes with RESULT_OK at once. Any other status shows a dialog: its back button closes
     * with RESULT_OK, and its see-now button opens the detail page for topicId and then finishes
     * without setting a result.
     */
    @Override
    public void onLoadResult(boolean isSuccess, String msg, String topicId) {
        if (isSuccess) {
            if ("DRAFTBOX".equals(topic.topicStatus)) {
                ToastUtils.showShort(R.string.toast_save_success);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            }
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.toast_topic_publish_success)
                    .setNegativeButton(R.string.text_back, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                    }).setPositiveButton(R.string.text_see_now, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
                                .withString("data", topicId)
                                .navigation(getActivity());
                        getActivity().finish();
                    }).show();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String url) {
        if (isSuccess) {
            deleteCoverIv.setVisibility(View.VISIBLE);
            countChange(imgCountTv, 1, R.string.msg_format_topic_cover);
            topic.topicPic = url;
            Glide.with(getActivity()).load(topic.topicPic).into(coverIv);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onTopicResult(boolean isSuccess, String msg, Topic t) {
        // When t is null the topic from the arguments stays and is shown, so a failed load still
        // fills the form.
        if (!isSuccess) {
            ToastUtil.shortToast(getContext(), msg);
        }
        if (t != null) {
            topic = t;
        }
        iniTopic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CONTENT:
                // The editor returns the whole HTML under "data", which replaces the content.
                topic.topicContent = data.getStringExtra("data");
                if (!TextUtils.isEmpty(topic.topicContent)) {
                    contentTv.setText(R.string.text_click_edit);
                }
                break;
            case LABEL:
                // The labels field takes the returned list even when it is empty, but the topic
                // and the channel text change only for a non-empty list. An empty answer therefore
                // leaves the previous labels on the topic.
                labels = data.getParcelableArrayListExtra("data");
                if (labels == null || labels.isEmpty()) {
                    return;
                }
                topic.setLabels(labels);
                channelTv.setText(appendLabel(topic.getLabelNames()));
                break;
        }
    }

    /**
     * Puts a fixed first label and a comma in front of the label names before they are shown.
     */
    private String appendLabel(String labels) {
        return "发现," + labels;
    }
}
