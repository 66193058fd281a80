/*
 * Renders Work rows for several screens, choosing icons and click actions by the mode given at
 * construction. Mode 1 lets rows from the third onward be removed straight from the list. Mode 2
 * either posts delete and replace requests on EventBus or opens LocalWorkActivity, depending on
 * listType. Mode 3 is driven by the editable and makeMode flags together with each work's
 * showDelete and showMake flags. In mode 3 the last two rows act as entry points that open
 * DiyWorkActivity for music and books. Some actions edit the shared works list and refresh the
 * adapter; others only post EventBusMessage codes for a subscriber to act on.
 */
package britenex.buddha.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.db.WorkDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.activity.LocalWorkActivity;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的作业,DIY制作,本地制作，已经选择 适配器
 */
public class WorkAdapter extends SuperBaseAdapter<Work> {
    /**
     * Used only by the mode 3 delete icon, which removes the work from storage as well as from the
     * list.
     */
    private final WorkDao workDao;
    private final Context context;
    private boolean makeMode = false;
    /**
     * Together with makeMode, this picks which icon mode 3 shows. It also hides the mode 1 delete
     * icon when false. The setters below do not refresh rows.
     */
    private boolean editable = true;
    private int mode;//1已选  2.本地  3：制作
    /**
     * The same list object passed to the superclass, so removing from it changes what the adapter
     * displays once notified.
     */
    private List<Work> works;
    /**
     * Only read in mode 2, where 11 and 12 are the values handled; any other value leaves all
     * three icons hidden.
     */
    private final int listType;
    /**
     * Overwritten on every bind, so it holds the value from the most recently bound row.
     */
    private String titleTag = "";//判断是音还是金

    public WorkAdapter(Context context, List<Work> mData, int mode, int listType) {
        super(context, mData);
        this.context = context;
        this.mode = mode;
        works = mData;
        this.listType = listType;
        workDao = new WorkDao(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Work work, final int position) {
        try {
                /*
                    typeId: 100-经书；101-音乐；其他-普通项目
                 */
            switch (work.getTypeId()) {
                case 101:
                    holder.setText(R.id.adapter_work_text, "(" + context.getString(R.string.yin) + ")" + work.getItemName());
                    titleTag = context.getString(R.string.xuefo_music);
                    break;
                case 100:
                    holder.setText(R.id.adapter_work_text, "(" + context.getString(R.string.jin) + ")" + work.getItemName());
                    titleTag = context.getString(R.string.xuefo_book);
                    break;
                default:
                    holder.setText(R.id.adapter_work_text, work.getItemName());
                    titleTag = work.getItemName();
                    break;
            }

            switch (mode) {
                case 1:
                    // In mode 1 the first two rows never get a delete icon, so they cannot be
                    // removed from this screen.
                    if (position == 0 || position == 1) {
                        holder.setVisible(R.id.adapter_work_img2, false);
                    } else {
                        if (editable) {
                            holder.setVisible(R.id.adapter_work_img2, true);
                        } else {
                            holder.setVisible(R.id.adapter_work_img2, false);
                        }
                    }
                    holder.setVisible(R.id.adapter_work_img1, false);
                    holder.setVisible(R.id.adapter_work_img3, false);
                    holder.setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The confirm text is filled from works.get(position), using the
                            // position captured when this row was bound.
                            new DialogManage().showTwoButtonDialog((Activity) context, String.format(context.getString(R.string.confirm_delete_some), works.get(position).getItemName()), context.getString(R.string.cancel), context.getString(R.string.delete), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onFirstClick() {

                                }

                                @Override
                                public void onSecondClick() {
                                    // Removes from the shared list and rebinds every row, so each
                                    // row's listeners are recreated with its new position.
                                    works.remove(position);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    holder.setVisible(R.id.adapter_work_img1, false);
                    holder.setVisible(R.id.adapter_work_img2, false);
                    holder.setVisible(R.id.adapter_work_img3, false);
                    // All icons were hidden just above, so each listType case only has to turn one
                    // icon on.
                    switch (listType) {
                        case 11:
                            // For listType 11, img3 (replace) is shown on every row from position
                            // 2 on, whatever the list size.
                            if (position == 0 || position == 1) {
                                holder.setVisible(R.id.adapter_work_img3, false);
                            } else {
                                if (works.size() == 3) {
                                    holder.setVisible(R.id.adapter_work_img3, true);
                                } else {
                                    holder.setVisible(R.id.adapter_work_img3, true);
                                }
                            }
                            break;
                        case 12:
                            // For listType 12, img2 (delete) appears from position 2 on only when
                            // the list size is not 3. A size of 3 shows no delete icons; a size of
                            // 5 shows them on positions 2 to 4.
                            if (position == 0 || position == 1) {
                                holder.setVisible(R.id.adapter_work_img2, false);
                            } else {
                                if (works.size() == 3) {
                                    holder.setVisible(R.id.adapter_work_img2, false);
                                } else {
                                    holder.setVisible(R.id.adapter_work_img2, true);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    holder.setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new DialogManage().showTwoButtonDialog((Activity) context, String.format(context.getString(R.string.confirm_delete_some), works.get(position).getItemName()), context.getString(R.string.cancel), context.getString(R.string.delete), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onFirstClick() {

                                }

                                @Override
                                public void onSecondClick() {
                                    // Deletion here only posts code 3 with the work; the list is
                                    // left unchanged until a subscriber acts on the message.
                                    EventBus.getDefault().post(new EventBusMessage(3, work));
                                }
                            });
                        }
                    }).setOnClickListener(R.id.adapter_work_img3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //到本地替换项目
                            EventBus.getDefault().post(new EventBusMessage(4, work));
                            context.startActivity(new Intent(context, LocalWorkActivity.class).putExtra("AddWorkList", (Serializable) works).putExtra("EditWorkReplace", "replace"));

                        }
                    });

                    break;
                case 3:
                    // When editable and in make mode, the delete icon follows each work's
                    // showDelete flag. When editable but not in make mode, the add icon follows
                    // showMake instead.
                    if (editable) {
                        if (getMakeMode()) {
                            if (work.isShowDelete()) {
                                holder.setVisible(R.id.adapter_work_img2, true);
                            } else {
                                holder.setVisible(R.id.adapter_work_img2, false);
                            }
                            holder.setVisible(R.id.adapter_work_img1, false);
                        } else {
                            if (work.isShowMake()) {
                                holder.setVisible(R.id.adapter_work_img1, true);
                                // The last two positions get the work_right icon instead of
                                // work_add. With 5 works these are positions 3 and 4, which the
                                // click handler below treats as the music and book entries.
                                if (works.size() - 1 == position || works.size() - 2 == position) {
                                    holder.setImageResource(R.id.adapter_work_img1, R.drawable.work_right);
                                } else {
                                    holder.setImageResource(R.id.adapter_work_img1, R.drawable.work_add);
                                }
                            } else {
                                holder.setVisible(R.id.adapter_work_img1, false);
                            }
                            holder.setVisible(R.id.adapter_work_img2, false);
                        }
                        holder.setVisible(R.id.adapter_work_img3, false);
                    } else {
                        // When not editable, img3 is shown if either showDelete or showMake is
                        // set. It uses the same last-two-rows rule to pick work_right over
                        // work_replace.
                        if (work.isShowDelete()) {
                            holder.setVisible(R.id.adapter_work_img3, true);
                            if (works.size() - 1 == position || works.size() - 2 == position) {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_right);
                            } else {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_replace);
                            }
                        } else if (work.isShowMake()) {
                            holder.setVisible(R.id.adapter_work_img3, true);
                            if (works.size() - 1 == position || works.size() - 2 == position) {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_right);
                            } else {
                                holder.setImageResource(R.id.adapter_work_img3, R.drawable.work_replace);
                            }
                        } else {
                            holder.setVisible(R.id.adapter_work_img3, false);
                        }
                        holder.setVisible(R.id.adapter_work_img2, false);
                        holder.setVisible(R.id.adapter_work_img1, false);
                    }

                    holder.setOnClickListener(R.id.adapter_work_img1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the music picker for the last row and the book picker for the
                            // second to last, both with work_type 9. Any other row posts code 5
                            // with its work.
                            if (position == works.size() - 1) {//最后一项：添加音乐
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.WORK_MUSIC_NAME).putExtra("work_type", 9));
                            } else if (position == works.size() - 2) {//倒数第二项：添加书籍
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.WORK_BOOK_NAME).putExtra("work_type", 9));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(5, work));//添加回调到制作作业
                            }
                        }
                    }).setOnClickListener(R.id.adapter_work_img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes from storage first, then from the shared list. It then
                            // refreshes so positions captured by other rows' listeners are
                            // rebuilt.
                            workDao.delete(work);
                            works.remove(position);
                            notifyDataSetChanged();
                        }
                    }).setOnClickListener(R.id.adapter_work_img3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Mirrors the img1 handler but passes work_type 8. Rows other than the
                            // last two post code 2 instead of 5.
                            if (position == works.size() - 1) {//最后一项：添加音乐
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.WORK_MUSIC_NAME).putExtra("work_type", 8));
                            } else if (position == works.size() - 2) {//倒数第二项：添加书籍
                                context.startActivity(new Intent(context, DiyWorkActivity.class).putExtra("DiyWorkType", WorkConstant.WORK_BOOK_NAME).putExtra("work_type", 8));
                            } else {
                                EventBus.getDefault().post(new EventBusMessage(2, work));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Exceptions while binding are reported rather than thrown, which can leave a row with
            // stale icons from its previous use.
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * The getters and setters below only read or write the flags. Callers must call
     * notifyDataSetChanged for visible rows to change.
     */
    public boolean getEditable() {
        return editable;
    }

    public boolean getMakeMode() {
        return makeMode;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMakeMode(boolean makeMode) {
        this.makeMode = makeMode;
    }

    @Override
    protected int getItemViewLayoutId(int i, Work work) {
        return R.layout.adapter_work;
    }
}
