/*
 * Builds the list of recent instant-messaging conversations for the view. load asks the NIM
 * message service for recent contacts asynchronously. In the callback, each team conversation
 * first gets its @-mention state refreshed through updateOfflineContactAited. Every contact then
 * becomes a PersonalLetter whose name, avatar and user id come from the UI kit's user info
 * provider when it has the contact, and whose preview text comes from descOfMsg. The finished
 * Items list goes to the view in a single onLoadResult call.
 */
package com.miviro.medical.me.presenter;

import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.me.mutitype.mode.IMInfo;
import com.miviro.medical.me.mutitype.mode.PersonalLetter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.Items;

public class PersonalLetterPresenter extends BasePresenter<PersonalLetterPresenter.View> {
    IMInfo info;
    /**
     * Replaced by each successful query and left as it was when a query fails.
     */
    List<RecentContact> loadedRecents;

    public PersonalLetterPresenter(View baseView) {
        super(baseView);
        imLogin();
    }

    public void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // On failure or a null list the callback returns without calling the view,
                        // so the view gets no result for that load.
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }

                        loadedRecents = recents;
                        // The mention checks start before the items are built, and each one marks
                        // its contact later in its own callback, independent of the list sent
                        // below.
                        for (RecentContact loadedRecent : loadedRecents) {
                            if (loadedRecent.getSessionType() == SessionTypeEnum.Team)
                                updateOfflineContactAited(loadedRecent);
                        }

                        Items items = new Items();
                        if (recents != null)
                            for (RecentContact recent : recents) {
                                // The provider can return null for an unknown contact; any
                                // non-null result is cast to NimUserInfo.
                                NimUserInfo latestUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
                                PersonalLetter personalLetter = new PersonalLetter();
                                personalLetter.date = recent.getTime();
                                personalLetter.content = descOfMsg(recent);
                                personalLetter.id = recent.getContactId();
                                personalLetter.unReadCount = recent.getUnreadCount();
                                // Without user info, only the sender's nickname from the recent
                                // contact is used, and url and userId stay unset.
                                if (latestUserInfo == null) {
                                    personalLetter.name = recent.getFromNick();
                                } else {
                                    personalLetter.name = latestUserInfo.getName();
                                    personalLetter.url = latestUserInfo.getAvatar();
                                    personalLetter.userId = latestUserInfo.getExtension();
                                }
                                items.add(personalLetter);
                            }
                        // The list is sent as one successful result, even when there are no recent
                        // contacts.
                        getView().onLoadResult(true, "", true, items);
                    }
                });
    }

    /**
     * Picks the preview line. Text messages show their own content, while tip messages and any
     * other type carrying an attachment show the UI kit's default digest. Everything else keeps
     * the bracketed placeholder.
     */
    String descOfMsg(RecentContact recent) {
        String content = "[未知]";
        if (recent.getMsgType() == MsgTypeEnum.text) {
            content = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            content = null;
            if (content == null) {
                content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }

        } else if (recent.getAttachment() != null) {
            content = null;
            if (content == null) {
                content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }
        }
        return content;
    }

    private void notifyDataSetChanged() {

    }

    public void imLogin() {
    }

    /**
     * 群聊消息 更新@功能
     *
     * @param recentContact
     */
    private void updateOfflineContactAited(RecentContact recentContact) {
        // Only team conversations with at least one unread message are checked, which also keeps
        // the count passed to the history query at zero or more.
        if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team ||
                recentContact.getUnreadCount() <= 0) {
            return;
        }
        //如果未读消息中存在@ 的消息，则查询这些消息中是否有@ 自己的
        final List<String> uuids = new ArrayList<String>(1);
        uuids.add(recentContact.getRecentMessageId());

        // Blocking lookup of the conversation's latest message by its uuid; if it isn't found,
        // nothing is marked.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);

        if (messages == null || messages.size() < 1) {
            return;
        }

        final IMMessage anchor = messages.get(0);
        // Asks for unreadCount - 1 messages older than the anchor, so the anchor plus these cover
        // the unread span: with 5 unread, that is 4 older messages plus the anchor.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, recentContact.getUnreadCount() - 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            // The anchor is put at the front so it is scanned along with the older
                            // messages.
                            result.add(0, anchor);
                            Set<IMMessage> messages = null;
                            for (IMMessage msg : result) {
                                if (!TeamMemberAitHelper.isAitMessage(msg)) {
                                    continue;
                                }
                                // The set is created only when a mention turns up, so a
                                // conversation without mentions is never marked.
                                if (messages == null) {
                                    messages = new HashSet<IMMessage>();
                                }
                                messages.add(msg);
                            }
                            if (messages != null) {
                                // Receives only the unread messages that TeamMemberAitHelper
                                // recognises as mentions.
                                TeamMemberAitHelper.setRecentContactAited(recentContact, messages);
                            }
                        }
                    }
                });
    }

    public interface View extends ILoadMoreView {

    }
}
