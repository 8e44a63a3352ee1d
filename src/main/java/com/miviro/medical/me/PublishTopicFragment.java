/*
 * Edits a topic and sends it to PublishTopicPresenter as a draft, a public post or an anonymous
 * post. The Topic held in topic is either read from the "data" argument or created empty. It then
 * gathers content from the rich editor screen, labels from the channel picker and a cover URL from
 * an upload, while the title stays in titleEt until the request map is built. Every send first
 * passes canPublish, then sets topic.topicStatus, then calls presenter.publish. onLoadResult reads
 * that status back to choose between closing at once and offering to open the new topic.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.me.presenter.PublishTopicPresenter;
import com.miviro.medical.utils.StringUtils;
import com.miviro.medical.utils.XmlUtils;
import com.miviro.medical.widget.CommonBottomSheet;
import com.yanzhenjie.album.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
@Route(path = "/user/publish/topic")
public class PublishTopicFragment extends ToolbarFragment implements PublishTopicPresenter.View {

    /**
     * Most cover images allowed; it is the denominator in the count text, so a set cover reads
     * (1/1).
     */
    private final int MAX_COUNT = 1;

    @Override
    public int layoutRes() {
        return R.layout.frag_publish_topic;
    }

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

    PublishTopicPresenter presenter;

    /**
     * Request codes for the rich editor and the channel picker; onActivityResult switches on them
     * to tell which result arrived.
     */
    private final int CONTENT = 1000;
    private final int LABEL = 1001;
    /**
     * Topic being edited; initView must set it before any click handler or result callback touches
     * it.
     */
    Topic topic;
    CommonBottomSheet bottomSheet;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.publish_topic);
        // Saving a draft runs the same canPublish checks as publishing.
        toolbar.addTextMenu(R.string.save, v -> saveTopic2Draft());

        initView();
        // The presenter is created right after initView, so it exists before any user action can
        // call publish or uploadFile.
        presenter = new PublishTopicPresenter(this);
    }

    private void initView() {
        if (getArguments() != null && getArguments().getParcelable("data") != null) {
            topic = getArguments().getParcelable("data");
            // An existing topic shows (1/1) when it already has a cover picture and (0/1)
            // otherwise.
            countChange(imgCountTv, !TextUtils.isEmpty(topic.topicPic) ? 1 : 0, R.string.msg_format_topic_cover);
            titleEt.setText(topic.topicTitle);
            // Only a prompt is shown for the body; the HTML stays in topic.topicContent and is
            // handed to the editor when contentTv is clicked.
            contentTv.setText(R.string.text_click_edit);
            channelTv.setText(appendLabel(topic.getLabelNames()));
            // The switch starts selected only for a topic whose status is ANONYMOUSPUB.
            switchTv.setSelected("ANONYMOUSPUB".equals(topic.topicStatus));
            if (!TextUtils.isEmpty(topic.topicPic)) {
                deleteCoverIv.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(topic.topicPic).into(coverIv);
            }
        } else {
            topic = new Topic();
            countChange(imgCountTv, 0, R.string.msg_format_topic_cover);
        }
    }

    private void saveTopic2Draft() {
        if (!canPublish()) {
            return;
        }
        // The status is stored before the call because onLoadResult reads it to treat a success as
        // a draft save.
        topic.topicStatus = "DRAFTBOX";
        presenter.publish(getPublishParam(), "DRAFTBOX");
    }

    @OnClick(R.id.coverIv)
    void onCoverClick() {
        Album.image(getActivity())
                .singleChoice()
                .columnCount(3)
                .onResult((requestCode, result) -> {
                    // With single choice the first entry is the only picked image; the cover on
                    // screen changes only when onFileUploadResult reports the uploaded URL.
                    presenter.uploadFile(result.get(0));
                })
                .start();
    }

    @OnClick(R.id.deleteCoverIv)
    void onCoverDeleteClick() {
        // Clearing topicPic makes getPublishParam send an empty imgUrl.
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
        showDialog();
    }


    private void showDialog() {
        // The sheet and its three option strings are built once and reused on later clicks.
        if (bottomSheet == null) {
            bottomSheet = new CommonBottomSheet(getActivity());
            data = new ArrayList<>();
            data.add("发布");
            data.add("匿名发布");
            data.add("取消");
        }
        bottomSheet.show();
        // Position 0 publishes publicly and 1 publishes anonymously; any other position, such as
        // the third option, only dismisses the sheet.
        bottomSheet.setData(data, position -> {
            if (position == 0) {
                topic.topicStatus = "PUBLISHED";
                presenter.publish(getPublishParam(), "PUBLISHED");
            } else if (position == 1) {
                topic.topicStatus = "ANONYMOUSPUB";
                presenter.publish(getPublishParam(), "ANONYMOUSPUB");
            }
            bottomSheet.dismiss();
        });
    }

    private boolean canPublish() {
        // The title must be 2 to 30 characters inclusive; each failed check shows that field's
        // hint as the message and stops at the first failure.
        if (TextUtils.isEmpty(titleEt.getText()) || titleEt.getText().length() < 2 || titleEt.getText().length() > 30) {
            ToastUtils.showShort(titleEt.getHint());
            return false;
        }

        if (topic.labelIds == null || topic.labelIds.isEmpty()) {
            ToastUtils.showShort(channelTv.getHint());
            return false;
        }

        // Content is measured twice: the plain text taken from the HTML must reach 4 characters
        // and the raw HTML must not exceed 3000. For example <p>abc</p> is 10 characters raw but 3
        // as text, so it is rejected.
        if (TextUtils.isEmpty(topic.topicContent) || XmlUtils.getPureTextFromHtml(topic.topicContent).length() < 4 || topic.topicContent.length() > 3000) {
            ToastUtils.showShort(contentTv.getHint());
            return false;
        }
        return true;
    }

    /**
     * Builds the request body; the status is not in the map but is passed to publish separately. A
     * missing cover or id becomes an empty string, so a new topic goes out with id "".
     */
    private Map<String, String> getPublishParam() {
        Map<String, String> map = new HashMap<>();
        map.put("content", topic.topicContent);
        map.put("topicTitle", titleEt.getText().toString());
        map.put("labelIds", topic.getLabelIds());
        map.put("imgUrl", TextUtils.isEmpty(topic.topicPic) ? "" : topic.topicPic);
        map.put("id", TextUtils.isEmpty(topic.id) ? "" : topic.id);
        return map;
    }

    @OnClick(R.id.channelTv)
    void onChannelClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/user/channel_tag").build())
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) labels)
                .navigation(getActivity(), LABEL);
    }

    @OnClick(R.id.contentTv)
    void onContentClick() {
        ARouter.getInstance().build(Uri.parse("/pub/richEditor"))
                .withString("data", topic.topicContent)
                .navigation(getActivity(), CONTENT);
    }

    @OnClick(R.id.switchTv)
    void onSwitchClick() {
        switchTv.setSelected(!switchTv.isSelected());
    }

    @Override
    protected boolean onBackPressed() {
        // Leaving always asks first; the activity finishes only from the confirm button, and false
        // is returned as soon as the dialog is shown.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.text_drop_modify)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    getActivity().finish();
                })
                .show();
        return false;
    }

    /**
     * Builds the count label by passing the string resource, the caption color and size, and a
     * suffix such as (0/1) made from curCount and MAX_COUNT to StringUtils.formatTextStyle.
     */
    private void countChange(TextView textView, int curCount, @StringRes int stringRes) {
        textView.setText(StringUtils.formatTextStyle(getResources().getColor(R.color.caption), getResources().getString(stringRes),
                getResources().getDimensionPixelSize(R.dimen.caption), "(" + curCount + "/" + MAX_COUNT + ")"));
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, String topicId) {
        if (isSuccess) {
            // A draft save ends the screen with a toast and RESULT_OK. A published topic instead
            // gets a dialog to go back or to view the new topic by topicId.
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
                    })
                    .setPositiveButton(R.string.text_see_now, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        ARouter.getInstance()
                                .build(RouteUtils.createFragment("/interact/topic/detail").build())
                                .withString("data", topicId)
                                .navigation(getActivity());
                        // This screen is closed right after the detail screen is started, without
                        // setting a result.
                        getActivity().finish();
                    })
                    .show();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onFileUploadResult(boolean isSuccess, String msg, String url) {
        if (isSuccess) {
            // On success the cover counts as full and its URL is kept for the next publish; on
            // failure the old cover stays.
            deleteCoverIv.setVisibility(View.VISIBLE);
            countChange(imgCountTv, MAX_COUNT, R.string.msg_format_topic_cover);
            topic.topicPic = url;
            Glide.with(getActivity()).load(topic.topicPic).into(coverIv);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the topic unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CONTENT:
                // The content is stored even when empty, but the prompt is only refreshed for
                // non-empty content, and canPublish rejects the empty case.
                topic.topicContent = data.getStringExtra("data");
                if (!TextUtils.isEmpty(topic.topicContent)) {
                    contentTv.setText(R.string.text_click_edit);
                }
                break;
            case LABEL:
                // labels is replaced before the empty check. An empty or null result therefore
                // keeps the old topic labels, but the next picker launch receives the new value.
                labels = data.getParcelableArrayListExtra("data");
                if (labels == null || labels.isEmpty()) {
                    return;
                }
                topic.setLabels(labels);
                channelTv.setText(appendLabel(topic.getLabelNames()));
                break;
            default:
                break;
        }
    }

    private String appendLabel(String labels) {
        // Prefixes a fixed label name and a comma to the topic's own label names for display.
        return "发现," + labels;
    }

    /**
     * Option texts for the bottom sheet, created together with it in showDialog.
     */
    List<String> data;
    List<Label> labels;
}
