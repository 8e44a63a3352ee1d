/*
 * Hosts a tab strip and pager of topic lists: three fixed tabs come first, followed by user-chosen
 * channels that the presenter loads and the channel manager screen can replace. A SparseArray
 * keyed by page position and the parallel titles list together drive a FragmentStatePagerAdapter.
 * Every change goes through resetLabels, which trims pages past index 2, appends one child
 * fragment per label and notifies the adapter. The toolbar buttons route to channel management
 * (login required), search, publishing and a camera-gated scanner.
 */
package com.miviro.medical.interact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.BaseApp;
import com.miviro.base.BaseFragment;
import com.miviro.base.utils.RouteUtils;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.interact.presenter.InteractPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InteractFragment extends BaseFragment implements InteractPresenter.View {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Reads straight from fragmentSparseArray and titles, so both must be updated before
     * notifyDataSetChanged is called.
     */
    FragmentStatePagerAdapter adapter;
    InteractPresenter presenter;

    /**
     * Child pages keyed by their pager position; keys stay contiguous from 0 because entries are
     * only removed from the end and appended at size().
     */
    SparseArray<Fragment> fragmentSparseArray;
    /**
     * Tab labels in page order; getPageTitle indexes it by position, so it must hold at least as
     * many entries as fragmentSparseArray.
     */
    List<Label> titles = new ArrayList<>();

    @Override
    public int layoutRes() {
        return R.layout.frag_interact;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The three fixed tabs; resetLabels and onActivityResult keep indices 0 to 2 and only
        // touch what follows.
        titles.add(new Label("POPULARTOPIC", "热门"));
        titles.add(new Label("FOLLOWTOPIC", "关注"));
        titles.add(new Label("FOUNDTOPIC", "发现"));

        fragmentSparseArray = new SparseArray<>();
        fragmentSparseArray.put(0, (InteractChildFragment.newInstance(titles.get(0))));
        fragmentSparseArray.put(1, InteractChildFragment.newInstance(titles.get(1)));
        fragmentSparseArray.put(2, InteractChildFragment.newInstance(titles.get(2)));

        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Lets notifyDataSetChanged drop pages that resetLabels removed: a fragment still
                // in the array keeps its key as its position, while one no longer in it gets
                // POSITION_NONE and is destroyed. For example, after keys 3 and 4 are deleted and
                // a new label is put at 3, the old fragment from key 4 is not found (index -1) and
                // is removed.
                int index = fragmentSparseArray.indexOfValue((Fragment) object);
                return index >= 0 ? fragmentSparseArray.keyAt(index) : POSITION_NONE;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position).name;
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        presenter = new InteractPresenter(this);
        // Keeps every page alive rather than only one neighbour on each side, so switching tabs
        // does not recreate a list; resetLabels updates the limit as the count changes.
        viewPager.setOffscreenPageLimit(fragmentSparseArray.size());
        // The result arrives in onLoadResult, which hands the labels to resetLabels.
        presenter.load();
    }

    @OnClick(R.id.classifyBt)
    void onChannelClick() {
        // needLogin has already opened the login route when it returns true.
        if (needLogin()) return;
        // Sends the current labels under "data" with request code 1000; the edited list comes back
        // to onActivityResult under the same key.
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/channel_manager").build())
                .withParcelableArrayList("data", (ArrayList<? extends Parcelable>) titles)
                .navigation(getActivity(), 1000);
    }

    @OnClick(R.id.searchBt)
    void onSearchClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/search").build()).navigation(getActivity());
    }

    @OnClick(R.id.addBt)
    void onAddClick() {
        ARouter.getInstance().build(RouteUtils.createFragment("/user/publish/topic").build()).navigation(getActivity());
    }

    @OnClick(R.id.scanBt)
    void onScanClick() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.CAMERA).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        // On denial, offers a button that opens this app's system settings page so
                        // the camera permission can be granted there.
                        new AlertDialog.Builder(getActivity()).setMessage("前往设置拍照权限")
                                .setPositiveButton("前往",
                                        (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }).show();
                    } else {
                        ARouter.getInstance().build(RouteUtils.create("/pub/scanner").build())
                                .navigation(getActivity());
                    }
                });

    }

    /**
     * The bundle becomes the fragment's arguments, which survive recreation by the system.
     */
    public static InteractFragment newInstance(Bundle bundle) {
        InteractFragment fragment = new InteractFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadResult(boolean isSuccess, List<Label> data, String msg) {
        // On failure only the message is shown and the current tabs stay as they are.
        if (isSuccess) {
            resetLabels(data);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the tabs unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        List<Label> labels = data.getParcelableArrayListExtra("data");
        // Pages and titles after index 2 are both cleared before resetLabels appends the returned
        // labels, so the fixed three tabs are followed only by the newly chosen channels.
        if (fragmentSparseArray.size() > 3) {
            for (int i = fragmentSparseArray.size() - 1; i >= 3; i--) {
                Fragment fragment = fragmentSparseArray.get(i);
                if (fragment != null && fragment.isDetached()) fragment.onDestroy();
                fragmentSparseArray.delete(i);
            }
        }
        if (titles.size() > 3) {
            // Walks backwards so removing by index does not shift entries still to be visited.
            for (int i = titles.size() - 1; i >= 3; i--) {
                titles.remove(i);
            }
        }

        resetLabels(labels);
    }

    private void resetLabels(List<Label> data) {
        // the first three tabs are fixed; only the user's channels after them are replaced
        if (fragmentSparseArray.size() > 3) {
            for (int i = fragmentSparseArray.size() - 1; i >= 3; i--) {
                Fragment fragment = fragmentSparseArray.get(i);
                if (fragment != null && fragment.isDetached()) fragment.onDestroy();
                fragmentSparseArray.delete(i);
            }
        }

        if (data != null && !data.isEmpty()) {
            // New keys start at the current size, which is 3 after trimming; two labels end up at
            // keys 3 and 4.
            int i = fragmentSparseArray.size();
            for (Label label : data) {
                // Labels with no labelId fall back to their id before the child fragment is
                // created from them.
                if (TextUtils.isEmpty(label.labelId))
                    label.labelId = label.id;
                titles.add(label);
                fragmentSparseArray.put(i, InteractChildFragment.newInstance(label));
                i++;
            }
        }
        // After every reset the pager returns to the first fixed tab and the offscreen limit
        // follows the new page count.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(fragmentSparseArray.size());
    }

    private boolean needLogin() {
        // The user is read from the app-wide tag "user"; a missing user counts as logged out.
        User user = (User) BaseApp.getInstance().getTag("user");
        boolean needLogin = false;
        if (user == null || !user.isLogined()) {
            needLogin = true;
            // greenChannel skips ARouter interceptors for this route, and the caller stops its own
            // action when true is returned.
            ARouter.getInstance().build(RouteUtils.createFragment("/pub/getUserInfo").build()).greenChannel()
                    .navigation(getActivity());
        }
        return needLogin;
    }
}
