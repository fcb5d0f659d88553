/*
 * Retrofit service for the app's page, family, notice and resource endpoints. Each method POSTs
 * its request object as the body and returns an Observable that emits the parsed response; the
 * call runs only when that Observable is subscribed. Failures arrive through onError, so the
 * callbacks in the base package can route them.
 */
package com.evrelin.homebox.network.interfaces;

import com.evrelin.homebox.network.model.addFamilyMember.AddFamilyMemberRequest;
import com.evrelin.homebox.network.model.addFamilyMember.AddFamilyMemberResponse;
import com.evrelin.homebox.network.model.allphotosign.AllPhotoSignRequest;
import com.evrelin.homebox.network.model.allphotosign.AllPhotoSignResponse;
import com.evrelin.homebox.network.model.familycontributions.FamilyContributionRequest;
import com.evrelin.homebox.network.model.familycontributions.FamilyContributionResponse;
import com.evrelin.homebox.network.model.noticelist.NoticeListRequest;
import com.evrelin.homebox.network.model.noticelist.NoticeListResponse;
import com.evrelin.homebox.network.model.pageindex.PageIndexRequest;
import com.evrelin.homebox.network.model.pageindex.PageIndexResponse;
import com.evrelin.homebox.network.model.resource_info.ResourceInfoRequest;
import com.evrelin.homebox.network.model.resource_info.ResourceInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL has.
 */
public interface NetworkService {
    /**
     * 应用页面请求
     * @param age
     * @return
     */
    @POST("/api/application/page/index")
    Observable<PageIndexResponse> getPageIndex(@Body PageIndexRequest age);

    /**
     * 获取用户家庭是有的积分记录
     * @param req
     * @return
     */
    @POST("/api/family/member/contribution")
    Observable<FamilyContributionResponse> getFamilyContributions(@Body FamilyContributionRequest req);

    /**
     * 获取消息通知列表
     * @param req
     * @return
     */
    @POST("/api/message/notice/getList")
    Observable<NoticeListResponse> getNoticeList(@Body NoticeListRequest req);

    /**
     * 根据内容id获取所有关联的图片签名信息
     * @param req
     * @return
     */
    @POST("/api/resource/getAllPhotoSign")
    Observable<AllPhotoSignResponse> getAllPhotoSign(@Body AllPhotoSignRequest req);


    /**
     * 获取资源（内容）基本信息
     * @param req
     * @return
     */
    @POST("/api/resource/get")
    Observable<ResourceInfoResponse> getResourceInfo(@Body ResourceInfoRequest req);


    /**
     * 家庭添加成员
     * @param req
     * @return
     */
    @POST("/api/family/addFamilyMember")
    Observable<AddFamilyMemberResponse> addFamilyMember(@Body AddFamilyMemberRequest req);
}
