/*
 * Holds one topic post and derives display data from it: whether to show the author, the publish
 * name, the avatar loaded through Glide, label lists and cleaned content. Labels live in two
 * parallel lists, labelNames and labelIds, matched by index. setLabels fills both lists, and the
 * Label getters zip them back together. The authorType value "ADMIN" and the topicStatus value
 * "ANONYMOUSPUB" decide how the author is shown. Parcelable support writes and reads every field
 * in one fixed order.
 */
package com.welsatix.technology.interact.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;

public class Topic implements Parcelable {

    public String id;
    /**
     * 标题
     */
    public String topicTitle;
    /**
     * 作者ID
     */
    public String authorId;
    /**
     * 作者
     */
    public String authorName;
    /**
     * 封面图片地址
     */
    public String topicPic;
    /**
     * 上传视频地址
     */
    public String topicVideo;
    /**
     * 视频首页
     */
    public String videoImg;
    /**
     * 内容
     */
    public String topicContent;
    /**
     * 作者类型
     */
    public String authorType;
    /**
     * 非匿名；匿名
     */
    public String topicStatus;
    public String parentId;
    /**
     * 创建人
     */
    public String createUser;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 作者图片
     */
    public String authorImg;
    /**
     * 阅读量
     */
    public int readTime;
    /**
     * 评论量
     */
    public int commentTime;
    /**
     * 收藏量
     */
    public int collectTime;
    /**
     * 是否已收藏
     */
    public int isCollected;
    public List<String> labelNames;
    public List<String> labelIds;

    /**
     * 是否显示用户信息
     */
    public boolean showUserInfo() {
        // True only with a non-empty author id, a non-anonymous status and a non-ADMIN author; an
        // ADMIN topic with an author id still hides the user info.
        return !TextUtils.isEmpty(authorId) && !"ANONYMOUSPUB".equals(topicStatus) && !"ADMIN".equals(authorType);
    }
    /**
     * Anonymous topics get a fixed name literal, and any other status returns authorName as it is,
     * even when null.
     */
    public String getPublishName() {
        if ("ANONYMOUSPUB".equals(topicStatus)) { // 匿名
            return  "匿名";
        } else {
            return authorName;
        }
    }

    // 官方
    public boolean isAdmin() {
        return  "ADMIN".equals(authorType);
    }

    public List<String> getLabelList() {
        // A null list yields a new empty list, but a non-null list is returned itself, so a
        // caller's changes alter labelNames.
        if (labelNames == null) {
            return new ArrayList<>();
        }
        return labelNames;
    }
    public List<String> getLabelListWithDefault() {
        // Without names this returns no default entry, unlike getLabelsWithDefault.
        if (labelNames == null) {
            return new ArrayList<>();
        }
        // A copy, so labelNames and labelIds stay as they are.
        List<String> list = new ArrayList<>(labelNames);
        // The fixed default label goes first, so names [a, b] give [default, a, b].
        list.add(0, "发现");
        return list;
    }
    public List<Label> getLabelsWithDefault() {
        // The default Label has a name but no id, and it is the first entry even when there are no
        // names.
        List<Label> labels = new ArrayList<>();
        Label temp = new Label();
        temp.name = "发现";
        labels.add(temp);
        if (labelNames == null || labelNames.isEmpty()) {
            return labels;
        }
        for (int i = 0; i < labelNames.size(); i++) {
            temp = new Label();
            temp.name = labelNames.get(i);
            // An id is set only where labelIds reaches that index, so names [a, b] with ids [1]
            // give Labels with ids 1 and null.
            if (i<labelIds.size()) {
                temp.id = labelIds.get(i);
            }
            labels.add(temp);
        }
        return labels;
    }
    public List<Label> getLabels() {
        List<Label> labels = new ArrayList<>();
        Label temp = new Label();
        if (labelNames == null || labelNames.isEmpty()) {
            return labels;
        }
        // Pairs names with ids the same way as getLabelsWithDefault, without the leading default.
        for (int i = 0; i < labelNames.size(); i++) {
            temp = new Label();
            temp.name = labelNames.get(i);
            if (i<labelIds.size()) {
                temp.id = labelIds.get(i);
            }
            labels.add(temp);
        }
        return labels;
    }

    public void setLabels(List<Label> lables) {
        // Null or empty input leaves both existing lists untouched rather than clearing them.
        if (lables==null || lables.isEmpty()) {
            return;
        }
        labelNames = new ArrayList<>();
        labelIds = new ArrayList<>();
        // Both lists grow together, keeping name i and id i from the same Label.
        for (Label label : lables) {
            labelNames.add(label.name);
            labelIds.add(label.id);
        }
    }

    /**
     * Picks a placeholder drawable: the launcher icon for ADMIN authors, the gray avatar for
     * everyone else.
     */
    public int getDefaultAvatar() {
        if ("ADMIN".equals(authorType)){
            return R.mipmap.ic_launcher;
        }
        return R.drawable.icon_avatar_gray;
    }

    public void setAvatar(ImageView target) {
        // ADMIN topics show the circular app icon and anonymous ones the gray avatar, set
        // directly; all others load authorImg cropped to a circle, with the gray avatar shown
        // while loading and on error.
        if (isAdmin()) {
            Glide.with(target.getContext()).load(R.drawable.ic_launcher_circle).apply(new RequestOptions().circleCrop().error(R.drawable.icon_avatar_gray).placeholder(R.drawable.icon_avatar_gray)).into(target);
        } else {
            if ("ANONYMOUSPUB".equals(topicStatus)) { // 匿名
                target.setImageResource(R.drawable.icon_avatar_gray);
            } else {
                Glide.with(target.getContext()).load(authorImg).apply(new RequestOptions().circleCrop().error(R.drawable.icon_avatar_gray).placeholder(R.drawable.icon_avatar_gray)).into(target);
            }
        }
    }

    public String getLabelNames() {
        if (labelNames == null || labelNames.isEmpty()) {
            return "";
        }
        // Appends a comma after each name, then drops the last character, so names [a, b] build
        // "a,b," and return "a,b".
        String labels = "";
        for (String label : labelNames) {
            labels += label + ",";
        }
        return labels.substring(0, labels.length()-1);
    }

    public String getLabelIds() {
        if (labelIds == null || labelIds.isEmpty()) {
            return "";
        }
        String labels = "";
        for (String label : labelIds) {
            labels += label + ",";
        }
        return labels;
    }

    public String getPureContent() {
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
        dest.writeString(this.id);
        dest.writeString(this.topicTitle);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.topicPic);
        dest.writeString(this.topicVideo);
        dest.writeString(this.videoImg);
        dest.writeString(this.topicContent);
        dest.writeString(this.authorType);
        dest.writeString(this.topicStatus);
        dest.writeString(this.parentId);
        dest.writeString(this.createUser);
        dest.writeString(this.updateTime);
        dest.writeString(this.authorImg);
        dest.writeInt(this.readTime);
        dest.writeInt(this.commentTime);
        dest.writeInt(this.collectTime);
        dest.writeInt(this.isCollected);
        dest.writeStringList(this.labelNames);
        dest.writeStringList(this.labelIds);
    }

    /**
     * Must read fields in writeToParcel's order; createStringArrayList restores each label list,
     * including a null list that writeStringList wrote.
     */
    protected Topic(Parcel in) {
        this.id = in.readString();
        this.topicTitle = in.readString();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.topicPic = in.readString();
        this.topicVideo = in.readString();
        this.videoImg = in.readString();
        this.topicContent = in.readString();
        this.authorType = in.readString();
        this.topicStatus = in.readString();
        this.parentId = in.readString();
        this.createUser = in.readString();
        this.updateTime = in.readString();
        this.authorImg = in.readString();
        this.readTime = in.readInt();
        this.commentTime = in.readInt();
        this.collectTime = in.readInt();
        this.isCollected = in.readInt();
        this.labelNames = in.createStringArrayList();
        this.labelIds = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild Topic objects from a parcel.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public String getTopicContent() {
        // Null or empty content returns an empty string before any edit or formatting.
        if (TextUtils.isEmpty(topicContent)) {
            return "";
        }
        // Edits the field itself, so later reads of topicContent no longer contain ";height:
        // 100%".
        if (topicContent.contains("height: 100%")) {
            topicContent = topicContent.replace(";height: 100%", "");
        }
        // The cleaned content is formatted together with videoImg, the stored video cover value.
        return XmlUtils.formatVideo(topicContent, videoImg);
    }
}
