package com.belvilor.ability.protocol.message.home.query;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 主页面消息
 */
public class MessageHomeInfoBean extends JsonBean {
}
