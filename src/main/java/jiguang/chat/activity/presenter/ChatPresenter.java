/*
 * Chat-screen presenter that asks the backend whether the signed-in user follows another account
 * and sends operations on an object, returning each result to the view through its callbacks. Both
 * requests strip a marker from the incoming id and use the user read from the app's "user" tag.
 */
package jiguang.chat.activity.presenter;

import com.welsatix.technology.api.AppTransformer;
import com.welsatix.technology.api.MiviroService;
import com.welsatix.technology.api.mode.User;
import com.welsatix.technology.base.presenter.BasePresenter;
import com.welsatix.technology.base.presenter.IBaseView;
import com.miviro.base.BaseApp;

public class ChatPresenter extends BasePresenter<ChatPresenter.View> {

    public interface View extends IBaseView.IActivityView {
        void onFollowStatusResult(boolean success, String msg, String followStatus);
        void onOperateResult(boolean success, String msg, String followStatus);
    }

    /**
     * Read once when the presenter is built, so a later change to the stored user is not seen.
     */
    User user = (User) BaseApp.getInstance().getTag("user");

    public ChatPresenter(View view) {
        super(view);

    }

    public void load(String uid) {

        // Without a logged-in user, neither a request nor a view callback happens.
        if (user == null || !user.isLogined()){
            return;
        }

        MiviroService.api().getFollowStatus(getRealId(uid),user.getId())
                .compose(new AppTransformer<>(getView()))
                .subscribe(result -> getView().onFollowStatusResult(result.isSuccess(), result.msg,result.data));
    }

    public void objectOperate(String objId, String objType, String status) {
        getView().showProgress(true);
        MiviroService.api().objectOperate(getRealId(objId),user.getId(),objType,status)
                .compose(new AppTransformer<>(getView()))
                .subscribe(result -> getView().onOperateResult(result.isSuccess(), result.msg,status));
    }

    // Strips the "lingou" prefix used for chat account ids
    private String getRealId(String uid) {
        // Every occurrence is removed, not just a leading one: "lingou12" becomes "12".
        String realId = uid.replace("lingou","");
        return realId;
    }
}
