/*
 * Compound view for a moment's praise and comment area: a horizontal RecyclerView of the praising
 * users' avatars and a list of comments that sizes itself to its rows. initView finds the
 * children, wires each list to its adapter, then loads built-in sample data into both. Each
 * adapter must be created before its set method runs, since those methods call the adapters
 * directly.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.adapter.ViewMomentCommentAdapter;
import com.evrelin.homebox.moments.adapter.ViewMomentPraiseAdapter;
import com.evrelin.homebox.moments.utils.HorizontalSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewMomentCommentPraise extends FrameLayout {
    private Context context;

    public ViewMomentCommentPraise(@NonNull Context context) {
        this(context, null);
    }

    public ViewMomentCommentPraise(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewMomentCommentPraise(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView, which uses context for the layout manager, the spacing dimension
        // and both adapters.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_moment_comment_praise, this, true);
        initView();
    }

    private void initView() {
        tvNull = findViewById(R.id.view_moment_comment_praise_tv_null);
        tvPraise = findViewById(R.id.view_moment_comment_praise_tv_praise);
        tvComment = findViewById(R.id.view_moment_comment_praise_tv_comment);
        recyclerPraisePeople = findViewById(R.id.view_moment_comment_praise_recycler_praisepeople);
        linInfo = findViewById(R.id.view_moment_comment_praise_lin_info);
        viewCommentinfo = findViewById(R.id.view_moment_comment_praise_lv_commentinfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPraisePeople.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float; the cast drops the fraction before the size is
        // passed to the decoration.
        recyclerPraisePeople.addItemDecoration(new HorizontalSpacingDecoration((int)context.getResources().getDimension(R.dimen.x18)));
        praiseAdapter = new ViewMomentPraiseAdapter(context);
        recyclerPraisePeople.setAdapter(praiseAdapter);

        setPraiseData(getPraiseData());

        commentAdapter = new ViewMomentCommentAdapter(context);
        viewCommentinfo.setAdapter(commentAdapter);
        // Comment data is loaded after setAdapter, since setCommentData measures the rows the
        // adapter provides.
        setCommentData(getCommentData());

    }

    public void setData(){

    }

    private void setPraiseData(List<Integer> datas){
        praiseAdapter.setData(datas);
    }

    private void setCommentData(List<Map<String, Object>> datas){
        commentAdapter.setData(datas);
        // Must follow setData on the adapter: the height is summed from the rows present now, so
        // three comments give a list tall enough for all three.
        viewCommentinfo.setHeightBasedOnChildren();
    }

    private List<Integer> getPraiseData(){
        List<Integer> drawables = new ArrayList<>();
        // Eight entries that all point to the same avatar drawable.
        for (int i = 0; i < 8; i++) {
            drawables.add(R.mipmap.header);
        }

        return drawables;
    }

    private List<Map<String, Object>> getCommentData(){
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("user", "小妹");
        map.put("desc", "爷爷生日快乐～");
        list.add(map);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("user", "太后娘娘");
        // This entry has no desc, so the comment adapter shows it as an audio row instead of text.
        list.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("user", "爷爷 回复 三叔");
        map3.put("desc", "哈哈");
        list.add(map3);

        return list;
    }

    private TextView tvNull;
    private TextView tvPraise;

    private TextView tvComment;
    private LinearLayout linInfo;
    private RecyclerView recyclerPraisePeople;
    private MaxHeightListView viewCommentinfo;

    private ViewMomentPraiseAdapter praiseAdapter;
    private ViewMomentCommentAdapter commentAdapter;
}
