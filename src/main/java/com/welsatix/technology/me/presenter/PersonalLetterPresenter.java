/*
 * Builds the private message inbox from the local JMessage conversation list, with no network
 * request, and turns each conversation into a PersonalLetter row. load reports everything in one
 * call with end set to true. getMsgContent produces the one-line preview for a conversation's
 * latest message.
 */
package com.welsatix.technology.me.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.me.mutitype.mode.PersonalLetter;

import java.util.List;

import me.drakeet.multitype.Items;

public class PersonalLetterPresenter extends BasePresenter<PersonalLetterPresenter.View> {
    public interface View extends ILoadMoreView {

    }

    public PersonalLetterPresenter(View view) {
        super(view);

    }



    public void load() {
        List<Conversation> conversations = JMessageClient.getConversationList();
        Items items = new Items();
        // A null or empty conversation list is reported as success with an empty list and end
        // true.
        if (conversations == null || conversations.isEmpty()) {
            getView().onLoadResult(true, "暂无数据", true, items);
            return;
        }

        for (Conversation conversation : conversations) {
            PersonalLetter personalLetter = new PersonalLetter();
            personalLetter.date = conversation.getLastMsgDate();
            personalLetter.content = getMsgContent(conversation.getLatestMessage());
            // The conversation target is cast to UserInfo, and its user name becomes the row id.
            personalLetter.id = ((UserInfo)conversation.getTargetInfo()).getUserName();
            personalLetter.unReadCount = conversation.getUnReadMsgCnt();
            personalLetter.name = conversation.getTitle();
            personalLetter.avatarFile = conversation.getAvatarFile();
            items.add(personalLetter);
        }

        // All conversations are delivered at once, so end is always true and the message is empty.
        getView().onLoadResult(true, "", true, items);


    }


    /**
     * Returns an empty string when there is no message. Image and voice messages become bracketed
     * placeholders, prompt and text messages show their own text, and every other content type
     * gets the unknown placeholder.
     */
    public String getMsgContent(Message message) {
        if (message == null) {
            return "";
        }
        String content = "[未知]";
        switch (message.getContentType()) {
            case image:
                content = "[图片]";
                break;
            case prompt:
                content = ((PromptContent)message.getContent()).getPromptText();
                break;
            case text:
                content = ((TextContent)message.getContent()).getText();
                break;
            case voice:
                content = "[语音]";
                break;
            default:
                content = "[未知]";
                break;

        }
        return content;
    }
}
