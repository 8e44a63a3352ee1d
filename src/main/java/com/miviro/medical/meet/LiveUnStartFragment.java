/*
 * Shows details of a meeting that has not started yet. It asks MeetingDetailPresenter to load the
 * meeting named by the "data" argument string, then fills the header image, title, HTML
 * description and the collect and appointment toggles in onLoadResult. Collect and appointment
 * taps require a logged-in user; each sends an add or a delete depending on the toggle's current
 * selected state, and onOperateResult flips the toggle only when the call succeeds. Sharing
 * becomes possible once the meeting has loaded.
 */
package com.miviro.medical.meet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miviro.base.BaseApp;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.MiviroService;
import com.miviro.medical.api.mode.ShareParam;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.meet.presenter.MeetingDetailPresenter;
import com.miviro.medical.utils.ShareUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.ShareAction;

@Route(path = "/meet/live/un_start")
public class LiveUnStartFragment extends BaseFragment implements MeetingDetailPresenter.View {

    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.contentWv)
    WebView contentWv;

    ShareAction shareAction;

    MeetingDetailPresenter presenter;
    MeetingInfo meetingInfo;

    @Override
    public int layoutRes() {
        return R.layout.frag_live_unstart;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is drawn under a translucent status bar, so the back and share icons gain top
        // padding equal to its height and stay tappable below it.
        QMUIStatusBarHelper.translucent(getActivity());
        int statusHeight=QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        backIv.setPadding(backIv.getPaddingLeft(), backIv.getPaddingTop() + statusHeight, backIv.getPaddingRight(), backIv.getPaddingBottom());
        shareIv.setPadding(shareIv.getPaddingLeft(), shareIv.getPaddingTop() + statusHeight, shareIv.getPaddingRight(), shareIv.getPaddingBottom());

        presenter = new MeetingDetailPresenter(this);
        presenter.load(getArguments().getString("data"));
    }


    private void initUI() {
        // Nothing is drawn until a load has succeeded; onLoadResult sets meetingInfo before
        // calling this.
        if (meetingInfo == null) return;

        WebSettings settings = contentWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        titleTv.setText(meetingInfo.conferenceTitle);
        // The description is HTML text loaded directly; with a null base URL, relative links in it
        // have no origin to resolve against.
        contentWv.loadDataWithBaseURL(null, meetingInfo.conferenceDesc, "text/html", "UTF-8", null);

        Glide.with(getActivity())
                .load(meetingInfo.conferenceCover)
                .apply(new RequestOptions()
                        .error(R.drawable.banner_default)
                        .placeholder(R.drawable.banner_default))
                .into(headIv);

        // The server flags use 1 for true; any other value leaves the toggle unselected.
        collectTv.setSelected(meetingInfo.isCollect == 1);
        orderTv.setSelected(meetingInfo.isAppointment == 1);

        // Built here so the share window carries this meeting's title, plain-text description and
        // share link; before a successful load shareAction is null and the share icon does
        // nothing.
        shareAction=ShareUtil.createShareWindow(getActivity(),new ShareParam(meetingInfo.conferenceTitle,meetingInfo.getPureDesc(),"", MiviroService.getMeetShareUrl(meetingInfo.id)));
    }

    @OnClick(R.id.orderTv)
    void onOrderClick() {
        if (needLogin()) return;

        if (meetingInfo != null) {
            // The toggle's selected state stands for the current server state, so a selected
            // toggle sends a delete and an unselected one sends an add.
            if (orderTv.isSelected()) {
                presenter.delObjectOperate(meetingInfo.id, "CONFERENCE", "APPOINTMENT");
            } else {
                presenter.objectOperate(meetingInfo.id, "CONFERENCE", "APPOINTMENT");
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        return true;
    }

    @OnClick(R.id.backIv)
    void onBackClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.shareIv)
    void onShareClick() {
        if (shareAction != null) shareAction.open();
    }

    @OnClick(R.id.collectTv)
    void onCollectClick() {
        if (needLogin()) return;

        if (meetingInfo != null) {
            if (collectTv.isSelected()) {
                presenter.delObjectOperate(meetingInfo.id, "CONFERENCE", "COLLECT");
            } else {
                presenter.objectOperate(meetingInfo.id, "CONFERENCE", "COLLECT");
            }
        }
    }

    /**
     * Returns true after routing to the "/pub/getUserInfo" fragment when no user is stored or the
     * stored one is not logged in; greenChannel skips ARouter interceptors for that navigation.
     */
    private boolean needLogin() {
        User user = (User)BaseApp.getInstance().getTag("user");
        if (user == null || !user.isLogined()) {
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build())
                    .greenChannel()
                    .navigation(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onLoadResult(boolean result, String msg, MeetingInfo info) {
        if (result) {
            meetingInfo = info;
            initUI();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onOperateResult(boolean result, String msg, String operateType) {
        if (result) {
            switch(operateType) {
                case "COLLECT":
                    collectTv.setSelected(!collectTv.isSelected());
                    break;
                case "APPOINTMENT":
                    orderTv.setSelected(!orderTv.isSelected());
                    // The confirmation dialog appears only when an appointment was just made, not
                    // when one was cancelled.
                    if (orderTv.isSelected()) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.text_order_success)
                                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
