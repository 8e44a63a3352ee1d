/*
 * Shows one topic post with its header, author, counters, labels, HTML body and a paged comment
 * list, and lets the user follow, collect, like, share and reply. Pull-to-refresh, started by
 * autoRefresh in onViewCreated, clears the comments and asks TopicDetailPresenter to load the
 * topic by the "data" argument. onLoadResult stores the topic, and initTopic fills the views,
 * builds the share window, then requests the first comment page and the author's follow status.
 * COLLECT, FOLLOW and LIKE requests come back through onOperateResult, which flips local view
 * state instead of reloading. The LIKE branch reads the comment and position fields set when the
 * like was clicked.
 */
package com.miviro.medical.interact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.ShareParam;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.multitype.TitleViewBinder;
import com.miviro.medical.base.multitype.mode.Title;
import com.miviro.medical.interact.multitype.CommentViewBinder;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.interact.presenter.TopicDetailPresenter;
import com.miviro.medical.me.mutitype.ChannelViewBinder3;
import com.miviro.medical.me.presenter.FollowInfoPresenter;
import com.miviro.medical.utils.ShareUtil;
import com.miviro.medical.utils.mediaplaer.JZExoPlayer;
import com.miviro.medical.widget.Utils.LoadMoreAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig;

/**
 * @description 帖子详情
 */
@Route(path = "/interact/topic/detail")
public class TopicDetailFragment extends ToolbarFragment implements TopicDetailPresenter.View, FollowInfoPresenter.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.labelRv)
    RecyclerView labelRv;

    @BindView(R.id.topicTitleTv)
    TextView topicTitleTv;

    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.allCommentTv)
    TextView allCommentTv;

    @BindView(R.id.followTv)
    TextView followTv;

    @BindView(R.id.joinDiscussTv)
    Button joinDiscussTv;

    @BindView(R.id.webLl)
    WebView webLl;

    @BindView(R.id.dateTv)
    TextView dateTv;

    @BindView(R.id.readTv)
    TextView readTv;

    @BindView(R.id.collectIv)
    ImageView collectIv;

    @BindView(R.id.commentIv)
    ImageView commentIv;

    @BindView(R.id.previewIv)
    ImageViewZoom previewIv;

    @BindView(R.id.commentTv)
    TextView commentTv;

    @BindView(R.id.collectTv)
    TextView collectTv;

    @BindView(R.id.line)
    View line;

    /**
     * Loaded topic, null until the first successful onLoadResult; the click handlers that use it
     * check for null before reading its id.
     */
    Topic topic;

    FollowInfoPresenter followInfoPresenter;
    /**
     * Created in initTopic, so the share menu does nothing until a topic has loaded.
     */
    ShareAction shareAction;
    ClassicsHeader mClassicsHeader;

    MultiTypeAdapter labelAdapter;
    LoadMoreAdapter adapter;
    TopicDetailPresenter presenter;
    /**
     * The comment whose like was last toggled. onOperateResult's LIKE branch updates its count and
     * redraws it at this adapter position.
     */
    Comment comment;
    /**
     * Topic id from the "data" argument, reused on every pull-to-refresh to reload the same topic.
     */
    String id;
    /**
     * Sent with the topic id on every comment page request, both refresh and load-more.
     */
    String currentUser;
    int position;
    /**
     * From the "preview" argument; when true, the controls for following, collecting, commenting
     * and joining the discussion stay hidden.
     */
    private boolean preview;

    @Override
    public int layoutRes() {
        return R.layout.frag_topic_deatil;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments were set; getArguments() returning null would throw here.
        id = getArguments().getString("data");
        currentUser = getArguments().getString("current_user");
        final TopicDetailFragment fragment = this;
        toolbar.setCenterTitle(R.string.topic_detail);
        // The tap starts a one-microsecond timer observed on the main thread, so the share window
        // opens on a later main-thread pass rather than inside the menu click. A null shareAction,
        // meaning the topic is not loaded yet, makes the tap a no-op.
        toolbar.addImageMenu(R.drawable.icon_share, v ->
                Observable.timer(1, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (fragment.shareAction != null)
                        fragment.shareAction.open();
                }));
        // Makes Jzvd play videos through JZExoPlayer before any video view in this screen is used.
        Jzvd.setMediaInterface(new JZExoPlayer());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        // isOperate 0 means the comment is not yet liked, so a LIKE is sent; any other value
        // removes the like. Position and comment are stored first because onOperateResult only
        // receives the operation type.
        adapter.register(Comment.class, new CommentViewBinder((position, comment) -> {
            fragment.position = position;
            fragment.comment = comment;
            if (comment.isOperate == 0)
                fragment.presenter.objectOperate(comment.id, "COMMENT", "LIKE");
            else
                fragment.presenter.delObjectOperate(comment.id, "COMMENT", "LIKE");
        }));
        // Further comment pages are requested only once a topic exists, since the request needs
        // its id.
        adapter.setLoadMore(() -> {
            if (fragment.topic != null) {
                fragment.presenter.loadMoreCommentList(fragment.topic.id, fragment.currentUser);
            }
        });
        adapter.register(Title.class, new TitleViewBinder());
        adapter.attachRecycler(recyclerView);
        // Both lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and the outer view scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        labelAdapter = new MultiTypeAdapter();
        labelRv.setLayoutManager(layoutManager);
        labelRv.setNestedScrollingEnabled(false);
        labelAdapter.register(Label.class, new ChannelViewBinder3());
        labelRv.setAdapter(labelAdapter);
        followInfoPresenter = new FollowInfoPresenter(this);
        presenter = new TopicDetailPresenter(this);
        // The layout's refresh header must be a ClassicsHeader or this cast throws; the
        // last-refresh-time line is then hidden.
        mClassicsHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Clearing the adapter before reloading means the first comment page requested later by
        // initTopic starts from an empty list.
        refreshLayout.setOnRefreshListener(v -> {
            fragment.adapter.clear();
            fragment.presenter.load(fragment.id);
        });
        mClassicsHeader.setEnableLastTime(false);
        // autoRefresh fires the listener above, which calls presenter.load. The presenters are
        // therefore created before this line.
        refreshLayout.autoRefresh();
        preview = getArguments().getBoolean("preview", false);
        ImageViewZoomConfig imageViewZoomConfig = new ImageViewZoomConfig();
        // Dismissing the zoom view hides previewIv again; it only becomes visible when a body
        // image is opened.
        imageViewZoomConfig.setOnDismissListener(() -> fragment.previewIv.setVisibility(View.GONE));
        imageViewZoomConfig.saveProperty(true);
        previewIv.setConfig(imageViewZoomConfig);
        if (preview)
            setPreview();
    }

    /**
     * Hides the comment list, the line and every interaction control; nothing in this class shows
     * them again.
     */
    private void setPreview() {
        followTv.setVisibility(View.GONE);
        allCommentTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        joinDiscussTv.setVisibility(View.GONE);
        collectIv.setVisibility(View.GONE);
        commentIv.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Called only after a successful load. It rebuilds the share window and body each time, so a
     * refresh replaces the previous topic state.
     */
    private void initTopic() {
        if (topic == null)
            return;
        // The follow button is hidden when the logged-in user wrote the topic, when the topic
        // hides user info, or when the user type is "ASSISTANT".
        User user = (User) BaseApp.getInstance().getTag("user");
        if (user != null && topic.createUser.equals(user.getId()))
            followTv.setVisibility(View.GONE);
        if (!topic.showUserInfo())
            followTv.setVisibility(View.GONE);
        if ("ASSISTANT".equals(user.getUserType()))
            followTv.setVisibility(View.GONE);
        // Shares the title, the plain-text content and a URL built from the topic id and the
        // current user's id. A completed share is reported to the presenter with that same URL.
        shareAction = ShareUtil.createShareWindow(getActivity(),
                new ShareParam(topic.topicTitle, topic.getPureContent(), null,
                        MiviroService.getTopicUrl(topic.id, user.getId())),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        presenter.share(MiviroService.getTopicUrl(topic.id, user.getId()));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
        topicTitleTv.setText(topic.topicTitle);
        topic.setAvatar(avatarIv);
        nameTv.setText(topic.getPublishName());
        dateTv.setText(topic.updateTime);
        readTv.setText(String.valueOf(topic.readTime));
        // A value of 1 marks the topic collected. The icon's selected state then drives
        // onCollectClick and the COLLECT toggle in onOperateResult.
        collectIv.setSelected(topic.isCollected == 1);
        commentTv.setText(String.valueOf(topic.commentTime));
        collectTv.setText(String.valueOf(topic.collectTime));
        labelAdapter.setItems(topic.getLabelsWithDefault());
        labelAdapter.notifyDataSetChanged();
        // Comments and the author's follow status are fetched only here, once topic.id and
        // topic.authorId are known.
        presenter.refreshCommentList(topic.id, currentUser);
        followInfoPresenter.load(topic.authorId);
        // JavaScript is enabled for the post body, and SINGLE_COLUMN layout with overview mode
        // fits the content to the screen width.
        WebSettings settings = webLl.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        webLl.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // miviro:// links carry an image in "src", which is loaded into the zoom preview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (url.startsWith("miviro://") && !url.endsWith("gif")) {
                    showProgress(true);
                    // The "src" query parameter is the image address. The subscriber runs on the
                    // main thread, where Glide loads the image into previewIv and performClick
                    // opens the zoom view. A load failure only hides the progress indicator.
                    Observable.just(uri.getQueryParameter("src")).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(s -> {
                                Glide.with(getActivity()).load(s).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        previewIv.setImageDrawable(resource);
                                        showProgress(false);
                                        previewIv.performClick();
                                    }

                                    @Override
                                    public void onLoadStarted(@Nullable Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                        showProgress(true);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        showProgress(false);
                                    }
                                });
                            });
                    return true;
                }
                return true;
            }
        });
        // The body is loaded as UTF-8 HTML with a null base URL, so the links it contains reach
        // the handler above.
        webLl.loadDataWithBaseURL(null, topic.getTopicContent(), "text/html", "UTF-8", null);
        if (preview)
            setPreview();
    }

    /**
     * Requires a logged-in user and a loaded topic. It opens the reply screen with request code
     * 111, and its result is handled in onActivityResult.
     */
    @OnClick(R.id.joinDiscussTv)
    void onJoinDiscussClick() {
        if (needLogin())
            return;
        if (topic == null || TextUtils.isEmpty(topic.id))
            return;
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/publish_discuss").build())
                .withString("data", topic.id).navigation(getActivity(), 111);
    }

    /**
     * Needs no login, but is blocked when the topic hides user info; otherwise it opens the
     * author's profile by authorId.
     */
    @OnClick({R.id.avatarIv, R.id.nameTv})
    void onAvatarClick() {
        if (topic == null || TextUtils.isEmpty(topic.id))
            return;
        if (!topic.showUserInfo())
            return;
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                .withString("data", topic.authorId).navigation(getActivity());
    }

    /**
     * The selected state set by setFollowStatus decides the request: selected sends an unfollow of
     * the author, otherwise a follow.
     */
    @OnClick(R.id.followTv)
    void onFollowClick() {
        if (needLogin())
            return;
        if (topic == null || TextUtils.isEmpty(topic.id))
            return;
        if (followTv.isSelected())
            presenter.delObjectOperate(topic.authorId, "USER", "FOLLOW");
        else
            presenter.objectOperate(topic.authorId, "USER", "FOLLOW");
    }

    /**
     * Scrolls the outer view to the comment list's on-screen y minus 46dp. For example, at 1200px
     * and a density of 3, 46dp is 138px, so it scrolls to y 1062.
     */
    @OnClick(R.id.commentIv)
    void onCommentIvClick() {
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        scrollView.smoothScrollTo(location[0], location[1] - QMUIDisplayHelper.dp2px(getActivity(), 46));
    }

    @OnClick(R.id.collectIv)
    void onCollectClick() {
        if (needLogin())
            return;
        if (topic == null || TextUtils.isEmpty(topic.id))
            return;
        if (collectIv.isSelected())
            presenter.delObjectOperate(topic.id, "TOPIC", "COLLECT");
        else
            presenter.objectOperate(topic.id, "TOPIC", "COLLECT");
    }

    /**
     * Stops all Jzvd videos and pauses the WebView; any exception from the WebView pause or resume
     * is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        if (webLl != null) {
            try {
                webLl.onPause();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webLl != null) {
            try {
                webLl.onResume();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Ends the refresh spinner on success and failure alike; only a success replaces the topic and
     * rebinds the views.
     */
    @Override
    public void onLoadResult(boolean isSuccess, String msg, Topic topic) {
        refreshLayout.finishRefresh();
        if (isSuccess) {
            this.topic = topic;
            initTopic();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Clears both the refresh and load-more states. isEnd tells the adapter whether more pages
     * exist, and the whole list is redrawn even when the request failed.
     */
    @Override
    public void getCommentList(boolean isSuccess, String msg, Items data, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (isSuccess) {
            adapter.addAll(data, isEnd);
        } else {
            ToastUtils.showShort(msg);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowStatusResult(boolean isSuccess, String msg, String status) {
        if (isSuccess) {
            setFollowStatus(status);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * "1" means following and "2" means mutual follow; any other value, including null, shows the
     * unfollowed style with the follow icon and left padding. For example, "2" selects the view,
     * shows text_follow_both and removes the icon and padding.
     */
    private void setFollowStatus(String status) {
        boolean isFollowed = "2".equals(status) || "1".equals(status);
        followTv.setSelected(isFollowed);
        if (isFollowed) {
            followTv.setText("2".equals(status) ? R.string.text_follow_both : R.string.text_already_followed);
            followTv.setPadding(0, 0, 0, 0);
            followTv.setBackgroundResource(R.drawable.sel_round_border_stroke);
            followTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followTv.setText(R.string.follow);
            followTv.setPadding(getResources().getDimensionPixelSize(R.dimen.common_10), 0, 0, 0);
            followTv.setBackgroundResource(R.drawable.sel_round_bt_stroke);
            followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_follow_small, 0, 0, 0);
        }
    }

    /**
     * Successful operations update the screen locally. COLLECT flips the icon's selected state.
     * FOLLOW passes "0" or "1", so after a follow the button shows the one-way followed text. LIKE
     * adjusts the stored comment's count and redraws its row.
     */
    @Override
    public void onOperateResult(boolean isSuccess, String msg, String operateType) {
        if (isSuccess) {
            switch (operateType) {
                case "COLLECT":
                    collectIv.setSelected(!collectIv.isSelected());
                    break;
                case "FOLLOW":
                    setFollowStatus(followTv.isSelected() ? "0" : "1");
                    break;
                case "LIKE":
                    if (comment != null) {
                        // An already liked comment (isOperate 1) loses one like and becomes
                        // unliked; otherwise it gains one. For example, likeTime 5 with isOperate
                        // 0 becomes 6 with isOperate 1.
                        if (comment.isOperate == 1) {
                            comment.likeTime--;
                            comment.isOperate = 0;
                        } else {
                            comment.likeTime++;
                            comment.isOperate = 1;
                        }
                        adapter.notifyItemChanged(position);
                    }
                    break;
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Any OK result that carries a Comment under "data" clears the list and reloads the comments
     * from the first page; the request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        Comment comment = data.getParcelableExtra("data");
        if (comment != null) {
            adapter.clear();
            presenter.refreshCommentList(topic.id, currentUser);
        }
    }

    /**
     * With no user stored in the app or a user that is not logged in, this opens the user-info
     * screen through ARouter's greenChannel, which skips interceptors. It then returns true so the
     * caller stops.
     */
    private boolean needLogin() {
        User user = (User) BaseApp.getInstance().getTag("user");
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel().navigation(getActivity());
            return true;
        }
        return false;
    }
}
