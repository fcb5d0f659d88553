/*
 * Owns the paged notice list for NotificationFragment. It builds the LiveData once from
 * NotificationDataSourceFactory and reloads it by invalidating the current data source.
 */
package com.evrelin.homebox.interaction;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.evrelin.homebox.interaction.paging.NotificationDataSourceFactory;
import com.evrelin.homebox.network.model.noticelist.NoticeDto;

public class NotificationViewModel extends ViewModel {
    private LiveData<PagedList<NoticeDto>> mPagedInteractions;

    /**
     * Built lazily on the first call. Later calls return the same LiveData, so an observer added
     * after a rotation sees the current list.
     */
    public LiveData<PagedList<NoticeDto>> getPagedInteractions() {
        if (mPagedInteractions == null) {
            // Worked example: the first load requests 20 rows and each later page requests 20
            // more. The next page is requested when the user scrolls within 5 rows of the loaded
            // edge. With placeholders enabled, rows that are not yet loaded are present as null
            // entries.
            PagedList.Config pagedListConfig = new PagedList.Config.Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20)
                    .setEnablePlaceholders(true)
                    .setPrefetchDistance(5)
                    .build();

            mPagedInteractions = new LivePagedListBuilder<>(
                    new NotificationDataSourceFactory(), pagedListConfig)
                    .build();
        }

        return mPagedInteractions;
    }

    public void refreshNotices(Runnable afterClear) {
        PagedList<NoticeDto> pagedList = getPagedInteractions().getValue();
        // There is no list before the first load completes, so there is also no data source to
        // invalidate yet.
        DataSource dataSource = pagedList != null ? pagedList.getDataSource() : null;
        if (dataSource != null) {
            // Invalidating makes the builder ask the factory for a new data source and post a new
            // PagedList to observers.
            dataSource.invalidate();
        } else if (afterClear != null) {
            afterClear.run();
        }
    }
}
