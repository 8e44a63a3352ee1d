/*
 * Collects a live-meeting application (title, lecturer, description, start and end time) and sends
 * it to LiveApplyPresenter, which reports back through onLoadResult. Every edit to the three text
 * fields and every date picked re-runs canSubmit, which enables the submit button only when all
 * five values are non-empty. A submit click copies the form into params, with both dates converted
 * to epoch seconds, together with the stored user's id. On success a dialog confirms and then
 * leaves the screen; on failure the message is toasted.
 */
package com.miviro.medical.meet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.miviro.base.BaseApp;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IMessageView;
import com.miviro.medical.meet.presenter.LiveApplyPresenter;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.widget.PureRowTextView;
import com.miviro.medical.widget.TimeChooseBottomDialog;
import com.miviro.medical.widget.interf.OnDateResultListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/meet/live/apply")
public class LiveApplyFragment extends ToolbarFragment implements IMessageView {

    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.compereEt)
    EditText compereEt;
    @BindView(R.id.meetIntroEt)
    EditText meetIntroEt;
    @BindView(R.id.startDateTv)
    PureRowTextView startDateTv;
    @BindView(R.id.endDateTv)
    PureRowTextView endDateTv;
    @BindView(R.id.submitBt)
    Button submitBt;

    /**
     * Each picker is created on its first tap and kept, so later taps show the same instance.
     */
    TimeChooseBottomDialog startDialog;
    TimeChooseBottomDialog endDialog;
    LiveApplyPresenter presenter;
    User user;
    /**
     * Reused request body; it is cleared and refilled with six keys on each submit click.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int layoutRes() {
        return R.layout.frag_live_apply;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.apply_live);

        // Read from the app-wide tag store when the view is created; its id goes into every
        // submission.
        user=(User)BaseApp.getInstance().getTag("user");

        // Debounce emits only after 200 ms with no further edits, and it emits on a background
        // scheduler, so observeOn moves the button update back to the main thread where views may
        // be touched.
        RxTextView.afterTextChangeEvents(titleEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent it) throws Exception {
                        setSubmitBtStatus();
                    }
                });

        RxTextView.afterTextChangeEvents(compereEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent it) throws Exception {
                        setSubmitBtStatus();
                    }
                });
        RxTextView.afterTextChangeEvents(meetIntroEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent it) throws Exception {
                        setSubmitBtStatus();
                    }
                });
        // throttleFirst passes the first click and drops any others within the next 300 ms, so a
        // double tap does not send two applications.
        RxView.clicks(submitBt)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        params.clear();
                        params.put("conferenceTitle",titleEt.getText().toString());
                        params.put("lecturerName",compereEt.getText().toString());
                        // The row text is parsed with the same pattern the picker wrote it in,
                        // then divided by 1000 to give seconds; for example, a value of 90,000 ms
                        // is sent as "90".
                        params.put("conferenceStart",String.valueOf(TimeUtils.string2Millis(startDateTv.getPureText(),"yyyy-MM-dd HH:mm")/1000));
                        params.put("conferenceEnd",String.valueOf(TimeUtils.string2Millis(endDateTv.getPureText(),"yyyy-MM-dd HH:mm")/1000));
                        params.put("conferenceDesc",meetIntroEt.getText().toString());
                        params.put("userId",user.getId());
                        presenter.add(params);
                    }
                });

        // Set before onViewCreated returns, and click events are delivered on the main thread
        // after that, so presenter is non-null when the submit handler runs.
        presenter = new LiveApplyPresenter(this);
    }

    @OnClick(R.id.startDateTv)
    void onStartClick() {
        initStartDialog();
    }

    @OnClick(R.id.endDateTv)
    void onEndClick() {
        initEndDialog();
    }

    /**
     * Returns false as soon as any one of the five inputs is empty; the date rows are judged by
     * their displayed text, which only the pickers' callbacks fill in.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(titleEt.getText().toString())) return false;
        if (TextUtils.isEmpty(compereEt.getText().toString())) return false;
        if (TextUtils.isEmpty(meetIntroEt.getText().toString())) return false;
        if (TextUtils.isEmpty(startDateTv.getPureText())) return false;
        if (TextUtils.isEmpty(endDateTv.getPureText())) return false;
        return true;
    }

    private void setSubmitBtStatus() {
        boolean bool = canSubmit();
        submitBt.setEnabled(bool);
        // Enabled state and background drawable change together, so the button looks disabled
        // whenever it cannot be pressed.
        submitBt.setBackgroundResource(bool ? R.drawable.sel_circle_bt : R.drawable.sel_circle_bt_unable);
    }

    private void initStartDialog() {
        if (startDialog == null) {
            // The callback formats the picked millis as yyyy-MM-dd HH:mm, the pattern the submit
            // handler parses, and rechecks the button because date rows emit no text-change events
            // here.
            startDialog = new TimeChooseBottomDialog(getActivity(), new OnDateResultListener() {
                @Override
                public void selectDate(long millis) {
                    startDateTv.setPureText(TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm"));
                    setSubmitBtStatus();
                }
            });
        }
        startDialog.show();
    }

    private void initEndDialog() {
        if (endDialog == null) {
            endDialog = new TimeChooseBottomDialog(getActivity(), new OnDateResultListener() {
                @Override
                public void selectDate(long millis) {
                    endDateTv.setPureText(TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm"));
                    setSubmitBtStatus();
                }
            });
        }

        endDialog.show();
    }

    /**
     * The presenter calls this when the add request finishes; result chooses between the
     * confirmation dialog and a short toast of msg.
     */
    @Override
    public void onLoadResult(boolean result, String msg) {
        if (result) {
            new AlertDialog.Builder(getActivity())
            .setMessage(R.string.text_live_apply_success)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // Closing the dialog also leaves this screen through the activity's
                            // back handling.
                            getActivity().onBackPressed();
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(msg);
        }
    }
}
