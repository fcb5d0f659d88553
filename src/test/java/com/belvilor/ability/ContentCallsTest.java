/*
 * Robolectric tests of the content calls the app makes after sign-in: comments and likes on a
 * posted photo, the visibility of a family's post to an outsider, and a friend application from
 * one user to another. AppFlows supplies sign-in, family creation and the blocking call helper.
 * Each call runs as whichever user signed in last.
 */
package com.belvilor.ability;

import static com.evrelin.homebox.AppFlows.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvilor.ability.protocol.common.list.CommonListReqBean;
import com.belvilor.ability.protocol.common.list.CommonListResponse;
import com.belvilor.ability.protocol.common.post.CommonPostReqBean;
import com.belvilor.ability.protocol.common.post.CommonPostResponse;
import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.setinvite.SetInviteReqBean;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynReqBean;
import com.belvilor.ability.protocol.message.dynamic.query.MessageDynamicResponse;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.user.login.LoginResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.AppFlows;
import com.evrelin.homebox.album.AlbumResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StandIns;

/** The stand-in server's content calls as the app makes them through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class ContentCallsTest {

    private final BelvilorSdk sdk = BelvilorSdk.getInstance();

    /**
     * Posts through the album code and finds the post in the feed by its description, so
     * descriptions must differ within a test; if no entry matches, the test fails with an
     * AssertionError.
     */
    private String postPhoto(String homeId, String desc) throws Exception {
        AlbumResources.post(desc, false, "", homeId);
        for (DynInfoBean d : AlbumResources.dyns()) {
            if (desc.equals(d.getDynDesc())) {
                return d.getDynId();
            }
        }
        throw new AssertionError("the dynamic is not in the feed");
    }

    @Test
    public void postedPhotoIsInTheFeedAndCommentsAndLikesReachItsOwner() throws Exception {
        LoginResponse owner = AppFlows.signIn("13810000001", "Ann");
        String homeId = AppFlows.createFamily("Ann's");
        String dynId = postPhoto(homeId, "first steps");

        CommonPostReqBean comment = new CommonPostReqBean();
        comment.setFunctionId("1");
        comment.setContentId(dynId);
        comment.setContent("lovely");
        // A ret of 0 is the success value these tests check for throughout.
        CommonPostResponse posted = call(cb -> sdk.userCommonPost(comment, cb));
        assertEquals(0, posted.getRet());
        PraiseSetReqBean like = new PraiseSetReqBean();
        like.setFunctionId("1");
        like.setContentId(dynId);
        like.setpUserId(owner.getUserInfo().getUserId());
        like.setType("0");
        PraiseSetResponse liked = call(cb -> sdk.userPraiseSet(like, cb));
        // The count is a string, and it reads "1" after this user's single like.
        assertEquals("1", liked.getPraiseCount());

        CommonListReqBean comments = new CommonListReqBean();
        comments.setFunctionId("1");
        comments.setContentId(dynId);
        CommonListResponse list = call(cb -> sdk.userCommonList(comments, cb));
        // The comment just posted is the only one, so it sits at index 0.
        assertEquals("lovely", list.getCommentList().get(0).getContent());
    }

    @Test
    public void aStrangerCannotCommentOnAFamilysPost() throws Exception {
        AppFlows.signIn("13810000002", "Bo");
        String homeId = AppFlows.createFamily("Bo's");
        String dynId = postPhoto(homeId, "beach");
        // Signing in the second user makes that user the caller of the comment below.
        AppFlows.signIn("13810000003", "Cy");
        CommonPostReqBean comment = new CommonPostReqBean();
        comment.setFunctionId("1");
        comment.setContentId(dynId);
        comment.setContent("hello");
        CommonPostResponse refused = call(cb -> sdk.userCommonPost(comment, cb));
        // Any ret other than 0 passes; the test doesn't fix which refusal code comes back.
        assertFalse("a stranger can't see the family's post", refused.getRet() == 0);
    }

    @Test
    public void aFriendApplicationReachesTheOtherUserWhoAcceptsIt() throws Exception {
        LoginResponse dee = AppFlows.signIn("13810000004", "Dee");
        // The second user is now signed in and sends the application naming the first user's id
        // and phone.
        AppFlows.signIn("13810000005", "Eve");
        SetInviteReqBean invite = new SetInviteReqBean();
        invite.setpUserId(dee.getUserInfo().getUserId());
        invite.setpMobile("13810000004");
        invite.setInviteDesc("hi, Eve here");
        BaseResponse sent = call(cb -> sdk.userContactsPhonebookSetInvite(Collections.singletonList(invite), cb));
        assertEquals(0, sent.getRet());

        // A null name signs the first user in again without renaming, so the applications sent to
        // that user can be read.
        AppFlows.signIn("13810000004", null);
        NewfriendGetApplicationListResponse apps = call(cb -> sdk.userNewfriendGetApplicationList("", cb));
        assertEquals("hi, Eve here", apps.getBackBeanList().get(0).getInviteDesc());
        BaseResponse accepted = call(cb -> sdk.userNewfriendVerification(apps.getBackBeanList().get(0).getInviteId(), cb));
        assertEquals(0, accepted.getRet());
        NewfriendGetApplicationListResponse after = call(cb -> sdk.userNewfriendGetApplicationList("", cb));
        // Passes when the accepted application has left the list or its status is no longer "0".
        assertTrue(after.getBackBeanList().isEmpty() || !"0".equals(after.getBackBeanList().get(0).getStatus()));
    }
}
