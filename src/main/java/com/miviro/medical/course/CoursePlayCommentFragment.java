/*
 * Shows the paged comment list for one course and a button that opens the comment-publishing
 * route. onViewCreated reads the course id and "need_buy" from the arguments, builds the load-more
 * adapter and the presenter, and requests the first page. The presenter answers through
 * onLoadResult. refresh clears the list and reloads it from the first request, so callers can show
 * a newly published comment.
 */
package com.miviro.medical.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.presenter.ILoadMoreView;
import com.miviro.medical.course.presenter.CourseCommentPresenter;
import com.miviro.medical.interact.multitype.CourseCommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;

import me.drakeet.multitype.Items;

public class CoursePlayCommentFragment extends BaseFragment implements ILoadMoreView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.publishTv)
    Button publishBt;
    CourseCommentPresenter presenter;
    LoadMoreAdapter adapter;
    /**
     * Taken from the "data" argument; it is reused by every load and by the publish route.
     */
    String courseId;

    @Override
    public int layoutRes() {
        return R.layout.frag_course_play_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(Comment.class, new CourseCommentViewBinder());
        // The adapter is attached before the first request so results have a list to land in.
        adapter.attachRecycler(recyclerView);
        presenter = new CourseCommentPresenter(this);
        courseId = getArguments().getString("data");
        boolean needBuy = getArguments().getBoolean("need_buy", true);
        // need_buy defaults to true, so publishing stays disabled unless the creator passes false.
        if (needBuy) {
            publishBt.setEnabled(false);
            publishBt.setBackgroundResource(R.drawable.sel_circle_bt_unable);
        }
        presenter.getCommentList(courseId);
    }

    public static CoursePlayCommentFragment instance(String courseId, boolean needBuy) {
        Bundle bundle = new Bundle();
        bundle.putString("data", courseId);
        bundle.putBoolean("need_buy", needBuy);
        CoursePlayCommentFragment fragment = new CoursePlayCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The route is opened for a result from the activity, so the REQUEST_COMMENT result arrives at
     * the host activity, not at this fragment.
     */
    @OnClick(R.id.publishTv)
    void onPublishClick() {
        ARouter.getInstance()
                .build(RouteUtils.createFragment("/course/publish/comment").build())
                .withString("data", courseId).navigation(getActivity(), CoursePlayActivity.REQUEST_COMMENT);
    }

    public void refresh() {
        // presenter stays null until onViewCreated, so calling refresh earlier does nothing.
        // Clearing first keeps the reloaded first page from being appended after the old rows.
        if (presenter != null) {
            adapter.clear();
            presenter.getCommentList(courseId);
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd, Items data) {
        // Loading state is reset before the success check, so a failed request also stops the
        // load-more indicator. On failure the existing rows stay in place and msg is shown.
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}
