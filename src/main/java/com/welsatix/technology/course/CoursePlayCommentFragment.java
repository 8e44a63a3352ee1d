/*
 * Lists a course's comments in a paged list and lets the user open the screen for publishing a
 * comment. onViewCreated wires a LoadMoreAdapter with CourseCommentViewBinder and creates
 * CourseCommentPresenter with this fragment as its ILoadMoreView. It then requests comments for
 * the course id taken from the data argument, and the results arrive in onLoadResult. The publish
 * button opens /course/publish/comment for a result, and refresh clears the list and reloads it.
 * When need_buy is true, the button is disabled.
 */
package com.welsatix.technology.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welsatix.technology.R;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.course.presenter.CourseCommentPresenter;
import com.welsatix.technology.interact.multitype.CourseCommentViewBinder;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;

import me.drakeet.multitype.Items;

public class CoursePlayCommentFragment extends BaseFragment implements ILoadMoreView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    LoadMoreAdapter adapter;
    /**
     * Course id from the data argument; it is used to load comments and is passed on to the
     * publish screen.
     */
    String courseId;
    CourseCommentPresenter presenter;
    @BindView(R.id.publishTv)
    Button publishBt;

    @Override
    public int layoutRes() {
        return R.layout.frag_course_play_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(Comment.class,new CourseCommentViewBinder());
        adapter.attachRecycler(recyclerView);
        presenter = new CourseCommentPresenter(this);
        courseId = getArguments().getString("data");
        boolean needBuy = getArguments().getBoolean("need_buy", true);
        // need_buy defaults to true when the key is missing, so commenting is blocked unless the
        // caller passed false: the button is disabled and given the unable background.
        if (needBuy){
            publishBt.setEnabled(false);
            publishBt.setBackgroundResource(R.drawable.sel_circle_bt_unable);
        }
        presenter.getCommentList(courseId);
    }

    public static CoursePlayCommentFragment instance(String data,boolean needBuy){
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        bundle.putBoolean("need_buy",needBuy);
        CoursePlayCommentFragment fragment = new CoursePlayCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.publishTv)
    void onPublishClick() {
        // Passes the course id as the data extra and opens the screen for a result under request
        // code 99 on the hosting activity.
        ARouter.getInstance().build(RouteUtils.createFragment("/course/publish/comment").build())
                .withString("data",courseId)
                .navigation(getActivity(), 99);
    }

    /**
     * Does nothing until onViewCreated has created the presenter; clearing the adapter first keeps
     * the reloaded comments from being appended after the old ones.
     */
    public void refresh(){
        if (presenter != null){
            adapter.clear();
            presenter.getCommentList(courseId);
        }
    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, boolean isEnd,Items data) {
        // Ends the loading state whether or not the call succeeded. On success, isEnd tells the
        // adapter whether more pages remain; on failure, the list is kept and msg is shown as a
        // toast.
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}
