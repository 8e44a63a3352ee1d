/*
 * Shows a recommended expert's profile and a paged list of that expert's courses. The Expert
 * parcelable under "data" fills the avatar, name and description views once, from des1 to des4.
 * Its des2 value also goes to RecommendExpertCoursePresenter together with the type
 * "EXPERTSEARCH". Refresh and load-more both go through the presenter and return in onLoadResult,
 * which appends each page below a title row.
 */
package com.welsatix.technology.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welsatix.technology.R;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.course.multitype.CourseInfoViewBinder;
import com.welsatix.technology.course.multitype.model.Course;
import com.welsatix.technology.course.multitype.model.Expert;
import com.welsatix.technology.course.presenter.RecommendExpertCoursePresenter;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

/**
 * 推荐专家的课程
 */
@Route(path = "/course/recommend/expert")
public class RecommendExpertFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener, RecommendExpertCoursePresenter.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected LoadMoreAdapter adapter;
    RecommendExpertCoursePresenter presenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.descWv)
    WebView desc2Tv;
    @BindView(R.id.desc1Tv)
    TextView desc1Tv;
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;

    @Override
    public int layoutRes() {
        return R.layout.frag_recommend_expert;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.recommend_expert);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // On refresh the list is reset to just the title row before loading, so course pages
            // always follow it. The listener uses presenter and adapter, which are assigned
            // further down; autoRefresh at the end is what first fires it.
            adapter.clear();
            adapter.add(new Title("他的课程"));
            presenter.load();
        });
        // The caller must supply an Expert under "data"; it is used below without a null check.
        Expert expert=getArguments().getParcelable("data");
        initUI(expert);
        mClassicsHeader.setEnableLastTime(false);//不显示上一次刷新的事件
        // The des2 value shown in nameTv is also the query passed with "EXPERTSEARCH".
        presenter = new RecommendExpertCoursePresenter(this,"EXPERTSEARCH",expert.des2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new LoadMoreAdapter();

        adapter.register(Title.class,new TitleViewBinder());
        adapter.register(Course.class, new CourseInfoViewBinder());

        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this::loadMore);

        // Starts the first load once the adapter and presenter are set.
        refreshLayout.autoRefresh();
    }

    private void initUI(Expert expert) {
        // Loads the avatar from des1 and shows the same icon while loading and on error.
        Glide.with(getActivity())
                .load(expert.des1)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_qq)
                        .placeholder(R.drawable.icon_qq))
                .into(avatarIv);
        nameTv.setText(expert.des2);
        desc1Tv.setText(expert.des3);
        // The HTML is passed as UTF-8 text without URL encoding.
        desc2Tv.loadDataWithBaseURL(null, expert.des4, "text/html", "UTF-8", null);

    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    /**
     * Ends the refresh header and the load-more state first, whatever the outcome. On failure the
     * message is shown as a toast and, after a refresh, only the title row remains.
     */
    @Override
    public void onLoadResult(boolean isSuccess, Items data,String msg, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();

        if (isSuccess) {
            adapter.addAll(data,isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}
