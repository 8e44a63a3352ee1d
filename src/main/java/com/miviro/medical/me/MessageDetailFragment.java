/*
 * Shows one message: title, time and HTML body rendered in an embedded AgentWeb view, with buttons
 * to step to the previous and next message. The message id comes from the "data" argument and goes
 * to the presenter; onLoadResult stores the returned message and redraws everything through
 * initUI. The previous and next buttons send the neighbour ids from the current message back to
 * the same load call. The web view's pause, resume and destroy are forwarded from the fragment
 * lifecycle.
 */
package com.miviro.medical.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.mode.Message;
import com.miviro.medical.me.presenter.MessageDetailPresenter;
import com.miviro.medical.utils.web.AppWebViewClient;

@Route(path = "/user/message/detail")
public class MessageDetailFragment extends ToolbarFragment implements MessageDetailPresenter.View {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.webLl)
    LinearLayout webLl;
    @BindView(R.id.preBt)
    Button preBt;
    @BindView(R.id.nextBt)
    Button nextBt;

    AgentWeb mAgentWeb;

    MessageDetailPresenter presenter;

    /**
     * Message currently shown; the navigation buttons read its neighbour ids.
     */
    Message message;

    @Override
    public int layoutRes() {
        return R.layout.frag_message_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.my_message);
        presenter = new MessageDetailPresenter(this);
        // The web view fills webLl (-1 is MATCH_PARENT); the body is loaded later through the URL
        // loader.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLl, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                .setAgentWebUIController(new AgentWebUIControllerImplBase())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .useMiddlewareWebClient(new AppWebViewClient(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go("");

        // Arguments must be present, since getArguments is dereferenced; the "data" string is the
        // id of the first message to show.
        presenter.load(getArguments().getString("data"));
    }

    private void initUI() {
        dateTv.setText(message.getTime());
        mAgentWeb.getUrlLoader()
                .loadDataWithBaseURL(null, message.content, "text/html", "UTF-8", null);
        titleTv.setText(message.title);

        // Each button is enabled only when that neighbour id is non-empty, and its background is
        // swapped to match.
        preBt.setEnabled(!TextUtils.isEmpty(message.preId));
        preBt.setBackgroundResource(!TextUtils.isEmpty(message.preId) ?
                R.drawable.sel_circle_bt : R.drawable.shape_button_unable);
        nextBt.setEnabled(!TextUtils.isEmpty(message.nextId));
        nextBt.setBackgroundResource(!TextUtils.isEmpty(message.nextId) ?
                R.drawable.sel_circle_bt : R.drawable.shape_button_unable);
    }

    @OnClick(R.id.preBt)
    void onPreClick() {
        // Clicks arrive only when enabled, i.e. when preId is non-empty; the result replaces the
        // shown message.
        presenter.load(message.preId);
    }

    @OnClick(R.id.nextBt)
    void onNextClick() {
        presenter.load(message.nextId);

    }

    @Override
    public void onLoadResult(boolean isSuccess, String msg, Message message) {
        // On failure the previous message stays on screen and only a toast appears.
        if (isSuccess) {
            this.message = message;
            initUI();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment, and resumed below before the fragment.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view together with the fragment's view, not at fragment destroy.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }
}
