/*
 * Shows one course and its comments, loaded through CourseDetailPresenter, and handles the
 * collect, share, buy and play taps. onViewCreated reads the course id from the arguments and sets
 * up the share menu and the comment list. It then starts a pull-to-refresh whose listener clears
 * the list and asks the presenter for both the course and its comments. The presenter answers
 * through the View callbacks: onCourseDetailResult stores the course and fills the header,
 * getCommentList adds a page of comments, and onOperateResult flips the collect state. Each click
 * handler returns early while no course has arrived; collect and buy check login first, so the
 * login page can open even before a course arrives.
 */
package com.miviro.medical.course;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.ShareParam;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.presenter.CourseDetailPresenter;
import com.miviro.medical.interact.multitype.CourseCommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.utils.Constants;
import com.miviro.medical.utils.ShareUtil;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;

import me.drakeet.multitype.Items;

/**
 * A course: its info and comments; collect, share, buy (/course/buy) and learn (/course/player).
 * The course id comes in "data".
 */
@Route(path = "/course/detail")
public class CourseDetailFragment extends ToolbarFragment implements CourseDetailPresenter.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.lecturerTv)
    TextView lecturerTv;
    @BindView(R.id.learnTimesTv)
    TextView learnTimesTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.buyTv)
    TextView buyTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The comment list adapter; only Comment items have a binder, and each refresh empties it
     * before the new comments come in.
     */
    private LoadMoreAdapter adapter;
    private CourseDetailPresenter presenter;
    /**
     * Stays null until initCourse builds it from a loaded course, so the share menu does nothing
     * before the first successful load.
     */
    private ShareAction shareAction;
    /**
     * The last course the presenter delivered; it stays null until a load succeeds, and the click
     * handlers check for that.
     */
    private Course course;
    private String id;

    @Override
    public int layoutRes() {
        return R.layout.frag_course_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The course id passed under Constants.DATA; every refresh reuses it for both requests.
        id = getArguments().getString(Constants.DATA);
        toolbar.setCenterTitle(R.string.course_detail);
        toolbar.addImageMenu(R.drawable.icon_share, v -> {
            if (shareAction != null) shareAction.open();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so the list does not take scroll events on its own but
        // moves with the content around it.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LoadMoreAdapter();
        adapter.register(Comment.class, new CourseCommentViewBinder());
        adapter.attachRecycler(recyclerView);

        presenter = new CourseDetailPresenter(this);
        // Each pull sends two separate requests, one for the course and one for its comments; only
        // the course answer ends the refresh animation.
        refreshLayout.setOnRefreshListener(rl -> {
            adapter.clear();
            presenter.load(id);
            presenter.getCommentList(id);
        });
        // autoRefresh fires the listener above, so the first load takes the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    private void initCourse() {
        titleTv.setText(course.courseTitle);
        lecturerTv.setText(course.lecturerName);
        learnTimesTv.setText(getString(R.string.course_format_learn_times, course.getLearnTimes()));
        priceTv.setText(course.getPrice());
        descTv.setText(course.getPureDesc());
        // isCollected is 1 for a collected course; any other value shows as not collected.
        collectTv.setSelected(course.isCollected == 1);
        // The buy button is shown only when the course still has to be bought.
        buyTv.setVisibility(course.needBuy() ? View.VISIBLE : View.GONE);
        Glide.with(getActivity()).load(course.coursePicture)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_course_default)
                        .placeholder(R.drawable.icon_course_default))
                .into(coverIv);
        // The share link carries the current user's id, which is read from the app-wide "user"
        // tag.
        User user = (User) BaseApp.getInstance().getTag("user");
        shareAction = ShareUtil.createShareWindow(getActivity(), new ShareParam(course.courseTitle, course.getPureDesc(),
                course.coursePicture, MiviroService.getCourseUrl(course.id, user.getId())));
    }

    @OnClick(R.id.collectTv)
    void onCollectClick() {
        // needLogin runs before the course check. The selected state of collectTv chooses between
        // removing and adding the collect, and onOperateResult changes that state only after the
        // server accepts the change.
        if (needLogin() || course == null) return;
        if (collectTv.isSelected()) {
            presenter.delObjectOperate(course.id, "COURSE", "COLLECT");
        } else {
            presenter.objectOperate(course.id, "COURSE", "COLLECT");
        }
    }

    @OnClick(R.id.buyTv)
    void onBuyClick() {
        if (needLogin() || course == null) return;
        // The whole course is passed as a Parcelable, so the buy page needs no fresh load.
        ARouter.getInstance().build(RouteUtils.createFragment("/course/buy").build())
                .withParcelable(Constants.DATA, course)
                .navigation(getActivity());
    }

    @OnClick(R.id.playTv)
    void onPlayClick() {
        // Playing needs no login; the player uses NEED_BUY to decide which episodes open.
        if (course == null) return;
        ARouter.getInstance().build(Uri.parse("/course/player"))
                .withString(Constants.DATA, course.id)
                .withBoolean(Constants.NEED_BUY, course.needBuy())
                .navigation(getActivity());
    }

    @Override
    public void onCourseDetailResult(boolean success, String msg, Course course) {
        // The refresh ends on both outcomes; on failure, any course already shown stays on screen
        // and a toast shows the message.
        refreshLayout.finishRefresh();
        if (success && course != null) {
            this.course = course;
            initCourse();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void getCommentList(boolean success, String msg, Items items, boolean ifEnd) {
        // loadComplete ends the adapter's loading state whether the request worked or not; ifEnd
        // goes to addAll along with the new items.
        adapter.loadComplete();
        if (success) {
            adapter.addAll(items, ifEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOperateResult(boolean success, String msg, String operateTypeEnum) {
        if (success) {
            // The state is flipped rather than read from operateTypeEnum. course.isCollected is
            // kept in step: 1 when selected, 0 when not.
            collectTv.setSelected(!collectTv.isSelected());
            course.isCollected = collectTv.isSelected() ? 1 : 0;
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Opens the login page when no user is logged in, as the other pages do.
     */
    private boolean needLogin() {
        // Returns true when the "user" tag is missing or the user is not logged in, after opening
        // the login route; greenChannel makes that navigation skip ARouter's interceptors.
        User user = (User) BaseApp.getInstance().getTag("user");
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel().navigation(getActivity());
            return true;
        }
        return false;
    }
}
