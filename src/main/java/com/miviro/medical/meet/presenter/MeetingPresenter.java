/*
 * Presenter for a paged meeting list of one type plus two helper calls. load resets to page 0 and
 * loadMore advances the page counter, both going through loadData, which requests 20 meetings of
 * the type given at construction and hands the view the items and an end flag. buyLive spends a
 * score to buy a live meeting and echoes its id back. loadMyMeetingInfo fetches the first pages of
 * appointment and own conferences together, tags each meeting with its list, and delivers both
 * lists at once, falling back to empty lists when there is no user or a request fails.
 */
package com.miviro.medical.meet.presenter;

import android.text.TextUtils;

import com.miviro.base.BaseApp;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.PageInfo;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.meet.multitype.interf.MeetType;
import com.miviro.medical.meet.multitype.model.MeetingInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class MeetingPresenter extends BasePresenter<MeetingPresenter.View> {

    /**
     * Zero-based page index shared by load and loadMore and sent as the pageNum string; after load
     * and two loadMore calls the request asks for page 2.
     */
    int page = 0;
    /**
     * Taken from the app tag store at construction; loadData and buyLive call getId on it
     * directly, so a user must be stored before the presenter is created.
     */
    User user = (User) BaseApp.getInstance().getTag("user");
    String type;

    public MeetingPresenter(View iCommonView, String type) {
        super(iCommonView);
        this.type = type;
    }

    public void load() {
        page = 0;
        loadData();
    }

    public void loadMore() {
        // The counter moves before the request is made, and loadData never decrements it.
        page++;
        loadData();
    }

    private void loadData() {
        getView().showProgress(true);
        // Page size is fixed at "20", and type is the string given to the constructor.
        MiviroService.api()
                .getMeetingList(user.getId(), type, String.valueOf(page), "20")
                .compose(new AppTransformer<Response<PageInfo<MeetingInfo>>>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    // A missing data or list yields an empty Items, so the view still receives a
                    // list.
                    if (response.data != null && response.data.list != null) {
                        items.addAll(response.data.list);
                    }

                    // response.data may be null here, as the check above allows, so a response
                    // with no data is reported as not at the end.
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data != null && response.data.isEnd(), items);
                }, throwable -> {
                    // On error only a toast with the throwable's message is shown; the view gets
                    // no onLoadResult call.
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * The score is sent as its decimal string, and the meeting id is passed back so the view knows
     * which item the result belongs to.
     */
    public void buyLive(String id, int score) {
        getView().showProgress(true);
        MiviroService.api()
                .buyLive(user.getId(), id, String.valueOf(score))
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(response -> {
                    getView().onBuyLiveResult(response.isSuccess(), response.msg, id);
                });
    }

    public void loadMyMeetingInfo() {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        // With no user or an empty id, the view gets two empty lists right away and no request is
        // made.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            getView().onMyMeetInfoResult(new ArrayList<>(), new ArrayList<>());
            return;
        }

        // zip waits for both requests and pairs their results; if either fails, the error handler
        // below delivers two empty lists. Both ask only for page 0 with a page size of 20.
        Observable.zip(MiviroService.api().getMeetingList(user.getId(), MeetType.APPOINTMENTCONFERENCE, "0", "20")
                , MiviroService.api().getMeetingList(user.getId(), MeetType.MYCONFERENCE, "0", "20")
                , (pageInfoResponse, pageInfoResponse2) -> {
                    List<MeetingInfo> myOrderMeets = new ArrayList<>(); // 我的预约会议
                    List<MeetingInfo> myLiveMeets = new ArrayList<>(); // 我的直播会议

                    // Each appointment meeting is marked MY_ORDER before being added, so every
                    // item carries the list it came from.
                    if (pageInfoResponse != null && pageInfoResponse.data != null && pageInfoResponse.data.list != null && !pageInfoResponse.data.list.isEmpty()) {
                        for (MeetingInfo meetingInfo : pageInfoResponse.data.list) {
                            meetingInfo.type = MeetingInfo.MY_ORDER;
                            myOrderMeets.add(meetingInfo);
                        }
                    }

                    if (pageInfoResponse2 != null && pageInfoResponse2.data != null && pageInfoResponse2.data.list != null && !pageInfoResponse2.data.list.isEmpty()) {
                        for (MeetingInfo meetingInfo : pageInfoResponse2.data.list) {
                            meetingInfo.type = MeetingInfo.MY_LIVE;
                            myLiveMeets.add(meetingInfo);
                        }
                    }

                    // Key 0 holds the appointment meetings and key 1 the user's own, matching the
                    // argument order of onMyMeetInfoResult.
                    Map<Integer, List<MeetingInfo>> map = new HashMap<>();
                    map.put(0, myOrderMeets);
                    map.put(1, myLiveMeets);
                    return map;
                })
                .compose(new AppTransformer<Map<Integer, List<MeetingInfo>>>(getView()))
                .subscribe(meetMap -> {
                    getView().onMyMeetInfoResult(meetMap.get(0), meetMap.get(1));
                }, throwable -> {
                    getView().onMyMeetInfoResult(new ArrayList<>(), new ArrayList<>());
                });
    }

    /**
     * Extends the load-more contract with callbacks for a purchase and for the two personal
     * meeting lists.
     */
    public interface View extends ILoadMoreView {
        void onBuyLiveResult(boolean isSuccess, String msg, String id);

        void onMyMeetInfoResult(List<MeetingInfo> myOrderMeets, List<MeetingInfo> myLiveMeets);
    }

}
