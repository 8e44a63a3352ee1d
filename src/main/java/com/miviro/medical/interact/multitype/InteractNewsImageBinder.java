/*
 * Shows InteractNews items as rows of the item_interact_image layout in a multitype list. The
 * binder creates a Holder per row. On every bind it hands the holder the item and the optional
 * long-click listener given at construction. A tap on a row opens the topic detail route. A long
 * press asks for confirmation and, once accepted, reports the row's adapter position and item to
 * the listener. The row shows fixed text and drawables, not fields of the item.
 */
package com.miviro.medical.interact.multitype;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.R;
import com.miviro.medical.interact.multitype.model.InteractNews;
import com.miviro.medical.widget.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import me.drakeet.multitype.ItemViewBinder;

public class InteractNewsImageBinder extends ItemViewBinder<InteractNews, InteractNewsImageBinder.Holder> {

  /**
   * This is null after the no-argument constructor, and then long presses show no dialog.
   */
  OnItemLongClickListener longClickListener;

  public InteractNewsImageBinder() {
  }

  public InteractNewsImageBinder(OnItemLongClickListener<InteractNews> longClickListener) {
    this.longClickListener = longClickListener;
  }

  @NonNull
  @Override
  protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_interact_image, parent, false);
    return new Holder(root);

  }

  @Override
  protected void onBindViewHolder(@NonNull Holder holder, @NonNull InteractNews item) {
    holder.setData(item, longClickListener);
  }


  static class Holder extends RecyclerView.ViewHolder {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.avatarIv)
    QMUIRadiusImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.collectTv)
    TextView collectTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.readTv)
    TextView readTv;
    OnItemLongClickListener<InteractNews> longClickListener;
    InteractNews item;

    /**
     * The long-click handler reads longClickListener and item when the press happens, so a
     * recycled row acts on whatever setData stored last, not on the values it had at creation.
     */
    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The tap passes no extras, so every row opens the same destination.
      itemView.setOnClickListener(v -> {
        ARouter.getInstance().build(RouteUtils.createFragment("/interact/topic/detail").build())
            .navigation(itemView.getContext());
      });

      itemView.setOnLongClickListener(v -> {
        if (longClickListener != null) {
          new AlertDialog.Builder(itemView.getContext())
              .setMessage(R.string.text_delete_item)
              .setPositiveButton(R.string.sure, (dialog, which) -> {
                dialog.dismiss();
                longClickListener.item(getAdapterPosition(), item);
              }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
          })
              .create()
              .show();
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
      });
    }


    /**
     * Only the listener and the item are kept from the arguments. Every view gets the same values
     * whatever the item holds.
     */
    void setData(InteractNews item, OnItemLongClickListener<InteractNews> longClickListener) {
      this.longClickListener = longClickListener;
      this.item = item;
      titleTv.setText("多吃蔬菜水果有哪些好处?");

      contentTv
          .setText("蔬菜中的纤维质不能被人体的肠胃所吸收，但本身会吸收大量的水分，来增加粪便形成的软度，有益排便。多吃纤维质可以促…");

      iv.setImageResource(R.drawable.icon_interact_default);
      avatarIv.setImageResource(R.drawable.icon_qq);
      collectTv.setText("233");
      readTv.setText("233");
      commentTv.setText("233");
    }

  }
}
