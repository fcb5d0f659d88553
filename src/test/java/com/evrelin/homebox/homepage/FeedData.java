package com.evrelin.homebox.homepage;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.issue.base.UploadBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListResponse;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandIns;

/**
 * Puts dynamics on the stand-in server the way the app's upload does: the picture goes up through
 * userResourceNotify, then userDynAdd posts it to a family.
 */
public final class FeedData {

    private FeedData() {
    }

    /** Uploads a small picture and posts it to the family with the description. */
    public static void post(String homeId, String desc) throws Exception {
        File file = File.createTempFile("feed", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.GREEN);
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ResourceBean bean = new ResourceBean();
        bean.setType(UploadBean.QINIU_IMAGE);
        bean.setUrl(file.getPath());
        bean.setKey("feed");
        bean.setDesc(desc);
        AtomicReference<ResourceNotifyQueryResponse> up = new AtomicReference<>();
        BelvilorSdk.getInstance().userResourceNotify(bean, (ok, code, data) -> up.set(data));
        StandIns.await(() -> up.get() != null);
        assertTrue(up.get().getRetMsg(), up.get().getRet() == 0);

        DynAddResourceBean res = new DynAddResourceBean();
        res.setResId(up.get().getResId());
        res.setResSeq("1");
        res.setVisitType("0");
        DynAddBean dyn = new DynAddBean();
        dyn.setDynDesc(desc);
        dyn.setList(Collections.singletonList(res));
        dyn.setListHomeId(Collections.singletonList(homeId));
        AtomicReference<DynAddResponse> added = new AtomicReference<>();
        BelvilorSdk.getInstance().userDynAdd(dyn, (ok, code, data) -> added.set(data));
        StandIns.await(() -> added.get() != null);
        assertTrue(added.get().getRetMsg(), added.get().getRet() == 0);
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
        for (int i = 0; i < 50 && !done.test(dyns()); i++) {
            StandIns.await(() -> true);
            Thread.sleep(100);
        }
        assertTrue(done.test(dyns()));
    }
}
