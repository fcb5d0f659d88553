/*
 * A FrameLayout that shows a list of drawable resource ids, either as one large image or as a
 * grid. The constructor inflates the layout, binds the child views and attaches the grid adapter.
 * It then fills the view with the list from getData. setResData chooses the display by list size:
 * it shows one of the two containers and hides the other.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrelin.homebox.R;
import com.evrelin.homebox.moments.adapter.ViewMomentResourceAdapter;
import com.evrelin.homebox.personalcenter.widget.PersonalHomeListGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：控件——资源列表控件
 */
public class ViewMomentResource extends FrameLayout {

    private Context context;

    private RelativeLayout rlAlone;
    private ImageView ivShow; //单张显示控件
    private ImageView ivPlay; //播放Play
    private PersonalHomeListGridView viewMomentRes; //多张显示控件

    private ViewMomentResourceAdapter adapter; //适配器

    public ViewMomentResource(Context context) {
        this(context, null);
    }

    public ViewMomentResource(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain to this one, so inflation and initView run
     * exactly once. Inflating with attachToRoot true puts the children inside this view, which
     * findViewById in initView needs.
     */
    public ViewMomentResource(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_moment_resource, this, true);

        initView();
    }


    /**
     * 函数名字：initView()
     * 函数功能：初始化视图
     */
    private void initView(){
        rlAlone = (RelativeLayout) findViewById(R.id.view_moment_resource_rl_alone);
        ivShow = (ImageView) findViewById(R.id.view_moment_resource_iv_show);
        ivPlay = (ImageView) findViewById(R.id.view_moment_resource_iv_play);
        viewMomentRes = (PersonalHomeListGridView) findViewById(R.id.view_moment_resource_view_momentres);

        // The adapter must be attached before setResData runs, because any list whose size is not
        // one goes to adapter.setData.
        adapter = new ViewMomentResourceAdapter(context);
        viewMomentRes.setAdapter(adapter);

        //业务逻辑处理
        List<Integer> lists = getData();

        setResData(lists);

    }


    /**
     * 函数名字：setResData(List<Integer> data)
     * 函数功能：设置资源列表的数据
     * data：传入的列表数据
     */
    public void setResData(List<Integer> data){
        // A null list is rejected outright. An empty list goes to the grid branch, so the grid is
        // shown with no items and the single-image container is hidden.
        if(null == data){
            throw new NullPointerException("data is null object");
        }
        // Exactly one id, for example [header], hides the grid and sets that id on ivShow. Sizes
        // 0, 2 or 8 show the grid instead.
        if(1 == data.size()){ //只有1个资源
            viewMomentRes.setVisibility(GONE);
            rlAlone.setVisibility(VISIBLE);
            ivShow.setImageResource(data.get(0));
        }else{  //超过1个资源
            viewMomentRes.setVisibility(VISIBLE);
            rlAlone.setVisibility(GONE);
            adapter.setData(data);
        }

    }

    /**
     * Returns eight entries that are all the same header drawable, so initView always takes the
     * grid branch.
     */
    private List<Integer> getData(){
        List<Integer> lists = new ArrayList<Integer>();
        for(int i = 0; i < 8; i++){
            lists.add(R.mipmap.header);
        }
        return lists;
    }

}
