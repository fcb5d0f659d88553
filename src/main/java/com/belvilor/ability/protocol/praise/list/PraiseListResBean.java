package com.belvilor.ability.protocol.praise.list;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 点赞列表中的一条点赞
 */
public class PraiseListResBean extends JsonBean {
}
