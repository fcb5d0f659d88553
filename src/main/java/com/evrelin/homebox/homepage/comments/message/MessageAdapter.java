/*
 * Binds a list of comment items to rows, where each row holds three alternative sub-layouts: like,
 * text and voice. On each bind it picks one sub-layout from the item's content and resource info,
 * hides the other two, and stores the adapter position as the visible sub-layout's tag. Click
 * listeners are attached once per holder when it is created. They read that tag back to fetch the
 * item from mData and pass it to the single OnCommentItemClickListener. Because the tag is the
 * only source of position, every list change needs notify calls that rebind the affected rows.
 * updateView, removeItem and delete make those calls.
 */
package com.evrelin.homebox.homepage.comments.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter<T> extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Set through setOnItemClickListener. While it is null, taps do nothing and long clicks return
     * false, so they are not consumed.
     */
    public OnCommentItemClickListener<T> mOnItemClickListener;
    /**
     * The same list object the caller passed in, not a copy, so changes made by the caller or by
     * delete are seen by both sides.
     */
    private List<T> mData;
    private Context mContext;

    public MessageAdapter(List<T> dataList, Context context) {
        this.mData = dataList;
        this.mContext = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(v);
        // Listeners are set here, once per holder, not in onBindViewHolder. They look up the
        // position only at click time, so they stay correct after the holder is rebound to another
        // item.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        try {
            // Every item must be a CommonExlfBean. A failed cast or bind is only
            // printed, and the holder keeps whatever it showed before.
            showCommentsList(holder, position, (CommonExlfBean) mData.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending duration lookup so a late result cannot write into a row that now
        // shows another item.
        holder.onRecycle();
    }

    private void showCommentsList(MessageViewHolder holder, int position, CommonExlfBean commentsInfo) {
        // Type 0 is the default, so an item with empty content and no resource info is shown as a
        // like.
        int type = 0;
        if (TextUtils.isEmpty(commentsInfo.getContent())) {
            /* content字段没有值:
             *  ResInfo字段有值 -> 语音留言 (type 2)
             *  否则 -> 点赞 (type 0)
             */
            if (commentsInfo.getResInfo() != null) {
                type = 2;
            }
        } else {
            // Content is not null
            if (commentsInfo.getContent().startsWith("::isPraisedComment")) {
                type = 0;
            } else {  //纯文本留言类型
                type = 1;
            }
        }


        String uname = commentsInfo.getUserName();
        String replyer = commentsInfo.getpUserName();
        // Shown as month/day only, so the year and the time of day are dropped.
        String time = formatDateTime(commentsInfo.getCommentTime());

        if (type == 0) {
            holder.typeOneLayout.setVisibility(View.VISIBLE);
            // Only the visible sub-layout gets the tag. Every listener for a sub-layout reads the
            // tag of that same sub-layout, so the tags cannot go stale across types.
            holder.typeOneLayout.setTag(position);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeThreeLayout.setVisibility(View.GONE);


            holder.oneNameTv.setText(uname);
            holder.oneTimeTv.setText(time);

        } else if (type == 1) {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeThreeLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.VISIBLE);
            holder.typeTwoLayout.setTag(position);

            holder.secondNameTv.setText(uname);

            // With no replyer, the replyer name is removed from the layout (GONE), while the reply
            // tag is only hidden (INVISIBLE) and still takes up space.
            if (TextUtils.isEmpty(replyer)) {
                holder.secondPUserNameTv.setVisibility(View.GONE);
                holder.secondReplayTagTv.setVisibility(View.INVISIBLE);
            } else {
                holder.secondPUserNameTv.setVisibility(View.VISIBLE);
                holder.secondPUserNameTv.setText(replyer);
                holder.secondReplayTagTv.setVisibility(View.VISIBLE);
            }
            holder.secondTimeTv.setText(time);
            holder.secondContentTv.setText(commentsInfo.getContent());


        } else {
            holder.typeOneLayout.setVisibility(View.GONE);
            holder.typeTwoLayout.setVisibility(View.GONE);
            holder.typeThreeLayout.setVisibility(View.VISIBLE);
            holder.typeThreeLayout.setTag(position);

            holder.thirdNameTv.setText(uname);
            holder.thirdTimeTv.setText(time);

            // The time view is pinned to the parent's start when no replyer is shown and to the
            // end when one is. This is done by adding a rule to its existing RelativeLayout
            // params.
            ViewGroup.LayoutParams params = holder.thirdTimeTv.getLayoutParams();

            if (TextUtils.isEmpty(replyer)) {
                holder.thirdReplayTagTv.setVisibility(View.INVISIBLE);
                holder.thirdPUserNameTv.setVisibility(View.INVISIBLE);

                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_START);
                    holder.thirdTimeTv.setLayoutParams(params);
                }
            } else {
                holder.thirdPUserNameTv.setVisibility(View.VISIBLE);
                holder.thirdPUserNameTv.setText(replyer);
                holder.thirdReplayTagTv.setVisibility(View.VISIBLE);

                if (params instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.thirdTimeTv.setLayoutParams(params);
                }
            }

            // This branch is reached only for type 2, which needs a non-null getResInfo(), so the
            // dereference here has a value. The holder decides whether the duration comes from the
            // JSON, the cache or a background fetch.
            holder.fetchAudioTime(commentsInfo.getResInfo().getResUrl(), commentsInfo.getResInfo().getResExIf());
        }
    }

    /**
     * An empty or null time falls back to the current time from DateUtil. The string is parsed
     * with strToDateLong and re-formatted as "MM/dd", so the 5th of March shows as "03/05".
     * SimpleDateFormat here uses the default locale.
     */
    private String formatDateTime(String mTime) {
        String time;
        if (TextUtils.isEmpty(mTime)) {
            mTime = DateUtil.getNowTimeStringDate();
        }
        Date date = DateUtil.strToDateLong(mTime);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        time = formatter.format(date);

        return time;
    }

    /**
     * Only notifies RecyclerView; the caller must already have removed the item from the list.
     * The rows after it are rebound, so their position tags follow.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        // The count covers every row from position to the end. If the caller has already shrunk
        // the list to 4 items and position is 1, rows 1 to 3 are rebound with their new positions.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    protected void setListener(final ViewGroup parent, final MessageViewHolder viewHolder, int viewType) {
        // Whole-row taps are wired only for the text and voice layouts. The like layout reacts
        // only to a tap on its name.
        viewHolder.typeTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The tag is the Integer stored in showCommentsList and unboxed here. It is
                    // read at click time, so it reflects the last bind.
                    int position = (int) viewHolder.typeTwoLayout.getTag();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.typeThreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeThreeLayout.getTag();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        // The listener's return value is passed back to the view system, which uses it to decide
        // whether the long press was consumed.
        viewHolder.typeTwoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeTwoLayout.getTag();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
        viewHolder.typeThreeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeThreeLayout.getTag();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });

        // Name taps in the like layout use typeOneLayout's tag, because that is the only tag set
        // for type 0 rows.
        viewHolder.oneNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeOneLayout.getTag();
                    mOnItemClickListener.onNameTextViewClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.secondNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeTwoLayout.getTag();
                    mOnItemClickListener.onNameTextViewClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        // A tap on the replyer's name also goes to onNameTextViewClick, with the tapped TextView
        // as the view argument.
        viewHolder.secondPUserNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeTwoLayout.getTag();
                    mOnItemClickListener.onNameTextViewClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.thirdNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeThreeLayout.getTag();
                    mOnItemClickListener.onNameTextViewClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.thirdPUserNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeThreeLayout.getTag();
                    mOnItemClickListener.onNameTextViewClick(v, viewHolder, mData.get(position), position);
                }
            }
        });
        // The voice area passes thirdImageTv to the callback rather than the tapped view v.
        viewHolder.thirdVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = (int) viewHolder.typeThreeLayout.getTag();
//          点击播放语音回调
                    mOnItemClickListener.onVideoViewClick(viewHolder.thirdImageTv, viewHolder, mData.get(position), position);
                }
            }
        });
    }

    /**
     * The parameter is a raw type, so any listener is accepted without checking its item type.
     */
    public void setOnItemClickListener(OnCommentItemClickListener onCommentItemClickListener) {
        mOnItemClickListener = onCommentItemClickListener;
    }

    /**
     * Each callback receives the tapped view, the holder, the item from mData and its adapter
     * position.
     */
    public interface OnCommentItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position);

        void onNameTextViewClick(View view, RecyclerView.ViewHolder holder, T t, int position);

        void onVideoViewClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }

    /**
     * Replaces the list reference and rebinds every row, so each tag is reset.
     */
    public void updateView(List<T> dataList) {
        this.mData = dataList;
        notifyDataSetChanged();
    }

    /**
     * Removes from the backing list, then notifies; the rows after it are rebound, so their position
     * tags follow. An out-of-range index or a list that can't be modified is printed and ignored.
     */
    public void delete(int position) {
        try {
            mData.remove(position);
            notifyItemRemoved(position);
            // At this point the list has already shrunk. For example, removing index 2 from 5
            // items leaves 4, and rows 2 and 3 are rebound.
            notifyItemRangeChanged(position, mData.size() - position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live backing list, so changes made through it need a matching notify call.
     */
    public List<T> getData() {
        return mData;
    }


}
