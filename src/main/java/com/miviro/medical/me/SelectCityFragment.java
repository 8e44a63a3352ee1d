/*
 * Lets the user pick a city and returns its name to the calling screen. SelectCityPresenter fills
 * two lists: hot cities in a three-column grid, and all cities grouped by first letter in a list
 * with sticky headers. onCityListResult records each letter's first row in letters and hands the
 * letters to the side bar, whose touches then scroll cityRv to that row. The keyboard's search
 * action reloads the grouped list with the typed query. A tap in either list ends in setResult.
 */
package com.miviro.medical.me;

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
import com.miviro.base.ToolbarFragment;
import com.miviro.base.utils.ToastUtils;
import com.miviro.medical.R;
import com.miviro.medical.me.mutitype.City;
import com.miviro.medical.me.mutitype.CityListWithHeadersAdapter;
import com.miviro.medical.me.mutitype.CityWrapper;
import com.miviro.medical.me.mutitype.HotCityViewBinder;
import com.miviro.medical.me.presenter.SelectCityPresenter;
import com.miviro.medical.widget.PureRowTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/user/select/city")
public class SelectCityFragment extends ToolbarFragment implements SelectCityPresenter.View, OnQuickSideBarTouchListener {
    @Override
    public int layoutRes() {
        return R.layout.frag_select_area;
    }

    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;

    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;

    @BindView(R.id.hotRv)
    RecyclerView hotRv;

    @BindView(R.id.cityRv)
    RecyclerView cityRv;

    @BindView(R.id.currentCityTv)
    PureRowTextView currentCityTv;

    @BindView(R.id.searchEt)
    EditText searchEt;

    CityListWithHeadersAdapter adapter;
    MultiTypeAdapter hotAdater;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setCenterTitle(R.string.area_chose);
        // The current-city line shows fixed text.
        currentCityTv.setText("当前：杭州");
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        presenter = new SelectCityPresenter(this);

        hotAdater = new MultiTypeAdapter();
        // The tapped hot item is converted with toString and returned as the result.
        hotAdater.register(String.class, new HotCityViewBinder(p -> setResult(hotAdater.getItems().get(p).toString())));
        hotRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        hotRv.setAdapter(hotAdater);

        cityRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A tap returns the cityName of the city at that adapter position.
        adapter = new CityListWithHeadersAdapter(position -> setResult(adapter.getItem(position).cityName));
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        cityRv.addItemDecoration(headersDecor);
        cityRv.setAdapter(adapter);

        // The first load uses an empty query.
        presenter.loadCityList("");
        presenter.loadHotCity();

        // Only the search action reloads; other editor actions are ignored, and typing alone does
        // not filter the list.
        RxTextView.editorActions(searchEt).subscribe(i -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                presenter.loadCityList(searchEt.getText().toString());
            }
        });
    }

    /**
     * Returns the chosen name under the "data" extra with RESULT_OK, then closes through the
     * activity's back handling.
     */
    private void setResult(String result) {
        final Intent intent = new Intent();
        intent.putExtra("data", result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    SelectCityPresenter presenter;

    /**
     * Maps each letter to the first row of its group in cityRv; it is replaced on every list load
     * and read by onLetterChanged.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    @Override
    public void onHotCityResult(boolean isSuccess, Items data, String msg) {
        // The hot list is replaced with the new items each time.
        hotAdater.setItems(data);
        hotAdater.notifyDataSetChanged();
    }

    @Override
    public void onCityListResult(boolean isSuccess, List<CityWrapper> data, String msg) {
        if (!isSuccess) {
            ToastUtils.showShort(msg);
            return;
        }
        // The adapter and the letter map are both reset, so rows and positions from an earlier
        // search cannot mix with the new ones.
        adapter.clear();
        letters = new HashMap<>();
        List<String> customLetters = new ArrayList<>();
        int position = 0;
        for (CityWrapper cityWrapper : data) {
            if (cityWrapper.object != null) {
                for (City city : cityWrapper.object) {
                    // Each city gets its group's letter, so every row carries the letter of its
                    // group.
                    city.firstCharacter = cityWrapper.firstCharacter;
                }
                adapter.addAll(cityWrapper.object);
            }
            String letter = cityWrapper.firstCharacter;
            // A repeated letter keeps its first position. A group with a null list still gets its
            // letter, which points at the row where the next group starts. For groups A with 3
            // cities and B with 2, A maps to 0 and B to 3.
            if (!letters.containsKey(letter)) {
                // The stored position is the adapter row of the group's first city.
                letters.put(letter, position);
                customLetters.add(letter);
            }
            position += cityWrapper.object == null ? 0 : cityWrapper.object.size();
        }
        // The side bar lists only the letters present in this result, in the order the groups
        // arrived.
        quickSideBarView.setLetters(customLetters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip follows the touched letter even when no group has it.
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            cityRv.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tip is visible only while the side bar is being touched.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }
}
