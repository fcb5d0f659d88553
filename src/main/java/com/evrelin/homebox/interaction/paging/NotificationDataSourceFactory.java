/*
 * Gives the Paging library a new NotificationDataSource on every create call, so each invalidation
 * is served by a fresh source.
 */
package com.evrelin.homebox.interaction.paging;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

import com.evrelin.homebox.network.model.noticelist.NoticeDto;

public class NotificationDataSourceFactory extends DataSource.Factory<String, NoticeDto> {

    @NonNull
    @Override
    public DataSource<String, NoticeDto> create() {
        NotificationDataSource dataSource = new NotificationDataSource();
        return dataSource;
    }
}
