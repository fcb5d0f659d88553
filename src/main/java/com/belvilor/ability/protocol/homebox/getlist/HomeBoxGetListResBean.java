package com.belvilor.ability.protocol.homebox.getlist;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 家庭盒子
 */
public class HomeBoxGetListResBean extends JsonBean {
}
