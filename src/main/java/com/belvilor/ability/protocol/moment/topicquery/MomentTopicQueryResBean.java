package com.belvilor.ability.protocol.moment.topicquery;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 圈子话题
 */
public class MomentTopicQueryResBean extends JsonBean {
}
