/*
 * Helpers for the interaction tests that build server state through the SDK as whoever is signed
 * in, plus one touch helper. Every SDK helper goes through call, so a refused or missing answer
 * stops the test at the step that caused it rather than later. The helpers act as the current
 * user, so callers switch users with AppFlows.signIn between steps: the home owner invites, the
 * invitee accepts, then the invitee likes and comments. drag replays a short gesture on a view and
 * idles the main looper so its effects have run on return.
 */
package com.evrelin.homebox.interaction;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.common.post.CommonPostReqBean;
import com.belvilor.ability.protocol.common.post.CommonPostResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.AppFlows;

import java.util.Collections;
import java.util.function.Consumer;


/** Preconditions made through the SDK as the signed-in user: posts, home invitations, likes and comments. */
public final class Fixtures {

    /**
     * Only static helpers, so no instances are made.
     */
    private Fixtures() {
    }

    /** Runs one SDK call and gives its answer, failing when the server refused it. */
    public static <T extends BaseResponse> T call(Consumer<ApiCallback<T>> request) throws Exception {
        // AppFlows.call supplies the callback and gives back the answer; both a null answer and
        // any nonzero ret fail with "call refused", so callers can read lists from the result
        // without null checks on the answer itself.
        T answer = AppFlows.call(request);
        assertTrue("call refused", answer != null && answer.getRet() == 0);
        return answer;
    }

    /** The signed-in user asks the user with this mobile to come into the home (or applies to join it). */
    public static void inviteToHome(String homeId, String mobile) throws Exception {
        SetHomeInviteReqBean invite = new SetHomeInviteReqBean();
        invite.setHomeId(homeId);
        invite.setpMobile(mobile);
        // The invite type is passed as given; the request carries this one invitation as a
        // single-element list.
        invite.setInviteType("2");
        call(cb -> BelvilorSdk.getInstance().userContactsPhonebookSetHomeInvite(Collections.singletonList(invite), cb));
    }

    /** The signed-in user agrees to the home invitation sent to them. */
    public static void acceptHomeInvitation() throws Exception {
        // Takes the first application the server lists, so the signed-in user should have exactly
        // the one pending invitation; an empty list throws instead of accepting anything.
        NewfriendGetApplicationListResponse apps = call(cb -> BelvilorSdk.getInstance().userNewfriendGetApplicationList("2", cb));
        String inviteId = apps.getBackBeanList().get(0).getInviteId();
        call(cb -> BelvilorSdk.getInstance().userNewfriendVerification(inviteId, cb));
    }

    /** The newest post the signed-in user can see. */
    public static String newestPost() throws Exception {
        DynListReqBean bean = new DynListReqBean();
        // A load size of 1 asks for one post, and get(0) takes it; with no visible post this
        // throws.
        bean.setLoadSize(1);
        DynListResponse list = call(cb -> BelvilorSdk.getInstance().userDynList(bean, cb));
        return list.getBackBeanList().get(0).getDynId();
    }

    /**
     * Likes the post with this id as the signed-in user; the function id and type are passed as
     * given.
     */
    public static void like(String dynId) throws Exception {
        PraiseSetReqBean praise = new PraiseSetReqBean();
        praise.setFunctionId("1");
        praise.setContentId(dynId);
        praise.setType("0");
        // The explicit type argument fixes T as PraiseSetResponse, because the result is not
        // assigned and an implicitly typed lambda gives the compiler nothing else to infer T from.
        Fixtures.<PraiseSetResponse>call(cb -> BelvilorSdk.getInstance().userPraiseSet(praise, cb));
    }

    /**
     * Posts one comment with the given text on the post as the signed-in user, with the same
     * function id as like.
     */
    public static void comment(String dynId, String text) throws Exception {
        CommonPostReqBean comment = new CommonPostReqBean();
        comment.setFunctionId("1");
        comment.setContentId(dynId);
        comment.setContent(text);
        // Same explicit type argument as in like, for the same inference reason.
        Fixtures.<CommonPostResponse>call(cb -> BelvilorSdk.getInstance().userCommonPost(comment, cb));
    }

    /** A finger drags the view's content up (dy < 0) or down (dy > 0) and lets go. */
    public static void drag(View view, float dy) {
        // All four events share the down time t and are stamped 10 ms apart, so the view reads
        // them as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The finger lands at the centre of the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A short 40-pixel step in the direction of dy comes before the full move; with a centre
        // at y = 400 and dy = -600 the finger goes 400, 360, then -200.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper runs whatever the release posted, such as a page load, before the
        // test checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
