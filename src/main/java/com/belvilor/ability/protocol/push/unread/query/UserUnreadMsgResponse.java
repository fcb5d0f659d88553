package com.belvilor.ability.protocol.push.unread.query;

import com.belvilor.base.json.BaseResponse;

/**
 * 未读消息查询 响应
 */
public class UserUnreadMsgResponse extends BaseResponse {
}
