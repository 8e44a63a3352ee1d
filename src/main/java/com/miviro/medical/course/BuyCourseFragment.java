/*
 * Shows the checkout screen for one course. It reads the course from the fragment arguments, fills
 * in the title, lecturer, prices and labels, and lets the user spend points against the price. The
 * presenter is asked for the point balance and the exchange ratio, and its callbacks store
 * integrals and ratio, which the text watcher on integralEt reads to recompute the total. Until
 * both have usable values, the field is forced back to 0. The pay button sends the course id,
 * payment choice, entered points and displayed total to the presenter.
 */
package com.miviro.medical.course;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.medical.MiviRoApp;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.presenter.BuyCoursePresenter;
import com.miviro.medical.me.mutitype.ChannelViewBinder2;
import com.miviro.medical.utils.StringUtils;
import com.miviro.medical.widget.PureRowTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/course/buy")
public class BuyCourseFragment extends ToolbarFragment implements BuyCoursePresenter.View {
    @BindView(R.id.titleTv) TextView titleTv;
    @BindView(R.id.avatarIv) QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv) TextView nameTv;
    @BindView(R.id.buyCountTv) TextView buyCountTv;
    @BindView(R.id.actualPriceTv) TextView actualPriceTv;
    @BindView(R.id.priceTv) TextView priceTv;
    @BindView(R.id.promotionTimeTv) TextView promotionTimeTv;
    @BindView(R.id.wechatRb) RadioButton wechatRb;
    @BindView(R.id.alipayRb) RadioButton aliPayRb;
    @BindView(R.id.totalTv) TextView totalTv;
    @BindView(R.id.labelRv) RecyclerView labelRv;
    @BindView(R.id.payNowBt) Button payNowBt;
    @BindView(R.id.integralTv) PureRowTextView integralTv;
    @BindView(R.id.integralEt) EditText integralEt;
    @BindView(R.id.exchangeInfoTv) TextView exchangeInfoTv;
    @BindView(R.id.unitTv) TextView unitTv;
    @BindView(R.id.vipTagView) QMUIRoundButton vipTagView;
    User user;
    /**
     * initUI may overwrite course.price with vipPrice, and every later total and the pay request
     * read the overwritten value.
     */
    Course course;
    /**
     * The point balance, which stays 0 until onUserIntegralResult runs. While it is 0 or less,
     * point entry stays locked.
     */
    private int integrals = 0;
    /**
     * Points per one unit of price. -1 means no ratio has been received, which also locks point
     * entry.
     */
    private int ratio = -1;

    BuyCoursePresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_buy_course;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.course_buy);
        // The caller must put a Parcelable Course under the key data, because initUI and the
        // watcher read course without a null check.
        Bundle bundle = getArguments();
        course = bundle.getParcelable("data");
        presenter = new BuyCoursePresenter(this);
        presenter.getUserIntegral();
        presenter.getExchangeRatio();
        initUI();
        // Reacts 200 ms after the last edit, and bindToLifecycle ends the stream with the
        // fragment. observeOn brings the debounced event back to the main thread, because debounce
        // emits on a timer thread and the handler touches views.
        RxTextView.afterTextChangeEvents(integralEt).debounce(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(viewAfterTextChangeEvent -> {
                    String s = viewAfterTextChangeEvent.editable().toString();
                    // An empty field shows the full price as the total.
                    if (TextUtils.isEmpty(s)) {
                        totalTv.setText(course.price);
                        return;
                    }
                    // Points are unusable until the balance is positive and the ratio is known.
                    // Any entry other than 0 is replaced by 0, which fires this watcher again with
                    // "0" and stops here.
                    if (integrals <= 0 || ratio < 0) {
                        if (!"0".equals(s)) {
                            integralEt.setText("0");
                        }
                        return;
                    }
                    updatePrice(s);
                });
    }

    // Caps the entered points at what the price and balance allow, then shows the remaining amount
    private void updatePrice(String s) {
        // Any parse failure, such as non-numeric course.price or input, is swallowed and the total
        // keeps its previous text.
        try {
            double price = Double.parseDouble(course.price);
            // The cap is the smaller of ratio times price and the balance. Example: price 50,
            // ratio 100 and balance 3000 give min(5000, 3000) = 3000 points.
            double maxIntegralPrice = ratio * price;
            double maxIntegral = Math.min(maxIntegralPrice, integrals);
            double currentValue = Float.parseFloat(s);
            // In that example, entering 4000 exceeds 3000, so the field is rewritten to the cap as
            // a double, "3000.0". That rewrite fires the watcher again, and the new value then
            // takes the normal path below.
            if (maxIntegral < currentValue) {
                double val = Math.min(price, maxIntegral / ratio);
                integralEt.setText(maxIntegral + "");
                // Keeps the cursor at the end of the rewritten text.
                integralEt.setSelection(integralEt.getText().length());

                totalTv.setText(String.valueOf(price - val / ratio));
                totalTv.setText(String.valueOf(new BigDecimal(price).subtract(new BigDecimal(val / ratio)).floatValue()));
                return;
            }
            integralEt.setSelection(integralEt.getText().length());
            // The total is price minus points divided by ratio. With price 50 and ratio 100, 3000
            // points leave 20.
            totalTv.setText(String.valueOf(price - currentValue / ratio));
            // The text shown is the BigDecimal difference converted to float, which replaces the
            // plain double result set just above.
            totalTv.setText(String.valueOf(new BigDecimal(price).subtract(new BigDecimal(currentValue / ratio)).floatValue()));
        } catch (Exception ignored) {
        }
    }

    private void initUI() {
        // Reads the logged-in User from the app-wide tag store. It must be present, since
        // getUserType is called on it directly.
        user = (User) MiviRoApp.getInstance().getTag("user");

        // For user types IDENTUSER or VIPUSER on a course with a VIP price, course.price is
        // overwritten in place with vipPrice, and the price and unit text turn #FF3737.
        if (("IDENTUSER".equals(user.getUserType()) || "VIPUSER".equals(user.getUserType())) && course.hasVipPrice()) {
            course.price = course.vipPrice;
            priceTv.setTextColor(Color.parseColor("#FF3737"));
            unitTv.setTextColor(Color.parseColor("#FF3737"));
        }
        titleTv.setText(course.courseTitle);
        Glide.with(getActivity())
                .load(course.lecturerPicture)
                .apply(new RequestOptions()
                        .error(R.drawable.icon_avatar_default)
                        .placeholder(R.drawable.icon_avatar_default))
                .into(avatarIv);

        nameTv.setText(course.lecturerName);
        buyCountTv.setText(course.buyTimes + "人已购");
        //中划线
        actualPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        actualPriceTv.setText(course.highPrice);
        priceTv.setText(course.price);

        // The promotion text is formatted with accent-coloured values and then hidden with GONE,
        // so it takes no space.
        promotionTimeTv.setText(StringUtils.formatTextStyle1(getResources().getColor(R.color.colorAccent),
                getString(R.string.msg_format_promotion_time),
                "6", "40", "30"));
        promotionTimeTv.setVisibility(View.GONE);
        totalTv.setText(course.price);

        // Labels lay out three per row, and ChannelViewBinder2 draws each String item.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        labelRv.setLayoutManager(manager);
        adapter.register(String.class, new ChannelViewBinder2());
        adapter.setItems(course.getLabels());
        labelRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // throttleFirst drops taps within 500 ms of the last accepted one, so a quick double tap
        // sends one charge request. The arguments are read at tap time, including the raw point
        // text and the displayed total.
        RxView.clicks(payNowBt)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.chargeByAlipay(course.id, aliPayRb.isChecked(),
                        integralEt.getText().toString(), totalTv.getText().toString(), course.price));
    }

    /**
     * Stores the balance that unlocks point entry and shows it in the field hint. A value of 0 or
     * less keeps the field forced to 0.
     */
    @Override
    public void onUserIntegralResult(int integral) {
        this.integrals = integral;
        integralEt.setHint(getString(R.string.format_can_use_integral, integral));
    }

    /**
     * Stores the conversion ratio used by updatePrice. Any value of 0 or more unlocks entry once
     * the balance is also positive.
     */
    @Override
    public void onExchangeRatioResult(int ratio) {
        this.ratio = ratio;
        exchangeInfoTv.setText(ratio + "积分可抵扣1元");
    }
}
