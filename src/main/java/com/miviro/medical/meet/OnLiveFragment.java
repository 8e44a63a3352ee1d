/*
 * Plays a live meeting or its replay and shows its comments. onViewCreated reads the meeting id
 * and sets JZExoPlayer as the player's media interface. It then builds the comment list on a
 * shared Items list and asks the presenter for the meeting and the comments. The presenter answers
 * with the play URL (onLoadResult), the title and collect state (onMeetCollectStatusResult), and
 * comment batches that are merged without duplicates. Sending a comment and toggling collect both
 * need a logged-in user, otherwise the login screen opens. Players are released on pause, and the
 * back key goes to the player first.
 */
package com.miviro.medical.meet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.interact.multitype.CommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.meet.multitype.interf.MeetStatus;
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.meet.presenter.OnLivePresenter;
import com.miviro.medical.utils.Constants;
import com.miviro.medical.utils.mediaplaer.JZExoPlayer;
import com.miviro.medical.widget.MyVideoPlayer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A live meeting or its replay (the meeting id in "data"): the play URL in the player, the
 * comments as they come in, a comment box and collect.
 */
@Route(path = "/meet/on_live")
public class OnLiveFragment extends ToolbarFragment implements OnLivePresenter.View {

    @BindView(R.id.videoPlayer)
    MyVideoPlayer videoPlayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commentEt)
    EditText commentEt;
    @BindView(R.id.collectTv)
    TextView collectTv;

    private MultiTypeAdapter adapter;
    /**
     * The adapter is built on this list, so appending here and notifying the inserted range is how
     * new comments appear.
     */
    private Items items;
    private OnLivePresenter presenter;
    /**
     * Null until onMeetCollectStatusResult delivers the meeting; collect taps are ignored while it
     * is null.
     */
    private MeetingInfo meetingInfo;
    /**
     * The meeting id, used both for loading and for collect.
     */
    private String id;

    @Override
    public int layoutRes() {
        return R.layout.frag_on_live;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be opened with arguments carrying the id under Constants.DATA; without
        // arguments this call fails.
        id = getArguments().getString(Constants.DATA);
        toolbar.setCenterTitle(R.string.live_title);
        // Set before any setUp so the player uses JZExoPlayer.
        Jzvd.setMediaInterface(new JZExoPlayer());

        items = new Items();
        adapter = new MultiTypeAdapter(items);
        adapter.register(Comment.class, new CommentViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        presenter = new OnLivePresenter(this, id);
        presenter.load();
        // Both requests start together, and their results can come back in any order.
        presenter.getCommentList();
    }

    @OnClick(R.id.sendTv)
    void onSendClick() {
        if (needLogin()) return;
        // Whitespace-only input is dropped; the box is cleared right after the request, before its
        // result is known.
        String text = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        presenter.publishComment(text);
        commentEt.setText("");
    }

    @OnClick(R.id.collectTv)
    void onCollectClick() {
        if (needLogin() || meetingInfo == null) return;
        // The selected state mirrors the collected state, so a selected view removes the collect
        // and an unselected one adds it.
        if (collectTv.isSelected()) {
            presenter.delObjectOperate(id, "CONFERENCE", "COLLECT");
        } else {
            presenter.objectOperate(id, "CONFERENCE", "COLLECT");
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, String liveUrl) {
        if (isSuccess) {
            // Normal windowed screen, with an empty title.
            videoPlayer.setUp(liveUrl, "", Jzvd.SCREEN_WINDOW_NORMAL);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onMeetCollectStatusResult(MeetingInfo meetingInfo) {
        if (meetingInfo == null) return;
        this.meetingInfo = meetingInfo;
        toolbar.setCenterTitle(meetingInfo.conferenceTitle);
        // Only the value 1 counts as collected.
        collectTv.setSelected(meetingInfo.isCollect == 1);
        // a live has no progress to seek; a replay keeps it
        if (MeetStatus.STARTED.equals(meetingInfo.conferenceSchedule)) videoPlayer.liveMode();
    }

    /**
     * The comments are polled; each poll may bring back some already shown.
     */
    @Override
    public void onCommentListResult(boolean isSuccess, String msg, List<Comment> commentList) {
        // A failed poll or a null list leaves the shown comments as they are.
        if (!isSuccess || commentList == null) return;
        // Example: with 5 comments shown, a poll returns 7, of which 5 are already shown by
        // equals; items grows to 7, rows 5 and 6 are inserted and the list scrolls to row 6.
        int count = items.size();
        for (Comment comment : commentList) {
            if (!items.contains(comment)) items.add(comment);
        }
        // When nothing is new there is no notify and no scroll, so the reader's place is kept.
        if (items.size() > count) {
            adapter.notifyItemRangeInserted(count, items.size() - count);
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public void onOperateResult(boolean isSuccess, String msg, String operateType) {
        if (isSuccess) {
            // The new state is not read from the reply; success flips the current selection.
            collectTv.setSelected(!collectTv.isSelected());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * The presenter's view is an activity view: its events are those of the host activity.
     */
    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The host must be a BaseActivity, or this cast throws.
        return ((BaseActivity) getActivity()).bindUntilEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected boolean onBackPressed() {
        // Returns false when the player took the back press (Jzvd.backPress() is true), and true
        // otherwise.
        return !Jzvd.backPress();
    }

    private boolean needLogin() {
        // The current user is read from the app-wide tag user; no user, or one not logged in,
        // counts as needing login.
        User user = (User) BaseApp.getInstance().getTag("user");
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel().navigation(getActivity());
            return true;
        }
        return false;
    }
}
