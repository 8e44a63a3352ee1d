/*
 * Builds a fixed list of thirty placeholder strings for a chosen search category and hands it
 * straight to the view. load runs synchronously on the caller's thread and always reports success
 * with an empty error message.
 */
package com.miviro.medical.base.presenter;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.drakeet.multitype.Items;

public class CommonSearchPresenter extends BasePresenter<ICommonView> {

    public CommonSearchPresenter(ICommonView iCommonView) {
        super(iCommonView);
    }

    /**
     * Each pass appends the category's prefix followed by the index, so a valid type gives entries
     * ending 0 through 29. A type that matches no case still reaches the view as success with an
     * empty Items list.
     */
    public void load(@Type int type) {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            switch (type) {
                case Type.COMPANY:
                    items.add("单位" + i);
                    break;
                case Type.POST:
                    items.add("岗位" + i);
                    break;
                case Type.ROOM:
                    items.add("科室" + i);
                    break;
                case Type.HOSPITAL:
                    items.add("省立同德医院" + i);
                    break;
                case Type.JOB_TITLE:
                    items.add("职称" + i);
                    break;
                case Type.ADMIN_POST:
                    items.add("行政职务" + i);
                    break;
                case Type.SCHOOL:
                    items.add("学校" + i);
                    break;
                case Type.MAJOR:
                    items.add("专业" + i);
                    break;

            }
        }
        getView().onLoadResult(true, items,"");
    }

    /**
     * The values do not follow declaration order: HOSPITAL is 1, ROOM is 2 and COMPANY is 7.
     * Callers passing raw ints must use these values, not the listing position.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.COMPANY, Type.POST, Type.ROOM, Type.HOSPITAL, Type.JOB_TITLE, Type.ADMIN_POST, Type.SCHOOL, Type.MAJOR})
    public static @interface Type {
        int COMPANY = 7;
        int POST = 8;
        int ROOM = 2;
        int HOSPITAL = 1;

        int JOB_TITLE = 3;
        int ADMIN_POST = 4;

        int SCHOOL = 5;
        int MAJOR = 6;
    }

}
