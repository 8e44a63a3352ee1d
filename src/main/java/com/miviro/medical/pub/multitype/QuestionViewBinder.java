/*
 * Binds UserProtocol entries, such as those QuestionPresenter loads, to a question-and-answer row
 * from item_question.
 */
package com.miviro.medical.pub.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.medical.R;
import com.miviro.medical.pub.mode.UserProtocol;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @desc 问答列表
 */

public class QuestionViewBinder extends ItemViewBinder<UserProtocol, QuestionViewBinder.Holder> {

  @NonNull
  @Override
  protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                      @NonNull ViewGroup parent) {
    return new Holder(inflater.inflate(R.layout.item_question, parent, false));
  }

  @Override
  protected void onBindViewHolder(@NonNull Holder holder, @NonNull UserProtocol item) {
    holder.setData(item);
  }

  static class Holder extends RecyclerView.ViewHolder {
    TextView questionTv;

    TextView answerTv;

    public Holder(View itemView) {
      super(itemView);
      // Both text views are looked up once per holder and reused each time it is rebound.
      questionTv = itemView.findViewById(R.id.questionTv);
      answerTv = itemView.findViewById(R.id.answerTv);
    }

    void setData(UserProtocol question) {
      // A null question field prints as "Q:null" through string concatenation.
      questionTv.setText("Q:" + question.question);
      // The answer comes from content (HTML), not a separate answer field, shown as plain text.
      answerTv.setText("A:" + question.getPureText());
    }
  }
}
