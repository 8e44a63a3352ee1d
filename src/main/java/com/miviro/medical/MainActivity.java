/*
 * The ViewPager and RadioGroup are kept in step both ways: a page change checks the matching tab
 * id, and a checked tab moves the pager without animation. TAB_IDS gives the index-to-id mapping
 * in both directions. showTabs installs a fresh adapter whose pages come from ARouter routes, with
 * InteractFragment at index 2. It runs at start and again on each login event, with the current
 * page restored afterwards. Activity results whose request code has a zero upper half are handed
 * to every fragment the manager holds.
 */
package com.miviro.medical;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseActivity;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.base.presenter.IBaseView;
import com.miviro.medical.interact.InteractFragment;
import com.miviro.medical.me.presenter.IMLoginPresenter;
import com.miviro.medical.utils.Constants;
import com.miviro.medical.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main screen: tabs course, meeting, interaction and me. The "tab" (int) or "data" (string)
 * extra selects a tab; a login or logout ("login", "exist" on RxBus) makes the tabs anew. A
 * logged-in user is logged in to the chat too.
 */
@Route(path = "/pub/main")
public class MainActivity extends BaseActivity implements IBaseView {

    /**
     * The order fixes each tab's page index; getItem's positions and selectTab's numbers follow
     * it, so reordering means changing both.
     */
    private static final int[] TAB_IDS = {R.id.tabCourse, R.id.tabMeet, R.id.tabInteract, R.id.tabMine};

    @BindView(R.id.mainPager)
    ViewPager viewPager;
    @BindView(R.id.mainTabs)
    RadioGroup tabGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Keeps all other pages alive (3 for 4 tabs), so switching tabs does not rebuild their
        // fragments.
        viewPager.setOffscreenPageLimit(TAB_IDS.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabGroup.check(TAB_IDS[position]);
            }
        });
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                // A checked id not found in TAB_IDS moves nothing.
                if (TAB_IDS[i] == checkedId) viewPager.setCurrentItem(i, false);
            }
        });
        showTabs();
        selectTab(getIntent());
        imLogin();

        RxBus.singleton().toObservable(String.class)
                .filter(event -> Constants.LOGIN.equals(event) || Constants.EXIST.equals(event))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // A new adapter may reset the pager, so the page the user was on is read
                    // before showTabs and set back after it.
                    int current = viewPager.getCurrentItem();
                    showTabs();
                    viewPager.setCurrentItem(current, false);
                    imLogin();
                });
    }

    private void imLogin() {
        User user = (User) MiviRoApp.getInstance().getTag("user");
        // Only a user whose isLogined() is true gets a chat login, keyed by the user's id; a
        // logout event rebuilds the tabs without one.
        if (user != null && user.isLogined()) new IMLoginPresenter(this).load(user.getId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the ones the
        // activity was started with.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * Results of pages that a tab started with navigation(activity, requestCode) go to the tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-zero upper 16 bits marks a code that the fragment machinery in super has already
        // routed to its fragment; only plain codes are broadcast here.
        if ((requestCode >> 16) != 0) return;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment gets the result, so each tab must ignore request codes it did not
            // send.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showTabs() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return (Fragment) ARouter.getInstance().build("/course/light_course").navigation(MainActivity.this);
                    case 1:
                        return (Fragment) ARouter.getInstance().build("/meet/main").navigation(MainActivity.this);
                    case 2:
                        return InteractFragment.newInstance(new Bundle());
                    default:
                        return (Fragment) ARouter.getInstance().build("/user/mine").navigation(MainActivity.this);
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // Brings the checked radio button in line with the pager's page after the adapter changes.
        tabGroup.check(TAB_IDS[viewPager.getCurrentItem()]);
    }

    private void selectTab(Intent intent) {
        int tab = intent.getIntExtra(Constants.TAB, -1);
        String data = intent.getStringExtra(Constants.DATA);
        // A tab int extra wins; the string extra counts only when no tab was given and it holds
        // digits only, e.g. "2" selects interaction.
        if (tab < 0 && !TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data)) tab = Integer.parseInt(data);
        // Indexes outside 0..3, such as 7 or -1, leave the current page as it is.
        if (tab >= 0 && tab < TAB_IDS.length) viewPager.setCurrentItem(tab, false);
    }
}
