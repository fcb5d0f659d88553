/*
 * Shows the score an upload earned and, while the user is the only member of that family, turns
 * the confirm button into an invitation. Arguments are read in onActivityCreated, which runs after
 * onCreateView has inflated the binding, so the binding is ready by then. isAlone looks the home
 * id up in the families FamilyInfosManager holds. Its answer is kept in mNeedInviteFamily, so
 * onClick acts on the same choice the layout showed.
 */
package com.evrelin.homebox.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.MyDialogFragment;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.databinding.FragmentUploadRewardBinding;
import com.evrelin.homebox.invite.activity.InviteFamilyMemberActivity;

import java.util.List;

/**
 * Tells the user the score an upload to a family album earned (KEY_SCORE, KEY_HOME_ID). While the
 * family has no other member, the reward can be doubled by inviting one: confirm then opens the
 * invitation screen of that family.
 */
public class UploadRewardDialogFragment extends MyDialogFragment implements View.OnClickListener {

    private FragmentUploadRewardBinding mBinding;
    private String mHomeId;
    private String mScore;
    private boolean mNeedInviteFamily;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_reward, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mHomeId = arguments.getString("KEY_HOME_ID");
            mScore = arguments.getString("KEY_SCORE");
        }
        // Without arguments mHomeId stays null, isAlone gives false, and the dialog shows a plain
        // OK button.
        mNeedInviteFamily = isAlone(mHomeId);
        mBinding.tvReward.setText(mScore);
        mBinding.setContent(getString(R.string.upload_reward_content, mScore));
        mBinding.setNeedInviteFamily(mNeedInviteFamily);
        mBinding.btnComfirm.setText(mNeedInviteFamily ? R.string.upload_reward_invite : R.string.ok);
        mBinding.btnComfirm.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
    }

    /**
     * True when the user's family of this id is known and has no member besides the user.
     */
    private static boolean isAlone(String homeId) {
        List<FamilyBaseInfo> familys = FamilyInfosManager.getInstance().getAllMyFamilys();
        if (homeId == null || familys == null) {
            return false;
        }
        for (FamilyBaseInfo info : familys) {
            if (homeId.equals(info.getHomeId())) {
                // The first family with this id decides: a member count of 1 (or 0) gives true, 2
                // or more gives false.
                return info.getMemberCount() <= 1;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Any click dismisses. Only the confirm button opens the invitation first, and only while
        // inviting is offered and the fragment is still attached.
        if (v == mBinding.btnComfirm && mNeedInviteFamily && getActivity() != null) {
            InviteFamilyMemberActivity.startInviteFamilyMemberActivity(getActivity(), mHomeId, null);
        }
        dismiss();
    }
}
