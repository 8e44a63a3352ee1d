/*
 * Builds the editor's fixed toolbar actions, each pairing an icon with a command string, and
 * delivers them at once without any request.
 */
package com.miviro.medical.pub.presenter;

import com.miviro.medical.R;
import com.miviro.medical.base.multitype.mode.RichEditorAction;
import com.miviro.medical.base.presenter.BasePresenter;
import com.miviro.medical.base.presenter.IBaseView;

import me.drakeet.multitype.Items;

/**
 * The tools of the rich editor.
 */
public class RichEditorPresenter extends BasePresenter<RichEditorPresenter.View> {
  public RichEditorPresenter(View iBaseView) {
    super(iBaseView);
  }

  public void load() {
    Items items = new Items();
    items.add(new RichEditorAction(R.drawable.ic_format_bold, "bold"));
    items.add(new RichEditorAction(R.drawable.ic_format_italic, "italic"));
    // The command strings are passed on unchanged, and the order of these adds is the order the
    // view receives.
    items.add(new RichEditorAction(R.drawable.ic_format_list, "insertUnorderedList"));
    getView().onLoadResult(items);
  }

  public interface View extends IBaseView.IActivityView {
    void onLoadResult(Items data);
  }
}
