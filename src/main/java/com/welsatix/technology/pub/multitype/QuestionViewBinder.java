/*
 * Shows UserProtocol entries as rows for frequently asked questions, with a question view and an
 * answer view in each row from item_question.
 */
package com.welsatix.technology.pub.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatix.technology.R;
import com.welsatix.technology.pub.mode.UserProtocol;

import me.drakeet.multitype.ItemViewBinder;

public class QuestionViewBinder extends ItemViewBinder<UserProtocol, QuestionViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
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
            // The child views are looked up once for each holder and then reused on every bind.
            questionTv = (TextView) itemView.findViewById(R.id.questionTv);
            answerTv = (TextView) itemView.findViewById(R.id.answerTv);
        }

        /**
         * Adds "Q:" and "A:" in front of the texts, so question "Login?" is shown as "Q:Login?".
         * The content string is shown as it is, without getPureText.
         */
        void setData(UserProtocol question) {
            questionTv.setText("Q:" + question.question);
            answerTv.setText("A:" + question.content);
        }
    }
}
