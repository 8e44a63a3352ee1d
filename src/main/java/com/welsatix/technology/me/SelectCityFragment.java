/*
 * Lets the user pick a city from a grid of hot cities or from an alphabetical list with sticky
 * letter headers and a side bar for jumping between letters, and returns the name to the calling
 * activity. The full list is loaded with an empty query at start, and again with the typed text
 * when the keyboard's search action fires. Each successful list result clears the adapter and the
 * letter map and refills both, so side-bar letters and scroll targets match the rows shown.
 */
package com.welsatix.technology.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welsatix.technology.R;
import com.welsatix.technology.me.mutitype.City;
import com.welsatix.technology.me.mutitype.CityListWithHeadersAdapter;
import com.welsatix.technology.me.mutitype.CityWrapper;
import com.welsatix.technology.me.mutitype.HotCityViewBinder;
import com.welsatix.technology.me.presenter.SelectCityPresenter;
import com.welsatix.technology.widget.PureRowTextView;
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/select/city")
public class SelectCityFragment extends ToolbarFragment implements SelectCityPresenter.View, OnQuickSideBarTouchListener {
    @BindView(R.id.hotRv)
    RecyclerView hotRv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.currentCityTv)
    PureRowTextView currentCityTv;
    @BindView(R.id.cityRv)
    RecyclerView cityRv;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    /**
     * Maps a section letter to the row of its first city in the list. It is rebuilt on each load.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    MultiTypeAdapter hotAdater;
    CityListWithHeadersAdapter adapter;
    SelectCityPresenter presenter;

    @Override
    public int layoutRes() {
        return R.layout.frag_select_area;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setCenterTitle(R.string.area_chose);
        currentCityTv.setText("当前：杭州");
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        presenter = new SelectCityPresenter(this);

        hotAdater = new MultiTypeAdapter();
        // Hot cities are plain strings; a tap returns the string at that position.
        hotAdater.register(String.class, new HotCityViewBinder(p -> setResult(hotAdater.getItems().get(p).toString())));
        hotRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        hotRv.setAdapter(hotAdater);

        cityRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list click gives a row position, and that row's cityName is returned.
        adapter = new CityListWithHeadersAdapter(position -> setResult(adapter.getItem(position).cityName));
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        cityRv.addItemDecoration(headersDecor);
        cityRv.setAdapter(adapter);

        presenter.loadCityList("");
        presenter.loadHotCity();
        // Only IME_ACTION_SEARCH starts a query; other editor actions are ignored.
        RxTextView.editorActions(searchEt).subscribe(i -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                presenter.loadCityList(searchEt.getText().toString());
            }
        });
    }


    /**
     * Puts the name under "data" with RESULT_OK, then leaves through onBackPressed, so the caller
     * gets the result as this screen closes.
     */
    private void setResult(String s) {
        Intent intent = new Intent();
        intent.putExtra("data", s);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }


    @Override
    public void onHotCityResult(boolean isSuccess, Items data, String msg) {
        // The items are shown whatever isSuccess says.
        hotAdater.setItems(data);
        hotAdater.notifyDataSetChanged();
    }

    @Override
    public void onCityListResult(boolean isSuccess, List<CityWrapper> data, String msg) {
        // On failure the previous list and letters stay in place.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
            return;
        }
        adapter.clear();
        letters.clear();
        List<String> customLetters = new ArrayList<>();
        int position = 0;
        for (CityWrapper wrapper : data) {
            if (null != wrapper.object) {
                for (City city : wrapper.object) {
                    // Each city gets its group's letter, which the sticky headers use.
                    city.firstCharacter = wrapper.firstCharacter;
                }
                adapter.addAll(wrapper.object);
            }

            // A group's letter maps to the number of cities before it: groups A with 3 cities then
            // B with 2 give A to 0 and B to 3. A repeated letter keeps its first row, and a group
            // with a null city list still registers its letter but adds no rows.
            String letter = wrapper.firstCharacter;
            if (!letters.containsKey(letter)) {
                // The stored value is the row of the group's first city, for scrollToPosition.
                letters.put(letter, position);
                customLetters.add(letter);
            }
            if (null != wrapper.object) {
                position += wrapper.object.size();
            }
        }

        // The side bar shows only letters present in the data, in order of first appearance.
        quickSideBarView.setLetters(customLetters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip follows the touch, and a letter with no group scrolls nothing.
        quickSideBarTipsView.setText(letter, position, y);
        if (letters.containsKey(letter)) {
            cityRv.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tip is visible only while the finger is on the side bar.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }
}
