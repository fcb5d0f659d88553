/*
 * Builds the texts for the cash-reward progress dialog as styled spans, choosing the wording by
 * whether the score is met and by how many members the home has. The member count is read from the
 * logged-in user's home list each time it is needed. The constructor installs its own confirm
 * listener. Once the score is met it opens the web view for exchange_cash. Otherwise a one-member
 * home opens the family-invite screen and a larger home opens the web view for INVITE_FOR_HELP.
 */
package com.evrelin.homebox.activityprogress;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;
import com.evrelin.homebox.login.phone.model.LoginInfo;
import com.evrelin.homebox.personalcenter.ui.setting.NewWebViewActivity;
import com.evrelin.homebox.utils.Utils;

import java.util.List;

public class _50YuanActvivityProgressDialogDecorator extends AbstractActivityProgressDialogDecorator {

    /**
     * Key for the member-count lookup. When it is null, the count is -1.
     */
    private String mHomeId;

    public _50YuanActvivityProgressDialogDecorator(Context context,String homeId,int addScore, int scoreRequired, int scoreDifference, int totalScore) {
        super(context, addScore, scoreRequired, scoreDifference, totalScore);
        mHomeId = homeId;
        // Set in the constructor, so a later setListener call replaces this behavior.
        setListener(new AbstractActivityProgressDialogDecorator.OnDialogClickListener() {

            @Override
            public void onConfirmClick(boolean isReachRequired) {
                // The constructor's context. When it is null, confirm starts nothing.
                Context context = getContext();
                if (context != null){
                    if (isReachRequired) {
                        Intent intent = new Intent(context, NewWebViewActivity.class);
                        intent.putExtra("type", "exchange_cash");
                        context.startActivity(intent);
                    } else {
                        // Counted again at click time, so it reflects the login info current at
                        // that moment.
                        final int count = getHomeMemberCount(mHomeId);
                        // A count of 0 or -1 (unknown home or unreadable count) matches neither
                        // branch, so confirm only closes the dialog.
                        if (count == 1) {
                            InviteFamilyMemberActivity.startInviteFamilyMemberActivity(context, mHomeId, null);
                        } else if (count > 1) {
                            Intent intent = new Intent(context, NewWebViewActivity.class);
                            intent.putExtra("type", "INVITE_FOR_HELP");
                            context.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public CharSequence getTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A fixed title with one style over the whole text.
        CharSequence c1 = new SpannableString("上传家人照片，获得现金奖励");
        ((SpannableString) c1).setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_add_score_1), 0, c1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(c1);
        return spannableStringBuilder;
    }

    @Override
    public CharSequence getDifferentString() {
        // The reached text has no format arguments. The other branch inserts the formatted score
        // difference.
        if (reachRequired()){
            String text = getResources().getString(R.string.score_diff_reach);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                    R.style.textstyle_get_money), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        String text = getResources().getString(R.string.score_diff, Utils.getYuan(scoreDifference));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_50yuan_diff), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public CharSequence getContentString() {
        // Both branches format totalScore and differ only in the string resource.
        if (reachRequired()){
            String text = getResources().getString(R.string.score_50yuan_content_reach, Utils.getYuan(totalScore));
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                    R.style.textstyle_50yuan_content), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        String text = getResources().getString(R.string.score_50yuan_content, Utils.getYuan(totalScore));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_50yuan_content), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public CharSequence getConfirmString() {
        // The label branches mirror the confirm listener: met leads to exchange, count 1 to invite
        // family, and count 3 to the help web view.
        if (reachRequired()){
            SpannableString spannableString = new SpannableString("去兑换");
            spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                    R.style.textstyle_50yuan_1), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        final int homeMemberCount = getHomeMemberCount(mHomeId);
        if (homeMemberCount >= 1){
            if (homeMemberCount == 1){
                String text = "邀请家人加入相册，再拿5元";
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                        R.style.textstyle_50yuan_1), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            String text = " 邀好友助力，拿海量现金";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                    R.style.textstyle_50yuan_1), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        // Used for counts of 0 or -1, where confirm starts no screen.
        String text = " 请好友助力，拿海量积分";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_50yuan_1), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public CharSequence getYuan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The formatted addScore amount is followed by a separately styled currency character.
        SpannableString spannableString = new SpannableString(Utils.getYuan(addScore));
        spannableString.setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_yuan_1), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString yuan = new SpannableString("元");
        yuan.setSpan(new TextAppearanceSpan(getApplicationContext(),
                R.style.textstyle_yuan_2), 0, yuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(yuan);
        return spannableStringBuilder;
    }

    /**
     * Any parse failure, such as null or non-numeric text, returns the default: "3" gives 3 and
     * "abc" gives -1.
     */
    private int count(String data, int defautValue){
        try {
            return Integer.parseInt(data);
        } catch (Exception e) {
            return defautValue;
        }
    }

    /**
     * Scans the home list for the first matching id. It returns -1 when the id, the login info or
     * the list is null, or when no home matches.
     */
    private int getHomeMemberCount(String mHomeId){
        UserHomeBean userHomeBean = null;
        if (mHomeId != null) {
            LoginInfo loginInfo = MyApplication.getLoginInfo();
            if (loginInfo != null) {
                List<UserHomeBean> userHomeBeanList = loginInfo.getHomeList();
                if (userHomeBeanList != null) {
                    for (UserHomeBean bean : userHomeBeanList) {
                        if (mHomeId.equals(bean.getHomeId())) {
                            userHomeBean = bean;
                            break;
                        }
                    }
                }
            }
        }
        return userHomeBean != null ? count(userHomeBean.getMemberCount(), -1) : -1;
    }


}
