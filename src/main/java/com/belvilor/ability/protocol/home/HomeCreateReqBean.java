package com.belvilor.ability.protocol.home;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class HomeCreateReqBean {
}
