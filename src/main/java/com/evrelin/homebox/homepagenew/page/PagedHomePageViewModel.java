/*
 * Exposes the dynamic list as LiveData of paged lists backed by MyDynInfoBeanDataSourceFactory.
 */
package com.evrelin.homebox.homepagenew.page;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

public class PagedHomePageViewModel extends AndroidViewModel {
    public PagedHomePageViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<PagedList<MyDynInfoBean>> getPagedDynInfos(){
        // Pages hold 20 items and the first load is also 20; a new page is fetched when the user
        // comes within 5 items of the loaded end. Placeholders only appear if the data source
        // reports a total count.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(true)
                .setPrefetchDistance(5).build();
        // Each call builds a fresh LiveData with its own data sources, so repeated calls start
        // loading from the first page again.
        LiveData<PagedList<MyDynInfoBean>> dynlistBeans
                = new LivePagedListBuilder<String, MyDynInfoBean>(new MyDynInfoBeanDataSourceFactory(), config).build();
        return dynlistBeans;
    }
}
