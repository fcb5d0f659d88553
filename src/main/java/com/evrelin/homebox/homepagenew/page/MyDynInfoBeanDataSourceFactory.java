/*
 * Gives the paging library a new MyDynInfoBeanDataSource each time one is requested, such as after
 * invalidation, because an invalidated data source cannot be reused.
 */
package com.evrelin.homebox.homepagenew.page;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

public class MyDynInfoBeanDataSourceFactory extends DataSource.Factory<String, MyDynInfoBean> {

    @NonNull
    @Override
    public DataSource<String, MyDynInfoBean> create() {
        MyDynInfoBeanDataSource myDynInfoBeanDataSource = new MyDynInfoBeanDataSource();
        return myDynInfoBeanDataSource;
    }
}
