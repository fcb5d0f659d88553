/*
 * Declares an empty class with no fields or methods.
 */
package com.belvilor.ability.qiniu.single;

public class ResourcesingleUploadUtil {

}
