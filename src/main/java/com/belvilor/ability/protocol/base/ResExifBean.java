package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 资源扩展信息基类：资源信息对象继承它，各自写出并读取自己的资源字段
 */
public class ResExifBean extends JsonBean {
}
