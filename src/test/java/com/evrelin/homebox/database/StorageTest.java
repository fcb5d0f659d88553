/*
 * Checks two local stores directly, without any screen: the Room upload table and the JSON cache
 * keyed by a long. The upload test runs all its writes and its final read in one offMain task.
 * That read returns the failed list the app would see after marking uploads a closed app left
 * running.
 */
package com.evrelin.homebox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evrelin.cachelibrary.util.DataUtil;
import com.evrelin.homebox.database.dao.UploadResourceDao;
import com.evrelin.homebox.database.model.UploadResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The rules of the app's local stores that the upload manager and the feed rest on. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Room refuses queries on the main thread; the app runs them on its pool, and so does this. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // get() blocks until the work ends and rethrows any failure wrapped in an
        // ExecutionException, so an assertion or error inside the work still fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Every row shares user u1 and home h1, so rows differ only by media id, state and progress.
     */
    private static UploadResource upload(long mediaId, int state) {
        UploadResource r = new UploadResource();
        r.setUserId("u1");
        r.setHomeId("h1");
        r.setMediaId(mediaId);
        r.setState(state);
        return r;
    }

    @Test
    public void uploadTableKeepsOneRowPerMediaAndFailsUploadsLeftRunning() throws Exception {
        UploadResourceDao dao = MyRoomDatabaseHelper.getFacePictureDatabase(context).uploadResourceDao();
        List<UploadResource> failed = offMain(() -> {
            // Media 7 is written twice; insertOrUpdate replaces the waiting row with the uploading
            // one, as the single result below shows.
            dao.insertOrUpdate(upload(7, UploadResource.STATE_WAIT_UPLOAD));
            UploadResource progress = upload(7, UploadResource.STATE_UPLOADING);
            // Progress 40 has to survive the later switch to failed, which the last assertion
            // checks.
            progress.setProgress(40);
            dao.insertOrUpdate(progress);
            // A finished upload, which must stay out of the failed list.
            dao.insertOrUpdate(upload(8, UploadResource.STATE_UPLOAD_SUCCESS));
            // What MyApplication does at start for uploads that a closed app left running.
            dao.updateUploadingStateToFail();
            return dao.getUploadFailResources("u1");
        });
        // One row: media 7, failed because it was uploading, while media 8 was done and is left
        // alone.
        assertEquals(1, failed.size());
        assertEquals(7, failed.get(0).getMediaId());
        assertEquals(40, failed.get(0).getProgress());
    }

    @Test
    public void jsonCacheKeepsTheLatestContentOfAKey() {
        // A key never written returns an entry whose json is null, not a null entry.
        assertNull(DataUtil.get(context, 42L).getJson());
        DataUtil.put(context, 42L, "[1]");
        // A second put for key 42 overwrites the first; only the latest content remains.
        DataUtil.put(context, 42L, "[1,2]");
        assertEquals("[1,2]", DataUtil.get(context, 42L).getJson());
    }
}
