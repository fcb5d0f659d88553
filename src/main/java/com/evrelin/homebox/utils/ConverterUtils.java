/*
 * Maps a DynamicDto onto a ResourceListaxisResBean, so the same item can be passed to code that
 * takes the second type. The factory returns a fresh stateless converter. Its convert copies the
 * shared fields one by one, nests the three user fields in a new UserInfoBean, and sets the fields
 * that have no source value to null.
 */
package com.evrelin.homebox.utils;

import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.network.model.resource_detail.DynamicDto;

public class ConverterUtils {


    public static IConvert<DynamicDto, ResourceListaxisResBean> getDynamicDto2ResourceListaxisResBeanConverter() {
        return new IConvert<DynamicDto, ResourceListaxisResBean>() {
            @Override
            public ResourceListaxisResBean convert(DynamicDto dynamicDto) {

                // Null input gives null output, not an empty bean.
                if (dynamicDto != null) {
                    ResourceListaxisResBean resourceListaxisResBean = new ResourceListaxisResBean();
                    // alias, pubId and voice have no counterpart in DynamicDto, so they are
                    // cleared explicitly.
                    resourceListaxisResBean.setAlias(null);
                    // Each remaining setter takes the DTO getter's value as it is, with no
                    // conversion or default, so a null in the DTO stays null in the bean.
                    resourceListaxisResBean.setBrowseCount(dynamicDto.getBrowseCount());
                    resourceListaxisResBean.setBuildTime(dynamicDto.getBuildTime());
                    resourceListaxisResBean.setCreateTime(dynamicDto.getCreateTime());
                    resourceListaxisResBean.setCommentCount(dynamicDto.getCommentCount());
                    resourceListaxisResBean.setDynDesc(dynamicDto.getDynDesc());
                    resourceListaxisResBean.setDynId(dynamicDto.getDynId());
                    resourceListaxisResBean.setIsPraised(dynamicDto.getIsPraised());
                    resourceListaxisResBean.setPraiseCount(dynamicDto.getPraiseCount());
                    resourceListaxisResBean.setPubId(null);
                    resourceListaxisResBean.setReleaseTime(dynamicDto.getReleaseTime());
                    resourceListaxisResBean.setResBPreviewUrl(dynamicDto.getResBPreviewUrl());
                    resourceListaxisResBean.setResPreviewUrl(dynamicDto.getResPreviewUrl());
                    resourceListaxisResBean.setResExIf(dynamicDto.getResExIf());
                    resourceListaxisResBean.setResId(dynamicDto.getResId());
                    resourceListaxisResBean.setResType(dynamicDto.getResType());
                    resourceListaxisResBean.setResName(dynamicDto.getResName());
                    resourceListaxisResBean.setResUrl(dynamicDto.getResUrl());
                    resourceListaxisResBean.setShareCount(dynamicDto.getShareCount());

                    // The DTO's flat user fields become a nested object that is read through
                    // getUser(). That object is set even when all three source values are null.
                    UserInfoBean userInfoBean = new UserInfoBean();

                    userInfoBean.setUserAvatar(dynamicDto.getUserAvatar());
                    userInfoBean.setUserId(dynamicDto.getUserId());
                    userInfoBean.setUserName(dynamicDto.getUserName());

                    resourceListaxisResBean.setUser(userInfoBean);

                    resourceListaxisResBean.setVisitType(dynamicDto.getVisitType());
                    resourceListaxisResBean.setVoice(null);


                    return resourceListaxisResBean;
                }
                return null;
            }
        };
    }

}
