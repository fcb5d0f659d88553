/*
 * Test helper that writes resources to the server and reads them back through BelvilorSdk, turning
 * its callback calls into blocking ones. Each call stores the callback's data in an
 * AtomicReference, waits with StandIns.await until it is set, then asserts a ret code of zero.
 * post writes a tiny JPEG to a temp file, sends it with userResourceNotify to get a resId, then
 * adds a dynamic with userDynAdd that names that resId for the given homes. onServer, dyns and
 * awaitServer read the album and the dynamics back.
 */
package com.evrelin.homebox.album;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.base.UploadBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/**
 * Puts resources on the stand-in server the way the app's upload does: the file goes up through
 * userResourceNotify (object upload, then notify), then userDynAdd posts it to the families.
 */
public final class AlbumResources {

    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private AlbumResources() {
    }

    /** Uploads a small picture (or, with video, a file typed as video) and posts it; gives the resId. */
    public static String post(String name, boolean video, String location, String... homeIds) throws Exception {
        // createTempFile needs a name of at least three characters or throws. The file always
        // holds JPEG bytes: video only changes the suffix and the upload type, so post("clip",
        // true, ...) uploads JPEG data in a file ending in .mp4.
        File file = File.createTempFile(name, video ? ".mp4" : ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ResourceBean bean = new ResourceBean();
        bean.setType(video ? UploadBean.QINIU_VIDEO : UploadBean.QINIU_IMAGE);
        bean.setUrl(file.getPath());
        bean.setKey("album");
        bean.setLocation(location);
        bean.setDesc(name);
        AtomicReference<ResourceNotifyQueryResponse> up = new AtomicReference<>();
        // The AtomicReference carries the data set inside the callback over to the thread that
        // waits on it.
        BelvilorSdk.getInstance().userResourceNotify(bean, (ok, code, data) -> up.set(data));
        StandIns.await(() -> up.get() != null);
        // A ret of 0 counts as success; otherwise the server's retMsg becomes the failure message.
        assertTrue(up.get().getRetMsg(), up.get().getRet() == 0);

        DynAddResourceBean res = new DynAddResourceBean();
        // The dynamic points to the upload only by the resId that the notify returned, so the
        // notify has to finish first.
        res.setResId(up.get().getResId());
        res.setResSeq("1");
        // A visitType of "0" is the starting rights value that the edit tests compare against.
        res.setVisitType("0");
        List<DynAddResourceBean> list = new ArrayList<>();
        list.add(res);
        DynAddBean dyn = new DynAddBean();
        dyn.setDynDesc(name);
        dyn.setList(list);
        List<String> homes = new ArrayList<>();
        // With no homeIds the list is empty and the dynamic names no family.
        for (String h : homeIds) homes.add(h);
        dyn.setListHomeId(homes);
        AtomicReference<DynAddResponse> added = new AtomicReference<>();
        BelvilorSdk.getInstance().userDynAdd(dyn, (ok, code, data) -> added.set(data));
        StandIns.await(() -> added.get() != null);
        assertTrue(added.get().getRetMsg(), added.get().getRet() == 0);
        return up.get().getResId();
    }

    /** The family's album as the server holds it now, newest first. */
    public static List<ResourceListaxisResBean> onServer(String homeId) {
        ResourceListaxisReqBean bean = new ResourceListaxisReqBean();
        bean.setHomeId(homeId);
        // Only the first 20 items are asked for, so a larger album comes back cut short.
        bean.setLoadSize(20);
        AtomicReference<ResourceListaxisResponse> got = new AtomicReference<>();
        BelvilorSdk.getInstance().userResourceListaxis(bean, (ok, code, data) -> got.set(data));
        try {
            StandIns.await(() -> got.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return got.get().getBackBeanList();
    }

    /** The signed-in user's families' dynamics as the server holds them now, newest first. */
    public static List<DynInfoBean> dyns() throws Exception {
        DynListReqBean req = new DynListReqBean();
        req.setLoadSize(50);
        req.setQueryType("0");
        AtomicReference<DynListResponse> list = new AtomicReference<>();
        BelvilorSdk.getInstance().userDynList(req, (ok, code, data) -> list.set(data));
        StandIns.await(() -> list.get() != null);
        assertTrue(list.get().getRetMsg(), list.get().getRet() == 0);
        return list.get().getBackBeanList();
    }

    /** Waits (idling the main looper) until the server's dynamics satisfy done. */
    public static void awaitServer(Predicate<List<DynInfoBean>> done) throws Exception {
        // Asks the server up to 50 times about 100 ms apart, so it gives up after roughly five
        // seconds plus request time; the await on a condition that is always true only lets
        // pending work run between requests.
        for (int i = 0; i < 50 && !done.test(dyns()); i++) {
            StandIns.await(() -> true);
            Thread.sleep(100);
        }
        // If done never held, this check fails the test against the result of one more request.
        assertTrue(done.test(dyns()));
    }
}
