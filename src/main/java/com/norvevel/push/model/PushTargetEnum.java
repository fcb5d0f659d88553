/*
 * Names which push service delivered an event; two services are listed.
 */
package com.norvevel.push.model;

/**
 * The push service a message came through.
 */
public enum PushTargetEnum {
    XIAOMI,
    OPPO
}
