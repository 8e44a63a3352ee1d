/*
 * Shows one topic by the id passed in the arguments. A pull-to-refresh asks TopicDetailPresenter
 * for the topic, and onLoadResult hands a successful result to initTopic. initTopic fills the
 * header, the label grid, the HTML body in the WebView and the share window, then starts the
 * comment list and follow-status requests. Like, collect and follow taps go through the
 * presenter's objectOperate or delObjectOperate, and onOperateResult updates the views from the
 * operation type. When the "preview" argument is set, the interactive views are hidden and the
 * topic is shown read-only.
 */
package com.welsatix.technology.interact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.welsatix.technology.R;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.Label;
import com.welsatix.technology.api.mode.ShareParam;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.multitype.TitleViewBinder;
import com.welsatix.technology.base.multitype.mode.Title;
import com.welsatix.technology.interact.multitype.CommentViewBinder;
import com.welsatix.technology.interact.multitype.model.Comment;
import com.welsatix.technology.interact.multitype.model.Topic;
import com.welsatix.technology.interact.presenter.TopicDetailPresenter;
import com.welsatix.technology.me.mutitype.ChannelViewBinder3;
import com.welsatix.technology.me.presenter.FollowInfoPresenter;
import com.welsatix.technology.utils.ShareUtil;
import com.welsatix.technology.utils.mediaplaer.JZExoPlayer;
import com.welsatix.technology.widget.Utils.LoadMoreAdapter;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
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

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;
import ozaydin.serkan.com.image_zoom_view.ImageViewZoomConfig;
import ozaydin.serkan.com.image_zoom_view.SaveFileListener;

/**
 * 话题详情
 */
@Route(path = "/interact/topic/detail")
public class TopicDetailFragment extends ToolbarFragment implements TopicDetailPresenter.View, FollowInfoPresenter.View {

    /**
     * Comment list adapter holding Comment and Title rows; it is cleared before each refresh and
     * after a new comment comes back, and its load-more callback pages through the presenter.
     */
    LoadMoreAdapter adapter;
    @BindView(R.id.line)
    View line;
    /**
     * Topic id from the "data" argument; each refresh passes it to presenter.load.
     */
    String id = "";
    @BindView(R.id.topicTitleTv)
    TextView topicTitleTv;
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.followTv)
    TextView followTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.webLl)
    WebView webLl;
    @BindView(R.id.previewIv)
    ImageViewZoom previewIv;
    @BindView(R.id.readTv)
    TextView readTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.allCommentTv)
    TextView allCommentTv;
    @BindView(R.id.labelRv)
    RecyclerView labelRv;
    MultiTypeAdapter labelAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.joinDiscussTv)
    Button joinDiscussTv;
    @BindView(R.id.commentIv)
    ImageView commentIv;
    @BindView(R.id.collectIv)
    ImageView collectIv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Set only by a successful onLoadResult and null until then; click handlers and load-more
     * check it before using topic.id or authorId.
     */
    Topic topic;
    /**
     * Value of the "current_user" argument, passed along with every comment list request.
     */
    String currentUser;
    TopicDetailPresenter presenter;
    /**
     * Adapter position and model of the comment whose like was last tapped; onOperateResult uses
     * them for the "LIKE" result, so a second tap before the first result overwrites them.
     */
    int position;
    Comment comment;
    ClassicsHeader mClassicsHeader;
    ShareAction shareAction;
    FollowInfoPresenter followInfoPresenter;
    /**
     * Read from the "preview" argument, default false; true hides the follow, comment and collect
     * controls.
     */
    private boolean preview;

    @Override
    public int layoutRes() {
        return R.layout.frag_topic_deatil;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment expects its arguments bundle to be set, because these reads dereference it
        // directly.
        id = getArguments().getString("data");
        currentUser = getArguments().getString("current_user");

        toolbar.setCenterTitle(R.string.topic_detail);
        // The share menu opens the share window on the main thread after a timer; shareAction
        // stays null until a topic has loaded, so a tap before that does nothing.
        toolbar.addImageMenu(R.drawable.icon_share, v -> Observable.timer(1, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(shareAction != null)
                        shareAction.open();
                }));
        // Sets the Jzvd playback engine globally before any video in the content plays.
        Jzvd.setMediaInterface(new JZExoPlayer());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoadMoreAdapter();
        // A like tap on a comment likes it when isOperate is 0 and removes the like otherwise;
        // position and comment are stored first so the result callback can update that row.
        adapter.register(Comment.class, new CommentViewBinder((position, comment) -> {
            TopicDetailFragment.this.position = position;
            TopicDetailFragment.this.comment = comment;
            if (comment.isOperate == 0) {
                presenter.objectOperate(comment.id, "COMMENT", "LIKE");
            } else {
                presenter.delObjectOperate(comment.id, "COMMENT", "LIKE");
            }
        }));
        // Paging needs topic.id, so load-more requests are skipped until a topic has loaded.
        adapter.setLoadMore(()->{
            if(topic != null)
                presenter.loadMoreCommentList(topic.id, currentUser);
        });

        adapter.register(Title.class, new TitleViewBinder());

        adapter.attachRecycler(recyclerView);
        // Lets the outer NestedScrollView scroll the comment list together with the rest of the
        // page.
        recyclerView.setNestedScrollingEnabled(false);

        // Labels are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        labelAdapter = new MultiTypeAdapter();
        labelRv.setLayoutManager(layoutManager);
        labelRv.setNestedScrollingEnabled(false);
        labelAdapter.register(Label.class, new ChannelViewBinder3());
        labelRv.setAdapter(labelAdapter);

        followInfoPresenter = new FollowInfoPresenter(this);
        // The presenters must exist before autoRefresh below, because the refresh listener calls
        // presenter.load.
        presenter = new TopicDetailPresenter(this);
        mClassicsHeader = (ClassicsHeader)refreshLayout.getRefreshHeader();
        // Each refresh empties the comment list and reloads the topic; the comments are then
        // requested again from initTopic.
        refreshLayout.setOnRefreshListener(v->{
            adapter.clear();
            presenter.load(id);
        });
        mClassicsHeader.setEnableLastTime(false);
        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh();

        //图片预览配置
        preview = getArguments().getBoolean("preview", false);
        // Configures the zoom view: dismissing the zoom hides previewIv again, and saving is
        // offered only from the zoom dialog.
        ImageViewZoomConfig imageViewZoomConfig = new ImageViewZoomConfig();
        imageViewZoomConfig.setOnDismissListener(() -> previewIv.setVisibility(View.GONE));
        imageViewZoomConfig.saveProperty(true);
        ImageViewZoomConfig.ImageViewZoomConfigSaveMethod imageViewZoomConfigSaveMethod = ImageViewZoomConfig.ImageViewZoomConfigSaveMethod.onlyOnDialog;
        imageViewZoomConfig.setImageViewZoomConfigSaveMethod(imageViewZoomConfigSaveMethod);
        //add new config object to ImageViewZoom.
        previewIv.setConfig(imageViewZoomConfig);
        // Saves as a JPEG at quality 100 with a name made of "img_" and the time this line runs;
        // the listener reports the outcome with a toast.
        previewIv.saveImage(getActivity(), "ImageViewZoom", "img_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG, 100, imageViewZoomConfig, new SaveFileListener() {
            @Override
            public void onSuccess(File file) {
                ToastUtils.showShort("保存成功");
            }

            @Override
            public void onFail(Exception ex) {
                ToastUtils.showShort("保存失败");

            }
        });

        if(preview)
            setPreview();
    }

    /**
     * Hides the follow button, the comment list and its header, the join button, the collect and
     * comment icons and the divider.
     */
    private void setPreview(){
        followTv.setVisibility(View.GONE);
        allCommentTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        joinDiscussTv.setVisibility(View.GONE);
        collectIv.setVisibility(View.GONE);
        commentIv.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    /**
     * Binds the loaded topic to the views and starts the follow-up requests; it returns early when
     * no topic is set.
     */
    private void initTopic() {
        if (topic == null) {
            return;
        }
        // The follow button is hidden when the viewer is the topic's creator, when the topic hides
        // its author's info, or when the viewer's type is "ASSISTANT".
        User user = (User)BaseApp.getInstance().getTag("user");
        if(user != null && topic.createUser.equals(user.getId()))
            followTv.setVisibility(View.GONE);
        if(!topic.showUserInfo())
            followTv.setVisibility(View.GONE);
        if("ASSISTANT".equals(user.getUserType()))
            followTv.setVisibility(View.GONE);

        // A new share window is built on each load, with the topic title, plain-text content and a
        // topic URL built from the topic id and the viewer's id; a completed share reports that
        // same URL to the presenter.
        shareAction = ShareUtil.createShareWindow(getActivity(),
                new ShareParam(topic.topicTitle, topic.getPureContent(), null, MiviroService.getTopicUrl(topic.id, user.getId())),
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
        // isCollected 1 marks the icon selected, and onCollectClick reads that selected state to
        // choose between collecting and uncollecting.
        collectIv.setSelected(topic.isCollected == 1);
        commentTv.setText(String.valueOf(topic.commentTime));
        collectTv.setText(String.valueOf(topic.collectTime));
        labelAdapter.setItems(topic.getLabelsWithDefault());
        labelAdapter.notifyDataSetChanged();
        // Comments and the author's follow status can only be requested once the topic, and thus
        // its id and authorId, is known.
        presenter.refreshCommentList(topic.id, currentUser);
        followInfoPresenter.load(topic.authorId);

        WebSettings setting = webLl.getSettings();
        // Enables JavaScript, fits the page to the screen width in a single column and allows zoom
        // for the topic HTML.
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        setting.setAppCacheEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置网页布局方式
        setting.setSupportZoom(true); // 设置可以支持缩放
        webLl.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Every URL the page tries to open is consumed here by returning true, so the WebView
            // never navigates away from the topic body.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // image links in the content open the zoomable preview
                if (url.startsWith("miviro://")) {
                    if(!url.endsWith("gif")) {
                        showProgress(true);
                        // The src value is emitted on the io scheduler and delivered on the main
                        // thread, where Glide is started for this fragment's activity.
                        Observable.just(uri.getQueryParameter("src"))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(s -> Glide.with(TopicDetailFragment.this.getActivity()).load(s).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        previewIv.setImageDrawable(resource);
                                        showProgress(false);
                                        // Simulates a tap on the zoom view once the image is set,
                                        // so the zoomed preview opens.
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
                                        // Clears the progress indicator on failure too, so it is
                                        // not left showing.
                                        showProgress(false);
                                    }
                                }));
                    }
                    return true;
                }
                // Links with any other scheme are also consumed and ignored.
                return true;
            }
        });

        // The HTML string is loaded as UTF-8 text without URL encoding.
        webLl.loadDataWithBaseURL(null, topic.getTopicContent(), "text/html", "UTF-8", null);

        if(preview)
            setPreview();
    }

    @OnClick(R.id.joinDiscussTv)
    void onJoinDiscussClick() {
        // Joining needs a logged-in user and a loaded topic; the publish screen is opened with
        // request code 111 and its result arrives in onActivityResult.
        if(needLogin())
            return;
        if (topic == null || TextUtils.isEmpty(topic.id))
            return;

        ARouter.getInstance().build(RouteUtils.createFragment("/interact/publish_discuss").build())
                .withString("data", topic.id).navigation(getActivity(), 111);
    }

    @OnClick({R.id.avatarIv, R.id.nameTv})
    void onAvatarClick() {
        // Opening the author's profile needs no login, but it is blocked when the topic hides its
        // author's info.
        if (topic == null || TextUtils.isEmpty(topic.id) || !topic.showUserInfo())
            return;

        ARouter.getInstance().build(RouteUtils.createFragment("/interact/user_detail").build())
                .withString("data", topic.authorId).navigation(getActivity());
    }

    @OnClick(R.id.followTv)
    void onFollowClick() {
        if(needLogin())
            return;

        if (topic == null || TextUtils.isEmpty(topic.id))
            return;

        // The selected state of followTv is the current follow state: selected sends an unfollow
        // and unselected sends a follow, and onOperateResult updates the button afterwards.
        if (followTv.isSelected()) {
            presenter.delObjectOperate(topic.authorId, "USER", "FOLLOW");
        } else {
            presenter.objectOperate(topic.authorId, "USER", "FOLLOW");
        }
    }

    @OnClick(R.id.commentIv)
    void onCommentIvClick(){
        // Uses the comment list's on-screen position, minus 46dp, as the scroll target so the list
        // appears near the top below the toolbar.
        int coords[] = new int[2];
        recyclerView.getLocationOnScreen(coords);
        scrollView.smoothScrollTo(coords[0], coords[1] - QMUIDisplayHelper.dp2px(getActivity(), 46));
    }

    @OnClick(R.id.collectIv)
    void onCollectClick() {
        if(needLogin())
            return;

        if (topic == null || TextUtils.isEmpty(topic.id))
            return;

        if (collectIv.isSelected()) {
            presenter.delObjectOperate(topic.id, "TOPIC", "COLLECT");
        } else {
            presenter.objectOperate(topic.id, "TOPIC", "COLLECT");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops all Jzvd videos and pauses the WebView; any exception from the
        // WebView pause is ignored.
        Jzvd.releaseAllVideos();
        try {
            if (webLl != null) {
                webLl.onPause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadResult(boolean success, String rspInfo, Topic _topic) {
        // The refresh spinner is stopped on both outcomes; on failure the previous topic, if any,
        // stays shown.
        refreshLayout.finishRefresh();
        if (success) {
            topic = _topic;

            initTopic();
        } else {
            ToastUtils.showShort(rspInfo);
        }
    }

    @Override
    public void getCommentList(boolean success, String rspInfo, Items datas, boolean isEnd) {
        refreshLayout.finishRefresh();
        adapter.loadComplete();
        if (success) {
            adapter.addAll(datas, isEnd);
        } else {
            ToastUtils.showShort(rspInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Status "1" means followed and "2" means mutual follow; any other value is shown as not
     * followed. For "2" the button reads text_follow_both with no padding or icon, while for "0"
     * it reads follow with a 10dp left pad and the small follow icon.
     */
    private void setFollowStatus(String status){
        boolean isFollowed = "2".equals(status) || "1".equals(status) ;
        followTv.setSelected(isFollowed);
        if(isFollowed) {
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

    @Override
    public void onOperateResult(boolean success, String rspInfo, String operateType) {

        if (success) {
            // The operation type chooses which view to update; unknown types are ignored.
            switch (operateType) {
                case "LIKE":
                    if(comment == null)
                        return;
                    // The like state flips from the stored comment's current value, for example
                    // likeTime 5 with isOperate 0 becomes 6 with isOperate 1, and only that row is
                    // redrawn.
                    if(comment.isOperate == 1) {
                        comment.likeTime--;
                        comment.isOperate = 0;
                    }
                    else {
                        comment.likeTime++;
                        comment.isOperate = 1;
                    }
                    adapter.notifyItemChanged(position);
                    break;
                case "COLLECT":
                    // For a collect result only the icon's selected state flips; the count text is
                    // left as loaded.
                    collectIv.setSelected(!collectIv.isSelected());
                    break;
                case "FOLLOW":
                    // A selected button becomes "0" and an unselected one becomes "1", so the
                    // mutual state "2" only comes from onFollowStatusResult.
                    setFollowStatus(followTv.isSelected() ? "0" : "1");
                    break;
            }
        } else {
            ToastUtils.showShort(rspInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with a Comment in the "data" extra reloads the comments; the request
        // code is not checked.
        if(resultCode != Activity.RESULT_OK)
            return;
        Comment comment = data.getParcelableExtra("data");
        if(comment != null) {
            //刷新评论
            adapter.clear();
            presenter.refreshCommentList(topic.id, currentUser);
        }
    }

    /**
     * Receives the author's follow status requested by initTopic through followInfoPresenter.
     */
    @Override
    public void onFollowStatusResult(boolean success, String rspInfo, String status) {
        if(success) {
            setFollowStatus(status);
        }
        else {
            ToastUtils.showShort(rspInfo);
        }
    }

    /**
     * Returns true and opens the login route when no user is stored or the stored user is not
     * logged in; greenChannel skips ARouter's interceptors for that navigation.
     */
    private boolean needLogin() {
        User user = (User) BaseApp.getInstance().getTag("user");
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel().navigation(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause, ignoring any exception.
        try {
            if (webLl != null) {
                webLl.onResume();
            }
        } catch (Exception e) {
        }
    }

}
