/*
 * Searches department dictionaries by keyword and can be limited to one parent department. It
 * turns each group the server returns into a header string followed by that group's entries, and
 * passes the flat list to the view.
 */
package com.welsatix.technology.pub.presenter;

import android.text.TextUtils;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.ILoadMoreView;
import com.welsatix.technology.pub.interf.ISearchType;
import com.welsatix.technology.pub.mode.SectionInfo;

import me.drakeet.multitype.Items;

public class CommonTypeSearchPresenter extends BasePresenter<ILoadMoreView> {
    String type;
    /**
     * Remembers the last parentId, so that load(keyword) searches again under the same parent.
     */
    String parentId;

    public CommonTypeSearchPresenter(ILoadMoreView view, String type) {
        super(view);
        this.type = type;
    }

    public void load(String keyword, String parentId) {
        loadData(keyword, parentId);
    }

    public void load(String keyword) {
        loadData(keyword, parentId);
    }

    private void loadData(String keyword, String parentId) {
        // Always overwritten, so load(keyword, null) clears the stored parent for later calls.
        this.parentId = parentId;
        getView().showProgress(true);
        // Once any non-empty parentId has been seen, type stays DEPARTMENTTWO, because nothing
        // sets it back.
        if (!TextUtils.isEmpty(parentId)) type = ISearchType.DEPARTMENTTWO;
        // A null parentId is sent as an empty string.
        String pId = TextUtils.isEmpty(parentId) ? "" : parentId;
        MiviroService.api()
                .getSectionList(pId, keyword, type)
                .compose(new AppTransformer<>(getView()))
                .subscribe(response -> {
                    Items items = new Items();
                    if (response.data != null) {
                        for (SectionInfo sectionInfo :
                                response.data) {
                            // Flattens the groups. Group "A" with departments d1 and d2, followed
                            // by an empty group "B", gives ["A", d1, d2, "B"], so an empty group
                            // still shows its header.
                            items.add(sectionInfo.section);
                            if (sectionInfo.content == null || sectionInfo.content.isEmpty()) continue;
                            items.addAll(sectionInfo.content);
                        }
                    }
                    // Passes false for the third flag, which HospitalSearchPresenter sets from
                    // isEnd(), and hands over the whole list in one call.
                    getView().onLoadResult(response.isSuccess(), response.msg, false, items);
                });
    }
}
