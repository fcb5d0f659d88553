package com.belvilor.ability.protocol.message.function_update;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 功能推送消息
 */
public class FunctionUpdateInfoBean extends JsonBean {
}
