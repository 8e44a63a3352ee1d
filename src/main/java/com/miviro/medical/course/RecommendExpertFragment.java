/*
 * Shows a recommended expert's profile above a paged list of that expert's courses. The Expert
 * parcelable from the "data" argument fills the header views and supplies the value the
 * RecommendExpertCoursePresenter searches with. Pull-to-refresh resets the list and reloads it.
 * Scrolling to the end calls loadMore. Both loads report back through onLoadResult, which appends
 * the page and ends the refresh and load-more states.
 */
package com.miviro.medical.course;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.course.multitype.CourseInfoViewBinder;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.Expert;
import com.miviro.medical.course.presenter.RecommendExpertCoursePresenter;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

@Route(path = "/course/recommend/expert")
public class RecommendExpertFragment extends ToolbarFragment implements LoadMoreAdapter.OnLoadMoreListener, RecommendExpertCoursePresenter.View {

    @Override
    public int layoutRes() {
        return R.layout.frag_recommend_expert;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from refreshLayout in onViewCreated, only to switch off the last-refresh time display.
     */
    ClassicsHeader mClassicsHeader;

    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.desc1Tv)
    TextView desc1Tv;

    @BindView(R.id.descWv)
    WebView desc2Tv;

    RecommendExpertCoursePresenter presenter;
    protected LoadMoreAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.recommend_expert);

        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Each refresh empties the list and re-adds the 他的课程 header before loading, so the header
        // stays first. The lambda reads presenter and adapter, which are only set further down.
        refreshLayout.setOnRefreshListener(v -> {
            adapter.clear();
            //加入标题
            adapter.add(new Title("他的课程"));
            presenter.load();
        });

        Expert expert = getArguments().getParcelable("data");

        initUI(expert);

        //隐藏下拉时间
        mClassicsHeader.setEnableLastTime(false);

        // The expert's des2, which is also shown as the name, is the search value for the course
        // query.
        presenter = new RecommendExpertCoursePresenter(this, "EXPERTSEARCH", expert.des2);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        adapter.register(Title.class, new TitleViewBinder());
        adapter.register(Course.class, new CourseInfoViewBinder());
        adapter.attachRecycler(recyclerView);
        adapter.setLoadMore(this);

        // Must come after presenter and adapter exist, because it triggers the refresh listener
        // that uses both. It also performs the first load.
        refreshLayout.autoRefresh();
    }

    private void initUI(Expert expert) {
        // des1 is loaded as the avatar, with the same drawable used while loading and on error.
        Glide.with(getActivity()).load(expert.des1)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_qq)
                        .placeholder(R.drawable.icon_qq))
                .into(avatarIv);
        nameTv.setText(expert.des2);
        desc1Tv.setText(expert.des3);
        // des4 is rendered as UTF-8 HTML without URL encoding.
        desc2Tv.loadDataWithBaseURL(null, expert.des4, "text/html", "UTF-8", null);
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String msg, boolean isEnd) {
        // Ends both the pull-to-refresh and the load-more indicator whether the load succeeded or
        // failed, so neither one is left running.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            // Passes isEnd along with the page. On failure nothing is added and the message is
            // shown instead.
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }
}
