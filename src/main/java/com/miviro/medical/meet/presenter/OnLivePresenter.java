/*
 * Presenter for a live meeting screen. load fetches the stream URL and, separately, the meeting
 * detail used for the collect state. publishComment posts a comment on the meeting, and
 * getCommentList polls the meeting's comments using one reused parameter map and a page counter
 * that only moves on after a full page. objectOperate and delObjectOperate send a user action. The
 * meeting id and the user read at construction are shared by every call.
 */
package com.miviro.medical.meet.presenter;

import com.miviro.medical.MiviRoApp;
import com.miviro.medical.api.AppTransformer;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.PageInfo;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.meet.multitype.model.MeetingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OnLivePresenter extends BasePresenter<OnLivePresenter.View> {

    /**
     * Index of the next comment page to request; getCommentList advances it on each tick and rolls
     * it back when a page is short, empty or fails.
     */
    int page = 0;
    String id;
    User user = (User) MiviRoApp.getInstance().getTag("user");
    /**
     * Built once in the constructor and reused by every poll; only pageNum is rewritten per
     * request.
     */
    Map<String, String> params = new HashMap<>();

    public OnLivePresenter(View iCommonView, String meetingId) {
        super(iCommonView);
        id = meetingId;

        // A user must already be stored under the "user" tag, since getId is called here while the
        // presenter is built.
        params.put("userId", user.getId());
        params.put("objectId", meetingId);
        params.put("type", "CONFERENCE");
        params.put("myCommentFlag", "0");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
    }

    /**
     * 加载直播url、收藏状态
     */
    public void load() {
        // The two requests below run independently, so their callbacks can arrive in either order.
        getView().showProgress(true);
        MiviroService.api()
                .getLiveUrl(id)
                .compose(new AppTransformer<Response<String>>(getView()))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.msg, response.data);
                });

        // Uses bindToLifecycle instead of AppTransformer, subscribing on io and observing on the
        // main thread; the empty error handler means a failed detail request leaves the collect
        // state unreported.
        MiviroService.api()
                .getMeetingDetail(user.getId(), id)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                        subscribe(response -> {
                            getView().onMeetCollectStatusResult(response.data);
                        }, throwable -> {
                        });
    }

    /**
     * The empty string and "CONFERENCE" fill the remaining arguments, and subscribe takes no
     * callbacks, so the view hears nothing back about the posted comment.
     */
    public void publishComment(String text) {
        getView().showProgress(true);
        MiviroService.api()
                .publishComment(id, user.getId(), text, "", "CONFERENCE")
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe();
    }

    public void getCommentList() {
        // Polls every 500 ms until the view's lifecycle ends the stream. concatMap waits for a
        // slow response before the next tick's request starts.
        Observable
                .interval(500, TimeUnit.MILLISECONDS) // 把服务器端的变化同步到 本地 ，用轮询实现此功能
                .concatMap(aLong -> {
                    // Writes the current page into the shared map before advancing, so this
                    // request uses the old value.
                    params.put("pageNum", String.valueOf(page));
                    page++;
                    // doOnError rolls page back as well, so a failed request is repeated at the
                    // same index.
                    return MiviroService.api().getCommentList(params)
                            .doOnNext(pageInfoResponse -> {
                                if (pageInfoResponse != null && pageInfoResponse.data != null
                                        && pageInfoResponse.data.list != null && !pageInfoResponse.data.list.isEmpty()) {
                                    // Starting at page 0, a tick sends pageNum 0 and sets page to
                                    // 1; a full page of 20 keeps 1 for the next tick, while 5
                                    // comments drop it back to 0, so the same page is asked again
                                    // and can pick up newly added comments.
                                    if (pageInfoResponse.data.list.size() < 20) {
                                        page--;
                                    }
                                } else {
                                    // A missing or empty list also rolls back, so polling keeps
                                    // asking for the same page until it has content.
                                    page--;
                                }
                            })
                            .doOnError(throwable -> page--);
                })
                .compose(new AppTransformer<Response<PageInfo<Comment>>>(getView()))
                .subscribe(pageInfoResponse -> {
                    if (pageInfoResponse != null && pageInfoResponse.data != null
                            && pageInfoResponse.data.list != null && !pageInfoResponse.data.list.isEmpty()) {
                        // Only non-empty pages reach the view, always as success with an empty
                        // message; because a short page is fetched again on the next tick, its
                        // comments can be delivered more than once.
                        getView().onCommentListResult(true, "", pageInfoResponse.data.list);
                    }
                }, throwable -> {
                    // Even after the rollback, AppTransformer may end the interval on error,
                    // which would stop polling.
                });
    }

    /**
     * Uses the user read at construction, and operateType is echoed back to onOperateResult.
     */
    public void objectOperate(String objectId, String type, String operateType) {
        getView().showProgress(true);
        MiviroService.api()
                .objectOperate(objectId, user.getId(), type, operateType)
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });
    }

    /**
     * Sends the same arguments to deleteObjectOperate and reports through the same callback as
     * objectOperate.
     */
    public void delObjectOperate(String objectId, String type, String operateType) {
        getView().showProgress(true);
        MiviroService.api()
                .deleteObjectOperate(objectId, user.getId(), type, operateType)
                .compose(new AppTransformer<Response<Void>>(getView()))
                .subscribe(response -> {
                    getView().onOperateResult(response.isSuccess(), response.msg, operateType);
                });
    }

    /**
     * Activity-level view contract; onLoadResult carries the live URL string from getLiveUrl.
     */
    public interface View extends IBaseView.IActivityView {
        void onLoadResult(boolean isSuccess, String msg, String liveUrl);

        void onMeetCollectStatusResult(MeetingInfo meetingInfo);

        void onCommentListResult(boolean isSuccess, String msg, List<Comment> commentList);

        void onOperateResult(boolean isSuccess, String msg, String operateType);
    }
}
