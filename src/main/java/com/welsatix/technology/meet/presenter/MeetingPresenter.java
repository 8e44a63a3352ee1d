/*
 * Feeds a view a paged meeting list of one type and the user's two personal meeting lists. load
 * and loadMore share the page counter and both go through loadData, which turns each response into
 * multitype Items plus an end flag. buyLive spends points on a meeting and reports the meeting id
 * back. loadMyMeetingInfo fetches the appointment and own-meeting lists together and delivers both
 * at once, with empty lists on failure or when no user is stored.
 */
package com.welsatix.technology.meet.presenter;

import android.text.TextUtils;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.meet.multitype.interf.MeetType;
import com.welsatix.technology.meet.multitype.model.MeetingInfo;
import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MeetingPresenter extends BasePresenter<MeetingPresenter.View> {
    /**
     * Zero-based page index sent with each list request; load resets it and loadMore advances it.
     */
    int page = 0;

    /**
     * List type sent to the server, fixed for the presenter's life; MeetType holds the known
     * values.
     */
    String type;
    /**
     * Captured at construction and used by loadData and buyLive, which read its id directly, so a
     * user must be stored before they run.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public MeetingPresenter(View view, String type) {
        super(view);
        this.type = type;
    }

    public void load() {
        // Resetting before the fetch makes a refresh start again at the first page.
        page = 0;
        loadData();
    }

    public void loadMore() {
        // The counter advances before the request, so the fetch asks for the next page; for
        // example, after load the first loadMore requests page 1.
        page++;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);

        // Page size is fixed at 20, and both numbers are sent as strings.
        MiviroService.api().getMeetingList(user.getId(), type, String.valueOf(page), "20").compose(new AppTransformer<>(getView())).subscribe(response -> {
            Items items = new Items();
            // Missing data or a missing list leaves items empty, but the view is still given the
            // result.
            if (response.data != null && response.data.list != null) {
                items.addAll(response.data.list);
            }
            // A null data block counts as the end, so the view stops asking for more; otherwise
            // the server's isEnd decides.
            getView().onLoadResult(response.isSuccess(), response.msg, response.data == null || response.data.isEnd(), items);
        }, throwable -> ToastUtils.showShort(throwable.getMessage()));
    }

    public void buyLive(String liveId, int integrals) {
        getView().showProgress(true);
        // The point cost is sent as a string, and the meeting id is passed back so the view knows
        // which purchase finished.
        MiviroService.api().buyLive(user.getId(), liveId, String.valueOf(integrals)).compose(new AppTransformer<>(getView())).subscribe(response -> getView().onBuyLiveResult(response.isSuccess(), response.msg, liveId));
    }

    /**
     * 加载我的预约会议和我的会议
     */
    public void loadMyMeetingInfo() {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        // With no user or an empty id, both lists come back empty and no request is made.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            getView().onMyMeetInfoResult(new ArrayList<>(), new ArrayList<>());
            return;
        }
        // zip waits for both first-page requests and pairs their responses, so the view gets both
        // lists in a single callback.
        Observable.zip(
                MiviroService.api().getMeetingList(user.getId(), MeetType.APPOINTMENTCONFERENCE, "0", "20"),
                MiviroService.api().getMeetingList(user.getId(), MeetType.MYCONFERENCE, "0", "20"),
                (pageInfoResponse, pageInfoResponse2) -> {

                    List<MeetingInfo> myOrder = new ArrayList<>();
                    List<MeetingInfo> myLive = new ArrayList<>();
                    if (pageInfoResponse != null && pageInfoResponse.data != null
                            && pageInfoResponse.data.list != null && !pageInfoResponse.data.list.isEmpty()) {
                        for (MeetingInfo meetingInfo : pageInfoResponse.data.list) {
                            // The type tag is written onto the response objects so mixed lists can
                            // tell appointments from own meetings.
                            meetingInfo.type = MeetingInfo.MY_ORDER;
                            myOrder.add(meetingInfo);
                        }
                    }
                    if (pageInfoResponse2 != null && pageInfoResponse2.data != null
                            && pageInfoResponse2.data.list != null && !pageInfoResponse2.data.list.isEmpty()) {
                        for (MeetingInfo meetingInfo : pageInfoResponse2.data.list) {
                            meetingInfo.type = MeetingInfo.MY_LIVE;
                            myLive.add(meetingInfo);
                        }
                    }

                    // Key 0 holds appointments and key 1 holds own meetings; the subscriber reads
                    // them back by those keys.
                    Map<Integer, List<MeetingInfo>> result = new HashMap<>();
                    result.put(0, myOrder);
                    result.put(1, myLive);
                    return result;
                }).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onMyMeetInfoResult(response.get(0), response.get(1)),
                        throwable -> getView().onMyMeetInfoResult(new ArrayList<>(), new ArrayList<>()));
    }

    public interface View extends ILoadMoreView {

        void onBuyLiveResult(boolean success, String msg, String liveId);

        void onMyMeetInfoResult(List<MeetingInfo> myOrder, List<MeetingInfo> myLive);
    }
}
