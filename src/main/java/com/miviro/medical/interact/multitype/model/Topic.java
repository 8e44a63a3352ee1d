/*
 * Models a forum post with author data, media, counters and two parallel label lists, names and
 * ids, that are matched by index. Helpers decide whether author info is shown (hidden for admin
 * authors, anonymous status or a missing author id), choose the display name and avatar, and turn
 * the labels into lists or comma-joined strings. The HTML body is tidied and passed through
 * XmlUtils before display. The type is Parcelable, and the parcel code uses its own field order,
 * not the declaration order, which both sides must share.
 */
package com.miviro.medical.interact.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：帖子
 */
public class Topic implements Parcelable {
    public String id;
    public String parentId;
    public String topicTitle;
    public String topicContent;//富文本
    public String authorType;//作者分类，ADMIN（管理员）
    public String authorName;
    public String authorImg;
    public String authorId;
    public String topicVideo;
    public String videoImg;
    public String topicPic;
    public String topicStatus;
    public int commentTime;
    public int readTime;
    public int collectTime;
    public int isCollected; //当前用户是否收藏
    public String updateTime;
    public String createUser;
    public List<String> labelNames; //帖子标签
    public List<String> labelIds; //帖子标签id

    /**
     * admin不显示用户信息，是否为ANONYMOUSPUB也不显示用户信息
     */
    public boolean showUserInfo() {

        // The author-id check comes first, so a post without an author id hides user info even
        // when it is neither anonymous nor admin.
        if (TextUtils.isEmpty(authorId)) {
            return false;
        }
        if ("ANONYMOUSPUB".equals(topicStatus)) {
            return false;
        }
        if ("ADMIN".equals(authorType)) {
            return false;
        }

        return true;
    }

    public String getPublishName() {
        // Anonymous status overrides authorName; otherwise the raw name is returned, null
        // included.
        if ("ANONYMOUSPUB".equals(topicStatus)) {
            return "匿名";
        }
        return authorName;
    }

    public boolean isAdmin() {
        return "ADMIN".equals(authorType);
    }

    public List<String> getLabelList() {

        // When the list exists, the field itself is returned, so changes made by the caller change
        // this topic's labels.
        if (labelNames == null) {
            return new ArrayList<>();
        }

        return labelNames;
    }

    /**
     * Returns a copy of labelNames with the default label added at the front.
     */
    public List<String> getLabelListWithDefault() {

        // With no names, the result is empty and lacks the default label, unlike
        // getLabelsWithDefault.
        if (labelNames == null) {
            return new ArrayList<>();
        }

        List<String> list = new ArrayList<>(labelNames);
        list.add(0, "发现");
        return list;
    }

    public List<Label> getLabelsWithDefault() {

        List<Label> labels = new ArrayList<>();

        // The leading default Label gets a name but no id.
        Label temp = new Label();

        temp.name = "发现";
        labels.add(temp);

        if (labelNames == null || labelNames.isEmpty()) {
            return labels;
        }

        for (int i = 0; i < labelNames.size(); i++) {
            temp = new Label();
            temp.name = labelNames.get(i);
            // Ids are matched by index; names [a,b] with ids [x] give (a,x) and (b, no id).
            if (i < labelIds.size()) {
                temp.id = labelIds.get(i);
            }
            labels.add(temp);
        }

        return labels;
    }

    public void setLabels(List<Label> lables) {

        // Null or empty input leaves the current lists as they are instead of clearing them.
        if (lables == null || lables.isEmpty()) {
            return;
        }

        labelNames = new ArrayList<>();
        labelIds = new ArrayList<>();
        // Each Label adds one entry to both lists, keeping them the same length and aligned by
        // index.
        for (Label label : lables) {
            labelNames.add(label.name);
            labelIds.add(label.id);
        }
    }

    public int getDefaultAvatar() {
        if ("ADMIN".equals(authorType)) {
            return R.drawable.icon_logo4;
        }
        return R.drawable.icon_avatar_gray;
    }

    public void setAvatar(ImageView target) {

        // The admin check comes first, so an admin post with anonymous status still shows the
        // logo.
        if (isAdmin()) {
            target.setImageResource(R.drawable.icon_logo4);
        } else if ("ANONYMOUSPUB".equals(topicStatus)) {
            target.setImageResource(R.drawable.icon_avatar_gray);
        } else {
            // Glide shows the gray avatar while loading and again if the image cannot be loaded.
            Glide.with(target.getContext())
                    .load(authorImg)
                    .apply(new RequestOptions().error(R.drawable.icon_avatar_gray).placeholder(R.drawable.icon_avatar_gray))
                    .into(target);
        }
    }

    public String getLabelNames() {
        if (labelNames == null || labelNames.isEmpty()) {
            return "";
        }

        String labels = "";
        for (String label : labelNames) {
            // Every name gets a trailing comma, and the substring drops only the last one: [a,b]
            // gives "a,b,", then "a,b".
            labels += label + ",";
        }
        return labels.substring(0, labels.length() - 1);
    }

    public String getLabelIds() {
        if (labelIds == null || labelIds.isEmpty()) {
            return "";
        }

        String labels = "";
        for (String label : labelIds) {
            // Here the trailing comma is kept: [x,y] gives "x,y,".
            labels += label + ",";
        }
        return labels;
    }

    public String getTopicContent() {
        if (TextUtils.isEmpty(topicContent)) {
            return "";
        }
        if (topicContent.contains("height: 100%")) {
            // The field itself is rewritten, so later calls, getPureContent and parcelling all see
            // the trimmed text. Only the form with a leading semicolon is removed; a bare "height:
            // 100%" stays.
            topicContent = topicContent.replace(";height: 100%", "");
        }
        return XmlUtils.formatVideo(topicContent, videoImg);
    }

    public String getPureContent() {
        // Uses the stored field as it is now, trimmed only if getTopicContent has already run.
        return XmlUtils.getPureTextFromHtml(topicContent);
    }

    public Topic() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicTitle);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(topicPic);
        dest.writeString(topicVideo);
        dest.writeString(videoImg);
        dest.writeString(topicContent);
        dest.writeString(authorType);
        dest.writeString(topicStatus);
        dest.writeString(parentId);
        dest.writeString(createUser);
        dest.writeString(updateTime);
        dest.writeString(authorImg);
        dest.writeInt(readTime);
        dest.writeInt(commentTime);
        dest.writeInt(collectTime);
        dest.writeInt(isCollected);
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null survives the round trip.
        dest.writeStringList(labelNames);
        dest.writeStringList(labelIds);
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them; any change must be made on
     * both sides.
     */
    protected Topic(Parcel in) {
        id = in.readString();
        topicTitle = in.readString();
        authorId = in.readString();
        authorName = in.readString();
        topicPic = in.readString();
        topicVideo = in.readString();
        videoImg = in.readString();
        topicContent = in.readString();
        authorType = in.readString();
        topicStatus = in.readString();
        parentId = in.readString();
        createUser = in.readString();
        updateTime = in.readString();
        authorImg = in.readString();
        readTime = in.readInt();
        commentTime = in.readInt();
        collectTime = in.readInt();
        isCollected = in.readInt();
        labelNames = in.createStringArrayList();
        labelIds = in.createStringArrayList();
    }
}
