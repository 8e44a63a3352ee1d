/*
 * Backs a live meeting screen. load fetches the stream addresses and, separately, the meeting
 * detail used for its favourite state; publishComment posts a comment; getCommentList polls
 * comments every 500 ms. The poll shares the params map, the page counter and the loading flag
 * with its result handlers. Those handlers move the page back whenever a page is empty, short or
 * fails, so polling keeps returning to the newest page. The operate methods add or remove a user
 * action and echo its type to the view.
 */
package com.welsatix.technology.meet.presenter;

import com.welsatix.technology.MiviRoApp;
import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.welsatix.technology.meet.multitype.model.LiveQuality;
import com.welsatix.technology.meet.multitype.model.MeetingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OnLivePresenter extends BasePresenter<OnLivePresenter.View> {

    /**
     * Built once in the constructor and reused by every comment poll; only pageNum changes
     * afterwards.
     */
    Map<String, String> params = new HashMap<>();
    String id;
    /**
     * Read when the presenter is created; the constructor uses its id at once, so a user must
     * already be stored.
     */
    User user = (User) MiviRoApp.getInstance().getTag("user");

    int page = 0;
    /**
     * Gate checked by the poll filter, set before each request and cleared on every result path.
     * Ticks come from the interval on RxJava's computation scheduler, so the flag is shared across
     * threads.
     */
    volatile boolean loading;

    public OnLivePresenter(OnLivePresenter.View view, String conferenceId) {
        super(view);
        this.id = conferenceId;

        params.put("userId", user.getId());
        params.put("objectId", conferenceId);
        params.put("type", "CONFERENCE");
        params.put("myCommentFlag", "0");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", "20");
    }

    public void load() {
        getView().showProgress(true);
        // The stream addresses arrive as a LiveQuality, from which the view can pick a level.
        MiviroService.api().getLiveUrl(id, "v2")
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.msg, response.data));

        // The detail request does its own threading and lifecycle binding without AppTransformer,
        // so it does not touch the progress state, and its errors are ignored.
        MiviroService.api().getMeetingDetail(user.getId(), id).compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response ->
                        getView().onMeetCollectStatusResult(response.data), throwable -> {
                        });
    }

    /**
     * 发布留言
     */
    public void publishComment(String comment) {
        getView().showProgress(true);
        // The fourth argument is sent empty, and the response is not passed to the view.
        MiviroService.api().publishComment(id, user.getId(), comment, "", "CONFERENCE")
                .compose(new AppTransformer<>(getView())).subscribe();
    }

    /**
     * 每500毫秒轮询评论列表
     */
    public void getCommentList() {
        // Each 500 ms tick, unless a request is still pending, requests the page at the current
        // index and then advances it, so successive ticks walk forward through the comments.
        Observable.interval(500, TimeUnit.MILLISECONDS).filter(aLong -> !loading).flatMap(aLong -> {

            // Set before the request so that ticks arriving while it is pending are filtered out.
            loading = true;
            params.put("pageNum", String.valueOf(page));
            // The request uses the current index and the counter then moves on; for example, page
            // 2 is fetched and page becomes 3.
            page++;
            return MiviroService.api().getCommentList(params);

        }).compose(new AppTransformer<>(getView())).subscribe(pageInfoResponse -> {

            if (pageInfoResponse == null || pageInfoResponse.data == null
                    || pageInfoResponse.data.list == null || pageInfoResponse.data.list.isEmpty()) {
                // An empty page steps the counter back, so the next tick asks for the same page
                // again; for example, an empty page 3 leaves page at 3.
                page--;
                loading = false;
                return;
            }

            getView().onCommentListResult(true, "", pageInfoResponse.data.list);
            // Fewer comments than the page size of 20 means the page is not full, so the counter
            // steps back and later ticks fetch it again to pick up newer comments; for example, 7
            // comments on page 2 keep page at 2.
            if (pageInfoResponse.data.list.size() < 20) {

                page--;
            }
            loading = false;

        }, throwable -> {
            // On failure the counter steps back so it again points at the failed page, and the
            // flag is cleared.
            page--;
            loading = false;
        });
    }

    /**
     * 对象操作（如收藏）
     *
     * @param operationType 操作类型
     */
    public void objectOperate(String objectId, String type, String operationType) {
        getView().showProgress(true);
        // The operation type is echoed back so the view knows which action finished.
        MiviroService.api().objectOperate(objectId, user.getId(), type, operationType).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operationType));
    }

    public void delObjectOperate(String objectId, String type, String operationType) {
        getView().showProgress(true);
        // Same as objectOperate, but calls the delete endpoint.
        MiviroService.api().deleteObjectOperate(objectId, user.getId(), type, operationType).compose(new AppTransformer<>(getView()))
                .subscribe(response -> getView().onOperateResult(response.isSuccess(), response.msg, operationType));
    }

    public interface View extends IBaseView.IActivityView {
        void onLoadResult(boolean success, String msg, LiveQuality liveQuality);

        void onCommentListResult(boolean success, String msg, List<Comment> comments);

        void onOperateResult(boolean success, String msg, String notify);

        /**
         * Receives the meeting detail fetched in load; errors from that request never reach it.
         */
        void onMeetCollectStatusResult(MeetingInfo liveInfo);
    }
}
