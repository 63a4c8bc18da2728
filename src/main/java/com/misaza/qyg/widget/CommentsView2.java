/*
 * Builds one white TextView per CommentInfo inside a vertical LinearLayout, composing the
 * commenter name, an optional reply target and the comment text into a SpannableStringBuilder. The
 * list arrives through setList and is turned into rows only when notifyDataSetChanged runs, which
 * discards the old rows first. Clicks on a row go to a single onItemClickListener: rows whose
 * content exactly equals one of two marker strings call onLoadMore or onPackUp, reply rows are
 * ignored, and other rows call onItemClick.
 */
package com.misaza.qyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.entity.UserBean;
import com.misaza.qyg.utils.StringUtils;

import java.util.List;

public class CommentsView2 extends LinearLayout {
    private List<CommentInfo> mDatas;
    /**
     * Public, so other code can read or replace the context used for new rows and Toasts.
     */
    public Context mContext;
    /**
     * Public and may be null; while null, row clicks have no effect.
     */
    public onItemClickListener listener;

    public CommentsView2(Context context) {
        this(context, null);
    }

    public CommentsView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(VERTICAL);
        this.mContext = context;
    }

    public void setList(List<CommentInfo> datas) {
        // Only the reference is kept; nothing is drawn until notifyDataSetChanged.
        this.mDatas = datas;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 创建view
     */
    public void notifyDataSetChanged() {
        // Removing every child first prevents duplicate rows when this is called again; a null or
        // empty list leaves the layout blank.
        this.removeAllViews();
        if (this.mDatas != null && this.mDatas.size() > 0) {
            // The same LayoutParams instance is reused for every row, giving 10 px margins above
            // and below.
            LayoutParams itemViewparams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemViewparams.setMargins(0, 10, 0, 10);
            for (int i = 0; i < this.mDatas.size(); i++) {
                View itemView = getView(i);
                if (itemView == null) {
                    throw new NullPointerException(
                            "listview item layout is null, please check getView()...");
                } else {
                    // Inserting at index i keeps each row's position equal to its list index.
                    this.addView(itemView, i, itemViewparams);
                }
            }
        }
    }

    /**
     * 生成单条评论view
     */
    private View getView(final int position) {
        // Requires 0 <= position < mDatas.size().
        final CommentInfo item = mDatas.get(position);
        final UserBean replyUser = new UserBean();
        boolean hasReplyUser = false;
        // Only a non-blank reply name turns the row into a reply; blank or null names leave
        // replyUser unset and unused.
        if(!StringUtils.isBlank(item.getReply_name())) {
            replyUser.setUserId(item.getReply_id());
            replyUser.setUserName(item.getReply_name());
            hasReplyUser = true;
        }
        // Comment content must not be null, since equals is called on it; both flags are final so
        // the click listener can read them.
        final boolean finalMore = item.getComment_content().equals("查看更多");
        final boolean finalPackUp = item.getComment_content().equals("收起");

        TextView itemView = new TextView(mContext);
        itemView.setTextSize(14);
        // Plain white is the color of the name parts, which are appended without spans.
        itemView.setTextColor(Color.WHITE);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        UserBean commentUser = new UserBean();
        commentUser.setUserName(item.getNick_name());
        commentUser.setUserId(item.getComment_id());
        /**
         *这里实现评论回复功能
         */
        String commentUserName = commentUser.getUserName();
        // Example: nick "Li", reply name "Wu", content "ok" yields "Li 回复 Wu : ok"; with no reply
        // name it yields "Li : ok".
        if (hasReplyUser) {
            spannableString.append(commentUserName);
            spannableString.append(setClickableSpanContent(" 回复 ", position, 1));
            spannableString.append(replyUser.getUserName());
        } else {
            spannableString.append(commentUserName);
        }
        // The colon and the content each get their own type 1 span.
        spannableString.append(setClickableSpanContent(" : ", position, 1));
        spannableString.append(setClickableSpanContent(item.getComment_content(), position, 1));
        // A marker row drops everything built so far and shows only the marker text under a type 0
        // span.
        if (finalMore || finalPackUp) {//查看更多
            spannableString.clear();
            spannableString.append(setClickableSpanContent(item.getComment_content(), position, 0));
        }

        itemView.setText(spannableString);
        // Row clicks are handled here as a whole; the spans inside do not call the listener.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The marker checks run before the reply check, so marker rows always reach
                    // onLoadMore or onPackUp.
                    if (finalMore) listener.onLoadMore(position);
                    else if (finalPackUp) listener.onPackUp(position);
                    else {
                        // Rows that are replies end here without any callback.
                        if (!StringUtils.isBlank(item.getReply_name())){
                            return;
                        }
                        listener.onItemClick(position, item);
                    }
                }
            }
        });
        return itemView;
    }

    /**
     * Covers the full text with one ClickableSpan whose click shows a short Toast of position and
     * text; both type branches draw white with no underline.
     */
    public SpannableString setClickableSpanContent(String item, final int position, final int type) {
        SpannableString spanableInfo = new SpannableString(item);
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "position: " + position + " , content: " + item, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Color and underline are set after super so they override ClickableSpan's default
                // link styling.
                super.updateDrawState(ds);
                if (type == 1) {
                    ds.setColor(Color.WHITE); //设置文字颜色
                    ds.setUnderlineText(false);
                } else {
                    ds.setColor(Color.WHITE); //设置文字颜色
                    ds.setUnderlineText(false);
                }
            }
        };
        spanableInfo.setSpan(c, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Returns the text spanned in 0xFF387DCC without underline; a click shows the user's name in a
     * long Toast.
     */
    public SpannableString setClickableSpan(String item, final UserBean user) {
        SpannableString spanableInfo = new SpannableString(item);
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, user.getUserName(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC); //设置文字颜色
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(c, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * <pre>
     * 创建ListView条目点击事件接口
     */
    public interface onItemClickListener {
        /**
         * position is the row index, and info is the list element at that index.
         */
        void onItemClick(int position, CommentInfo info);

        void onLoadMore(int position);
        void onPackUp(int position);
    }
}
