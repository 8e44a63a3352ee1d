/*
 * Shows one tab of a course list, filtered by the Label passed in the arguments, with
 * pull-to-refresh and paging. A refresh clears the adapter and reloads through
 * CourseListPresenter, and the adapter asks for further pages through loadMore. Results for both
 * come back through onLoadResult. The course row layout depends on the label type.
 */
package com.miviro.medical.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miviro.base.BaseFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.base.multitype.BlankViewBinder;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.BannerModule;
import com.miviro.medical.base.multitype.mode.Blank;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.course.multitype.CourseInfoViewBinder;
import com.miviro.medical.course.multitype.CourseInfoViewBinder2;
import com.miviro.medical.course.multitype.RecommendExpertListViewBinder;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.ExpertWrapper;
import com.miviro.medical.course.presenter.CourseListPresenter;
import com.miviro.medical.interact.multitype.BannerViewBinder;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;

public class LightCourseChildFragment extends BaseFragment implements CourseListPresenter.View, LoadMoreAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LoadMoreAdapter adapter;
    CourseListPresenter presenter;
    /**
     * May be null when the arguments carry no label; the presenter then receives null as well.
     */
    Label label;
    ClassicsHeader mClassicsHeader;

    @Override
    public int layoutRes() {
        return R.layout.frag_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // The listener refers to the adapter and presenter, which are created below. This is safe
        // because refreshing starts only at autoRefresh, after both exist.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.clear();
            presenter.load();
        });
        // Hides the last-refresh time on the pull header.
        mClassicsHeader.setEnableLastTime(false);
        label = getArguments().getParcelable("data");
        presenter = new CourseListPresenter(this, null, label);
        adapter = new LoadMoreAdapter();

        adapter.register(ExpertWrapper.class, new RecommendExpertListViewBinder());
        adapter.register(BannerModule.class, new BannerViewBinder());
        adapter.register(Blank.class, new BlankViewBinder());
        adapter.register(Title.class, new TitleViewBinder());
        // Labels of type "POPULARCOURSE" use CourseInfoViewBinder; any other type, or a null
        // label, uses CourseInfoViewBinder2.
        if (label != null && "POPULARCOURSE".equals(label.type)) {
            adapter.register(Course.class, new CourseInfoViewBinder());
        } else {
            adapter.register(Course.class, new CourseInfoViewBinder2());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        adapter.attachRecycler(recyclerView);
        // Registered after the adapter is attached, so load-more requests go to the presenter
        // created above.
        adapter.setLoadMore(this::loadMore);
        // Triggers the refresh listener, which makes the first request after every binder is
        // registered.
        refreshLayout.autoRefresh();
    }

    public static LightCourseChildFragment instance(Label label) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", label);
        LightCourseChildFragment fragment = new LightCourseChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadResult(boolean isSuccess, Items data, String error, boolean isEnd) {
        // Both indicators are ended before the result is applied, so a failure does not leave a
        // spinner running. On failure the existing rows stay and the error is shown.
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(error);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}
